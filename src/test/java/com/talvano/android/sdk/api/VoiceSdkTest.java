package com.talvano.android.sdk.api;

import static org.junit.Assert.assertEquals;
import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioRecord;
import android.os.Binder;
import android.os.IBinder;
import android.provider.Settings;

import localserver.platform.AsrServer;

import com.yahoo.mobile.client.share.app.StartedApp;
import com.yahoo.mobile.client.share.search.api.SearchItem;
import com.yahoo.mobile.client.share.search.api.Tab;
import com.yahoo.mobile.client.share.search.api.TabsController;
import com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl.RecognizerFactories;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Intermediate recognition: the microphone's audio streams over the websocket to the ASR server
 * and its result reaches the ASR callback.
 */
@RunWith(RobolectricTestRunner.class)
// the JDK's TLS, whose default trust store the test points at the server's certificate
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
@Config(shadows = VoiceSdkTest.Microphone.class)
public class VoiceSdkTest {

    /** The device's microphone: speech (a loud tone) for 10 frames, then quiet noise. */
    @Implements(AudioRecord.class)
    public static class Microphone {
        @RealObject AudioRecord record;
        private AudioRecord.OnRecordPositionUpdateListener listener;
        private int frames;

        @Implementation
        protected static int native_get_min_buff_size(int rate, int channels, int format) {
            return 1024;
        }

        @Implementation
        public void setRecordPositionUpdateListener(AudioRecord.OnRecordPositionUpdateListener l) {
            listener = l;
        }

        @Implementation
        protected int native_start(int event, int session) {
            new Thread(() -> {
                for (int i = 0; i < 40 && listener != null; i++) {
                    listener.onPeriodicNotification(record);
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }).start();
            return 0;
        }

        @Implementation
        protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
            frames++;
            for (int i = offset; i + 1 < offset + size; i += 2) {
                int sample = frames <= 10 ? (int) (12000 * Math.sin(i * 0.05)) : ((i * 7919) % 7) - 3;
                data[i] = (byte) sample;
                data[i + 1] = (byte) (sample >> 8);
            }
            return size;
        }
    }

    private AsrServer server;
    private com.sun.net.httpserver.HttpsServer https;

    @Before
    public void settle() {
        StartedApp.settle();
    }

    @After
    public void stop() throws Exception {
        if (VoiceSdk.isInitialized()) {
            VoiceSdk.uninitialize();
        }
        if (server != null) {
            server.stop();
        }
        if (https != null) {
            https.stop(0);
        }
    }

    private static SSLContext serverContext;

