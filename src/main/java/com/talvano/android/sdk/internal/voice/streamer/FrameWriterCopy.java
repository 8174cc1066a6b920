/*
 * Writes one frame to the output stream on a new thread for the listener's path without utterance
 * detection, Speex-encoding it or writing raw PCM by the streamer's encoding. The frame is copied
 * from the shared buffer in the constructor, and writes are serialized on the stream's monitor.
 */
package com.talvano.android.sdk.internal.voice.streamer;

import android.util.Log;

import com.talvano.android.sdk.internal.voice.encoder.Speex;

import java.io.DataOutputStream;
import java.io.IOException;

final class FrameWriterCopy 
implements 
Runnable {
private RecordPositionListener owner; 
private DataOutputStream output;
private final byte[] frame;

FrameWriterCopy(RecordPositionListener owner, DataOutputStream output) {
   this.owner = owner;
   this.output = output;
   this.frame = owner.owner.buffer.clone();
}

@Override
public final void run() {
   try {
      // frame is copied when the writer is created, before the buffer is refilled.
      synchronized (output) {
      switch(owner.owner.encoding) {
         case SPEEX: {
            int[] encodedBytes = new int[1];
            int[] status = new int[1];
            // Only the returned array is written; encodedBytes and status are filled by the
            // encoder but ignored.
            byte[] encodedResults = Speex.Encode(
                  frame, frame.length,
                  encodedBytes, status);

            output.write(encodedResults);
            break;
         }
         default:
            output.write(frame);
            break;
      }
      }
   } catch (IOException e) {
      // A failed write is only logged; the streamer's state is not changed and later frames are
      // still written.
      Log.e("VB::SDK::WavAudioStreamer",
               "processAudio() - Error occurred in updateListener, recording is aborted");
         e.printStackTrace();
   }
}
}
