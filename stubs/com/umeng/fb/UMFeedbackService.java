/*
 * Stand-in for the Umeng feedback SDK, a service that can't be had here. It only logs the call; no
 * feedback screen is opened and nothing is sent.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class UMFeedbackService {
	public static void openUmengFeedbackSDK(Context context) {
		Log.i("UMFeedbackService", "openUmengFeedbackSDK " + context.getClass().getSimpleName());
	}
}
