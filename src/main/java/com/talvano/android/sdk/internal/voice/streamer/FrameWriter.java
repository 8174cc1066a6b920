/*
 * Writes one audio frame to the streamer's output stream on its own thread, either Speex-encoded
 * or as raw PCM depending on the streamer's encoding. The listener starts one per frame. The
 * constructor takes its bytes from the shared buffer on the caller's thread. The write holds the
 * stream's monitor so that concurrent writers never interleave bytes within a frame.
 */
package com.talvano.android.sdk.internal.voice.streamer;

import android.util.Log;

import com.talvano.android.sdk.internal.voice.encoder.Speex;

import java.io.DataOutputStream;
import java.io.IOException;

final class FrameWriter 
   implements 
   Runnable {
   private RecordPositionListener owner; 
   private DataOutputStream output;
   private final byte[] frame;
   
   FrameWriter(RecordPositionListener owner, DataOutputStream output) {
      this.owner = owner;
      this.output = output;
      // The clone runs on the listener's thread, before the next read refills the shared buffer.
      this.frame = owner.owner.buffer.clone();
   }

   @Override
   public final void run() {
      try {
         // frame is copied when the writer is created, before the buffer is refilled.
         synchronized (output) {
         switch(owner.owner.encoding) {
            case SPEEX: {
               // One-element arrays act as the encoder's out-parameters; their values are not read
               // here.
               int[] encodedBytes = new int[1];
               int[] status = new int[1];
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
         Log.e("VB::SDK::WavAudioStreamer",
                  "processAudio() - Error occurred in updateListener, recording is aborted");
            e.printStackTrace();
      }
   }
}
