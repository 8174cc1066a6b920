/*
 * Passes each VoiceSdk voice message, unchanged, to the owner's RecognizerHandler.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition;

import android.os.Binder;
import android.os.IBinder;
import android.os.Message;

import com.talvano.android.sdk.api.MessageType;
import com.talvano.android.sdk.api.VoiceCallback;

@SuppressWarnings({ "rawtypes", "unchecked" })
class TalvaNoMessageForwarder implements VoiceCallback {
    final TalvaNoRecognizer owner;
    private Binder binder;

    TalvaNoMessageForwarder(TalvaNoRecognizer owner) {
        this.owner = owner;
    }

    @Override
    public IBinder asBinder() {
        if (binder == null) {
            binder = new Binder();
        }
        return binder;
    }

    @Override
    public boolean onVoiceMessage(MessageType type, Message message) {
        // The message is posted as it is, so its data must already hold a msgType string; the type
        // argument is not used.
        owner.handler.sendMessage(message);
        return true;
    }
}
