/*
 * Seek bar that draws ad break markers over its track and paints the thumb itself on top of them.
 * Styled attributes supply the marker colors, marker width, track thickness, drawables and whether
 * the thumb is drawn, falling back to library resources. On each draw the track is centered to the
 * configured thickness, and the base class draws it with the thumb hidden. A rectangle is then
 * drawn at each time from the AdSchedule, in the played or unplayed color, and the thumb is made
 * visible and drawn last. setAdBreaksManager supplies the schedule and triggers a redraw.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.yahoo.mobile.client.android.yvideosdk.AttrIds;
import com.yahoo.mobile.client.android.yvideosdk.ColorRes;
import com.yahoo.mobile.client.android.yvideosdk.DimenRes;
import com.yahoo.mobile.client.android.yvideosdk.DrawableRes;
import com.yahoo.mobile.client.android.yvideosdk.ads.AdSchedule;

import java.util.ArrayList;

public class YMarkedSeekBar extends YSeekBar {

    private Paint markerPaint;
    private int markerWidth;
    private int progressThickness;
    private Drawable thumbDrawable;
    private int markerColor;
    private int markerColorPassed;
    private boolean drawThumb;

    /**
     * Optional; while it is null, no markers are drawn.
     */
    private AdSchedule adBreaksManager;

    public YMarkedSeekBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public YMarkedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public YMarkedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @SuppressLint("NewApi")
    private void initAttributes(Context context, AttributeSet attrs) {

        Resources resources = context.getResources();

        //Attributes and defaults
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.YMarkedSeekBar);
        int defaultMarkerColor = resources.getColor(ColorRes.chrome_ad_break_marker);
        int defaultMarkerColorPassed = resources.getColor(ColorRes.chrome_ad_break_marker_passed);
        int defaultProgressDrawable = DrawableRes.chrome_progress;
        int defaultThumbDrawable = DrawableRes.chrome_seekbar_thumb;
        int defaultProgressHeight = resources.getDimensionPixelSize(DimenRes.chrome_seekbar_thickness);
        int defaultMarkerWidth = resources.getDimensionPixelSize(DimenRes.chrome_seekbar_marker_width);
        boolean defaultDrawThumb = true;

        // Each value comes from the XML attribute when present and from the default above
        // otherwise; the array is recycled only after all reads are done.
        int markerColor = typedArray.getColor(AttrIds.YMarkedSeekBar_markerColor, defaultMarkerColor);
        int markerColorPassed = typedArray.getColor(AttrIds.YMarkedSeekBar_markerColorPassed, defaultMarkerColorPassed);
        int progressDrawableId = typedArray.getResourceId(AttrIds.YMarkedSeekBar_progressDrawable, defaultProgressDrawable);
        int thumbDrawableId = typedArray.getResourceId(AttrIds.YMarkedSeekBar_thumbDrawable, defaultThumbDrawable);
        boolean drawThumb = typedArray.getBoolean(AttrIds.YMarkedSeekBar_drawThumb, defaultDrawThumb);
        int progressThickness = typedArray.getDimensionPixelSize(AttrIds.YMarkedSeekBar_progressDrawableHeight, defaultProgressHeight);
        int markerWidth = typedArray.getDimensionPixelSize(AttrIds.YMarkedSeekBar_markerWidth, defaultMarkerWidth);
        typedArray.recycle();

        setMarkerColor(markerColor);
        setMarkerColorPassed(markerColorPassed);
        setDrawThumb(drawThumb);
        setProgressThickness(progressThickness);
        setMarkerWidth(markerWidth);

        // Marker rectangles are filled, and the color is set for each marker at draw time.
        setMarkerPaint(new Paint());
        markerPaint.setStyle(Paint.Style.FILL);
        // Passed through setThumb so the base class positions this drawable, which onDraw later
        // shows or hides through its alpha.
        setThumbDrawable(resources.getDrawable(thumbDrawableId));
        setProgressDrawable(resources.getDrawable(progressDrawableId));

        // From Lollipop on, this keeps the track from being split around the thumb, so the track
        // stays continuous under the thumb drawn on top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSplitTrack(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //We want to draw the thumb outside of the track (this is normally handled by the seekbar)
        //Hack to get it to hide the thumb during the progress draw, and then manually draw it later
        thumbDrawable.setAlpha(0);
        // Despite its name, this is the top edge of the centered track; for example, height 40 and
        // thickness 4 give bounds from 18 to 22.
        int left = (getHeight() / 2) - (progressThickness / 2);
        Drawable progressDrawable = getProgressDrawable();
        Rect progressBounds = progressDrawable.getBounds();
        progressDrawable.setBounds(progressBounds.left, left, progressBounds.right, left
                + progressThickness);
        super.onDraw(canvas);

        if (adBreaksManager != null) {

            ArrayList<Integer> adTimes = adBreaksManager.getTimes();

            if (adTimes != null) {
                for (int i = 0; i < adTimes.size(); i++) {
                    Integer time = adTimes.get(i);
                    // Played breaks use markerColorPassed and the rest use markerColor, checked
                    // for each time on every draw.
                    boolean isPlayed = adBreaksManager.isPlayed(time);
                    markerPaint.setColor(isPlayed ? markerColorPassed : markerColor);
                    // Offsets are measured from the left padding; for example, max 200, time 50
                    // and a 400-pixel track give 100, and with 16 of padding the marker runs from
                    // 116 to 116 plus markerWidth.
                    float offset = toPixelOffset(time, progressBounds.width());
                    float offsetWithPadding = getPaddingLeft() + offset;
                    canvas.drawRect(offsetWithPadding, progressBounds.top, offsetWithPadding + markerWidth, progressBounds.bottom, markerPaint);
                }
            }

        }

        if (drawThumb) {
            // Restoring full alpha here draws the thumb over the markers; when drawThumb is false,
            // the thumb stays transparent.
            thumbDrawable.setAlpha(255);
            thumbDrawable.draw(canvas);
        }

    }

    /**
     * Scales a value in the 0 to max range into pixels and truncates it to a whole pixel; a max of
     * 0 or less yields 0, so no division happens.
     */
    private float toPixelOffset(float value, float rangeInPixels) {
        float offset = getMax() <= 0 ? 0 : (int) ((value / getMax()) * rangeInPixels);
        return offset;
    }

    /**
     * Invalidates so that markers for the new schedule appear on the next draw.
     */
    public void setAdBreaksManager(final AdSchedule adBreaksManager) {
        this.adBreaksManager = adBreaksManager;
        invalidate();
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setDrawThumb(boolean drawThumb) {
        this.drawThumb = drawThumb;
    }

    private void setMarkerPaint(Paint markerPaint) {
        this.markerPaint = markerPaint;
    }

    /**
     * Only a non-null drawable is handed to the base class as its thumb.
     */
    private void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        if (thumbDrawable != null) {
            setThumb(thumbDrawable);
        }
    }

    private void setMarkerWidth(int markerWidth) {
        this.markerWidth = markerWidth;
    }

    private void setProgressThickness(int progressThickness) {
        this.progressThickness = progressThickness;
    }

    private void setMarkerColor(int markerColor) {
        this.markerColor = markerColor;
    }

    private void setMarkerColorPassed(int markerColorPassed) {
        this.markerColorPassed = markerColorPassed;
    }

}
