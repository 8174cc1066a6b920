/*
 * Content kinds used in tracking, each exposing a fixed lowercase label through getLabel.
 */
package com.yahoo.mobile.common.tracking;

public enum ContentType {
    Article("article"),
    Video("video"),
    SlideShow("slideshow"),
    Image("image");

    private final String label;

    private ContentType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
