/*
 * Receives image-loader callbacks for profile images that the base activity requests; only a
 * failure has an effect, a logged error, and the loaded bitmap is not kept.
 */
package com.yahoo.mobile.client.android.homerun.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yahoo.mobile.client.share.logging.AppLog;

class ImageLoadListener implements ImageLoadingListener {

    final BaseHomerunActivity activity;

    ImageLoadListener(BaseHomerunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {}

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The message puts the image URI and the failure reason on separate lines, under a fixed
        // tag.
        AppLog.error("SidebarFragmentActivity", "Could not load " + imageUri + "\n" + failReason);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
