/*
 * Provides display and image-sizing helpers for cards. initImageScale sets the shared downscale
 * ratio that createImageOptions and createScaledImageOptions divide by, so it must run before
 * them. The other helpers compute card width, flight duration text and screen hit tests.
 * createDefaultImageOptions attaches a shared transparency transform.
 */
package com.yahoo.android.cards.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.yahoo.android.cards.Dimens;
import com.yahoo.android.cards.Integers;
import com.yahoo.android.cards.StringIds;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.codec.BitmapListener;

public class CardUtils {

    /**
     * Zero until initImageScale runs; dividing by it before then throws ArithmeticException.
     */
    private static int downscaleRatio;

    private static final BitmapListener transparencyProcessor = new TransparentBackgroundProcessor();

    public static void initImageScale(Context c) {
        int memoryClass = ((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        int scale = c.getResources().getInteger(Integers.config_cardImagesDownscaleRatio);
        // The ratio is at least 2: a configured 4 stays 4, while 1 becomes 2. The memory class is
        // only logged.
        if(scale>2) {
            downscaleRatio = scale;
        } else {
            downscaleRatio = 2;
        }
        Logger.logWarning("UIUtils", "Scale image using memory class : " + memoryClass + " -> " + downscaleRatio + " for w = " + getCardWidth(c));
    }
    
    public static DisplayMetrics getDisplayMetrics(Context c) {
        return c.getResources().getDisplayMetrics();
    }

    public static ImageLoadOptions createImageOptions(Context context) {

        // Gives a square target of screen width over the ratio; for example, 1080 / 2 gives 540 by
        // 540.
        int width = getDisplayMetrics(context).widthPixels / downscaleRatio;
        ImageLoadOptions options = new ImageLoadOptions();
        options.setHeight(width);
        options.setWidth(width);
        options.setExactSize(true);
        return options;
    }

    public static ImageLoadOptions createScaledImageOptions(Context context, int height, int width) {
        int dw = width;
        int dh = height;

        int scale = downscaleRatio;
        // Images narrower than half the screen are not downscaled. On a 1080-pixel screen, a
        // 400-wide request keeps scale 1, while an 800-wide request is divided by the ratio.
        if (dw < getDisplayMetrics(context).widthPixels/2) {
            scale = 1;
        }
        ImageLoadOptions options = new ImageLoadOptions();
        options.setHeight(dh / scale);
        options.setWidth(dw / scale);
        options.setExactSize(true);

        return options;
    }

    public static int getCardWidth(Context context) {
        int sw = getDisplayMetrics(context).widthPixels;
        // Screen width minus the card margin on each side.
        int dw = sw - context.getResources().getDimensionPixelSize(Dimens.cardMargin) * 2;
        return dw;
    }

    public static String getFlightDurationText(Context c, int h, int m) {
        String hours = h > 0 ? c.getResources().getQuantityString(StringIds.card_flight_route_time_in_hours, h, h) : "";
        String mins = m > 0 ? c.getResources().getQuantityString(StringIds.card_flight_route_time_in_minutes, m, m) : "";
        // Zero parts are left out, and the space appears only when both parts exist; 0 hours and 0
        // minutes give an empty string.
        return hours + ((hours.isEmpty() || mins.isEmpty()) ? "" : " ") + mins;
    }

    public static boolean isPointInView(final View view, int x, int y) {
        final Rect viewRect = new Rect();
        final int[] viewLocation = new int[2];
        view.getDrawingRect(viewRect);
        view.getLocationOnScreen(viewLocation);
        // The drawing rect is shifted to screen coordinates, so x and y must be screen coordinates
        // too.
        viewRect.offset(viewLocation[0], viewLocation[1]);
        return viewRect.contains(x, y);
    }

    /**
     * Creates image options that make the background transparent on KitKat and later.
     * @return the image options.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static ImageLoadOptions createDefaultImageOptions() {
        ImageLoadOptions loadOptions = new ImageLoadOptions();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // On older versions the options carry no transform.
            loadOptions.setTransform(transparencyProcessor);
        }
        return loadOptions;
    }
}
