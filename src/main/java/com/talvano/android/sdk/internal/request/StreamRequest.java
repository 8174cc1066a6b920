/*
 * Drives a streamed voice request. The result type picks the engine: ALTERNATE uses
 * RecognitionManager and every other type uses VbtRecognizer. execute, cancelInternal and dispose
 * each repeat that choice. The class also holds audio settings, which default to a 16000 sample
 * rate and the default AudioFormat text, and builds the service URL from the options.
 */
package com.talvano.android.sdk.internal.request;

import com.talvano.android.sdk.api.AudioFormat;
import com.talvano.android.sdk.api.Request;
import com.talvano.android.sdk.api.RequestOptions;
import com.talvano.android.sdk.api.ResultType;
import com.talvano.android.sdk.internal.model.RequestModel;
import com.talvano.android.sdk.internal.voice.RecognitionManager;
import com.talvano.android.sdk.internal.voice.streamer.VbtRecognizer;

public final class StreamRequest extends Request {

    /**
     * Set this before execute: cancel and dispose read it again, so changing it mid-request would
     * address the other engine.
     */
    private ResultType resultType;
    private boolean micMuted;
    private int sampleRate;
    private String format;
    private boolean useUttDetection;

    public StreamRequest(RequestModel requestModel) {
        super(requestModel);
        resultType = ResultType.STANDARD;
        sampleRate = 16000;
        format = new AudioFormat().toString();
    }

    @Override
    protected final boolean execute(RequestOptions options) {
        if (resultType == ResultType.ALTERNATE)
            RecognitionManager.getInstance().startListening();
        else
            VbtRecognizer.getInstance().startListening(this, options);
        return true;
    }

    @Override
    public final void cancelInternal() {
        if (resultType == ResultType.ALTERNATE)
            RecognitionManager.getInstance().cancelListening();
        else
            VbtRecognizer.getInstance().cancelListening();
    }

    public final String buildUrl(RequestOptions options) {
        String protocol = (resultType == ResultType.INTERMEDIATE) ? "wss://" : "https://";
        String uri = (resultType == ResultType.INTERMEDIATE) ? "vbtsoc/" : "vbtsvc/";
        String locale = options.getHeader().getCulture().toLowerCase();
        return protocol + options.getBaseUrl() + uri + locale + "/audio/json";
    }

    @Override
    public final void dispose() {
        if (resultType == ResultType.ALTERNATE)
            RecognitionManager.getInstance().stopListening();
        else
            VbtRecognizer.getInstance().stopListening();
    }

    public final ResultType getResultType() {
        return resultType;
    }

    public final void setResultType(ResultType resultType) {
        this.resultType = resultType;
    }

    public final boolean isMicMuted() {
        return micMuted;
    }

    public final void setMicMuted(boolean micMuted) {
        this.micMuted = micMuted;
    }

    public final int getSampleRate() {
        return sampleRate;
    }

    public final void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * Turns the native end-of-utterance detection on or off for this request.
     */
    public final void setSilenceDetection(boolean useUttDetection) {
        this.useUttDetection = useUttDetection;
    }

    public final boolean isUseUttDetection() {
        return useUttDetection;
    }

    public final String getFormat() {
        return format;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

}
