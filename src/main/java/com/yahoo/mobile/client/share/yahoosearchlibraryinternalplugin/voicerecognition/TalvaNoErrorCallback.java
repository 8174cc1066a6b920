package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.speech.SpeechRecognizer;

import com.talvano.android.sdk.api.h;
import com.talvano.android.sdk.api.j;
import com.talvano.android.sdk.api.l;
import com.yahoo.mobile.client.share.search.util.Logger;

@SuppressWarnings({ "unchecked", "serial" })
class TalvaNoErrorCallback implements j {
    private Binder binder;
    final TalvaNoRecognizer owner;

    TalvaNoErrorCallback(TalvaNoRecognizer owner) {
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
    public boolean a(h guid) {
        // Returns false and sends nothing to the handler.
        return false;
    }

    @Override
    public boolean a(final long errorCode, final long error,
            final String message) {
        Logger.error("TalvaNoRecognizer", "=====\n" +
                "errorCode: " + errorCode + "\n" +
                "error: " + error + "\n" +
                message + "\n=====");

        Bundle extras = new Bundle();
        // Without this key the handler's l.valueOf lookup throws on a null name.
        extras.putString("msgType", l.MsgListeningError.name());
        extras.putInt("error", SpeechRecognizer.ERROR_CLIENT);

        Message msg = Message.obtain();
        msg.setData(extras);
        owner.handler.sendMessage(msg);

        return true;
    }
}
