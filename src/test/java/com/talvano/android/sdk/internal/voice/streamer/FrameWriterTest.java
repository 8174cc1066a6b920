package com.talvano.android.sdk.internal.voice.streamer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.talvano.android.sdk.internal.voice.AudioFormatType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

/**
 * Frames that the recorder hands to the output stream, each on its own writer thread.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameWriterTest {

    @Test
    public void aWriterThatRunsAfterTheNextFrameIsReadStillWritesItsOwnFrame() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        WavAudioStreamer streamer = WavAudioStreamer.create(true, 16000, AudioFormatType.WAV);
        streamer.setOutput(new DataOutputStream(sent));
        streamer.prepare(null);
        int header = sent.size();
        RecordPositionListener listener = new RecordPositionListener(streamer);

        // the listener starts a writer for the frame it has read ...
        Arrays.fill(streamer.buffer, (byte) 1);
        byte[] frame = streamer.buffer.clone();
        Thread writer = new Thread(new FrameWriter(listener, streamer.getOutput()));
        // ... and reads the next frame before the writer's thread gets to run
        Arrays.fill(streamer.buffer, (byte) 2);
        writer.start();
        writer.join();

        assertEquals(header + frame.length, sent.size());
        assertArrayEquals(frame, Arrays.copyOfRange(sent.toByteArray(), header, sent.size()));
    }
}
