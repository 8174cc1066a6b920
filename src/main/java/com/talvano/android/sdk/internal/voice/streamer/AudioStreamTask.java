/*
 * Records audio and uploads it in the background, either as a chunked multipart HTTP POST or, for
 * INTERMEDIATE result types, through an IntermediateAsrSession websocket. The constructor picks
 * the audio format and, when streaming, creates the session; doInBackground then runs streamAudio,
 * which connects, starts the recorder and polls until stop, cancel, silence, a server error or the
 * 28 s timeout. It then closes the recorder and upload and, on the HTTP path, turns the response
 * body into a ResponseModel. Other threads end the wait through stop and cancel, which clear the
 * volatile running flag.
 */
package com.talvano.android.sdk.internal.voice.streamer;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.talvano.android.sdk.api.MessageType;
import com.talvano.android.sdk.api.RequestOptions;
import com.talvano.android.sdk.api.ResultType;
import com.talvano.android.sdk.internal.model.ResponseModel;
import com.talvano.android.sdk.internal.request.StreamRequest;
import com.talvano.android.sdk.internal.util.JsonHelper;
import com.talvano.android.sdk.internal.voice.AudioFormatType;
import com.talvano.android.sdk.internal.voice.IntermediateAsrSession;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.json.JSONObject;

// Task used to execute the upload of the audio data.
public class AudioStreamTask extends AsyncTask<String, Integer, ResponseModel> implements StreamController
{
    //~--- fields ---------------------------------------------------------------------------------

    private HttpURLConnection connection    = null;
    /**
     * True only for INTERMEDIATE requests; it selects the websocket path over HTTP in connect,
     * closeStreams, disconnect and the checks after the wait loop.
     */
    private boolean           streaming     = false;
    /**
     * Cleared by stop, cancel and closeStreams. The wait loop in streamAudio runs only while this
     * is set.
     */
    private volatile boolean  running       = false;
    /**
     * Set only when streaming is true, otherwise null, so each use sits behind a streaming or null
     * check.
     */
    private IntermediateAsrSession iasrStream;

    // audio format
    private AudioFormatType   audioFormat;

    // maximum time in milliseconds to keep streaming audio
    private final long    timeoutMillis;

    /**
     * Passed to StreamRequest to build the URL and the request JSON.
     */
    private RequestOptions request;
    private StreamRequest audioSource;

    /**
     * The String parameters are ignored; all inputs come from the constructor.
     */
    @Override
    protected ResponseModel doInBackground(String... param)
    {
        return streamAudio();
    }

    //~--- constructors
    // ---------------------------------------------------------------------------------------

    public AudioStreamTask(StreamRequest source, RequestOptions req)
    {
        initialized       = false;
        // Upper bound for the wait loop in streamAudio, measured with SystemClock.elapsedRealtime.
        timeoutMillis     = 28000L; // 28 seconds
        this.request      = req;
        this.audioSource  = source;
        // The format is matched by substring, so "audio/x-speex; rate=16000" gives SPEEX; an empty
        // or unrecognised MIME type keeps the WAV default.
        String mime = source.getFormat();
        audioFormat = AudioFormatType.WAV;
        if ( !JsonHelper.isEmpty(mime) )
        {
            if ( mime.contains("audio/wav") )
            {
                audioFormat = AudioFormatType.WAV;
            }
            else if ( mime.contains("audio/x-speex") )
            {
                audioFormat = AudioFormatType.SPEEX;
            }
            else if ( mime.contains("audio/x-gsm") )
            {
                audioFormat = AudioFormatType.GSM610;
            }
        }

        // The session is created here so that connect can start its websocket before the recorder
        // is prepared with it.
        if (source.getResultType()==ResultType.INTERMEDIATE) {
            streaming    = true;
            iasrStream = IntermediateAsrSession.create(source.buildUrl(req),source.getSampleRate(), audioFormat);
        }
    }

    //~--- methods --------------------------------------------------------------------------------

