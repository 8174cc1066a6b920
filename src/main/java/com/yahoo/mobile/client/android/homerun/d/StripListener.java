/*
 * Callbacks through which BigTopCardManager shows the strip, sets its background color and clears
 * it.
 */
package com.yahoo.mobile.client.android.homerun.d;

import android.graphics.drawable.Drawable;

public interface StripListener {
    public void showStrip(String imageUri, Drawable drawable, long duration);
    public void setColor(int color);
    public void clear();
}
