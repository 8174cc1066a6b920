package com.yahoo.mobile.client.share.search.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.yahoo.mobile.client.share.search.api.ImageCallback;
import com.yahoo.mobile.client.share.search.api.ImageLoader;
import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.search.drawable.InsetBitmapDrawable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Asynchronously loading ImageView.
 *
 */
public class AsyncImageView
    extends ImageView
{
    /**
     * The last loaded image as delivered by the loader. It is not wrapped, and it is not
     * necessarily the drawable on screen.
     */
    protected Drawable currentDrawable;
    protected ImageCallback loadListener;
    protected ImageLoader imageLoader;
    /**
     * The load in flight. A new load or clearImage cancels it.
     */
    protected Future<Drawable> pendingRequest;
    /**
     * The delayed load posted by setImageDelayed. At most one is kept; a newer call removes the
     * older one.
     */
    Runnable pendingRunnable;
    
    // Tracking the most recent request
    Uri currentUri;
    
    /**
     * Used whenever no imageLoader is set on this view.
     */
    protected static ImageLoader obtainImageLoader(Context context) {
        return ImageManager.getInstance().getImageLoader(context);
    }
    
    public AsyncImageView(Context context) {
        super(context);
    }
    
    /**
     * Set the image of this image view using the Uri as a destination. If no {@link #imageLoader}
     * is set, a default loader is obtained.
     * @param fallback The {@link Drawable} to show when the image is not immediately available.
     * If null, the current drawable is used.
     * @param uri The {@link Uri} to use as the image source.
     * @param placeholder The {@link Drawable} to be layered on top of the image, if any.
     * @param placeholderDelay The delay in milliseconds before the image load starts.
     * Set to 0 or less to load immediately.
     * @param dimensions The resolution that this image is requested in [width, height]. 
     */
    public void setImageDelayed(
            Drawable fallback, Uri uri, Drawable placeholder, int placeholderDelay, int[] dimensions) {
        // A newer request replaces a delayed load that has not run yet.
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        
        if (placeholderDelay <= 0) {
            // If no delay, load immediately
            loadImage(fallback, uri, placeholder, dimensions);
        } else {
            pendingRunnable = new ImageLoadRunnable(this, fallback, uri, placeholder, dimensions);
            postDelayed(pendingRunnable, placeholderDelay);
        }
    }
    
    /**
     * Package-private so ImageLoadRunnable can call it once the delay has passed.
     */
    final void loadImage(Drawable fallback, Uri uri, Drawable placeholder, int[] dimensions) {
        if (placeholder != null) {
            // Clamped bitmaps in the placeholder get the same InsetBitmapDrawable wrapping as
            // loaded images.
            placeholder = wrapTiled(placeholder);
        }
        
        ImageLoader loader = this.imageLoader != null ? this.imageLoader : obtainImageLoader(getContext());
        // Cancel any pending requests
        if (pendingRequest != null) {
            // Does not interrupt a running load. The old callback's URI check drops its result if
            // it arrives late.
            pendingRequest.cancel(false);
        }
            
        // Set before starting the load. The callback for this request then matches, and callbacks
        // from earlier requests no longer do.
        currentUri = uri;
        pendingRequest = loader.loadDrawableAsync(uri, new ImageLoadCallback(this, uri), dimensions);
        
        // The request may already be complete, so pick up its result directly.
        Drawable drawable = null;
        // When the result is already available, it is shown now instead of through the callback.
        // If get fails, drawable stays null and the fallback is shown.
        if (pendingRequest.isDone()) {
            try {
                drawable = pendingRequest.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            pendingRequest = null;
        }

        if (drawable != null) {
            currentDrawable = drawable;
            // The listener receives the drawable before it is wrapped.
            if (loadListener != null) loadListener.onImageLoaded(drawable);
            Drawable tiled = wrapTiled(drawable);
            drawable = tiled;
        } else {
            // No immediate content available
            if (fallback == null) {
                // With no fallback, the current image stays shown while loading, so a reused view
                // keeps its content and does not go blank.
                fallback = getDrawable();
                if (fallback == null) {
                    // Last resort, so the view always has some drawable to layer and cross-fade
                    // from.
                    fallback = new ColorDrawable(0x1000000);
                }
            }
            Drawable tiled = wrapTiled(fallback);
            drawable = tiled;
        }

        // Set up the layer based on the loaded drawable and placeholder
        if (placeholder != null) {
            // The placeholder is drawn over the image. ImageLoadCallback relies on this two-layer
            // shape to cross-fade only layer 0.
            drawable = new LayerDrawable(new Drawable[]{drawable, placeholder});
        }
            
        // Update the drawable for this view
        this.setImageDrawable(drawable);
    }
    
    protected Drawable wrapTiled(Drawable drawable) {
        // Only BitmapDrawables with CLAMP tile mode on the x axis are rewrapped. Drawables that
        // are already InsetBitmapDrawable pass through, so wrapping twice changes nothing.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getTileModeX() == Shader.TileMode.CLAMP
                && !(drawable instanceof InsetBitmapDrawable)) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            drawable = new InsetBitmapDrawable(getResources(), bitmap, null);
        }
        return drawable;
    }
    
    /**
     * With cross-fade enabled, the old drawable fades out while the new one fades in, over 500 ms.
     */
    protected Drawable crossFade(Drawable from, Drawable to) {
        Drawable[] layers = {
            from,
            to,
        };
        TransitionDrawable drawable = new TransitionDrawable(layers);
        drawable.setCrossFadeEnabled(true);
        drawable.startTransition(500);
        return drawable;
    }

    public ImageCallback getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(ImageCallback loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * @return The {@link ImageLoader} set on this view, or null if the default one is used
     */
    public ImageLoader getImageLoader() {
        return this.imageLoader;
    }

    /**
     * Set the {@link ImageLoader} used for loads started after this call.
     * 
     * Setting this value to null makes image loads use the default loader.
     * @param imageLoader An {@link ImageLoader} instance to use on this view.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Clear the images on this view.
     */
    public void clearImage() {
        // Clearing currentUri makes any in-flight callback stop matching, so its result is
        // dropped.
        currentDrawable = null;
        currentUri = null;
        setImageDrawable(null);
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        if (pendingRequest != null) {
            pendingRequest.cancel(false);
            pendingRequest = null;
        }
    }
}
