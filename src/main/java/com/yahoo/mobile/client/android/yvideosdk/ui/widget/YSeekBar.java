/*
 * Seek bar base for the library's custom bars: it names itself in accessibility events and node
 * info, and caches accessibility focus from the latest node info. YMarkedSeekBar and
 * YVerticalSeekBar extend it.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

public class YSeekBar extends SeekBar implements AccessibilityAware {

    /**
     * Holds the focus flag from the last node-info pass instead of querying the view live.
     */
    private boolean accessibilityFocused;

    public YSeekBar(Context context) {
        super(context);
    }

    public YSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(YSeekBar.class.getName());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(YSeekBar.class.getName());

        // Checked at runtime as well as annotated, so older versions skip the call and keep false
        // or the previous value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            accessibilityFocused = info.isAccessibilityFocused();
        }
    }

    @Override
    public boolean isAccessibilityFocused() {
        return accessibilityFocused;
    }
}
