/*
 * Image-cache callback bound to one profile image view of UserCardAdapter. Of its four callbacks,
 * only onLoaded acts: it rounds the loaded bitmap using the adapter's corner radius and sets the
 * result on the view. Errors and the other load callbacks do nothing, so the view keeps whatever
 * image it already had.
 */
package com.yahoo.mobile.client.share.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.LoadedCallback;

class ProfileImageCallback implements LoadedCallback {

    final UserCardAdapter adapter;
    final ImageView imageView;

    ProfileImageCallback(UserCardAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onError(Uri uri, int errorCode) {
    }

    @Override
    public void onDrawableLoaded(Drawable d) {
    }

    @Override
    public void onDrawableLoaded(Drawable d, Uri uri) {
    }

    @Override
    public void onLoaded(Drawable d, Uri uri, ImageLoadOptions options) {
        // Drawables that are not a BitmapDrawable are ignored, because rounding needs the
        // underlying bitmap.
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) d;
            imageView.setImageBitmap(AccountUtils.toRoundedBitmap(bd.getBitmap(),
                    adapter.roundCornerRadius));
        }
    }
}
