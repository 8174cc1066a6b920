/*
 * Reads device details for the analytics and init URLs: the current music stream volume, and a
 * device name in lowercase with spaces replaced by underscores.
 */
package com.yahoo.mobile.client.android.yvideosdk.analytics2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class DeviceUtils {

    /**
     * Returns the music stream's volume index as AudioManager reports it, or 0 when no context is
     * given.
     */
    public static int getVolume(Context context) {
        if (context == null) {
            return 0;
        }

        // get the audio manager
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // fetch the music stream volume
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        // Avoids repeating the manufacturer when the model already starts with it. With
        // manufacturer abc, the model "ABC X1" gives abc_x1, and the model "X1" also gives abc_x1.
        if (model.startsWith(manufacturer)) {
            return model.replace(" ", "_");
        }
        return (manufacturer + " " + model).replace(" ", "_");
    }

}
