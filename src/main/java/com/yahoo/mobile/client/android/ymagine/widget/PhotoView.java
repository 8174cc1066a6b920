/*
 * Draws one bitmap scaled to the view's padded width and centered vertically, over a gray gradient
 * background when no bitmap is set, with a translucent overlay when selected. A touch listener
 * turns one-finger drags and two-finger pinches into translations and scales of drawMatrix, always
 * rebuilt from the matrix saved at gesture start; it runs only while touchEnabled is set. The
 * bitmap reference and imageVersion are shared with InvalidateRunnable under lock: setImageBitmap
 * swaps the image and posts a runnable that redraws only if the version is unchanged.
 * onSizeChanged computes the padded view size, rebuilds the gradient and requests centering, which
 * the next draw consumes.
 */
package com.yahoo.mobile.client.android.ymagine.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.yahoo.mobile.client.android.ymagine.BitmapFactory;

public class PhotoView extends View implements View.OnTouchListener {

	protected int viewWidth;
	protected int viewHeight;

	private Bitmap image;
	private int alpha;
	private String caption;

	private boolean visible;
	/**
	 * Guards image and imageVersion; InvalidateRunnable locks the same object before comparing
	 * versions.
	 */
	Object lock;
	/**
	 * Version captured by scheduleInvalidate; a posted runnable redraws only if this field still
	 * holds the value it captured.
	 */
	long imageVersion;
	private boolean selected;
	private Paint backgroundPaint;
	private int textSize;
	private int textAscent;
	private int textDescent;
	private int textBlockHeight;
	private Paint textPaint;
	private int captionPaddingV;
	private int captionPaddingH;
	private Paint captionBackgroundPaint;
	private Paint bitmapPaint;
	private Rect destRect;
	private Rect srcRect;
	private boolean showPlaceholder;
	private static Bitmap placeholderBitmap = null;
	private Handler handler;
	private Paint selectionPaint;
	private Context context;

	private Matrix drawMatrix;
	private float[] matrixValues;
	
	private boolean needsCentering;
	private boolean touchEnabled;
	
	private float startSpacing;
	private float scale;
	private float lastTouchX;
	private float lastTouchY;
	private float clampedX;
	private float clampedY;
	private boolean canPan;
	
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	private int imageWidth;
	private int imageHeight;
	private Point offset;
	private PointF midPoint;
	private PointF lastTouch;
	/**
	 * Copy of drawMatrix taken when a gesture starts; drag and zoom rebuild drawMatrix from it
	 * each move, so changes are measured from the gesture start rather than summed per event.
	 */
	private Matrix savedMatrix;
	private int touchMode;
	private Matrix baseMatrix;
	
	public PhotoView(Context context) {
		super(context);
		this.context = context;
		lock = new Object();
		// The no-argument Handler binds to the looper of the thread running the constructor, so
		// posted invalidations run there.
		handler = new Handler();
		backgroundPaint = new Paint();
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		captionBackgroundPaint = new Paint();
		bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		selectionPaint = new Paint();
		destRect = new Rect();
		srcRect = new Rect();
		drawMatrix = new Matrix();
		savedMatrix = new Matrix();
		baseMatrix = new Matrix();
		matrixValues = new float[9];
		offset = new Point();
		midPoint = new PointF();
		lastTouch = new PointF();
		alpha = 255;
		scale = 1f;
		visible = true;
		setOnTouchListener(this);
	}

	void requestCentering() {
		needsCentering = true;
	}
	
