/*
 * Checks that the picture gallery holds 5 poems, and that clicking the selected one opens
 * DetailActivity. The poem opened must have the title and author shown under the gallery, and its
 * stored image must be non-empty.
 */
package com.lanravex.ximo.tangshih;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

	@Test
	public void showsPoemsWithPicturesAndOpensTheSelectedOne() {
		Robolectric.buildActivity(MainActivity.class).setup();
		PictureActivity picture = Robolectric.buildActivity(PictureActivity.class).setup().get();
		CoverFlow gallery = (CoverFlow) picture.findViewById(R.id.gallery);
		assertEquals(5, gallery.getAdapter().getCount());

		gallery.setSelection(2);
		// Idling runs the pending selection work before the title and author labels are read.
		shadowOf(getMainLooper()).idle();
		String title = ((TextView) picture.findViewById(R.id.tvTitle)).getText().toString();
		String author = ((TextView) picture.findViewById(R.id.tvAuthor)).getText().toString();

		gallery.performItemClick(gallery.getSelectedView(), 2, 2);
		Intent detail = shadowOf(picture).getNextStartedActivity();
		DetailActivity poem = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
		assertEquals(title, ((TextView) poem.findViewById(R.id.txtCaption)).getText().toString());
		// The entry is read straight from DatabaseHelper by the intent's id, to compare its author
		// with the label and check it has image bytes.
		DatabaseHelper.EntryInfo entry = new DatabaseHelper(poem).getEntry(detail.getLongExtra("Id", 0));
		assertEquals(author, entry.Author);
		assertTrue(entry.Image.length > 0);
	}
}
