package com.talvano.android.sdk.internal.voice;

import android.util.Log;

import com.talvano.android.sdk.internal.voice.encoder.GSM;
import com.talvano.android.sdk.internal.voice.encoder.Speex;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.json.JSONObject;

/**
 * One streaming recognition connection. Audio that arrives before the server accepts the
 * connection is collected in pendingAudio and sent by AsrWebSocketClient once it opens. The socket
 * object also serves as the lock for every send and close.
 */
public final class IntermediateAsrSession{

   /**
     * WAV header for 8 kHz, 16-bit mono PCM.
     */
    static final byte[] wavHeader8k =
    {
        /*  'R','I','F','F',*/
        82,  73,  70,  70,  // RIFF FORMAT
        /*  pcmfilesize - 8 */
        34,  0,  0,  0,
        /*  'W','A','V','E' */
        87,  65,  86,  69,  // WAV FORMAT
        /* 'f','m','t',space*/
        102, 109, 116, 32,
        /* fmt header length */
        16, 0, 0, 0,
        /* waveformat PCM */
        1, 0,
        /* 1 for mono or 2 for stereo */
        1, 0,
        /* sampling rate:  8000 Samples/sec */
        64, 31, 0, 0,
        /* byte/sec,Avg = samplingrate*channels*size=  16000*/
        -128, 62, 0, 0,
        /* block align 2, 16 bits per sample */
        2, 0, 16, 0,
        /* 'd','a','t','a' 0x61746164*/
        100, 97,  116, 97,
        /* pcmfilesize */
        -1, -1, -1, -1
    };

    /**
     * WAV header for 16 kHz, 16-bit mono PCM.
     **/
    static final byte[] wavHeader16k =
    {
        /*  'R','I','F','F',*/
        82,  73,  70,  70,  // RIFF FORMAT
        /*  pcmfilesize - 8 */
        34,  0,  0,  0,
        /*  'W','A','V','E' */
        87,  65,  86,  69,  // WAV FORMAT
        /* 'f','m','t',space*/
        102, 109, 116, 32,
        /* fmt header length */
        16, 0, 0, 0,
        /* waveformat PCM */
        1, 0,
        /* 1 for mono or 2 for stereo */
        1, 0,
        /* sampling rate:  16000 Samples/sec */
        -128, 62, 0, 0,
        /* byte/sec,Avg = samplingrate*channels*size=  32000*/
        0, 125, 0, 0,
        /* block align 2, 16 bits per sample */
        2, 0, 16, 0,
        /* 'd','a','t','a' 0x61746164*/
        100, 97,  116, 97,
        /* pcmfilesize */
        -1, -1, -1, -1
    };
	private String url;
	private boolean doneListening;
	ConnectionState state;
	JSONObject request;
	private boolean serverError;
	/**
	 * Null before startWebSocket and again after the connection closes; isClosed treats null as
	 * closed.
	 */
	WebSocketClient socket = null;
    int sampleRate;
    AudioFormatType format;
    int chunkSize;
    /**
     * Counts raw input bytes, before encoding. It is reset on open and checked on close to tell
     * whether any audio went out.
     */
    int totalBytesSent = 0;
    boolean sending  = false;;
    private boolean audioDoneSent = false;
    boolean cancelled = false;
    boolean hasBufferedAudio = false;
    private boolean isStarted  = false;
    private int attemptCount  = 0;
    /**
     * Grows by concatenation while the connection is starting, and is set to null once it has been
     * flushed on open.
     */
    byte[] pendingAudio = new byte[0];
    boolean finalResultReceived;
	
	private IntermediateAsrSession(int sampleRate, AudioFormatType format){
		this.sampleRate = sampleRate;
		serverError = false;
		this.format = format;
	}
	
	/**
	 * Only stores the URL; no connection is made until startWebSocket.
	 */
	public static IntermediateAsrSession create(String url, int sampleRate, AudioFormatType format){
		IntermediateAsrSession session = new IntermediateAsrSession(sampleRate, format);
		session.url = url;
		Log.d("VB::SDK::IntermediateASR","IASR Web Socket Address: " + url);
		return session;
	}
	 
