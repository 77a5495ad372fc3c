package com.lanravex.ximo.tangshih;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that also hands its touches to a gesture detector, so a horizontal swipe on the
 * text reaches the detector while vertical drags still scroll.
 */
public class FriendlyScrollView extends ScrollView {
	
	private GestureDetector mGestureDetector = null;
	
	public FriendlyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setGestureDetector(GestureDetector gestureDetector) {
		mGestureDetector = gestureDetector;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean scrolled = super.onTouchEvent(ev);
		if (mGestureDetector != null && mGestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return scrolled;
	}
}
