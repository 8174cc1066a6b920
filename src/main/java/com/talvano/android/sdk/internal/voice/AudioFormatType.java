package com.talvano.android.sdk.internal.voice;

/**
 * Audio encoding used when streaming audio to the server.
 */
public enum AudioFormatType
{
    /**WAV (PCM) format.*/
    WAV,

    /**Speex format.*/
    SPEEX,

    /**GSM610 format.*/
    GSM610;

}
