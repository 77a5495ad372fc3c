/*
 * Checks the ad-removed flag: off at first, on after writeAdRemoved, and off again once the date
 * stored in config.xml is 181 days old.
 */
package com.lanravex.ximo.tangshih;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void adRemovalHoldsFor180Days() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		assertFalse(app.isAdRemoved());
		app.writeAdRemoved();
		assertTrue(app.isAdRemoved());

		// One day in milliseconds is 24 × 60 × 60 × 1000 = 86400000, so 181 days back is just past
		// the 180-day limit.
		long day = 86400000L;
		app.getSharedPreferences("config.xml", Context.MODE_PRIVATE).edit()
				.putLong("ad_removed_date", System.currentTimeMillis() - 181 * day).commit();
		assertFalse(app.isAdRemoved());
	}
}
