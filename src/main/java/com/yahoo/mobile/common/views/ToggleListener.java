package com.yahoo.mobile.common.views;

/** Told when a view is shown or hidden. */
public interface ToggleListener {

    void onToggled(boolean isVisible);
}
