/*
 * Tracks the surface lifecycle of the TextureView for VideoPlayer. A new texture is bound to the
 * player unless one is being carried across a detach. When a texture is destroyed it is either
 * kept as pending, for TextureViewAttachListener to restore, or dropped, with its Surface held in
 * releasableSurface until rebindSurface releases it.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.TextureView;

import com.yahoo.mobile.client.share.logging.AppLog;

class SurfaceTextureListener implements TextureView.SurfaceTextureListener {

    final VideoPlayer owner;

    SurfaceTextureListener(VideoPlayer player) {
        owner = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        boolean newSurface = !owner.stateHolder.isReleased() && owner.pendingSurfaceTexture == null;
        if (newSurface) {
            AppLog.debug(VideoPlayer.TAG, "new surface texture " + surface.hashCode());
            owner.rebindSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // onHostPause sets detachPending. Restoring the texture needs
        // TextureView.setSurfaceTexture, which exists only from API 16.
        if (owner.detachPending && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            AppLog.debug(VideoPlayer.TAG, "set transition surface texture " + (owner.surfaceTexture == null ? "" : owner.surfaceTexture.hashCode()));
            owner.pendingSurfaceTexture = owner.surfaceTexture;
            owner.detachPending = false;
        } else if (owner.pendingSurfaceTexture != owner.surfaceTexture) {
            AppLog.debug(VideoPlayer.TAG, "set to destroy surface texture " + (owner.surfaceTexture == null ? "" : owner.surfaceTexture.hashCode()));
            owner.releasableSurface = owner.surface;
            owner.surface = null;
            owner.surfaceTexture = null;
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself, which is
        // what lets a pending texture be reattached later.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
