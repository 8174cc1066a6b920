/*
 * Captures an activity's window into a bitmap shrunk by an integer factor, and returns null
 * instead of throwing on any failure.
 */
package com.yahoo.mobile.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yahoo.mobile.client.share.crashmanager.CrashManager;

/**
 * Utility class to take screenshot of an activity
 */
public class ScreenshotUtil
{
    /**
     * Takes a screenshot of an activity
     * 
     * @param activity the activity to capture
     * @param sampleSize the factor by which the screen size is divided
     * @return the scaled screenshot, or null if it could not be taken
     */
    public static Bitmap captureScreenshot(final Activity activity, final int sampleSize)
    {
        Bitmap scaledBitmap = null;

        try
        {
            // Each missing piece throws NullPointerException only to jump to the catch below,
            // which reports it silently and returns null.
            if (activity == null)
            {
                throw new NullPointerException("Activity is null");
            }

            final Window window = activity.getWindow();
            if (window == null)
            {
                throw new NullPointerException("Activity window is null");
            }
            final View v1 = window.getDecorView();
            if (v1 == null)
            {
                throw new NullPointerException("Activity window's decor view is null");
            }

            // The decor view's drawing cache is enabled and built so that getDrawingCache returns
            // the rendered window.
            v1.setDrawingCacheEnabled(true);
            v1.buildDrawingCache();
            final Bitmap bitmap = v1.getDrawingCache();
            if (bitmap == null)
            {
                throw new NullPointerException("Activity window's view drawing cache is null");
            }

            final Point size = new Point();
            final WindowManager wm = activity.getWindowManager();
            if (wm == null)
            {
                throw new NullPointerException("Activity's window manager is null");
            }

            final Display display = wm.getDefaultDisplay();
            if (display == null)
            {
                throw new NullPointerException("Window manager's display is null");
            }
            display.getSize(size);

            final int screenWidth = size.x;
            final int screenHeight = size.y;

            // The sizes come from the display, not the cached bitmap, and are integer-divided:
            // 1080x1920 with sampleSize 4 gives 270x480. A sampleSize of 0, or one large enough to
            // make a side 0, throws and ends in the null result.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth / sampleSize, screenHeight
                    / sampleSize, false);

            v1.destroyDrawingCache();
        }
        catch (OutOfMemoryError e)
        {
            // Out of memory is reported without crashing, and the ImageFetcher cache is cleared to
            // free memory before null is returned.
            CrashManager.handleSilentExceptionGlobal(e);
            ImageFetcher.getInstance().clearCache();
            scaledBitmap = null;
        }
        catch (Exception e)
        {
            CrashManager.handleSilentExceptionGlobal(e);
            scaledBitmap = null;
        }

        return scaledBitmap;
    }

}