    private ResponseModel streamAudio() {

        // Stays null unless the HTTP path parses a response or the recorder reports a bad state;
        // RecognizerStreamTask treats null as a server error.
        ResponseModel postResult = null;
        running          = true;
        WavAudioStreamer wavStreamer = null;
        boolean isCancel     = false;
        boolean isError      = false;
        DataOutputStream httpStream = null;
        try {
            // For HTTP this already writes the JSON part, so recorded audio lands in the AUDIODATA
            // part. It is null when streaming.
            httpStream           = connect();
            Log.d(LOG_TAG, "Create WavAudioStreamer");
            wavStreamer          = WavAudioStreamer.create(audioSource.isUseUttDetection(), audioSource.getSampleRate(), audioFormat);
            wavStreamer.setSpeechEnded(false);
            RecorderState state = wavStreamer.getState();
            // INITIALIZING wires the output and starts recording; READY matches neither branch, so
            // the loop below runs without prepare or start; any other state ends the task with an
            // error result.
            if (RecorderState.INITIALIZING == state) {
                Log.d(LOG_TAG, "wavStreamer setDataOutputStream");
                wavStreamer.setOutput(httpStream);
                Log.d(LOG_TAG, "wavStreamer.prepare");
                wavStreamer.prepare(iasrStream);
                // The start-listening message is sent from its own thread, so this thread goes
                // straight on to start.
                new Thread(new StartListeningRunnable(this)).start();
                Log.d(LOG_TAG, "wavStreamer.start");
                wavStreamer.start();
            } // if
            else if (RecorderState.READY != state) {
                wavStreamer.release();
                // errorResponse builds a lenient JSON text (unquoted keys, single quotes) that new
                // JSONObject accepts.
                String errorJSON = VbtUtils.errorResponse(-1, "wavStreamer Error. State ="+state.toString());
                disconnect();
                Log.d(LOG_TAG, "PostAudioStreamTask doInBackground State NOT Ready");
                try {
                    JSONObject jobj = new JSONObject(errorJSON);
                    postResult = new ResponseModel(jobj);
                    return postResult;
                } catch (Exception ex) {
                    Log.e(LOG_TAG, "Error create postResult");
                    return null;
                }
            }
            long start = SystemClock.elapsedRealtime();
            long duration = 0;
            // Exits when running is cleared, the session reports a server error, the recorder
            // turns SILENT, or 28000 ms pass; with 10 ms sleeps that is at most about 2800 rounds.
            while (running  && duration < timeoutMillis) {
                if(streaming) {
                    isError = iasrStream.isServerError();
                    if(isError) break;
                }
                if( isError ) {
                    break;
                }
                duration = SystemClock.elapsedRealtime() - start;

                // An interrupt from cancel(true) only cuts this sleep short; the loop ends once
                // running is cleared.
                try {
                    Thread.sleep(10); // wait 10ms
                } catch (InterruptedException e) {
                    //swallow
                }
                if(RecorderState.SILENT == wavStreamer.getState()) {
                    Log.d(LOG_TAG, "Silence Detected");
                    break;
                }
            }
            if(streaming) {
                if (isError) {
                    Log.d(LOG_TAG, "Error Detected, Send the stop-listening message");
                    VbtUtils.sendMessage(MessageType.MsgStopListening.name());
                }
                else if(streaming && RecorderState.SILENT == wavStreamer.getState()
                        && !iasrStream.isOpen() && !iasrStream.isDoneListening() && !iasrStream.isClosed()) {
                    Log.d(LOG_TAG, "Silence Detected, Send the stop-listening message");
                    VbtUtils.sendMessage(MessageType.MsgStopListening.name());
                    // wait for iasr to settle.
                    Log.d(LOG_TAG, "Done listening but iASR not ready yet. Wait for N seconds?");
                    long waitStart = System.currentTimeMillis();
                    long end = waitStart + 10*1000;
                    do {
                        // give up after 10 seconds
                        Thread.sleep(100);
                    } while (!iasrStream.isOpen() && !iasrStream.isDoneListening() && !iasrStream.isClosed() && System.currentTimeMillis() < end);
                    // Still in none of the three states: isCancel makes the code after
                    // closeStreams disconnect and send MsgListeningError.
                    if(!iasrStream.isOpen() && !iasrStream.isDoneListening() && !iasrStream.isClosed()) {
                        Log.d(LOG_TAG, "iASR still not ready yet. Cancelling.");
                        isCancel = true;
                    } else if (iasrStream.isOpen() && !iasrStream.isDoneListening() && !iasrStream.isClosed()){
                        Log.d(LOG_TAG, "iASR is now ready or closed.");
                        end = waitStart + 10*1000;
                        do {
                            // give up at the same deadline as the first wait
                            Thread.sleep(100);
                        } while(iasrStream.isOpen() && !iasrStream.isDoneListening() && !iasrStream.isClosed() && System.currentTimeMillis() < end);
                        Log.d(LOG_TAG, "iASR finished sending audio");
                    }
                }
            }
            // isError is passed as the cancel flag, so a server error cancels the session instead
            // of signalling done listening.
            closeStreams(wavStreamer,httpStream, isError);
            // this next checks if we actually requested a cancel or because we didn't have any speech to send
            if(!isError && !isCancelled() && isCancel == false){
                Log.d(LOG_TAG, "Send the stop-listening message");
                VbtUtils.sendMessage(MessageType.MsgStopListening.name());
                // closeStreams has already written the closing boundary, so the full request is
                // sent before the response is read.
                if(!streaming) {
                    try {
                        String responseString = VbtUtils.readResponseBody(connection);
                        JSONObject jobj = new JSONObject(responseString);
                        ResponseModel response = new ResponseModel(jobj);
                        // getCookie returns the whole matching segment, for example "VCP4=abc",
                        // not only the value.
                        String vcp4 = VbtUtils.getCookie(connection,"VCP4");
                        if(!JsonHelper.isEmpty(vcp4)) {
                            response.setCookie(vcp4);
                        }
                        else {
                            Log.d(LOG_TAG, "Null Cookie");
                        }
                        postResult = response;

                    } catch (Exception ex) {
                        Log.e(LOG_TAG, "Error create ResponseModel");
                    }
                    // Runs even when parsing failed, so the connection is released on both
                    // outcomes.
                    disconnect();
                }
                else {
                    // isCancel is false here, so this fires only if the session reports a server
                    // error after the loop ended.
                    if ( isCancel || ( streaming && iasrStream!= null && iasrStream.isServerError() ) ) {
                        disconnect(); // closes the iASR connection
                        VbtUtils.sendMessage(MessageType.MsgListeningError.name());
                    }
                }
                Log.d(LOG_TAG, "rmsDb min/max:  " + Float.toString(wavStreamer.getMinDb()) + "/" +Float.toString(wavStreamer.getPeakDb()));
            }
            else if (!streaming) {
                disconnect();
            }
            else if (isCancel) {
                disconnect(); // closes the iASR connection
                VbtUtils.sendMessage(MessageType.MsgListeningError.name());
            }
        }
        catch (Exception e) {
            String errormsg = "Exception: "+e.getMessage();
            e.printStackTrace();
            Log.e(LOG_TAG, errormsg);
            closeStreams(wavStreamer,httpStream, true);
            if (!streaming) {
                disconnect();
            } else if (!isCancelled()) {
                VbtUtils.sendMessage(MessageType.MsgListeningError.name());
            }
        }
        return postResult;
    }
    /**
     * Opens the upload for every result type except AUDIO_ONLY. Failures are logged and rethrown.
     */
    private DataOutputStream connect() {
        DataOutputStream httpStream = null;
        Log.d(LOG_TAG, "connect()");
        if (audioSource.getResultType() != ResultType.AUDIO_ONLY) {
            try {
                String reqUrl = audioSource.buildUrl(request);
                JSONObject jrequest = audioSource.toJson(request);
                Log.d(LOG_TAG, "REQUEST JSON:" + jrequest.toString());
                if(streaming)
                {
                    Log.d(LOG_TAG, "Streaming audio to websocket");
                    // On the websocket path httpStream stays null; audio reaches the server
                    // through the session passed to prepare.
                    iasrStream.startWebSocket(jrequest,request.getModelName());
                }
                else {
                    Log.d(LOG_TAG, "Streaming audio to: " + reqUrl);
                    // The JSON part and the AUDIODATA part header are written at once, so the
                    // recorder's bytes become the body of the AUDIODATA part.
                    connection = VbtUtils.openStreamingConnection(reqUrl);
                    OutputStream queryStream    = connection.getOutputStream();
                    BufferedOutputStream bufStream = new BufferedOutputStream(queryStream);
                    httpStream = new DataOutputStream(bufStream);
                    VbtUtils.writeJsonPart(httpStream,jrequest);
                }
            } catch (Exception ex) {
                Log.d(LOG_TAG, "Connect Error");
                throw new IllegalStateException("Connect Error", ex);
            }
        }
        return httpStream;
    }

