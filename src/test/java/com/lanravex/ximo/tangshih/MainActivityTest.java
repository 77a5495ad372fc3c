/*
 * The first test checks the home screen. The launch intent resolves to MainActivity, the search
 * bar shows with its field wider than the button, and each menu row starts its own screen. The
 * second test drives search. Empty text or the hint text do nothing. "送" lists 3 poems, and back
 * returns to the menu, where a second back asks to quit. Enter on an exact title opens that poem
 * directly, and an unknown keyword gives a toast.
 */
package com.lanravex.ximo.tangshih;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensHomeMenuWhoseRowsStartTheirScreens() {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager resolves this from the manifest's launcher entry.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertTrue(main.findViewById(R.id.sbMain).isShown());
		assertTrue(main.findViewById(R.id.edtKeyword) instanceof EditText);
		// Idling runs layout, so the widths compared below are no longer zero.
		shadowOf(getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.edtKeyword).getWidth() > main.findViewById(R.id.btnSearch).getWidth());
		// Rows and screens are paired by index, so a new menu row needs its screen at the same
		// position.
		int[] rows = { R.id.layQuickView, R.id.layAuthor, R.id.layPicture, R.id.layFavorite, R.id.layAbout };
		Class<?>[] screens = { QuickViewActivity.class, AuthorActivity.class, PictureActivity.class,
				FavoritesActivity.class, AboutActivity.class };
		for (int i = 0; i < rows.length; i++) {
			View row = main.findViewById(rows[i]);
			assertTrue(row.isShown());
			row.performClick();
			assertEquals(screens[i].getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void searchListsSeveralOpensOneAndReportsNone() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditText field = (EditText) main.findViewById(R.id.edtKeyword);
		View button = main.findViewById(R.id.btnSearch);
		View list = main.findViewById(R.id.layWordList);

		// Both the empty text and text equal to the search hint are clicked; neither may show the
		// list or a toast.
		field.setText("");
		button.performClick();
		field.setText(R.string.search_desc);
		button.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(View.GONE, list.getVisibility());
		assertNull(ShadowToast.getLatestToast());

		field.setText("送");
		button.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(View.VISIBLE, list.getVisibility());
		// "送" matches 3 poems, which are listed rather than opened.
		assertEquals(3, ((ListView) main.findViewById(R.id.lvWord)).getAdapter().getCount());
		main.findViewById(R.id.btnBack).performClick();
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.layMenu).getVisibility());
		// Once the list is closed and the menu shows, back asks before quitting instead of closing
		// at once.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("确定要退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		field.setText("静夜思");
		// Enter is sent as a down and up pair; for 静夜思 the screen opens poem 1 at once, starting
		// one intent, showing no toast and leaving the list empty.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		shadowOf(getMainLooper()).idle();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getLongExtra("Id", 0));
		assertNull(shadowOf(main).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());
		assertEquals(0, ((ListView) main.findViewById(R.id.lvWord)).getCount());

		field.setText("水调歌头");
		button.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("没有搜索到指定关键字的诗作！", ShadowToast.getTextOfLatestToast());
		// The keyword matches nothing; random picks still return as many entries as asked, here 3.
		assertEquals(3, new DatabaseHelper(main).getRandomEntity(3).size());
	}
}
