/*
 * Streams one speech recognition session over a WebSocket and turns the server's replies into SDK
 * callbacks. When the connection opens, it sends the session's JSON request, then a format header,
 * then any audio buffered before the open, and then AudioDone if listening has already ended. Each
 * text reply is parsed into a ResponseModel and broadcast through CallbackManager, and an error or
 * a final response closes the session first. On close it marks the shared IntermediateAsrSession
 * CLOSED and clears its socket. It reports "No Results" for an abnormal close, or when audio went
 * out but no finalResult arrived, and it releases the encoder.
 */
package com.talvano.android.sdk.internal.voice;

import android.util.Log;

import com.talvano.android.sdk.api.MessageType;
import com.talvano.android.sdk.internal.callback.CallbackManager;
import com.talvano.android.sdk.internal.model.AsrResponse;
import com.talvano.android.sdk.internal.model.BaseResponse;
import com.talvano.android.sdk.internal.model.ResponseModel;
import com.talvano.android.sdk.internal.util.JsonHelper;
import com.talvano.android.sdk.internal.voice.encoder.GSM;
import com.talvano.android.sdk.internal.voice.encoder.Speex;
import com.talvano.android.sdk.internal.voice.streamer.VbtUtils;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

final class AsrWebSocketClient extends WebSocketClient{
	private IntermediateAsrSession session;
	/**
	 * When true, the session connection is closed after any non-error reply is broadcast;
	 * startWebSocket sets it only when the ASR name is "asrOutput".
	 */
	private boolean closeOnMessage = false;
	AsrWebSocketClient(IntermediateAsrSession session, URI uri, Draft draft, boolean closeOnMessage){
		super(uri, draft);
		this.session = session;
		this.closeOnMessage = closeOnMessage;
	}

    // Text message received from the server
    @Override
    public final void onMessage(String message){
        Log.d("VB::SDK::IntermediateASR", "\nIn onMessage:" + message + "\n");
        // Replies that arrive once the session is CLOSED or its socket is null are dropped without
        // any callback.
        if (!session.isClosed())
        {
            try
            {
                boolean closeSocket = false;
                // Stays true only for the "finalResult" event; every other event clears it and
                // takes the error and final-response checks below.
                boolean isFinalResult = true;
                JSONObject messageObj = new JSONObject(message);
                String event = JsonHelper.optString(messageObj, "event");
                ResponseModel talvanoAsrResponse = new ResponseModel(messageObj);
                AsrResponse asrResponse = talvanoAsrResponse.getAsrResponse();
                long returnCode;

                // A finalResult always counts as code 0, so it never takes the error branch;
                // onClose reads finalResultReceived to decide whether results went missing.
                if (event.equals("finalResult")) {
                    session.finalResultReceived = true;
                    returnCode = 0;

                } else {
                    isFinalResult = false;
                    // Any non-zero code marks a server error, even a code that is ignored just
                    // below.
                    returnCode = talvanoAsrResponse.getResultCode();

                    // If we have an error then the socket must be closed when this is over
                    if (returnCode != 0)
                        session.setServerError(true);

                    // Messages with code 0x1000 are ignored
                    if (returnCode == 0x00001000) {
                        return;
                    }

                    BaseResponse baseResponse= talvanoAsrResponse.getResponse();
                    if (baseResponse !=null) {
                        // A response flagged final ends the stream, so the socket is closed after
                        // the broadcast.
                        if(baseResponse.isFinal()) {
                            closeSocket = true;
                        }
                    }
                }

                // Closing before broadcasting sets the state to CLOSED, so the check at the top
                // drops any later replies from the server.
                if (!isFinalResult && (returnCode != 0 || closeSocket)) {
                    Log.d("VB::SDK::IntermediateASR", "Message contains result or error - closing socket");
                    Log.d("VB::SDK::IntermediateASR", "Message: " + message);
                    session.closeConnection();
                    CallbackManager.broadcastResponse(talvanoAsrResponse);
                } else {
        			// Reached by finalResult events and by non-final responses with code 0.
        			if(closeOnMessage){
        				this.session.closeConnection();
        			}
        			CallbackManager.broadcastResponse(talvanoAsrResponse);
        			// Only a finalResult also posts an intermediate-utterance message with the
        			// recognized text.
        			if (isFinalResult) {
        				VbtUtils.sendMessageWithUtterance(MessageType.MsgIntermediateUtterance.name(), asrResponse.getText());
        			}
                }
            }
            catch (Exception e) {
                Log.d("VB::SDK::IntermediateASR","Web socket onMessage error.\n  message: " + e.getMessage());
                // Any failure to parse or dispatch a reply ends the session and reports it as a
                // session event with the failure's message.
                session.closeConnection();
                // unexpected error
                CallbackManager.broadcastSessionEvent(1879048193L, 0L, e.getMessage() );
            }
        }
        
    }

