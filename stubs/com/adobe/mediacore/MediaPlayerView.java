package com.adobe.mediacore;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Stand-in for the Adobe Primetime engine's video view (not served): a TextureView whose surface,
 * once available, is handed to the Android MediaPlayer that DefaultMediaPlayer drives.
 */
public class MediaPlayerView extends TextureView implements TextureView.SurfaceTextureListener {
    private final android.media.MediaPlayer engine;
    private Surface surface;

    MediaPlayerView(Context context, android.media.MediaPlayer engine) {
        super(context);
        this.engine = engine;
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        engine.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) { }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) { }
}
