package com.yahoo.mobile.client.android.yvideosdk.ui.widget;

/**
 * Lets callers treat YSeekBar and YProgressBar alike. View itself already supplies
 * sendAccessibilityEvent.
 */
public interface AccessibilityAware {
    /**
     * Sends an accessibility event of the given type.
     *
     * @param eventType The type of the event to send
     */
    public void sendAccessibilityEvent(int eventType);

    /**
     * @return whether the view was accessibility focused when its node info was last initialized
     **/
    public boolean isAccessibilityFocused();
}
