package com.yahoo.mobile.client.android.resources2;

import com.yahoo.mobile.client.android.R;

/**
 * The search library's string resource ids under their resource names.
 */
public final class StringResources {
    public static final int yssdk_checkmark_icon = R.string.yssdk_checkmark_icon;
    public static final int yssdk_initializing = R.string.yssdk_initializing;
    public static final int yssdk_locale_defaultSafeSearchSetting = R.string.yssdk_locale_defaultSafeSearchSetting;
    public static final int yssdk_locale_searchHostURL = R.string.yssdk_locale_searchHostURL;
    public static final int yssdk_mic_icon = R.string.yssdk_mic_icon;
    public static final int yssdk_no_video_results_found = R.string.yssdk_no_video_results_found;
    public static final int yssdk_request_error = R.string.yssdk_request_error;
    public static final int yssdk_search_status_error = R.string.yssdk_search_status_error;
}
