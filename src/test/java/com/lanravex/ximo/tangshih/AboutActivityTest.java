/*
 * Builds the about screen under Robolectric and checks three things: the version line it shows,
 * that the Weibo button starts a view intent for a fixed page, and that the feedback button
 * reaches the feedback service.
 */
package com.lanravex.ximo.tangshih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void showsManifestVersionAndOpensWeiboAndFeedback() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());

		about.findViewById(R.id.btnSina).performClick();
		Intent weibo = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, weibo.getAction());
		assertEquals("http://weibo.com/n/example_user", weibo.getDataString());

		about.findViewById(R.id.btnFeedback).performClick();
		// The feedback service call writes one log line under this tag, so a count of exactly one
		// shows the click reached it once.
		assertTrue(ShadowLog.getLogsForTag("UMFeedbackService").size() == 1);
	}
}
