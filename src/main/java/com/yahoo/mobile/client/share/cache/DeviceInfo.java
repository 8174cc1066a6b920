/*
 * Describes the device as short string labels: a density bucket from the display's dpi, a screen
 * class from the physical diagonal in inches, and country and language codes from the default
 * locale.
 */
package com.yahoo.mobile.client.share.cache;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Locale;

import com.yahoo.mobile.client.share.util.Utils;

class DeviceInfo {
    private final Context context;
    private final DisplayMetrics metrics;

    public DeviceInfo(Context context) {
        this.context = context;
        metrics = context.getResources().getDisplayMetrics();
    }

    /**
     * The thresholds are exclusive, so 240 dpi gives hdpi and 400 dpi gives xxhdpi; anything at or
     * below 160 stays mdpi.
     */
    public String getDensityBucket() {
        int densityDpi = metrics.densityDpi;

        String bucket = "mdpi";
        if (densityDpi > 320) {
            bucket = "xxhdpi";
        } else if (densityDpi > 240) {
            bucket = "xhdpi";
        } else if (densityDpi > 160) {
            bucket = "hdpi";
        }
        return bucket;
    }

    public String getScreenClass() {

        double diagonal = getScreenDiagonal();
        String form = "phone";
        // Example: 1080x1920 pixels at 400 dpi on both axes gives 2.7 by 4.8 inches, a diagonal of
        // about 5.5 inches, so the result is phone.
        if (diagonal >= 6.5 && diagonal < 9.0) {
            form = "tablet7";
        } else if (diagonal >= 9.0) {
            form = "tablet10";
        }
        return form;
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getLanguageTag() {
        Locale locale = Locale.getDefault();


        // language string should be in ISO 639 format ll-CC
        String lang = locale.getLanguage();
        String cc = locale.getCountry();
        if (!Utils.isEmptyString(cc)) {
            lang += "-" + cc;
        }

        // Only these pairs are remapped; every other locale falls back to the bare language, so
        // en-US returns en and zh-TW returns zh-Hant.
        if ("zh-CN".equals(lang)) {
            lang = "zh-Hans";
        } else if ("zh-TW".equals(lang) || "zh-HK".equals(lang)) {
            lang = "zh-Hant";
        } else if ("in-ID".equals(lang)) {
            lang = "id";
        } else {
            lang = locale.getLanguage();
        }

        return lang;
    }

    private double getScreenDiagonal() {
        // Pixel counts divided by dots per inch give inches; xdpi and ydpi are floats, so the
        // division is not truncated to whole inches.
        double x = metrics.widthPixels / metrics.xdpi;
        double y = metrics.heightPixels / metrics.ydpi;
        return Math.sqrt(x * x + y * y);
    }
}
