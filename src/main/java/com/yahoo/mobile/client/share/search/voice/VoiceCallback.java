/*
 * Two no-argument callbacks, marking the start and the stop of voice input.
 */
package com.yahoo.mobile.client.share.search.voice;

public interface VoiceCallback {

    void onVoiceStart();

    void onVoiceStop();

}