    /** The speech server's TLS context, with a new certificate that the device trusts. */
    public static SSLContext serverTls(File store) throws Exception {
        store.delete();
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit",
                "-alias", "asr", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, p.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        serverContext = tls;
        // the device trusts the server's certificate
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext device = SSLContext.getInstance("TLS");
        device.init(null, null, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(device.getSocketFactory());
        return tls;
    }


    @Test
    public void spokenAudioIsStreamedAndTheRecognisedWordsReachTheAsrCallback() throws Exception {
        server = new AsrServer(serverTls(new File("target/asr-server.p12")), "weather in sunnyvale");
        server.start();
        assertTrue(server.started.await(10, java.util.concurrent.TimeUnit.SECONDS));
        List<String> words = listenForWords();

        Request request = VoiceSdk.createAudioRequest(null, ResultType.INTERMEDIATE);
        RequestOptions options = new RequestOptions(new Credentials("app", "user", "device", "secret"),
                "127.0.0.1:" + AsrServer.PORT + "/v4/");
        options.setRecoState("N66 Global");
        options.setInputName("asrOutput");
        assertTrue(request.start(options));
        idleUntil(() -> !words.isEmpty());

        assertEquals("weather in sunnyvale", words.get(0));
        AsrServer.Session session = server.sessions.get(0);
        assertEquals("/v4/vbtsoc/en-us/audio/json", session.path);
        assertTrue(session.wavHeader);
        assertTrue(session.audioBytes > 0);
        assertTrue(session.audioDone);
        assertEquals("app", session.request.getJSONObject("request").getJSONObject("client").getString("id"));
    }

    @Test
    public void theHybridVoiceTabStreamsToTheRecogniserThatTheSettingsName() throws Exception {
        server = new AsrServer(serverTls(new File("target/asr-server.p12")), "weather in sunnyvale");
        server.start();
        assertTrue(server.started.await(10, java.util.concurrent.TimeUnit.SECONDS));
        final List<String> heard = new CopyOnWriteArrayList<String>();
        // the device's id, which the host leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // the app's hybrid voice tab, which TALVANO_ASR_URL points at this server
        Tab tab = RecognizerFactories.hybridFactory.createRecognizer(RuntimeEnvironment.getApplication(), "en-US",
                new TabsController() {
                    public void onTabAdded(Tab tab) {
                    }

                    public void onTabRemoved(Tab tab) {
                        heard.add("end of speech");
                    }

                    public void onTabUpdated(Tab tab, SearchItem item) {
                        heard.add("error " + item.getType());
                    }

                    public void onTabRenamed(Tab tab, String name) {
                        heard.add(name);
                    }
                });
        tab.onSelected();
        idleUntil(() -> heard.contains("weather in sunnyvale"));

        // the end of speech is told as the tab removed, before the words and with no error
        assertEquals(java.util.Arrays.asList("end of speech", "weather in sunnyvale"), heard);
    }

    /** The voice messages that reach a registered voice callback, as "type utterance". */
    private static List<String> listenForVoiceMessages() {
        final List<String> heard = new CopyOnWriteArrayList<String>();
        final IBinder binder = new Binder();
        VoiceSdk.registerVoiceCallback(new VoiceCallback() {
            public boolean onVoiceMessage(MessageType type, android.os.Message msg) {
                heard.add(type + " " + msg.getData().getString("utterance"));
                return true;
            }

            public IBinder asBinder() {
                return binder;
            }
        });
        return heard;
    }

    private static List<String> listenForWords() {
        final List<String> words = new CopyOnWriteArrayList<String>();
        final IBinder binder = new Binder();
        VoiceSdk.initialize(RuntimeEnvironment.getApplication());
        VoiceSdk.registerAsrCallback(new AsrCallback() {
            public boolean onAsrData(AsrResult asr, JSONObject data) {
                words.addAll(asr.getWords());
                return true;
            }

            public IBinder asBinder() {
                return binder;
            }
        });
        return words;
    }

    @Test
    public void standardRequestPostsTheRecordingAndTheRecognisedWordsReachTheAsrCallback() throws Exception {
        server = new AsrServer(serverTls(new File("target/asr-server.p12")), "play some jazz");
        https = server.serveHttps(serverContext);
        List<String> words = listenForWords();

        Request request = VoiceSdk.createAudioRequest(null, ResultType.STANDARD);
        assertTrue(request.start(new RequestOptions(new Credentials("app", "user", "device", "secret"),
                "127.0.0.1:" + AsrServer.HTTPS_PORT + "/v4/")));
        idleUntil(() -> !words.isEmpty());

        assertEquals("play some jazz", words.get(0));
        AsrServer.Session session = server.sessions.get(0);
        assertEquals("/v4/vbtsvc/en-us/audio/json", session.path);
        assertTrue(session.wavHeader);
        assertTrue(session.audioBytes > 0);
    }

    @Test
    public void androidRecognizerResultReachesTheVoiceCallback() throws Exception {
        VoiceSdk.initialize(RuntimeEnvironment.getApplication());
        List<String> heard = listenForVoiceMessages();

        Request request = VoiceSdk.createAudioRequest(null, ResultType.ALTERNATE);
        assertTrue(request.start(new RequestOptions(new Credentials("app", "user", "device", "secret"),
                "127.0.0.1:" + AsrServer.PORT + "/v4/")));
        android.os.Bundle results = new android.os.Bundle();
        results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION,
                new java.util.ArrayList<String>(java.util.Arrays.asList("call mom", "call tom")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);

        idleUntil(() -> heard.contains(MessageType.MsgResults + " call mom"));
    }

    @Test
    public void androidRecognizerStartedAgainWhileListeningKeepsTheNewResult() throws Exception {
        VoiceSdk.initialize(RuntimeEnvironment.getApplication());
        List<String> heard = listenForVoiceMessages();
        RequestOptions options = new RequestOptions(new Credentials("app", "user", "device", "secret"),
                "127.0.0.1:" + AsrServer.PORT + "/v4/");

        // the user asks again while the first request still listens
        assertTrue(VoiceSdk.createAudioRequest(null, ResultType.ALTERNATE).start(options));
        assertTrue(VoiceSdk.createAudioRequest(null, ResultType.ALTERNATE).start(options));
        android.os.Bundle results = new android.os.Bundle();
        results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION,
                new java.util.ArrayList<String>(java.util.Arrays.asList("call mom")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);

        idleUntil(() -> heard.contains(MessageType.MsgResults + " call mom")
                || heard.contains(MessageType.MsgResults + " "));
        assertTrue(heard.toString(), heard.contains(MessageType.MsgResults + " call mom"));
    }

    @Test
    public void aStandardRequestStartedWhileAStreamListensGetsItsWordsAndNoFalseError() throws Exception {
        server = new AsrServer(serverTls(new File("target/asr-server.p12")), "play some jazz");
        server.start();
        assertTrue(server.started.await(10, java.util.concurrent.TimeUnit.SECONDS));
        https = server.serveHttps(serverContext);
        List<String> words = listenForWords();
        List<String> heard = listenForVoiceMessages();
        RequestOptions streamed = new RequestOptions(new Credentials("app", "user", "device", "secret"),
                "127.0.0.1:" + AsrServer.PORT + "/v4/");
        streamed.setRecoState("N66 Global");
        streamed.setInputName("asrOutput");

        assertTrue(VoiceSdk.createAudioRequest(null, ResultType.INTERMEDIATE).start(streamed));
        // the user asks again, for a posted recording, while the stream still listens
        assertTrue(VoiceSdk.createAudioRequest(null, ResultType.STANDARD).start(new RequestOptions(
                new Credentials("app", "user", "device", "secret"), "127.0.0.1:" + AsrServer.HTTPS_PORT + "/v4/")));
        idleUntil(() -> !words.isEmpty() || heard.toString().contains("MsgListeningError"));

        assertEquals(heard.toString(), "[play some jazz]", words.toString());
        assertTrue(heard.toString(), !heard.toString().contains("MsgListeningError"));
    }
}
