/*
 * Keeps the gallery's header and footer overlays in step with the system bars, choosing which bit
 * to test by build support. Immersive builds watch the fullscreen bit, and otherwise low-profile
 * builds watch the low-profile bit. When the bars are visible it shows both overlays and clears
 * the hiding bits from the activity's stored systemUiFlags; when they are hidden it hides the
 * overlays but keeps the flags. Builds supporting neither mode ignore the change.
 */
package com.yahoo.mobile.client.share.search.ui.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yahoo.mobile.client.share.search.util.BuildConfig;

/**
 * A listener for changes to the system UI visibility.
 */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final ImageGalleryActivity activity;

    SystemUiVisibilityListener(ImageGalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // When the system bars come back, show the overlays again and
        // drop the hiding flags from the stored system UI flags.
        if (BuildConfig.supportsImmersiveMode) {
            boolean visible = ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0);

            activity.headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
            activity.footerView.setVisibility(visible ? View.VISIBLE : View.GONE);

            // Example: stored flags holding immersive, fullscreen and hide-navigation keep only
            // their other bits once the bars return.
            activity.systemUiFlags = visible ? activity.systemUiFlags &
                    ~View.SYSTEM_UI_FLAG_IMMERSIVE &
                    ~View.SYSTEM_UI_FLAG_FULLSCREEN &
                    ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : activity.systemUiFlags;
        } else if (BuildConfig.supportsLowProfileMode) {
            boolean visible = ((visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0);

            activity.headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
            activity.footerView.setVisibility(visible ? View.VISIBLE : View.GONE);

            activity.systemUiFlags = visible ?
                    activity.systemUiFlags &
                            ~View.SYSTEM_UI_FLAG_LOW_PROFILE : activity.systemUiFlags;

            if (BuildConfig.clearsWindowFullscreen) {
                if (visible) {
                    // Low-profile builds that clear window fullscreen also reset the stored window
                    // flags and drop FLAG_FULLSCREEN, so the status bar can appear along with the
                    // overlays.
                    activity.windowFlags = 0;
                    Window window = activity.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }
}
