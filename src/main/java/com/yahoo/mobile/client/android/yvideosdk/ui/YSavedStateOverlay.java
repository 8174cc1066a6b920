/*
 * Loading overlay that shows a bitmap over the player. inflate builds the view from
 * loading_overlay and puts the stored bitmap into its image view. setBitmap stores the bitmap and,
 * if inflate has already run, also updates the image view, so it may be called before or after
 * inflation. getView returns null until inflate runs, and the other Overlay callbacks do nothing.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.yvideosdk.IdRes;
import com.yahoo.mobile.client.android.yvideosdk.LayoutRes;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WeakPlayerHolder;

public class YSavedStateOverlay extends FrameLayout implements LoadingOverlay {

    private View view;
    private ImageView bitmapView;
    private Bitmap bitmap;

    public YSavedStateOverlay(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    public void setCustomOverlayController(WeakPlayerHolder playerHolder) { /* no op */ }

    @Override
    public void onVisibilityChanged(boolean visible) { /* no op */ }

    @Override
    public void inflate(ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout params, so whoever calls getView
        // must add the view to a container.
        view = LayoutInflater.from(getContext()).inflate(LayoutRes.loading_overlay, parent, false);

        bitmapView = (ImageView) view.findViewById(IdRes.initial_bitmap);
        if (bitmap != null) {
            bitmapView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void release() { /* no op */ }

    @Override
    public View getView() {
        return view;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmapView != null) {
            bitmapView.setImageBitmap(this.bitmap);
        }
    }
}
