package com.yahoo.mobile.client.android.yvideosdk;

import android.graphics.Bitmap;

/**
 * An interface to retrieve/store video bitmaps for a player
 */
public interface BitmapProvider {

    /**
     * Retrieves the bitmap saved by the
     * {@link #setBitmap(PlayerFacade, Bitmap)} call
     *
     * @param player the player which owns the bitmap
     * @return the last known bitmap for the player
     */
    Bitmap getBitmap(PlayerFacade player);

    /**
     * Saves the current bitmap from the player
     * @param player the player which owns the bitmap
     * @param bitmap the bitmap to save
     */
    void setBitmap(PlayerFacade player, Bitmap bitmap);
}
