/*
 * Turns messages posted by the VoiceSdk callbacks into RecognitionListener calls on this handler's
 * thread. handleMessage reads the message type from the data bundle, and dispatchVoiceMessage maps
 * each type to a listener call. A small state makes onReadyForSpeech fire only when a session
 * starts from idle, and onEndOfSpeech only after such a start. Messages that arrive before
 * setListener still change the state but call nothing.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.talvano.android.sdk.api.MessageType;
import com.yahoo.mobile.client.share.search.util.Logger;

public class RecognizerHandler extends Handler {
    /**
     * Goes from IDLE to PROCESSING on a start message, back to IDLE on a stop or results message,
     * and to ERROR on a listening error.
     */
    private RecognizerState state = RecognizerState.IDLE;
    @SuppressWarnings("rawtypes")
    final TalvaNoRecognizer owner;
    private RecognitionListener listener;

    @SuppressWarnings("rawtypes")
    public RecognizerHandler(TalvaNoRecognizer owner) {
        // super() binds to the current thread's Looper, so messages are handled on the thread that
        // built the handler.
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message must carry a "msgType" naming a MessageType constant. A missing or unknown name
        // throws.
        MessageType type = MessageType.valueOf(msg.getData().getString("msgType"));
        dispatchVoiceMessage(type, msg);
    }

    public void setListener(RecognitionListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    private boolean dispatchVoiceMessage(MessageType type, Message msg) {
        Logger.debug("TalvaNoRecognizer", "onVoiceMessage() - " + type.toString());
        Bundle extras = msg.getData();
        switch (type) {
        case MsgChangeRms:
            float rmsDb = extras.getFloat("rmsdB");
            if (listener != null) {
                listener.onRmsChanged(rmsDb);
            }
            break;
        case MsgStartListening:
            // Only the first start from IDLE fires onReadyForSpeech; repeated starts fire only
            // onBeginningOfSpeech. After an error the state stays ERROR, so a start fires no
            // onReadyForSpeech until a stop or a result resets the state to IDLE.
            if (state == RecognizerState.IDLE) {
                state = RecognizerState.PROCESSING;
                if (listener != null) {
                    listener.onReadyForSpeech(null);
                }
            }
            if (listener != null) {
                listener.onBeginningOfSpeech();
            }
            break;
        case MsgStopListening:
            if (state == RecognizerState.PROCESSING && listener != null) {
                listener.onEndOfSpeech();
            }
            // Reset even when the state was not PROCESSING, which also clears ERROR.
            state = RecognizerState.IDLE;
            break;
        case MsgWavBuffer:
            if (listener != null) {
                byte[] bytes = extras.getByteArray("wavBuffer");
                listener.onBufferReceived(bytes);
            }
            break;
        case MsgListeningError:
            state = RecognizerState.ERROR;
            if (listener != null) {
                // Every listening error is reported as ERROR_CLIENT; the "error" int in the bundle
                // is not read.
                listener.onError(SpeechRecognizer.ERROR_CLIENT);
            }
            break;
        case MsgResults:
            state = RecognizerState.IDLE;
            if (listener != null) {
                listener.onResults(extras);
            }
            break;
        default:
        }
        // handleMessage ignores this return value.
        return true;
    }
}
