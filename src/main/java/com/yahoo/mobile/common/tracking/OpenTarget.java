package com.yahoo.mobile.common.tracking;

/**
 * A type representing the target that the user is opening
 *
 */
public enum OpenTarget {

    APP("app"),
    APPSTORE("appstore"),
    BROWSER("browser");
    private final String label;

    private OpenTarget(String label) {
        this.label = label;
    }

    /**
     * Returns the lowercase label, e.g. APPSTORE gives "appstore".
     */
    @Override
    public String toString() {
        return label;
    }
}
