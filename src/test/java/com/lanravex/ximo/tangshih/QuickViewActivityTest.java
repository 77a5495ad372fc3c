/*
 * Checks that the quick view lists poems in pages of 20, and loads more when the list stops
 * scrolling at its end. Volume buttons filter the list, and a row click opens DetailActivity with
 * that row's id.
 */
package com.lanravex.ximo.tangshih;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class QuickViewActivityTest {

	@Test
	public void pagesByTwentyLoadsMoreAtTheEndAndFiltersByVolume() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.buildActivity(MainActivity.class).setup();
		QuickViewActivity quick = Robolectric.buildActivity(QuickViewActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
		ListView list = (ListView) quick.findViewById(R.id.lvWord);
		assertEquals(20, list.getAdapter().getCount());

		AbsListView.OnScrollListener scrolling = shadowOf(list).getOnScrollListener();
		// The first visible row 15 plus 5 visible rows reaches the total of 20, the end of the
		// list. The idle state then loads the next page, which brings only 4 more: 24 in all.
		scrolling.onScroll(list, 15, 5, 20);
		scrolling.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(getMainLooper()).idle();
		assertEquals(24, list.getAdapter().getCount());

		ViewGroup volumes = (ViewGroup) quick.findViewById(R.id.layLattersBody);
		// There are two volume buttons; picking the second leaves 12 poems, the first of which has
		// id 13.
		assertEquals(2, volumes.getChildCount());
		volumes.getChildAt(1).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(12, list.getAdapter().getCount());

		shadowOf(list).performItemClick(0);
		Intent detail = shadowOf(quick).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(13, detail.getLongExtra("Id", 0));
	}
}
