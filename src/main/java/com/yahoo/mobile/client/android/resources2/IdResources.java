package com.yahoo.mobile.client.android.resources2;

import com.yahoo.mobile.client.android.R;

/**
 * The search library's view ids under their resource names.
 */
public final class IdResources {
    public static final int cancel_button = R.id.cancel_button;
    public static final int image_background = R.id.image_background;
    public static final int image_item = R.id.image_item;
    public static final int info = R.id.info;
    public static final int is_powered_by_flickr = R.id.is_powered_by_flickr;
    public static final int is_powered_by_google = R.id.is_powered_by_google;
    public static final int listening_dialog = R.id.listening_dialog;
    public static final int microphone = R.id.microphone;
    public static final int text_listeningStatus = R.id.text_listeningStatus;
    public static final int text_view_result_error_message = R.id.text_view_result_error_message;
    public static final int text_view_results_error_t1 = R.id.text_view_results_error_t1;
    public static final int title = R.id.title;
    public static final int view_url = R.id.view_url;
    public static final int voice_background = R.id.voice_background;
}
