package com.yahoo.mobile.client.share.customviews;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a handle and whose second child slides: a tap on the
 * handle shows or hides the content, and the state survives recreation.
 */
public class SliderLayout extends LinearLayout {

    /** The expanded state, kept across recreation. */
    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        boolean expanded;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            expanded = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(expanded ? 1 : 0);
        }
    }

    boolean startCollapsed;
    boolean firstLayout = true;
    private boolean expanded = true;
    private int handleSize;
    private int contentSize;
    private int slideRange;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        getViewTreeObserver().addOnGlobalLayoutListener(new SliderLayoutLayoutListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new SliderLayoutClickListener(this));
        }
    }

    void computeHandleSize() {
        handleSize = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    void computeContentSize() {
        contentSize = getChildCount() > 1 ? getChildAt(1).getHeight() : 0;
    }

    void computeSlideRange() {
        slideRange = Math.max(0, Math.min(contentSize, getHeight() - handleSize));
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        setExpanded(!expanded, true, true);
    }

    /**
     * @param animate slide rather than jump
     * @param notify announce the change for accessibility
     */
    public void setExpanded(boolean expanded, boolean animate, boolean notify) {
        this.expanded = expanded;
        if (getChildCount() > 1) {
            View content = getChildAt(1);
            float offset = expanded ? 0 : -slideRange;
            if (animate) {
                content.animate().translationY(offset);
            } else {
                content.setTranslationY(offset);
            }
        }
        if (notify) {
            announceForAccessibility(expanded ? "expanded" : "collapsed");
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.expanded = expanded;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        startCollapsed = !saved.expanded;
    }
}
