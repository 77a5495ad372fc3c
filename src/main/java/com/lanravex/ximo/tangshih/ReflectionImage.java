package com.lanravex.ximo.tangshih;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows a picture with its mirror image under it, fading out downwards.
 */
public class ReflectionImage extends ImageView {
	
	private static final int REFLECTION_GAP = 4;
	
	public ReflectionImage(Context context) {
		super(context);
	}
	
	/**
	 * The picture and its reflection are drawn into one bitmap, set as a BitmapDrawable.
	 */
	public void setBitmap(Bitmap original) {
		int width = original.getWidth();
		int height = original.getHeight();
		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
		Bitmap reflection = Bitmap.createBitmap(original, 0, 0, width, height, matrix, false);
		int total = height * 2 + REFLECTION_GAP;
		Bitmap result = Bitmap.createBitmap(width, total, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(original, 0, 0, null);
		canvas.drawBitmap(reflection, 0, height + REFLECTION_GAP, null);
		// Keeps the reflection's alpha only where the gradient has some, so it fades out.
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, height + REFLECTION_GAP, 0, total,
				0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height + REFLECTION_GAP, width, total, paint);
		setImageDrawable(new BitmapDrawable(getResources(), result));
	}
}
