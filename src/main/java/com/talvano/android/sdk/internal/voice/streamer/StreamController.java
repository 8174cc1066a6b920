package com.talvano.android.sdk.internal.voice.streamer;

/**
 * Lets a caller end a recording either keeping its result or dropping it.
 */
interface StreamController
{
    /**
     * Stop the recorder and await the results if there is any.
     */
    void stop();

    /**
     * Cancel the recorder and ignore any results.
     */
    void cancel();
}
