package com.yahoo.mobile.client.share.customviews;

/**
 * Button visibility for the toolbar
 *
 */
public enum ButtonVisibility {

    /**
     * The toolbar is hidden when the edit text loses focus.
     */
    HideButtonsWhenNotFocused,

    /**
     * The toolbar stays visible regardless of focus.
     */
    AlwaysShowButtons;
}
