/*
 * Accepts every loaded image in shouldUpdate but discards it in populate, so a load through it has
 * no visible effect.
 */
package com.yahoo.mobile.client.share.android.ads.util;

import android.graphics.drawable.Drawable;

final class DefaultLoadCallback implements LoadCallback {

    @Override
    public boolean shouldUpdate(final ImageLoadRequest request, final Drawable drawable, final String url) {
        return true;
    }

    @Override
    public void populate(Drawable drawable) {
        // no op
    }

}
