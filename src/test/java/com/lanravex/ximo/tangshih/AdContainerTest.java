/*
 * Checks that when the quick view's ad container gets a height, the main layout below it takes a
 * bottom margin so nothing is hidden under the ad.
 */
package com.lanravex.ximo.tangshih;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {

	@Test
	public void aHeightForTheAdMakesRoomUnderTheContent() {
		// AsyncTask work now runs at once on the calling thread, so the quick view's loading ends
		// inside setup instead of waiting on a background executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.buildActivity(MainActivity.class).setup();
		QuickViewActivity quick = Robolectric.buildActivity(QuickViewActivity.class).setup().get();
		View ad = quick.findViewById(R.id.adContainer);
		ad.getLayoutParams().height = 50;
		ad.requestLayout();
		// Idling the main looper runs the pending layout pass, which fires
		// AdContainer.onSizeChanged and so its resize listener.
		shadowOf(getMainLooper()).idle();
		assertEquals(50, ad.getHeight());
		// The margin is the ad height plus 5 pixels: 50 + 5 = 55.
		assertEquals(55, ((RelativeLayout.LayoutParams) quick.findViewById(R.id.layMain).getLayoutParams()).bottomMargin);
	}
}
