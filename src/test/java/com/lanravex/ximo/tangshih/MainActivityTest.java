package com.lanravex.ximo.tangshih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensHomeMenuWhoseRowsStartTheirScreens() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertTrue(main.findViewById(R.id.sbMain).isShown());
		assertTrue(main.findViewById(R.id.edtKeyword) instanceof EditText);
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
}
