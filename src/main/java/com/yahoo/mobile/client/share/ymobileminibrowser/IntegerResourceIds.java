/*
 * Re-exposes integer resource ids from R as public int constants of this package's own final
 * class. The activity reads progressBarMaxValue to learn which progress value counts as a finished
 * load, and the sharing sizes and other ids sit alongside it.
 */
package com.yahoo.mobile.client.share.ymobileminibrowser;

public final class IntegerResourceIds {
    public static final int sharing_dialog_height = R.integer.sharing_dialog_height;
    public static final int sharing_dialog_width = R.integer.sharing_dialog_width;
    public static final int sharing_item_threshold =  R.integer.sharing_item_threshold;
    public static final int sharing_grid_dialog_width =  R.integer.sharing_grid_dialog_width;
    public static final int sharing_grid_dialog_height =  R.integer.sharing_grid_dialog_height;
    public static final int sharing_size_indicator = R.integer.sharing_size_indicator;
    public static final int progressBarMaxValue = R.integer.progressBarMaxValue;

    public static final int google_play_services_version = R.integer.google_play_services_version;

}