    // Connection opened
    @Override
    public final void onOpen(ServerHandshake handshake) {
        try
        {
        	Log.d("VB::SDK::IntermediateASR", "WEBSOCKET onOpen()");
            // Cleared per connection, so onClose judges only the results of this connection.
            session.finalResultReceived = false;
            // A cancel or close that happened while connecting ends the connection here, without
            // sending anything.
            if (!session.cancelled && session.state != ConnectionState.CLOSED)
            {
                // Sets the state to OPEN before anything is sent, because sendAudioDone only sends
                // while the session is open and sendAudio only uses AudioSender once it is open.
                session.setReady(true);

            	Log.d("VB::SDK::IntermediateASR","Request: " + session.request.toString());
                // The JSON request goes out as the first frame, ahead of the format header and all
                // audio.
                session.socket.send(session.request.toString());

		        if (session.format == AudioFormatType.WAV) {
                    // Any sample rate other than 8000 gets the 16 kHz header.
                    if (session.sampleRate == 8000) {
                        session.socket.send(IntermediateAsrSession.wavHeader8k);
                    }
                    else {
                        session.socket.send(IntermediateAsrSession.wavHeader16k);
                    }
                } else if (session.format == AudioFormatType.SPEEX) {
                    // The Speex header and comment packets must go out before the first encoded
                    // frame that AudioSender sends.
                    byte[] hdr = Speex.CreateHeader(session.sampleRate);
                    byte[] comment = Speex.CreateComment();
                    Log.d("VB::SDK::IntermediateASR", "Speex.CreateHeader:" + hdr.length + " Comment:" + comment.length);
                    session.socket.send(hdr);
                    session.socket.send(comment);
                }

            	Log.d("VB::SDK::IntermediateASR", "Set Ready to true");
                session.state = ConnectionState.OPEN;
                // Reset for each connection; onClose uses it to tell a connection that sent audio
                // from one that sent none.
                session.totalBytesSent = 0;
                if (session.hasBufferedAudio)
                {
                    if (session.pendingAudio != null)
                    {
                    	// Buffered audio bypasses AudioSender, so it is not split into chunks
                    	// here. Its length is counted in totalBytesSent directly.
                    	send(session.pendingAudio);
                    	session.totalBytesSent += session.pendingAudio.length;
                    	session.hasBufferedAudio = false;
                    	session.pendingAudio = null;
                    }
                }
                // If signalDoneListening ran before the open, AudioDone could not be sent then, so
                // it goes out here after the buffered audio.
                if (session.isDoneListening()) {
                	session.sendAudioDone();
                }
            }
            else
            {
                // We have been cancelled already
            	Log.d("VB::SDK::IntermediateASR", "Web socket onOpen but socket cancelled/closed");
                session.closeConnection();
            }
        }
        catch (Exception e) {
        	// Errors during open are only logged; no session event is broadcast.
        	Log.d("VB::SDK::IntermediateASR","Web socket onOpen error.\n  message: " + e.getMessage());
        }
    }

    // Connection closed
    @Override
    public final void onClose(int code, String message, boolean remote)
    {
   		Log.d("VB::SDK::IntermediateASR", "WEBSOCKET onClose(). Total bytes sent: " + session.totalBytesSent);
   		Log.d("VB::SDK::IntermediateASR", "WEBSOCKET onClose() code=" + code + " reason=" + message);
   		session.state = ConnectionState.CLOSED;
        // With the socket null, isClosed returns true, so AudioSender and sendAudio stop sending.
        session.socket = null;
        // Examples: code 1006 always reports; code 1000 after 3200 bytes with no finalResult
        // reports; code 1000 after a cancel, or with 0 bytes sent, does not report.
        if (code != 1000 || (!session.finalResultReceived && !session.cancelled && session.totalBytesSent > 0)) //Error or Never got final text
        {
        	session.setServerError(true);

    	    Log.d("VB::SDK::IntermediateASR", "WEBSOCKET onClose() - Error or Never got final text");
    				        // no results
    				        CallbackManager.broadcastSessionEvent(1879048200L, 0L, "No Results");
        }
        // Releases the encoder that startWebSocket initialized for this format.
        switch (session.format)
        {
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

    // Connection error
    @Override
    public final void onError(Exception e) {
    	Log.d("VB::SDK::IntermediateASR", "WEBSOCKET onError().  message: " + e.getMessage());
    	String message = e.getMessage();
    	// unexpected error
    	if(message==null || message.trim().length()==0)
    	{
			CallbackManager.broadcastSessionEvent(1879048193L, 0L, "Unknown server error");
    	}
    	else
    	{
    		CallbackManager.broadcastSessionEvent(1879048193L, 0L, message );
    	}

        // The session is closed only after the error has been reported.
        session.closeConnection();
    }

}
