/*
 * Defines integer resource ID constants as literal static final ints. The values are IDs, not the
 * cache sizes, thread counts or alpha levels themselves, and those numbers must be looked up
 * through the resource system with these IDs.
 */
package com.yahoo.mobile.client.android.attrs;

/**
 * Lists the resource IDs of integer objects in your app.
 */
public final class IntegerResources {
    public final static int customview_richTextEdit_textColorPopupButtonFocusedAlpha = 2131558417;
    public final static int customview_richTextEdit_textColorPopupButtonPressedAlpha = 2131558418;
    public final static int config_diskCacheSize = 2131558412;
    public final static int config_diskReaderThreadCount = 2131558413;
    public final static int config_dontUseByteBufferAboveDimPix = 2131558414;
    public final static int config_dontUseMemcacheAboveDimPix = 2131558415;
    public final static int config_httpDiskWriterThreadCount = 2131558416;
    public final static int google_play_services_version = 2131558424;

}
