/*
 * Restores a surface texture kept across a detach. When the view reattaches, a pending texture is
 * handed back to the TextureView and cleared, so later onSurfaceTextureAvailable calls bind new
 * textures again. Detaching only logs, and teardown is handled in SurfaceTextureListener.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

import android.view.View;

import com.yahoo.mobile.client.share.logging.AppLog;

class TextureViewAttachListener implements View.OnAttachStateChangeListener {

    final VideoPlayer owner;

    TextureViewAttachListener(VideoPlayer player) {
        owner = player;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (owner.textureView != null) {
            if (owner.pendingSurfaceTexture != null) {
                AppLog.debug(VideoPlayer.TAG, "texture view attached, setting surface texture: " + owner.pendingSurfaceTexture.hashCode());
                owner.textureView.setSurfaceTexture(owner.pendingSurfaceTexture);
                owner.pendingSurfaceTexture = null;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        AppLog.debug(VideoPlayer.TAG, "texture view detached");
    }
}
