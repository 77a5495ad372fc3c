/*
 * Checks that the Baike screen shows its WebView with a search for the "Entry" extra. It also
 * checks that with no active network it hides the WebView and shows a panel instead, whose setup
 * button opens the wireless settings.
 */
package com.lanravex.ximo.tangshih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiduBaikeActivityTest {
	private final Intent mIntent = new Intent().putExtra("Entry", "静夜思");

	@Test
	public void loadsBaikeSearchForTheTitle() {
		BaiduBaikeActivity baike = Robolectric.buildActivity(BaiduBaikeActivity.class, mIntent).setup().get();
		WebView web = (WebView) baike.findViewById(R.id.webview);
		assertEquals(View.VISIBLE, web.getVisibility());
		// The title goes URL-encoded into the word parameter. Only the part up to the "&" is
		// compared, so any further query parameters may follow.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(
				"http://wapbaike.baidu.com/search?word=" + Uri.encode("静夜思") + "&"));
	}

	@Test
	public void withoutNetworkShowsPanelWithSettingsButton() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network info is what makes the device look offline to the screen before it
		// is built.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		BaiduBaikeActivity baike = Robolectric.buildActivity(BaiduBaikeActivity.class, mIntent).setup().get();
		assertEquals(View.VISIBLE, baike.findViewById(R.id.layNoNetwork).getVisibility());
		assertEquals(View.GONE, baike.findViewById(R.id.webview).getVisibility());
		baike.findViewById(R.id.btnSetup).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(baike).getNextStartedActivity().getAction());
	}
}
