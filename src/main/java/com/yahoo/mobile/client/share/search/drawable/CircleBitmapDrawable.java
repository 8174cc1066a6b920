/*
 * Draws a bitmap clipped to an oval by filling the oval of the current bounds with a BitmapShader
 * paint. The constructor reads the bitmap's density-scaled size and sets a local matrix on the
 * shader that scales and shifts the bitmap before it is sampled. Alpha and color filter go to the
 * same Paint, so they affect the whole oval.
 */
package com.yahoo.mobile.client.share.search.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Provides a circular view of a bitmap.
 */
public class CircleBitmapDrawable extends Drawable {
	
	private Paint paint; 
	private BitmapShader shader;
	private Bitmap bitmap;
	private Matrix matrix;
	private int density;
	private int width;
	private int height;
	
	public CircleBitmapDrawable(Resources res, Bitmap bitmap) {
		paint = new Paint();
		matrix = new Matrix();
		
		// Sizes are scaled to the display density; getIntrinsicWidth and getIntrinsicHeight report
		// from them.
		density = res.getDisplayMetrics().densityDpi;
		width = bitmap.getScaledWidth(density);
		height = bitmap.getScaledHeight(density);
		this.bitmap = bitmap;
		
		paint.setAntiAlias(true);
		paint.setDither(true);
		
		// CLAMP repeats edge pixels past the bitmap's edges, so an oval larger than the shaded
		// image shows stretched edge colors rather than gaps.
		shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		float scale = 1.0f;
		// The scale rises above 1 only for wider-than-tall bitmaps: width 200 and height 100 give
		// 2.0, while square or tall bitmaps keep 1.0.
		if(width > height) {
			scale = (float)width / (float)height;
		}
		matrix.setScale(scale, scale);
		// preTranslate shifts points before the scale is applied: width 200 and height 100 shift x
		// by -50, and width 100 and height 200 evaluate to a y shift of -50.
		if(width >= height) {
			matrix.preTranslate(-((width - height) / 2.0f), 0);
		} else {
			matrix.preTranslate(0, -(-(width - height) / 2.0f));
		}
		shader.setLocalMatrix(matrix);

		paint.setShader(shader);
	}
	
	   /**
	    * A new RectF is made on each draw; the oval spans the full bounds, so non-square bounds
	    * produce an ellipse.
	    */
	   @Override
	   public void draw(Canvas canvas) {
		   canvas.drawOval(new RectF(getBounds()), paint);
	   }

	   @Override
	   public void setAlpha(int alpha) {
		   paint.setAlpha(alpha);
		   
	   }

	   @Override
	   public void setColorFilter(ColorFilter cf) {
		   paint.setColorFilter(cf);
	   }

	   /**
	    * Translucent because pixels outside the oval are left undrawn.
	    */
	   @Override
	   public int getOpacity() {
	      return PixelFormat.TRANSLUCENT;
	   }
	   
	   @Override
	   public int getIntrinsicWidth() {
		 return width;
	   }
	   
	   /**
	    * Returns width, not height, so the reported intrinsic size is square.
	    */
	   @Override
	   public int getIntrinsicHeight() {
		 return width;
	   }
}
