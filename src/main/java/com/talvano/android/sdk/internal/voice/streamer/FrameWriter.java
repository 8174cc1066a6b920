package com.talvano.android.sdk.internal.voice.streamer;

import android.util.Log;

import com.talvano.android.sdk.internal.voice.encoder.Speex;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes one frame to the output stream on its own thread, Speex-encoded when encoding is SPEEX.
 */
final class FrameWriter 
   implements 
   Runnable {
   private RecordPositionListener owner; 
   private DataOutputStream output;
   
   FrameWriter(RecordPositionListener owner, DataOutputStream output) {
      this.owner = owner;
      this.output = output;
   }

   @Override
   public final void run() {
      try {
         // buffer is read when run executes, so it holds whatever the listener last read.
         switch(owner.owner.encoding) {
            case SPEEX: {
               int[] encodedBytes = new int[1];
               // One-element out arrays filled by the encoder; not read here.
               int[] status = new int[1];
               byte[] encodedResults = Speex.Encode(
                     owner.owner.buffer, owner.owner.buffer.length,
                     encodedBytes, status);

               output.write(encodedResults);
               break;
            }
            default:
               output.write(owner.owner.buffer);
               break;
         }
      } catch (IOException e) {
         // Only logs; later frames still start new writers.
         Log.e("VB::SDK::WavAudioStreamer",
                  "processAudio() - Error occurred in updateListener, recording is aborted");
            e.printStackTrace();
      }
   }
}
