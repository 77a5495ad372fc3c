/*
 * Drives the poet screen. Letter buttons filter the expandable list of poets. A poem row under a
 * poet opens DetailActivity with that poem's id, and the group's view button opens
 * AuthorInfoActivity, which shows the poet's name and biography. The second test gives an id that
 * matches no poet, which must show a toast and close that screen.
 */
package com.lanravex.ximo.tangshih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthorActivityTest {

	@Test
	public void letterFiltersPoetsAndOpensPoemAndPoetInfo() {
		Robolectric.buildActivity(MainActivity.class).setup();
		AuthorActivity author = Robolectric.buildActivity(AuthorActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) author.findViewById(R.id.lvAuthor);
		// With no letter picked, the list holds all 9 poet groups.
		assertEquals(9, list.getExpandableListAdapter().getGroupCount());

		ViewGroup letters = (ViewGroup) author.findViewById(R.id.layLattersBody);
		// There are 16 letter buttons, and each is a TextView whose text is its letter; the loop
		// clicks the one reading "L".
		assertEquals(16, letters.getChildCount());
		for (int i = 0; i < letters.getChildCount(); i++) {
			if (((TextView) letters.getChildAt(i)).getText().equals("L")) {
				letters.getChildAt(i).performClick();
			}
		}
		// After filtering by "L", 3 poets are left, sorted so that 李白 comes first.
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertEquals("李白", ((DatabaseHelper.AuthorInfo) list.getExpandableListAdapter().getGroup(0)).Name);

		list.expandGroup(0);
		View child = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
		// Flat positions count groups and children together. With group 0 expanded, the group is
		// at position 0, its child 0 at 1 and child 1 at 2, so 2 is the flat position of the child
		// built above.
		list.performItemClick(child, 2, list.getExpandableListAdapter().getChildId(0, 1));
		Intent poem = shadowOf(author).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), poem.getComponent().getClassName());
		// That second poem under 李白 carries the id 2 in its "Id" long extra.
		assertEquals(2, poem.getLongExtra("Id", 0));

		View group = list.getExpandableListAdapter().getGroupView(0, true, null, list);
		group.findViewById(R.id.btnView).performClick();
		Intent info = shadowOf(author).getNextStartedActivity();
		assertEquals(AuthorInfoActivity.class.getName(), info.getComponent().getClassName());

		// The intent from the view button is passed on unchanged, so the info screen reads the
		// poet from its extras.
		AuthorInfoActivity poet = Robolectric.buildActivity(AuthorInfoActivity.class, info).setup().get();
		assertEquals("李白", ((TextView) poet.findViewById(R.id.txtCaption)).getText().toString());
		assertTrue(((TextView) poet.findViewById(R.id.tvContent)).getText().toString().startsWith("李白，字太白"));
	}

	@Test
	public void unknownPoetGivesToastAndCloses() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The extra is put as a long, 999L, matching how the other screens pass "Id"; no poet has
		// that id.
		AuthorInfoActivity poet = Robolectric.buildActivity(AuthorInfoActivity.class,
				new Intent().putExtra("Id", 999L)).setup().get();
		assertEquals("读取诗人信息失败。", ShadowToast.getTextOfLatestToast());
		assertTrue(poet.isFinishing());
	}
}
