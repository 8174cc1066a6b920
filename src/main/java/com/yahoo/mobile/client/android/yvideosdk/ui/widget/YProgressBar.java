/*
 * Progress bar that reports its own class name to accessibility services and remembers whether it
 * was accessibility focused. The focus flag is captured each time node info is initialized and is
 * returned by isAccessibilityFocused, which reads no live state.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ProgressBar;

public class YProgressBar extends ProgressBar implements AccessibilityAware {

    /**
     * Cached focus state; it stays false until node info is first initialized.
     */
    private boolean accessibilityFocused;

    public YProgressBar(Context context) {
        super(context);
    }

    public YProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(YProgressBar.class.getName());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(YProgressBar.class.getName());

        // The getter exists only from Jelly Bean on; on older versions the flag keeps its last
        // value, which starts as false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            accessibilityFocused = info.isAccessibilityFocused();
        }
    }

    @Override
    public boolean isAccessibilityFocused() {
        return accessibilityFocused;
    }
}
