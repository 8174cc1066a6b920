/*
 * Holds raw resource ids as public int constants. The two voice fields are set in the static block
 * and are read at run time; the rest are inlined at compile time.
 */
package com.yahoo.mobile.client.android.resources3;

public final class RawIds {

    public static final int sharing_light = 2131165255;

    public static final int yssdk_yahoo_search_app = 2131165281;
    public static final int yahoo_search_app = 2131165278;

    /**
     * Blank finals must each be assigned exactly once in the static block, and they cannot serve
     * as switch case labels.
     */
    public static final int yssdk_voice_end_mp3;
    public static final int yssdk_voice_start_mp3;

    static {
        yssdk_voice_end_mp3 = 2131165279;
        yssdk_voice_start_mp3 = 2131165280;
    }
}
