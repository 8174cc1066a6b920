package com.yahoo.mobile.client.share.android.ads.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.net.URL;

import com.yahoo.mobile.client.share.android.ads.AdImageCallback;
import com.yahoo.mobile.client.share.android.ads.AdImageLoader;

/**
 * Encapsulates an image load request from the {@link AdImageLoader} or some component that makes use of it.  When the
 * request is fulfilled, callbacks in the {@link LoadCallback} passed in to the constructor of this are called.
 * */
public abstract class ImageLoadRequest implements AdImageCallback {

    private static final LoadCallback defaultCallback = new DefaultLoadCallback();

    private final URL imageUrl;

    private final String imageName;

    private final LoadCallback loadCallback;

    /**
     *
     * @param imageUrl URL of images to be loaded.
     * @param imageName Human friendly name of the image, used in messages only.
     * @param loadCallback A object to receive callbacks.
     */
    protected ImageLoadRequest(final URL imageUrl, final String imageName,
                               final LoadCallback loadCallback) {
        // Checked at construction so onSuccess can call the callback without a null check.
        if (loadCallback == null) {
            throw new IllegalArgumentException("loadCallback may not be null");
        }
        this.imageUrl = imageUrl;
        this.imageName = imageName;
        this.loadCallback = loadCallback;
    }

    /**
     * Starts loading the image through {@link AdImageLoader}.
     */
    public void load() {
        final AdImageLoader imageLoader = AdImageLoader.getInstance();
        Uri imageUri = AdImageLoader.toUri(imageUrl);

        // Subclasses supply the context; this request receives the result as the AdImageCallback.
        imageLoader.loadImage(getContext(), imageUri, this);
    }

    @Override
    public void onSuccess(Drawable drawable, String source) {
        final StringBuilder logMsg = new StringBuilder("Successfully loaded image for ")
                .append(imageName).append(" from ").append(source);
        // populate runs only when shouldUpdate agrees, letting the callback drop a result it no
        // longer wants.
        if (loadCallback.shouldUpdate(this, drawable, source)) {
            logMsg.append("; populating drawable.");
            loadCallback.populate(drawable);
        } else {
            logMsg.append("; not populating because shouldUpdate() returned false");
        }

    }

    /**
     * Failures are ignored.
     */
    @Override
    public void onFailure(int errorCode, String description) {
        return;
    }

    /**
     * shortcut to get current context
     */
    protected abstract Context getContext();

}
