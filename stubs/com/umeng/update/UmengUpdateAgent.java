/*
 * Stand-in for the Umeng update SDK, a service that can't be had here. It only logs the call; no
 * update is looked for.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update " + context.getClass().getSimpleName());
	}
}
