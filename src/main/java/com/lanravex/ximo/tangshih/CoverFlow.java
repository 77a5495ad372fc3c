package com.lanravex.ximo.tangshih;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A Gallery whose side items are turned away from the centre, the further out the more, up to
 * MAX_ROTATION_ANGLE degrees; the centred item faces the viewer.
 */
public class CoverFlow extends Gallery {
	
	private static final int MAX_ROTATION_ANGLE = 60;
	
	private Camera mCamera = new Camera();
	
	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}
	
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int width = child.getWidth();
		int height = child.getHeight();
		float angle = 0;
		if (width > 0) {
			// One item width away from the centre gives the full angle.
			float offset = (getWidth() / 2f - (child.getLeft() + width / 2f)) / width;
			angle = Math.max(-MAX_ROTATION_ANGLE, Math.min(MAX_ROTATION_ANGLE, offset * MAX_ROTATION_ANGLE));
		}
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		mCamera.save();
		mCamera.rotateY(angle);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		// Turns about the item's own vertical centre line.
		matrix.preTranslate(-width / 2f, -height / 2f);
		matrix.postTranslate(width / 2f, height / 2f);
		return true;
	}
}
