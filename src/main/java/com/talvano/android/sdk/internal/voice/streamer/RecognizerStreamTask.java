/*
 * Ties an AudioStreamTask to the VbtRecognizer that started it. When the task finishes,
 * onPostExecute runs on the main thread; it clears the recognizer's task if it is still this one.
 * For requests other than INTERMEDIATE it then broadcasts the ResponseModel, or a listening-error
 * message when there is none; INTERMEDIATE requests get nothing broadcast here.
 */
package com.talvano.android.sdk.internal.voice.streamer;

import android.util.Log;

import com.talvano.android.sdk.api.MessageType;
import com.talvano.android.sdk.api.RequestOptions;
import com.talvano.android.sdk.api.ResultType;
import com.talvano.android.sdk.internal.callback.CallbackManager;
import com.talvano.android.sdk.internal.model.ResponseModel;
import com.talvano.android.sdk.internal.request.StreamRequest;

final class RecognizerStreamTask extends AudioStreamTask {
    /**
     * Constructor.
     *
     * @param recognizer the speech recognizer
     */
    RecognizerStreamTask(final VbtRecognizer recognizer, StreamRequest source, RequestOptions req)
    {
        super(source,req);
        this.recognizer = recognizer;
        this.source = source;
    }

    //~--- methods --------------------------------------------------------------------------------

    @Override
    protected final void onPostExecute(ResponseModel resultJSON)
    {
        Log.d(VbtRecognizer.LOG_TAG, "onPostExecute stopListening");
        // Clears the recognizer's task only while it is this one, so a newer request keeps
        // listening.
        if (recognizer.task == this) {
            recognizer.stopListening();
        }
        if (!isCancelled()) {
            // Only the HTTP upload produces a ResponseModel, so INTERMEDIATE requests are skipped.
            if(!source.getResultType().equals(ResultType.INTERMEDIATE)) {
                // A null result means the HTTP response could not be read or parsed, or the task
                // failed with an exception.
                if (null != resultJSON) {
                    try {
                        Log.d(VbtRecognizer.LOG_TAG, "onPostExecute resultJSON is not null");
                        // A failure while broadcasting is reported as a listening error carrying
                        // the exception text.
                        CallbackManager.broadcastResponse(resultJSON);
                    } catch (Exception ex) {
                        String errormsg = "getAudioStreamingTask onPostExecute exception:  " + ex.getMessage();
                        Log.e(VbtRecognizer.LOG_TAG, errormsg);
                        VbtUtils.sendMessageWithUtterance(MessageType.MsgListeningError.name(), errormsg);
                    }
                }
                else {
                    final String errorMessage = "A server error occurred. Please try again.";
                    Log.e(VbtRecognizer.LOG_TAG, errorMessage);
                    VbtUtils.sendMessageWithUtterance(MessageType.MsgListeningError.name(), errorMessage);
                }
            }
        }
    }

    private VbtRecognizer recognizer = null;
    /**
     * Kept here because the base class keeps its own copy private.
     */
    private final StreamRequest source;
}