    public final boolean isOpen() {
		return (state == ConnectionState.OPEN);
    }

    /**
     * The state always becomes OPEN, whatever the argument.
     */
    public final void setReady(boolean isReady)
    {
    	Log.d("VB::SDK::IntermediateASR","setIsReady("+ true +")");
    	state = ConnectionState.OPEN;
    }

    public final boolean isDoneListening()
    {
        return doneListening;
    }

    private void setDoneListening(boolean doneListening)
    {
    	Log.d("VB::SDK::IntermediateASR","setIsDoneListening("+ doneListening +")");
        this.doneListening = doneListening;
    }

    public final boolean isClosed()
    {
        return (state == ConnectionState.CLOSED || socket == null);
    }
    /**
     * Ignored once closed. While starting, audio is appended to pendingAudio. While open, audio
     * shorter than chunkSize is dropped and anything else is sent on a new thread. Each call gets
     * its own thread, so the order of their data depends on which sender takes the socket lock
     * first.
     */
    public final void sendAudio(byte[] audio) {
    	Log.d("VB::SDK::IntermediateASR","send() bytes");
        if (!isClosed())
        {
            if (!isOpen())
            {
                // Not connected yet: keep the audio until the socket opens
                hasBufferedAudio = true;
                Log.d("VB::SDK::IntermediateASR", "IASR is NOT Ready so copy into mBuffer");
                // For example, 320 pending bytes plus 640 new bytes give a 960-byte buffer.
                byte[] tempBuffer = new byte[pendingAudio.length + audio.length];
                System.arraycopy(pendingAudio, 0, tempBuffer, 0, pendingAudio.length);
                System.arraycopy(audio, 0, tempBuffer, pendingAudio.length, audio.length);
                pendingAudio = tempBuffer;
                Log.d("VB::SDK::IntermediateASR", "Copied Buffer Length=" + audio.length);
            }
            else if (audio != null && audio.length >= chunkSize)
            {
                new Thread(new AudioSender(this, audio)).start();
            }
            else
            {
                Log.e("VB::SDK::IntermediateASR", "Attempting to send null Audio Buffer");
            }
        }
	}

    /**
     * Marks listening as done, sends the Speex terminator if needed and then AudioDone.
     * @return whether the socket is open.
     */
    public final boolean signalDoneListening() {
        try
        {
            Log.d("VB::SDK::IntermediateASR", "Intermediate ASR doneListening called.");
            String mDoneListeningState = "isDone: " + doneListening;
            String mReadyState = "isReady: " + isOpen() + "\tState: " + state.toString();
            String mClosedState = "isClosed: " + isClosed();

            if (!isClosed()) {
                // Holding the socket lock keeps sender threads from writing chunks between the
                // terminator and AudioDone.
                synchronized (socket) {
                    setDoneListening(true);
                    Log.d("VB::SDK::IntermediateASR", "Sending AudioDone to webSocket." + (sending?" Was Still Sending":""));
                    switch (format) {
                        case WAV:
                            break;
                        case SPEEX:
                            byte[] terminator = Speex.CreateTerminator();
                            if (isOpen()) {
                                socket.send(terminator);
                            } else {
                                sendAudio(terminator);
                            }
                            Log.d("VB::SDK::IntermediateASR", "Speex: Sending terminator:" + terminator.length);
                            break;
                        case GSM610:
                            break;
                    }
                    sendAudioDone();
                }
            }
        }

        catch (Exception e) {
            Log.d("VB::SDK::IntermediateASR","Web socket close error.\n  message: " + e.getMessage());
        }
        // False when the session was already closed, since nothing is sent then.
        return isOpen();
    }
    final void sendAudioDone() {

        // AudioDone goes out at most once per session object; the flag is never reset, not even by
        // startWebSocket. If the connection is not open yet, nothing is sent and the flag stays
        // false, so onOpen can send it later.
        if (isOpen() && !audioDoneSent)
        {
            audioDoneSent = true;
            socket.send("AudioDone");
        }
    }

