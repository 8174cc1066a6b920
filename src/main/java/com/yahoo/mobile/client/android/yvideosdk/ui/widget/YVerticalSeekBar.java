/*
 * Vertical seek bar built by rotating a horizontal one. Measurement and size changes swap width
 * and height, drawing rotates the canvas a quarter turn, and touch positions are mapped so that
 * the top of the view is the maximum. The thumb is drawn separately at the current progress and
 * turned upright. Touches are handled fully here, so the stored listener gets its start and stop
 * tracking calls directly, and starting a drag can be limited to the thumb.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.yahoo.mobile.client.android.yvideosdk.AttrIds;
import com.yahoo.mobile.client.android.yvideosdk.DimenRes;
import com.yahoo.mobile.client.android.yvideosdk.DrawableRes;

public class YVerticalSeekBar extends YSeekBar {

    private boolean drawThumb;
    private boolean disallowSeekOutsideThumb;
    private int progressThickness;
    private Drawable thumbDrawable;
    /**
     * Kept here because onTouchEvent bypasses the base touch handling and has to call the tracking
     * callbacks itself.
     */
    private OnSeekBarChangeListener seekBarChangeListener;

    public YVerticalSeekBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public YVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public YVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        Resources resources = context.getResources();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.YVerticalSeekBar);
        int defaultProgressDrawable = DrawableRes.chrome_progress;
        int defaultThumbDrawable = DrawableRes.chrome_seekbar_thumb;
        int defaultProgressWidth = resources.getDimensionPixelSize(DimenRes.chrome_seekbar_thickness);
        boolean defaultDrawThumb = true;
        boolean defaultDisallowSeekOutsideThumb = false;

        int progressDrawableId = typedArray.getResourceId(AttrIds.YVerticalSeekBar_progressDrawable, defaultProgressDrawable);
        int thumbDrawableId = typedArray.getResourceId(AttrIds.YVerticalSeekBar_thumbDrawable, defaultThumbDrawable);
        boolean drawThumb = typedArray.getBoolean(AttrIds.YVerticalSeekBar_drawThumb, defaultDrawThumb);
        boolean disallowSeekOutsideThumb = typedArray.getBoolean(AttrIds.YVerticalSeekBar_disallowSeekOutsideThumb, defaultDisallowSeekOutsideThumb);
        int progressThickness = typedArray.getDimensionPixelSize(AttrIds.YVerticalSeekBar_progressDrawableWidth, defaultProgressWidth);

        typedArray.recycle();

        setDrawThumb(drawThumb);
        setDisallowSeekOutsideThumb(disallowSeekOutsideThumb);
        setProgressThickness(progressThickness);

        setThumbDrawable(resources.getDrawable(thumbDrawableId));
        setProgressDrawable(resources.getDrawable(progressDrawableId));
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as if horizontal by swapping the specs, then swaps the results back; for
        // example, a 40 by 300 slot measures as 300 by 40 and reports 40 by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes swapped sizes so the base class lays out the track and thumb along the height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Centers the track across the view's width, since the width becomes the thickness axis
        // after rotation; for example, width 30 and thickness 4 give 13 to 17.
        int top = (getWidth() / 2) - (progressThickness / 2);
        Drawable progressDrawable = getProgressDrawable();
        Rect progressBounds = progressDrawable.getBounds();
        progressDrawable.setBounds(progressBounds.left, top, progressBounds.right, top + progressThickness);

        // Rotate the canvas so the horizontal seek bar is drawn vertically
        canvas.rotate(-90);
        // Rotating by -90 moves the content above the origin; shifting by the height brings it
        // back into view, with the track's start at the bottom and its end at the top.
        canvas.translate(-getHeight(), 0);

        // Hidden during the base draw so that the thumb is drawn only by the code below.
        thumbDrawable.setAlpha(0);
        super.onDraw(canvas);

        if (drawThumb) {
            Rect thumbDrawableBounds = thumbDrawable.getBounds();
            // Moves the thumb's left edge to the progress point along the track, keeping its size
            // and vertical bounds.
            int progressOffset = getProgressOffset();
            thumbDrawable.setBounds(progressOffset, thumbDrawableBounds.top, progressOffset + thumbDrawableBounds.width(), thumbDrawableBounds.bottom);
            // Turns the canvas back by 90 degrees about the thumb's center, so the thumb image is
            // drawn upright on the vertical track.
            canvas.rotate(90, thumbDrawableBounds.centerX(), thumbDrawableBounds.centerY());
            thumbDrawable.setAlpha(255);
            thumbDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A disabled bar returns false, so the touch is not consumed.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // onStartTrackingTouch is sent only after the thumb check below accepts the touch,
                // as a rejected touch never gets its onStopTrackingTouch.
                if (disallowSeekOutsideThumb) {
                    Rect thumbBounds = thumbDrawable.getBounds();
                    // The touch is mapped into the rotated frame, with height minus y as x and x
                    // as y, before it is tested against the thumb bounds; for example, height 300
                    // and y 280 give 20.
                    if (!thumbBounds.contains((int) (getHeight() - event.getY()), (int) event.getX())) {
                        return false;
                    }
                }
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStartTrackingTouch(this);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStopTrackingTouch(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Progress grows upward: with max 100 and height 200, a y of 50 gives 100 minus
                // 25, which is 75, and a y of 0 gives max.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Runs the size hook again so the base class recomputes the layout for the new
                // progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // The base class still receives the listener, so its progress callbacks keep working.
        super.setOnSeekBarChangeListener(l);
        seekBarChangeListener = l;
    }

    public void setProgressThickness(int progressThickness) {
        this.progressThickness = progressThickness;
    }

    public void setDrawThumb(boolean drawThumb) {
        this.drawThumb = drawThumb;
    }

    public void setDisallowSeekOutsideThumb(boolean disallowSeekOutsideThumb) {
        this.disallowSeekOutsideThumb = disallowSeekOutsideThumb;
    }

    public void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        setThumb(thumbDrawable);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(YVerticalSeekBar.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(YVerticalSeekBar.class.getName());
    }

    private int getProgressOffset() {
        // The fraction of the track width for the current progress; for example, width 300,
        // progress 40 and max 100 give 120.
        return (int) (getProgressDrawable().getBounds().width() * ((float) getProgress() / getMax()));
    }
}
