package com.yahoo.mobile.client.android.homerun.d;

import android.graphics.drawable.Drawable;

/**
 * Receives strip updates from BigTopCardManager: show a timed message, set the background colour,
 * or clear.
 */
public interface StripListener {
    public void showStrip(String text, Drawable icon, long ms);
    public void setColor(int color);
    public void clear();
}
