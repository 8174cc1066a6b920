package com.talvano.android.sdk.api;

/**
 * This enumeration represents the types of models received from the cloud.<br>
 *
 */
public enum ModelType {

    /**
     * Unknown type
     */
    UNKNOWN,

    /**
     * Driver type
     */
    DRIVER,

    /**
     * Agent type
     */
    AGENT,

    /**
     * Asr result type
     */
    ASR,

    /**
     * Error type
     */
    ERROR
}
