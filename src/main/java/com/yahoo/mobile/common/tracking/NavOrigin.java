/*
 * The navigation origins Android and ActionBar, each mapped to the label that getLabel returns.
 */
package com.yahoo.mobile.common.tracking;

public enum NavOrigin {
    Android("android"),
    ActionBar("action_bar");

    private String label;

    private NavOrigin(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
