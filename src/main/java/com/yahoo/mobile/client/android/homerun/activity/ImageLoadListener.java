package com.yahoo.mobile.client.android.homerun.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.FailReason;
import com.b.a.b.f.ImageLoadingListener;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * Only failures are acted on, by logging the URI and reason. Completion and the other callbacks do
 * nothing.
 */
class ImageLoadListener implements ImageLoadingListener {

    final BaseHomerunActivity activity;

    ImageLoadListener(BaseHomerunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {}

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        AppLog.error("SidebarFragmentActivity", "Could not load " + imageUri + "\n" + failReason);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

    @Override
    public void b(String imageUri, View view) {}
}
