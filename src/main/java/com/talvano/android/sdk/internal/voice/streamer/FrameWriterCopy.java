package com.talvano.android.sdk.internal.voice.streamer;

import android.util.Log;

import com.talvano.android.sdk.internal.voice.encoder.Speex;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Same write path as FrameWriter, started from the branch without utterance detection.
 */
final class FrameWriterCopy 
implements 
Runnable {
private RecordPositionListener owner; 
private DataOutputStream output;

FrameWriterCopy(RecordPositionListener owner, DataOutputStream output) {
   this.owner = owner;
   this.output = output;
}

@Override
public final void run() {
   try {
      // buffer is read at run time, not when the thread was started.
      switch(owner.owner.encoding) {
         case SPEEX: {
            int[] encodedBytes = new int[1];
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
      Log.e("VB::SDK::WavAudioStreamer",
               "processAudio() - Error occurred in updateListener, recording is aborted");
         e.printStackTrace();
   }
}
}
