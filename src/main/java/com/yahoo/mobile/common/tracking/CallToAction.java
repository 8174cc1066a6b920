/*
 * Button kinds with lowercase labels from getLabel. NewsDigestLaunchAppEvent puts the constant
 * itself, not its label, under button_type.
 */
package com.yahoo.mobile.common.tracking;

public enum CallToAction {
    ReadMore("read_more"),
    LearnMore("learn_more"),
    ViewSlideshow("view_slideshow"),
    PlayVideo("play_video"),
    None("none");

    private final String label;

    private CallToAction(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
