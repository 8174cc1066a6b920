/*
 * Exposes the SpeechError's detail as the item text and classifies its error code as the item
 * type; NuanceRecognizer.onError builds one for each error.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition;

import com.nuance.nmdp.speechkit.SpeechError;
import com.yahoo.mobile.client.share.search.api.SearchItem;

// Wraps a Nuance callback value as a SearchItem.
class NuanceResult extends SearchItem {
    final SpeechError result;
    final NuanceRecognizer recognizer;

    NuanceResult(NuanceRecognizer recognizer, SpeechError result) {
        this.recognizer = recognizer;
        this.result = result;
    }

    @Override
    public String getText() {
        return result.getErrorDetail();
    }

    @Override
    public int getType() {
        // Error code 5 gives type 1, and every other code gives 0.
        return result.getErrorCode() == 5 ? 1 : 0;
    }
}