    /**
     * Always clears running first; the recorder is stopped and released before the session is
     * ended or the closing boundary written.
     */
    private void closeStreams(final WavAudioStreamer wavStreamer, final DataOutputStream httpStream, final boolean isCancel) {
        Log.d(LOG_TAG, "close() - iscancel = " + isCancel);
        try {
            running = false;
            if ( wavStreamer != null ) {
                wavStreamer.stop();
                wavStreamer.release();
            }

            if(this.streaming) {
                if( isCancel ) {
                    iasrStream.cancel();
                } else {
                    iasrStream.signalDoneListening();
                }
            } else {
                if (httpStream != null) {
                    Log.d(LOG_TAG, "Call Close DataStream");
                    VbtUtils.writeMultipartEnd(httpStream);
                    httpStream.flush();
                    httpStream.close();
                }
                System.gc();
            }
        } catch (Exception ex) {
            Log.d(LOG_TAG, "Close AudioStream Error");
        }
    }

    /**
     * Clearing connection makes a second call on the HTTP path do nothing.
     */
    private void disconnect()
    {
        Log.d(LOG_TAG, "disconnect()");
        if(streaming) {
            iasrStream.cancel();
        }
        else {
            if (connection != null) {
                connection.disconnect();
            }
            connection = null;
        }
    }

    /**
     * Ends the wait loop; streamAudio then takes the normal finish path and reads the result.
     */
    @Override
    public final void stop()
    {
        running = false;
    }

    /**
     * cancel(true) marks the AsyncTask cancelled and interrupts it, so streamAudio skips reading a
     * result and AsyncTask does not call onPostExecute.
     */
    @Override
    public final void cancel()
    {
        cancel(true);
        running = false;
    }

    //~--- fields ---------------------------------------------------------------------------------

    private boolean initialized = false;

    /**
     * Also used by StartListeningRunnable.
     */
    final static String LOG_TAG = "VB::SDK::PostAudioStreamTask";
}
