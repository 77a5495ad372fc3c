/*
 * Adds two favourites through MyDataHelper, then checks the favourites screen. The later one must
 * be listed first, with a 19-character time, and clicking it must open its poem by id. Then
 * entries are deleted by long press and confirm until the empty message shows.
 */
package com.lanravex.ximo.tangshih;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

	@Test
	public void listsNewestFirstOpensAndDeletesUntilNoneIsLeft() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyDataHelper favs = new MyDataHelper(main);
		favs.appendFav(1, "静夜思");
		favs.appendFav(8, "春晓");
		favs.closeDataBase();

		FavoritesActivity fav = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
		ListView list = (ListView) fav.findViewById(R.id.lvWord);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("春晓", ((TextView) first.findViewById(R.id.Term)).getText().toString());
		// Only the length of the creation time is checked, not its value, so the test holds
		// whatever the clock reads.
		assertEquals(19, ((TextView) first.findViewById(R.id.CreationTime)).getText().length());

		shadowOf(list).performItemClick(0);
		Intent detail = shadowOf(fav).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		// The first row is 春晓, added with id 8, so the detail intent carries 8.
		assertEquals(8, detail.getLongExtra("Id", 0));

		ArrayList<Runnable> reloads = new ArrayList<Runnable>();
		// From here AsyncTask work is queued in reloads instead of run at once, so the list can be
		// looked at before and after each reload.
		ShadowPausedAsyncTask.overrideExecutor(reloads::add);
		for (int left = 1; left >= 0; left--) {
			list.getOnItemLongClickListener().onItemLongClick(list, null, 0, list.getItemIdAtPosition(0));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(getMainLooper()).idle();
			// Running the queued reload alone leaves the old count; its result lands only when the
			// main looper idles. Trace: the first pass gives 2 then 1, the second gives 1 then 0.
			reloads.remove(0).run();
			assertEquals(left + 1, list.getAdapter().getCount());
			shadowOf(getMainLooper()).idle();
			assertEquals(left, list.getAdapter().getCount());
		}
		// With no favourites left, the message view is shown in place of the list.
		assertEquals(View.VISIBLE, fav.findViewById(R.id.txtMsg).getVisibility());
	}
}
