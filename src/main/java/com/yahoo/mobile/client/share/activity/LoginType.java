package com.yahoo.mobile.client.share.activity;

/**
 * The type of login being performed by the user.
 */
public enum LoginType {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal() values.
     */
    UNAMEPWD,
    PWD,
    SINGLETAP,
    SLC_AEA,
    SLC_VOICE,
    SLC_SMS,
    SLC_PWQA
}
