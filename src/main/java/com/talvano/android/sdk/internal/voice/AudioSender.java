/*
 * Sends one buffer of audio on its own thread, which sendAudio starts once the connection is open.
 * The buffer is split into chunks of the session's chunkSize, and each chunk is encoded according
 * to the session format and written to the socket. The whole buffer is sent while holding the
 * socket object's monitor, the same lock that signalDoneListening and closeConnection take.
 * Because of that, chunks from one buffer are not interleaved with AudioDone or a close.
 */
package com.talvano.android.sdk.internal.voice;

import android.util.Log;

import java.util.Arrays;

import com.talvano.android.sdk.internal.voice.encoder.GSM;
import com.talvano.android.sdk.internal.voice.encoder.Speex;

final class AudioSender implements Runnable {

	private IntermediateAsrSession session;

	private byte[] audio;
	AudioSender(IntermediateAsrSession session, byte[] audio){
		this.session = session;
		this.audio = audio;
	}
    public final void run() {
        // Takes the current socket as the lock; if the connection has already closed and the
        // socket is null, the buffer is dropped.
        final Object socketLock = session.socket;
        if (socketLock != null)  {
            synchronized(socketLock){
                int start = 0;
                // A buffer of exactly chunkSize bytes or fewer is sent as a single chunk.
                if (audio.length > session.chunkSize) {
                    // A single buffer is refilled for each whole chunk; the shorter remainder gets
                    // its own copy.
                    byte[] tempBuffer = new byte[session.chunkSize];
                    // Only read by signalDoneListening for its log message.
                    session.sending = true;
                    // Whole chunks are sent first, then the remainder as a shorter chunk. With
                    // chunkSize 640 and 1500 bytes, two chunks and then 220 bytes go out.
                    while (start <= audio.length - session.chunkSize) {
                        System.arraycopy(audio, start, tempBuffer, 0, session.chunkSize);
                        start += session.chunkSize;
                        sendChunk(tempBuffer);
                    }
                    if (start < audio.length) {
                        sendChunk(Arrays.copyOfRange(audio, start, audio.length));
                    }
                    session.sending = false;
                } else { // less than chunk size
                    sendChunk(audio);
                }
            }
        }
    }

    /**
     * Checked before every chunk, so once listening is done or the connection closes, the rest of
     * the buffer is dropped; the monitor is re-entrant, so taking it again inside run is allowed.
     */
    private void sendChunk(byte[] chunk) {
        final Object socketLock = session.socket;
        if (socketLock != null && !session.isDoneListening() && session.isOpen() && !session.isClosed()) {
            synchronized (socketLock) {
                try {
                    switch (session.format) {
                        case SPEEX:
                        {
                            int[] outLen = new int[1];
                            int[] consumedLen = new int[1];
                            // Used only for the log: 640 input bytes per frame at 16 kHz and 320
                            // otherwise, so 1280 bytes at 16 kHz give 2.0 frames.
                            float frames = (float) chunk.length/((session.sampleRate==16000?640:320));
                            Log.d("VB::SDK::IntermediateASR", "Speex encode: in=" + chunk.length + " frames=" + Float.toString(frames));
                            byte[] speexFrame = Speex.Encode(chunk, chunk.length, outLen, consumedLen);
                            Log.d("VB::SDK::IntermediateASR", "Speex.Encoded: " + consumedLen[0] + " outlen=" + outLen[0] + " speex.len=" + speexFrame.length);
                            session.socket.send(speexFrame);
                            break;
                        }
                        case GSM610:
                            int[] outLen = new int[1];
                            /* 320 input bytes per frame, each encoded frame takes 33 bytes */
                            byte[] gsmFrame = new byte[(chunk.length/320+1)*33];
                            Log.d("VB::SDK::IntermediateASR", "GSM encode: hr=" + GSM.Encode(chunk, chunk.length, gsmFrame, outLen) + " outlen=" + outLen[0]);
                            session.socket.send(Arrays.copyOf(gsmFrame, outLen[0]));
                            break;
                        default:
                            session.socket.send(chunk);
                            break;
                    }
                    // Counts raw input bytes before encoding, which onClose uses to judge whether
                    // audio was sent.
                    session.totalBytesSent += chunk.length;
                } catch (Exception e) {
                    Log.e("VB::SDK::IntermediateASR",
                            "Web socket send error.\n  message: " + e.getMessage());
                }
            }
        } else {
            // Dropped chunks are only logged, and nothing is logged for a closed socket.
            if (session.isDoneListening()) {
                Log.e("VB::SDK::IntermediateASR", "Web socket isDone");
            } else if (!session.isOpen()) {
                Log.e("VB::SDK::IntermediateASR", "Web socket not ready");
            }
        }
    }
}
