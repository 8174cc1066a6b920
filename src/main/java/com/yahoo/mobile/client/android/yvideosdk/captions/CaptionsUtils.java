/*
 * Static helpers around the captioning system service. isSupported reports API 19 or later. The
 * other methods use API 19 classes without checking it themselves, so callers are expected to call
 * isSupported first.
 */
package com.yahoo.mobile.client.android.yvideosdk.captions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.accessibility.CaptioningManager;

public class CaptionsUtils {

    /**
     * Close captions utility methods
     */
    public CaptionsUtils() {
    }

    /**
     * Determine if we support closed captions for this device
     * @return true if captions features are supported, otherwise false
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Unregisters a listener from the system CaptioningManager, looking the service up again from
     * the given context on each call.
     */
    @TargetApi(19)
    public static void removeListener(Context context, CaptioningManager.CaptioningChangeListener listener) {
        CaptioningManager captioningManager = getCaptioningManager(context);
        captioningManager.removeCaptioningChangeListener(listener);
    }

    @TargetApi(19)
    public static CaptioningManager getCaptioningManager(Context context) {
        return (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
    }

    @TargetApi(19)
    public static boolean isCaptionsEnabled(Context context) {
        return getCaptioningManager(context).isEnabled();
    }

    /**
     * A null activity makes this a no-op. A device without a caption settings screen only prints
     * the ActivityNotFoundException and does not crash.
     */
    @TargetApi(19)
    public static void openCaptionSettings(Activity activity) {
        if (activity != null) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_CAPTIONING_SETTINGS));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
