package com.lanravex.ximo.tangshih;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the ad space at the bottom of a screen and reports each change of its size, so the screen
 * can make room for what it shows.
 */
public class AdContainer extends LinearLayout {
	
	public interface AdContainerResizeListener {
		void onAdContainerResize(int id, int width_new, int height_new, int width_old, int height_old);
	}
	
	private AdContainerResizeListener mResizeListener = null;
	
	public AdContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOnResizeListener(AdContainerResizeListener listener) {
		mResizeListener = listener;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mResizeListener != null) {
			mResizeListener.onAdContainerResize(getId(), w, h, oldw, oldh);
		}
	}
}
