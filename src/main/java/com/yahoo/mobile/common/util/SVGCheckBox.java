/*
 * ImageView that acts as a check box. setChecked stores the state, tells the BooleanListener only
 * when the state actually changes, then shows the checked or unchecked SVG from SvgDrawableCache.
 * The constructors set no image, so nothing is shown until setChecked is first called. Nothing
 * here reacts to clicks, so callers set the state.
 */
package com.yahoo.mobile.common.util;

import android.widget.ImageView;

import com.yahoo.doubleplay.SvgResources;

/**
 * Image based check box that shows a checked or unchecked SVG drawable and notifies a listener
 * when its checked state changes.
 */
public class SVGCheckBox extends ImageView {

    private boolean checked = false;
    /**
     * Kept so updateImage can load the SVG drawables later.
     */
    private android.content.Context context;

    public SVGCheckBox(android.content.Context context) {
        super(context);
        this.context = context;
    }

    public SVGCheckBox(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SVGCheckBox(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setChecked(boolean checked) {
        // Setting the current value again does not notify the listener.
        if (this.checked != checked) {
            this.checked = checked;
            if (null != checkedListener) {
                // The listener runs before the drawable is swapped, so during the callback the old
                // image is still showing.
                checkedListener.onChanged(this.checked);
            }
        }
        // Runs even when the value is unchanged, so setChecked(false) on a new instance still
        // shows the unchecked image.
        updateImage();
    }

    private void updateImage() {
        this.setImageDrawable(checked ? SvgDrawableCache.loadSvgDrawable(context, SvgResources.icn_category_select_checked)
                : SvgDrawableCache.loadSvgDrawable(context, SvgResources.icn_category_select_unchecked));
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Optional; when null, state changes are simply not reported.
     */
    private BooleanListener checkedListener;
    public void setOnCheckedChangeListener(BooleanListener checkedListener) {
        this.checkedListener = checkedListener;
    }
}
