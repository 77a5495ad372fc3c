/*
 * Opens the second poem of the quick view list and checks what the detail screen shows: title,
 * poem text and notes. Horizontal swipes step forward or back through the same list. The menu adds
 * a favourite only once, keeps the chosen font size across swipes and opens Baike for the current
 * title.
 */
package com.lanravex.ximo.tangshih;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
	private DetailActivity mPoem;

	/** Opens the second poem from the quick view, which loads the list that swipes step through. */
	@Before
	public void openFromQuickView() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.buildActivity(MainActivity.class).setup();
		QuickViewActivity quick = Robolectric.buildActivity(QuickViewActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
		// Position 1 is the second row, 独坐敬亭山; the intent it starts is reused to build the detail
		// screen.
		shadowOf((ListView) quick.findViewById(R.id.lvWord)).performItemClick(1);
		mPoem = Robolectric.buildActivity(DetailActivity.class, shadowOf(quick).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Sends a down, a move halfway and an up, all at y 200, over 100 ms; from 300 to 50 is right
	 * to left, from 50 to 300 is left to right.
	 */
	private void swipe(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		mPoem.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		mPoem.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		mPoem.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	@Test
	public void showsDecodedPoemAndSwipesThroughTheList() {
		assertEquals("独坐敬亭山", text(mPoem, R.id.txtCaption));
		assertEquals("众鸟高飞尽，孤云独去闲。\n相看两不厌，只有敬亭山。", text(mPoem, R.id.tvContent));
		assertEquals("敬亭山：在今安徽宣城。", text(mPoem, R.id.tvExplain));

		// A right-to-left swipe moves forward one entry, from 独坐敬亭山 to 相思.
		swipe(300, 50);
		assertEquals("相思", text(mPoem, R.id.txtCaption));
		// Two left-to-right swipes step back two entries, from 相思 past 独坐敬亭山 to 静夜思, the first
		// row, whose picture must then be visible.
		swipe(50, 300);
		swipe(50, 300);
		assertEquals("静夜思", text(mPoem, R.id.txtCaption));
		assertEquals(View.VISIBLE, mPoem.findViewById(R.id.imgPicture).getVisibility());
	}

	@Test
	public void menuAddsFavouriteOnceKeepsFontSizeAndOpensBaike() {
		mPoem.findViewById(R.id.btnAction).performClick();
		assertEquals(View.VISIBLE, mPoem.findViewById(R.id.layMenu).getVisibility());
		mPoem.findViewById(R.id.itemFav).performClick();
		assertEquals(mPoem.getString(R.string.msg_collect_success), ShadowToast.getTextOfLatestToast());
		// Adding the same poem a second time gives the already-exists message instead of a second
		// success.
		mPoem.findViewById(R.id.itemFav).performClick();
		assertEquals(mPoem.getString(R.string.msg_fav_exist), ShadowToast.getTextOfLatestToast());

		float small = mPoem.getResources().getDimension(R.dimen.small);
		mPoem.findViewById(R.id.rbSmall).performClick();
		assertEquals(small, ((TextView) mPoem.findViewById(R.id.tvContent)).getTextSize(), 0.01);
		// After the swipe, the next poem's translation is still small, and the app keeps the
		// choice as font size code 0.
		swipe(300, 50);
		assertEquals(small, ((TextView) mPoem.findViewById(R.id.tvTranslate)).getTextSize(), 0.01);
		assertEquals(0, MyApplication.getInstance().getFontSizeCode());

		mPoem.findViewById(R.id.itemBaike).performClick();
		Intent baike = shadowOf(mPoem).getNextStartedActivity();
		assertEquals(BaiduBaikeActivity.class.getName(), baike.getComponent().getClassName());
		// Baike opens for the poem now shown, 相思 after the swipe, not the one the screen was
		// opened with.
		assertEquals("相思", baike.getStringExtra("Entry"));
	}
}
