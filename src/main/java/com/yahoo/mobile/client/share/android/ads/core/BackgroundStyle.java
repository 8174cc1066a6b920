/*
 * Holds one optional background colour plus a bit mask that records whether the colour was ever
 * set. readFromMap fills it from a parsed settings map. mergeFrom copies the colour from another
 * instance only when that instance's bit is set, so an unset colour never overwrites one already
 * present.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import java.util.Map;

final class BackgroundStyle implements Cloneable {
    static final int BACKGROUND_COLOR = 0x2;
    protected int flags = 0;
    protected int backgroundColor = 0x0;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies both int fields by value, so the copy is fully independent of the
        // original.
        return copy();
    }

    public BackgroundStyle copy() throws CloneNotSupportedException {
        BackgroundStyle clone = (BackgroundStyle) super.clone();
        return clone;
    }

    public void mergeFrom(BackgroundStyle other) {
        if (other != null) {
            if ((other.flags & BACKGROUND_COLOR) != 0) {
                setBackgroundColor(other.backgroundColor);
            }
        }
    }

    protected void readFromMap(Map<String, Object> m1) {
        if (m1 != null) {
            if (m1.containsKey("backgroundColor")) {
                setBackgroundColor(CopyableSettings.parseColor(m1.get("backgroundColor")));
            }
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        flags |= BACKGROUND_COLOR;
    }

}
