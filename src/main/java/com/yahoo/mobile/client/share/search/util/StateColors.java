package com.yahoo.mobile.client.share.search.util;

/** A control's text colour at rest and while pressed. */
public final class StateColors {
    final int normal;
    final int pressed;

    public StateColors(int normal, int pressed) {
        this.normal = normal;
        this.pressed = pressed;
    }
}