	/**
	 * Replaces the matrix reference and uses postInvalidate, so it may be called off the UI
	 * thread.
	 */
	void setImageMatrix(Matrix matrix) {
		drawMatrix = matrix;
		postInvalidate();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (touchEnabled) {
			// Masking strips the pointer index so multi-touch actions compare equal to the plain
			// constants.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(drawMatrix);
				lastTouch.set(event.getX(), event.getY());
				touchMode = DRAG;
				break;
				
			// A second finger starts zoom only when the fingers are over 10 px apart, which keeps
			// startSpacing, the divisor in zoom, away from zero.
			case MotionEvent.ACTION_POINTER_DOWN:
				startSpacing = getFingerSpacing(event);
				if (startSpacing > 10f) {
					savedMatrix.set(drawMatrix);
					computeMidpoint(midPoint, event);
					touchMode = ZOOM;
				}
				break;

			case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture; a finger still down does not resume dragging
			// until a new ACTION_DOWN.
			case MotionEvent.ACTION_POINTER_UP:
				touchMode = NONE;
				break;
				
			case MotionEvent.ACTION_MOVE:
				if (touchMode == DRAG) {
					drag(event);
				} else if (touchMode == ZOOM) {
					zoom(event);
				}
				break;
			}
			// Returning true consumes the event so the rest of the gesture keeps arriving here.
			return true;
		}		
		return false;
	}

	public void drag(MotionEvent event) {
        // Edges use MSCALE_X for both axes, so a uniform scale is assumed; matrixBottom is how far
        // the scaled image extends past the view bottom, e.g. scale 2, imageHeight 300, top -100,
        // viewHeight 400 gives 600 - 100 - 400 = 100.
        drawMatrix.getValues(matrixValues);
        float matrixLeft = matrixValues[Matrix.MTRANS_X];
        float matrixTop = matrixValues[Matrix.MTRANS_Y];
        float matrixBottom = matrixValues[Matrix.MSCALE_X] * imageHeight + matrixTop - viewHeight;
        float matrixRight = matrixValues[Matrix.MSCALE_X] * imageWidth + matrixLeft - viewWidth;
		float x = event.getX();
		float y = event.getY();
		final float deltaX = x - lastTouch.x;
		final float deltaY = y - lastTouch.y;
		float currentTop = matrixTop + (matrixTop < 0 ? deltaY : deltaY * -1);
		float currentBottom = matrixBottom + deltaY;
		float currentLeft = matrixLeft + (matrixLeft < 0 ? deltaX : deltaX * -1);
		float currentRight = matrixRight + deltaX;
		// Stop panning an axis when both edges overrun; hold the last position when only one does
		boolean panX = true;
		if (currentRight < 0 || currentLeft > 0) {
			if (currentRight < 0 && currentLeft > 0) {
				panX = false;
			} else {
				// Reusing the last accepted x and start point makes the pan distance equal to the
				// last accepted one, so the image holds position on this axis.
				x = clampedX;
				lastTouch.x = lastTouchX;
			}
		}
		boolean panY = true;
		if (currentBottom < 0 || currentTop > 0) {
			if (currentBottom < 0 && currentTop > 0) {
				panY = false;
			} else {
				y = clampedY;
				lastTouch.y = lastTouchY;
			}
		}
		// Distance is from the gesture-start touch and applied to savedMatrix, making the
		// translation absolute for the gesture.
		float panXDistance = x - lastTouch.x;
		float panYDistance = y - lastTouch.y;
		// canPan is set only in zoom, so drags move nothing until a pinch makes the scaled image
		// larger than the view on some axis.
		if (canPan) {
			drawMatrix.set(savedMatrix);
			drawMatrix.postTranslate(panX ? panXDistance : 0, panY ? panYDistance :  0);
			setImageMatrix(drawMatrix);
		    // Remembered so a later move that overruns one edge can replay this position.
		    if (panX) {
		    	this.clampedX = x;
			}
		    if (panY) {
		    	this.clampedY = y;
		    }
		    if (panX) {
		    	this.lastTouchX = lastTouch.x;
		    }
		    if (panY) {
		    	this.lastTouchY = lastTouch.y;
		    }
		}
	}
	
	public void zoom(MotionEvent event) {
		// Scale is the ratio of current to starting finger spacing applied to savedMatrix, e.g.
		// fingers starting 100 px apart and now 150 px apart give 1.5.
		drawMatrix.getValues(matrixValues);
		final float spacing = getFingerSpacing(event);
		boolean widthFits = true;
		boolean heightFits = true;
		final float matrixWidth = matrixValues[Matrix.MSCALE_X] * imageWidth;
		final float matrixHeight = matrixValues[Matrix.MSCALE_X] * imageHeight;
		final boolean zoomingIn = spacing > startSpacing;
		boolean belowMinZoom = matrixValues[Matrix.MSCALE_X] < 1.0f;
		// Pinching out or holding still while the current scale is below 1 is ignored, leaving the
		// matrix as it is.
		if (!zoomingIn && belowMinZoom) {
			return;
		}
		if (matrixWidth > viewWidth) {
			widthFits = false;
		}
		if (matrixHeight > viewHeight) {
			heightFits = false;
		}
		// Panning is enabled once either scaled dimension exceeds the view.
		if (widthFits && heightFits) {
			canPan = false;
		} else {
			canPan = true;
		}
		// Integer division happens before conversion, so a 101 px view gives a center of 50.
		final float centerX = viewWidth / 2;
		final float centerY = viewHeight / 2;
		drawMatrix.set(savedMatrix);
		scale = spacing / startSpacing;
		// On an axis where the image fits, the pivot is the view center; otherwise it is the
		// finger midpoint saved at pointer down.
		drawMatrix.postScale(scale, scale, widthFits ? centerX : midPoint.x, heightFits ? centerY : midPoint.y);
		setImageMatrix(drawMatrix);
	}
	
	/**
	 * Reads pointers 0 and 1, so the event must carry at least two pointers; it is reached only
	 * from pointer-down and zoom-mode moves.
	 */
	private float getFingerSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	
	private void computeMidpoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	@TargetApi(11)
	public void setAlpha(float alpha) {
		// Clamps to 0..1 and truncates to 0..255, e.g. 0.5 gives 127; a redraw is posted only when
		// the stored value changes.
		int alphaInt;
		if (alpha <= 0.0f) {
			alphaInt = 0;
		} else if (alpha >= 1.0f) {
			alphaInt = 255;
		} else {
			alphaInt = (int)(alpha * 0xff);
		}
		if (alphaInt != this.alpha) {
			this.alpha = alphaInt;
			postInvalidate();
		}
	}
	
	public void setTextSize(int textSize) {
		// Zero or negative sizes drop textPaint and zero every text metric; otherwise metrics come
		// from the font, e.g. ascent -28 and descent 7 give a block of 35, vertical padding 5 and
		// horizontal padding 11.
		if (textSize < 0) {
			textSize = 0;
		}
		if (textSize != this.textSize) {
			if (textSize == 0) {
				if (textPaint != null) {
					textPaint.reset();
				}
				textPaint = null;
				this.textSize = 0;
				textAscent = textDescent = textBlockHeight = 0;
				captionPaddingV = captionPaddingH = 0;
			} else {
				if (textPaint == null) {
					textPaint = new Paint();
				} else {
					textPaint.reset();
				}
				this.textSize = textSize;
				textPaint.setTextAlign(Paint.Align.LEFT);
				textPaint.setColor(Color.BLACK);
				textPaint.setTextSize(this.textSize);
				Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
				textAscent = Math.abs((int)fontMetrics.ascent);
				textDescent = Math.abs((int)fontMetrics.descent);
				textBlockHeight = Math.max(textAscent + textDescent, 1);
				captionPaddingV = Math.max(textBlockHeight/6, 1);
				captionPaddingH = Math.max(textBlockHeight/3, 1);
			}
		}
	}
	
	public void setImageBitmap(Bitmap bitmap) {
		// Only the reference swap is locked; the redraw is posted rather than immediate, so this
		// can be called from any thread.
		synchronized (lock) {
			image = bitmap;
		}
		scheduleInvalidate();
	}

	public void setImageResource(int id) {
		// Decoding runs synchronously on the calling thread before the bitmap is set.
		setImageBitmap(BitmapFactory.decodeResource(getResources(), id));
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
		super.setSelected(selected);
	}
	
	public void reset() {
		setImageBitmap(null);
		setSelected(false);
	}
	
	/**
	 * Draw the view template.
	 * 
	 * @param canvas
	 *            canvas to draw on
	 */
	private void drawContent(Canvas canvas) {
		
		// At zero alpha nothing is drawn, not even the background or selection overlay.
		if (alpha <= 0) {
			return;
		}
		
		Rect destRect, srcRect;

		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		
		destRect = this.destRect;
		if (destRect == null) {
			destRect = new Rect(0, 0, 0, 0);
			this.destRect = destRect;
		}
		srcRect = this.srcRect;
		if (srcRect == null) {
			srcRect = new Rect(0, 0, 0, 0);
			this.srcRect = srcRect;
		}
		if (captionBackgroundPaint == null) {
			captionBackgroundPaint = new Paint();
		}
		
		Bitmap bitmap;
		int bmWidth, bmHeight;
		int left, top, width, height;
		int minScale;
		boolean fullDraw;
		
		final int paddingTop = getPaddingTop();
		final int paddingBottom = getPaddingBottom();
		final int paddingLeft = getPaddingLeft();
		final int paddingRight = getPaddingRight();
        int availableWidth = canvasWidth - paddingLeft - paddingRight;
        int availableHeight = canvasHeight - paddingTop - paddingBottom;
        // When padding uses the whole canvas nothing is drawn, which also keeps the width used as
        // a divisor below positive.
        if ((availableWidth <= 0) || (availableHeight <= 0)) {
        	return;
        }
        
        // Copy member variable to local variables to avoid mid-method mutations
        synchronized (lock) {
            bitmap = image;
        }
        // Without a bitmap the size defaults to the available area, so the background rectangle
        // fills the padded area.
        bmWidth = bitmap != null ? bitmap.getWidth() : availableWidth;
        bmHeight = bitmap != null ? bitmap.getHeight() : availableHeight;
        
		// Determine dest rect
		width = availableWidth;
		// Keeps the aspect ratio at full width, e.g. an 800x600 bitmap in 400 px gives height 300.
		height = bmHeight * availableWidth / bmWidth;

        // Centering is done once per request, using the bitmap size as the image size that drag
        // and zoom measure against.
        if (needsCentering) {
        	needsCentering = false;
        	imageWidth = bmWidth;
        	imageHeight = bmHeight;
			offset.x = viewWidth / 2 - (imageWidth / 2);
			offset.y = viewHeight / 2 - (imageHeight / 2);
			drawMatrix.postTranslate(offset.x, offset.y);
		}

		// A too-tall image gets a negative offset and is cropped equally top and bottom, e.g.
		// height 300 in 200 available gives top = paddingTop - 50.
		left = (availableWidth - width) / 2 + paddingLeft;
		top = (availableHeight - height) / 2 + paddingTop;
		destRect.set(left, top, left + width, top + height);
		
		// Determine source rect
		if (bitmap != null) {
			srcRect.set(0, 0, bmWidth, bmHeight);
		}

		// Issue draw operations
		fullDraw = (alpha == 0xff);
		if (bitmap != null) {
			Paint bitmapPaint = this.bitmapPaint;
			if (bitmapPaint == null) {
				bitmapPaint = new Paint();
				this.bitmapPaint = bitmapPaint;
			}
			// Reset each frame so an alpha set on an earlier frame does not carry over.
			bitmapPaint.reset();
			if (alpha < 0xff) {
				bitmapPaint.setAlpha(alpha);
			}
			// The matrix is rebuilt from scratch: scale the source to the destination size, then
			// move it to the destination corner, e.g. 800 to 400 wide gives 0.5.
			drawMatrix.reset();
			drawMatrix.postScale((float) destRect.width() / (float) srcRect.width(), (float) destRect.height() / srcRect.height(), 0, 0);	// scale bitmap to fit dest rect
			drawMatrix.postTranslate(destRect.left, destRect.top);
			canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
		} else if (backgroundPaint != null) {
			canvas.drawRect(destRect, backgroundPaint);
		}
		
		caption = null;
		showPlaceholder = false;

		// Draw caption if necessary
		if (fullDraw && (caption != null) && (textPaint != null)) {
			// A half-transparent white band along the bottom padding edge, textBlockHeight plus
			// two vertical paddings high, with the baseline placed above the descent.
			captionBackgroundPaint.setColor(Color.argb(128, 255, 255, 255));
			canvas.drawRect(paddingLeft, canvasHeight - paddingBottom - textBlockHeight - captionPaddingV * 2, canvasWidth - paddingRight, canvasHeight - paddingBottom, captionBackgroundPaint);
			canvas.drawText(caption, captionPaddingH + paddingLeft, canvasHeight - paddingBottom - captionPaddingV - textDescent, textPaint);
		}

		// Draw placeholder bitmap if necessary
		if (showPlaceholder) {
			bitmap = placeholderBitmap;
			if (bitmap == null) {
				context.getResources();
			}
			if (bitmap != null) {
				bmWidth = bitmap.getWidth();
				bmHeight = bitmap.getHeight();
				int centerX = (canvasWidth - paddingLeft - paddingRight) / 2 + paddingLeft;
				int centerY = (canvasHeight - paddingTop - paddingBottom) / 2 + paddingTop;
				// The placeholder is a square centered in the padded area with side two thirds of
				// the bitmap's smaller dimension, e.g. 90x60 gives a 40 px square.
				minScale = Math.min(bmWidth, bmHeight);
				destRect.set(centerX - minScale / 3, centerY - minScale / 3, centerX + minScale / 3, centerY + minScale / 3);
				canvas.drawBitmap(bitmap, null, destRect, null);
			}
		}
		
		// Draw selection marker if necessary
		if (selected) {
			Paint selectionPaint = this.selectionPaint;
			if (selectionPaint == null) {
				selectionPaint = new Paint();
				selectionPaint.setColor(Color.argb(128, 16, 192, 255));
				this.selectionPaint = selectionPaint;
			}
			canvas.drawRect(paddingLeft, paddingTop, canvasWidth - paddingRight, canvasHeight - paddingBottom, selectionPaint);
		}
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {

		drawContent(canvas);
		
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		final int paddingTop = getPaddingTop();
		final int paddingBottom = getPaddingBottom();
		final int paddingLeft = getPaddingLeft();
		final int paddingRight = getPaddingRight();
		
		viewWidth = w - paddingLeft - paddingRight;
		viewHeight = h - paddingTop - paddingBottom;
		requestCentering();
		
		// The gradient is rebuilt only on a real size change; it runs from the padded top-left
		// corner in 0x40 gray to the bottom-right in 0x10 gray.
		if ((w != oldw) || (h != oldh)) {

			if ((w > 0) && (h > 0)) {
				
				Paint backgroundPaint = this.backgroundPaint;
				if (backgroundPaint == null) {
					backgroundPaint = new Paint();
					this.backgroundPaint = backgroundPaint;
				} else {
					backgroundPaint.reset();
				}
				backgroundPaint.setStyle(Paint.Style.FILL);
				backgroundPaint.setAntiAlias(true);

				final int colorTL = Color.argb(0xff, 0x10, 0x10, 0x10);
				final int colorBR = Color.argb(0xff, 0x40, 0x40, 0x40);
				backgroundPaint.setShader(new LinearGradient(paddingLeft, paddingTop, w - paddingRight, h - paddingBottom, colorBR, colorTL, Shader.TileMode.CLAMP));
				
			} else {

				// With no background paint, a view without a bitmap draws no background.
				backgroundPaint = null;
				
			}
			
		}
	}

	@Override
	public void onDetachedFromWindow() {
	}


	/**
	 * Captures the version under lock and posts the redraw; if posting throws, the error is
	 * swallowed and no redraw happens.
	 */
	public void scheduleInvalidate() {

		long version;

		synchronized (lock) {

			version = imageVersion;

		}	// synchronized (lock)

		try {
			Runnable runnable = new InvalidateRunnable(this, version);
			handler.post(runnable);
		} catch (Throwable t) {
			// posting failed; the redraw is skipped
		}

	}

	@Override
	protected void finalize() throws Throwable {

		// Drops the bitmap reference and the selection before the object is collected.
		reset();

		super.finalize();

	}

    /**
     * Both visibility callbacks set the same flag, true only while the reported visibility is
     * VISIBLE.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            visible = true;
        } else {
            visible = false;
        }
    }
    
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            visible = true;
        } else {
            visible = false;
        }
    }

}
