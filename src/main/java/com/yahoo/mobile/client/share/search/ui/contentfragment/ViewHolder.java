/*
 * Holds one video row's child views and the item currently bound to it. It also acts as the image
 * loader callback for that row. A loaded image is applied only when its URI matches the holder's
 * current video URL, so results for a recycled row's earlier item are dropped. On a match it shows
 * the image with a fade. When blur is enabled both globally and in the build, it also fills the
 * background view with a downscaled copy of the image under a translucent colour layer.
 */
package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.resources2.AnimResources;
import com.yahoo.mobile.client.android.resources2.ColorResources;
import com.yahoo.mobile.client.android.resources2.IntegerResources;
import com.yahoo.mobile.client.share.search.api.BitmapTransformer;
import com.yahoo.mobile.client.share.search.api.ImageCallback;
import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.search.data.VideoData;
import com.yahoo.mobile.client.share.search.util.BuildConfig;

public class ViewHolder implements ImageCallback {
    VideoData video;
    ImageView imageView;
    ImageView backgroundView;
    int position;
    TextView titleView;
    TextView infoView;
    TextView urlView;
    final VideoAdapter adapter;
    Animation fadeAnimation;

    public ViewHolder(VideoAdapter adapter) {
        this.adapter = adapter;
        // The fade animation is loaded once per holder from the adapter's context and is replayed
        // on each image load.
        this.fadeAnimation = AnimationUtils.loadAnimation(adapter.context, AnimResources.yssdk_image_fade_anim);
    }

    @Override
    public void onImageLoaded(Drawable drawable) {
        // ignored, only the callback with a URI is handled
    }

    @Override
    public void onImageLoadedWithUri(Drawable drawable, Uri imageUri) {
        // Locks on the holder so that two load callbacks for the same row apply their views one at
        // a time.
        synchronized (this) {
            // The case-insensitive match against the holder's current video URL discards images
            // requested for an item the row no longer shows.
            if ((imageUri != null) && ((video.getUrl().equalsIgnoreCase(imageUri.toString())))) {
                this.imageView.setImageDrawable(drawable);
                this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                this.imageView.setAdjustViewBounds(true);
                this.imageView.startAnimation(this.fadeAnimation);

                this.backgroundView.setBackgroundColor(this.adapter.context.getResources().getColor(ColorResources.default_video_background));

                if (ImageManager.isBlurEnabled() && BuildConfig.BLUR_ENABLED) {
                    // check if we can apply blur to the image
                    BitmapTransformer bitmapTransformer =
                            ImageManager.getInstance().getBitmapTransformer();
                    if (bitmapTransformer != null) {
                        // This assumes the loaded drawable is a BitmapDrawable. A null result from
                        // scaleBitmap leaves only the solid background colour.
                        Bitmap backgroundBitmap =
                                bitmapTransformer.scaleBitmap(((BitmapDrawable) drawable).getBitmap(),
                                        30);
                        if (backgroundBitmap != null) {
                            // zoom in background image and make a translucent layer overlay
                            float scale = this.adapter.context.getResources().
                                    getInteger(IntegerResources.video_background_scale_factor) / 100.0f;
                            // The bitmap is the bottom layer and the translucent colour is drawn
                            // over it.
                            Drawable[] layers = new Drawable[]{new BitmapDrawable(this.adapter.context.getResources(), backgroundBitmap),
                                    new ColorDrawable(this.adapter.context.getResources().
                                            getColor(ColorResources.yssdk_translucent_background))};
                            Matrix matrix = new Matrix();
                            matrix.postScale(scale, scale);
                            this.backgroundView.setImageDrawable(new LayerDrawable(layers));
                            this.backgroundView.setImageMatrix(matrix);
                        }
                    }
                }
            }
        }
    }
}