    /**
     * @param chunkSize size in bytes of each audio chunk sent to the socket.
     */
    public final void setChunkSize(int chunkSize) {
        // While open, sendAudio drops audio shorter than this, and AudioSender cuts longer audio
        // into pieces of this size.
        this.chunkSize = chunkSize;
    }

    /**
     * Cancels the session and closes the connection.
     */
    public final void cancel() {
    	Log.d("VB::SDK::IntermediateASR", "cancel()");
        // Set before closing, so an open callback that arrives later closes the connection instead
        // of sending the request.
        this.cancelled = true;
        this.closeConnection();
    }

    /**
     * Close the connection and de-allocate resources.
     */
    final void closeConnection() {
    	Log.d("VB::SDK::IntermediateASR", "closeConnection()");
	        // Marked done first so sendChunk stops writing audio.
	        setDoneListening(true);
	        if (!isClosed()) {
	            // Set before taking the lock, so other threads see the session as closed at once.
	            state = ConnectionState.CLOSED;
	
	            final Object socketLock = socket;
	            if (socketLock == null) {
		    	        Log.d("VB::SDK::IntermediateASR", "\nWEBSOCKET CLIENT NULL\n");
	            } else {
	                synchronized (socketLock) {
	                	    Log.d("VB::SDK::IntermediateASR", "\nWEBSOCKET CLOSE CONNECTION");
		                try {
		                    if (socket != null) {
		                        // 1000 is the WebSocket normal-closure code; onClose treats any
		                        // other code as an error.
		                        socket.getConnection().close(1000,"closing");
		                        socket= null;
				            	    switch (format) {
				                    case WAV:
				                    	    break;
				                    case SPEEX:
				                    	    Speex.Destroy();
				                        break;
				                    case GSM610:
				                    	    GSM.Destroy();
				                        break;
				                }

		                    }
		                }
		                catch (Exception e) {
					          	Log.d("VB::SDK::IntermediateASR", "Web socket close error.\n  message: " + e.getMessage());
		                }
	                }
	            }
	        }
    }

    /**
     * @return whether the server reported an error.
     */
    public final boolean isServerError() {
        return serverError;
    }

    /**
     * @param interruptError whether the server reported an error.
     */
    public final void setServerError(boolean interruptError) {
        this.serverError = interruptError;
    }


    /**
     * Resets the per-connection flags, creates the client and connects. The encoder is initialised
     * before connecting because the open callback builds the Speex header.
     */
    public final void startWebSocket(JSONObject msg, String asrName) throws IOException, URISyntaxException, KeyManagementException, NoSuchAlgorithmException{
    	Log.d("VB::SDK::IntermediateASR", "startWebSocket()");
        state = ConnectionState.STARTING;
        setDoneListening(false);
        this.request = msg;
        serverError = false;
        pendingAudio = new byte[0];
		// With "asrOutput", the client closes the connection after each message it passes on.
		// asrName must not be null.
		boolean closeOnMessage = asrName.equals("asrOutput");
		URI uri = new URI(url);
        socket = new AsrWebSocketClient(this, uri, new Draft_17(), closeOnMessage);
            // Initialize the encoder for this session.
            switch (format)
            {
                case WAV:
                    break;
                case SPEEX:
                	Log.d("VB::SDK::IntermediateASR", "SpeexInit: hr=" + Speex.Init(sampleRate));
                    break;
                case GSM610:
					Log.d("VB::SDK::IntermediateASR", "GSMInit: hr=" + GSM.Init());
                    break;
            }

        // Default trust managers, so the server certificate is validated
        SSLContext sc = SSLContext.getInstance("TLS");
        // Null key and trust managers select the platform defaults.
        sc.init(null, null, new SecureRandom());
        SSLSocketFactory factory = sc.getSocketFactory();
        SSLSocket sslSocket = (SSLSocket) factory.createSocket();
        SSLParameters sslParams = sslSocket.getSSLParameters();
        sslParams.setEndpointIdentificationAlgorithm("HTTPS");
        sslSocket.setSSLParameters(sslParams);
       socket.setSocket(sslSocket);
        // connect
        socket.connect();
    }

}
