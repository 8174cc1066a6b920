/*
 * Draws two stroked circles around the microphone icon whose radii grow with an inflate value:
 * each radius is its base radius plus 0.8 or 1.2 times inflate. configure converts dp sizes to
 * pixels and builds both paints. The centre is found once, on the first draw, from the parent's
 * width and the icon's position. setInflate stores a new value and redraws.
 */
package com.yahoo.mobile.client.share.search.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.resources2.ColorResources;
import com.yahoo.mobile.client.android.resources2.IdResources;

public class AnimatedCircleView extends View {

	private static final float INNER_RATIO = 0.8f;
	private static final float OUTER_RATIO = 1.2f;
	private int centerX = -1;
	private int centerY = -1;
    private int innerRadius;
    private int outerRadius;
	/**
	 * Pixels added to each circle, scaled by INNER_RATIO and OUTER_RATIO. It starts at
	 * defaultInflate and is changed by setInflate.
	 */
	private int inflate; // variable animating circle

    /**
     * These radii and the stroke width are in dp and are converted by configure. Inflate is not
     * converted and stays in pixels.
     */
    private int defaultInnerRadius = 18;
    private int defaultOuterRadius = 22;
    private int defaultInflate = 30;
    private int defaultStrokeWidth = 1;

    private int defaultInnerAlpha = 255;
    private int defaultOuterAlpha = 255;
    
    private int innerAlpha;
    private int outerAlpha;
    
    
    /**
     * Field initializers run after the View constructor, so getResources works here and these
     * colors are ready before configure is called.
     */
    private int defaultInnerColor = getResources().getColor(ColorResources.voice_dialog_inner_circle_color);
    private int defaultOuterColor = getResources().getColor(ColorResources.voice_dialog_outer_circle_color);
    
   
    private int innerColor;
    private int outerColor;

    private int strokeWidth;
	private Paint innerPaint;
	private Paint outerPaint;


    public AnimatedCircleView(Context context) {
        this(context, null);
    }
	
	public AnimatedCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure(defaultInnerRadius, defaultOuterRadius, defaultInflate, defaultStrokeWidth,
                defaultInnerAlpha, defaultOuterAlpha, defaultInnerColor, defaultOuterColor);
	}

	/**
	 * Sets the inflate value and redraws the view.
	 * 
	 * @param inflate
	 */
	public void setInflate(int inflate) {
		this.inflate = inflate;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// -1 marks an unknown centre. It is computed at the first draw, once layout has given the
		// parent and the icon their sizes.
		if (centerX < 0 || centerY < 0) {
			updateCenter();
		}
		
		// draw inner circle
		canvas.drawCircle(centerX, centerY, innerRadius + INNER_RATIO * inflate, innerPaint);
		// draw outer circle
		canvas.drawCircle(centerX, centerY, outerRadius + OUTER_RATIO * inflate, outerPaint);
	}
	
	public void configure(final int innerRadius,
	                       final int outerRadius,
	                       final int inflate,
	                       final int strokeWidth,
	                       final int innerAlpha,
	                       final int outerAlpha,
	                       final int innerColor,
	                       final int outerColor) {
		// Converts dp to px. At density 2, the defaults 18 and 22 give 36 and 44 px, so with the
		// default inflate of 30 the circles are drawn at 36 + 24 = 60 and 44 + 36 = 80 px.
		this.innerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerRadius, getResources().getDisplayMetrics());
		this.outerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, outerRadius, getResources().getDisplayMetrics());
		this.inflate = inflate;
		this.strokeWidth =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());
		this.innerAlpha = innerAlpha;
		this.outerAlpha = outerAlpha;
		this.innerColor = innerColor;
		this.outerColor = outerColor;
		
		innerPaint = new Paint();
		innerPaint.setAntiAlias(true);
		innerPaint.setColor(this.innerColor);
		innerPaint.setStrokeWidth(this.strokeWidth);
		innerPaint.setStyle(Paint.Style.STROKE);
		// Calling setAlpha after setColor replaces the alpha part of the color.
		innerPaint.setAlpha(this.innerAlpha);

		outerPaint = new Paint();
		outerPaint.setAntiAlias(true);
		outerPaint.setColor(this.outerColor);
		outerPaint.setStrokeWidth(this.strokeWidth);
		outerPaint.setAlpha(this.outerAlpha);
		outerPaint.setStyle(Paint.Style.STROKE);
	}
	
	/**
	 * Requires the parent to be a RelativeLayout that holds a TextView with the microphone id.
	 * Centres horizontally on the parent and vertically on the icon.
	 */
	public void updateCenter() {
		 // center the circles on the "mic" icon
		RelativeLayout rl = (RelativeLayout) getParent();
		int parentWidth = rl.getWidth();
		
		TextView micIcon = (TextView)rl.findViewById(IdResources.microphone);
		int micIconTop = micIcon.getTop();
		int micIconHeight = micIcon.getHeight();
		
		centerX = parentWidth / 2;
		centerY = micIconHeight / 2 + micIconTop;
		
	}
}
