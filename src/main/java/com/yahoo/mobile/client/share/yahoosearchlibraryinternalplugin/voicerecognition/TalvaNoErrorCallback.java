/*
 * Receives VoiceSdk session errors, logs them and posts a listening-error message to the owner's
 * handler. RecognizerHandler then handles the failure like any other voice message and reports it
 * to the listener.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.speech.SpeechRecognizer;

import com.talvano.android.sdk.api.MessageType;
import com.talvano.android.sdk.api.Named;
import com.talvano.android.sdk.api.SessionCallback;
import com.yahoo.mobile.client.share.search.util.Logger;

@SuppressWarnings({ "unchecked", "serial" })
class TalvaNoErrorCallback implements SessionCallback {
    private Binder binder;
    final TalvaNoRecognizer owner;

    TalvaNoErrorCallback(TalvaNoRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public IBinder asBinder() {
        // Created on first use and then reused, so each call returns the same Binder.
        if (binder == null) {
            binder = new Binder();
        }
        return binder;
    }

    @Override
    public boolean onResponse(Named guid) {
        // Responses are not handled here; the method returns false.
        return false;
    }

    @Override
    public boolean onSessionEvent(final long errorCode, final long error,
            final String message) {
        Logger.error("TalvaNoRecognizer", "=====\n" +
                "errorCode: " + errorCode + "\n" +
                "error: " + error + "\n" +
                message + "\n=====");

        Bundle extras = new Bundle();
        // RecognizerHandler.handleMessage parses this name; without it, valueOf would throw.
        extras.putString("msgType", MessageType.MsgListeningError.name());
        extras.putInt("error", SpeechRecognizer.ERROR_CLIENT);

        Message msg = Message.obtain();
        msg.setData(extras);
        owner.handler.sendMessage(msg);

        return true;
    }
}
