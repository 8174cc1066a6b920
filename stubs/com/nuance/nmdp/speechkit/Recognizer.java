package com.nuance.nmdp.speechkit;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import localserver.platform.AsrServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for Nuance SpeechKit's recognizer. Nuance's servers are not rebuilt: it records the
 * microphone (16 kHz mono PCM) until the speaker pauses (with end-of-speech detection), until
 * stopRecording, or for 10 s at most, then posts the recording as a WAV file to this machine's
 * speech recogniser (AsrServer's HTTP path, a multipart POST of JSONDATA and AUDIODATA, as the
 * voice SDK sends it) and reports the utterances of its answer as the Recognition. An answer
 * without utterances ends with a RECOGNIZER SpeechError, a failed connection with
 * SERVER_CONNECTION; cancel before the outcome ends it with CANCELED.
 */
public final class Recognizer {
    /** Told of the recognizer's progress, on the handler given at creation. */
    public interface Listener {
        void onRecordingBegin(Recognizer recognizer);

        void onRecordingDone(Recognizer recognizer);

        void onResults(Recognizer recognizer, Recognition results);

        void onError(Recognizer recognizer, SpeechError error);
    }

    private static final int RATE = 16000;
    /** 100 ms of 16-bit samples. */
    private static final int FRAME_BYTES = RATE / 10 * 2;
    private static final int MAX_FRAMES = 100;
    /** A frame this loud (dB of its RMS) is speech. */
    private static final float SPEECH_LEVEL = 60f;

    private final String appId;
    private final String sessionId;
    private final int endOfSpeechDetection;
    private final String language;
    private final Listener listener;
    private final Handler handler;
    private volatile boolean recording;
    private volatile boolean canceled;
    /** The outcome has been reported; a later cancel reports nothing. */
    private volatile boolean finished;
    private volatile float level;

    Recognizer(String appId, String sessionId, int endOfSpeechDetection, String language, Listener listener,
            Handler handler) {
        this.appId = appId;
        this.sessionId = sessionId;
        this.endOfSpeechDetection = endOfSpeechDetection;
        this.language = language;
        this.listener = listener;
        this.handler = handler;
    }

    public void start() {
        recording = true;
        handler.post(() -> listener.onRecordingBegin(this));
        new Thread(this::recognize, "speechkit-recognizer").start();
    }

    public void stopRecording() {
        recording = false;
    }

    public void cancel() {
        if (finished) {
            return;
        }
        recording = false;
        canceled = true;
        handler.post(() -> listener.onError(this, new SpeechError(SpeechError.CANCELED, "Canceled")));
    }

    /** The input level while recording (dB of the last 100 ms), 0 otherwise. */
    public float getAudioLevel() {
        return recording ? level : 0f;
    }

    private void recognize() {
        byte[] pcm = record();
        recording = false;
        if (canceled) {
            return;
        }
        handler.post(() -> listener.onRecordingDone(this));
        try {
            List<Recognition.Result> results = new ArrayList<Recognition.Result>();
            JSONObject answer = post(pcm);
            JSONArray utterances = answer.optJSONArray("asrResult");
            for (int i = 0; utterances != null && i < utterances.length(); i++) {
                results.add(new Recognition.Result(utterances.getJSONObject(i).getString("utterance")));
            }
            SpeechError error = results.isEmpty() ? new SpeechError(SpeechError.RECOGNIZER, answer.toString()) : null;
            deliver(() -> {
                if (error != null) {
                    listener.onError(this, error);
                } else {
                    listener.onResults(this, new Recognition(results));
                }
            });
        } catch (IOException | JSONException e) {
            deliver(() -> listener.onError(this, new SpeechError(SpeechError.SERVER_CONNECTION, e.toString())));
        }
    }

    /** Posts an outcome unless the recognition was cancelled before it runs. */
    private void deliver(Runnable outcome) {
        handler.post(() -> {
            if (!canceled) {
                finished = true;
                outcome.run();
            }
        });
    }

    private byte[] record() {
        int size = Math.max(FRAME_BYTES, AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord microphone = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] frame = new byte[FRAME_BYTES];
        // the pause that ends speech: 0.5 s for short detection, 1 s for long; none without
        int pause = endOfSpeechDetection * 5;
        int quiet = 0;
        boolean spoke = false;
        microphone.startRecording();
        try {
            for (int frames = 0; recording && frames < MAX_FRAMES; frames++) {
                int read = microphone.read(frame, 0, frame.length);
                if (read <= 0) {
                    break;
                }
                pcm.write(frame, 0, read);
                level = level(frame, read);
                quiet = level < SPEECH_LEVEL ? quiet + 1 : 0;
                spoke |= quiet == 0;
                if (pause > 0 && spoke && quiet >= pause) {
                    break;
                }
            }
        } finally {
            microphone.stop();
            microphone.release();
        }
        return pcm.toByteArray();
    }

    private static float level(byte[] frame, int length) {
        ByteBuffer samples = ByteBuffer.wrap(frame, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        double sum = 0;
        int count = 0;
        while (samples.remaining() >= 2) {
            short sample = samples.getShort();
            sum += sample * sample;
            count++;
        }
        return count == 0 ? 0f : (float) (20 * Math.log10(Math.max(1, Math.sqrt(sum / count))));
    }

    private JSONObject post(byte[] pcm) throws IOException, JSONException {
        String culture = language.toLowerCase(Locale.US);
        URL url = new URL("https://127.0.0.1:" + AsrServer.HTTPS_PORT + "/v4/vbtsvc/" + culture + "/audio/json");
        String boundary = "*****" + System.currentTimeMillis() + "*****";
        JSONObject request = new JSONObject().put("request", new JSONObject()
                .put("client", new JSONObject().put("id", appId).put("sessionId", sessionId)
                        .put("clientRequestId", UUID.randomUUID().toString())));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"JSONDATA\"\r\n"
                        + "Content-Type: application/json\r\n\r\n" + request + "\r\n--" + boundary
                        + "\r\nContent-Disposition: form-data; name=\"AUDIODATA\"\r\nContent-Type: audio/wav\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write(wavHeader(pcm.length));
                out.write(pcm);
                out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The 44-byte header of a 16 kHz mono 16-bit PCM WAV file of dataBytes bytes. */
    private static byte[] wavHeader(int dataBytes) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataBytes)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataBytes);
        return header.array();
    }
}
