package com.yahoo.mobile.client.share.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * A utility class designed to facilitate common webview layout decisions
 * 
 * 
 */
public class LayoutUtils {
	
	/**
	 * Offsets in dp subtracted from the screen height.
	 */
	private static int offsetModern = 170;
	private static int offsetLegacy = 200;
	
    /**
     * Returns the standard background color for the current API level.
     * <ul>
     * <li>API 11+: Black</li>
     * <li>Below API 11: White</li>
     * </ul>
     * @return The background color, as an int.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getBackgroundColor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB? Color.BLACK : Color.WHITE;
    }
    
    /**
     * Returns the screen height in dp minus a fixed offset for the content area.
     * <ul>
     * <li>API 11+: Subtract 170</li>
     * <li>Below API 11: Subtract 200</li>
     * </ul>
     * @param context The context used to get display metrics.
     * @return The available content height.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getContentHeight(Context context) {
    	DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    	float density = metrics.density;
    	// Converts pixels to dp, rounded to nearest. 1920 px at density 3.0 gives 640 dp, and 640
    	// - 170 = 470 on API 11+.
    	int dpi = (int) (metrics.heightPixels/density +0.5f);
    	// The result is negative when the screen height in dp is less than the offset.
    	return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? dpi - offsetModern : dpi - offsetLegacy;
    }
}
