/*
 * Converts each ASR result into a bundle keyed like SpeechRecognizer results and posts it to the
 * owner's handler as MsgResults. RecognizerHandler then passes the whole bundle to onResults.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.speech.SpeechRecognizer;

import com.talvano.android.sdk.api.AsrCallback;
import com.talvano.android.sdk.api.AsrResult;
import com.talvano.android.sdk.api.MessageType;
import com.yahoo.mobile.client.share.search.util.Logger;

import org.json.JSONObject;

@SuppressWarnings({ "unchecked", "serial" })
class TalvaNoResultsCallback implements AsrCallback {
    private Binder binder;
    final TalvaNoRecognizer owner;

    TalvaNoResultsCallback(TalvaNoRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public IBinder asBinder() {
        if (binder == null) {
            binder = new Binder();
        }
        return binder;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean onAsrData(AsrResult asrResult, JSONObject metadata) {
        Logger.debug("TalvaNoRecognizer",
                "onData() - Utterance:" + " " + asrResult.getText());

        Bundle extras = new Bundle();
        // The standard RESULTS_RECOGNITION and CONFIDENCE_SCORES keys let the listener read the
        // bundle the way it reads platform recognizer results.
        extras.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, asrResult.getWords());

        float[] confidences = new float[asrResult.getScores().size()];
        int i = 0;
        // Integer scores are widened to float as they are, so 87 becomes 87.0f; they are not
        // scaled to the range 0 to 1.
        for (int c : asrResult.getScores()) {
            confidences[i++] = c;
        }
        extras.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, confidences);

        extras.putString("msgType", MessageType.MsgResults.name());

        Message msg = Message.obtain();
        msg.setData(extras);
        // msgType was set above so that handleMessage can parse the message type.
        owner.handler.sendMessage(msg);
        return true;
    }
}
