/*
 * Share destinations, each exposing the lowercase label that getLabel returns for tracking
 * parameters.
 */
package com.yahoo.mobile.common.tracking;

public enum ShareService {
    Facebook("facebook"),
    Twitter("twitter"),
    Tumblr("tumblr"),
    More("more");

    private String label;

    private ShareService(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
