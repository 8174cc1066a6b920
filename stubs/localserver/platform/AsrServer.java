package localserver.platform;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in for the voice SDK's speech recognition server (its websocket endpoint
 * .../vbtsoc/culture/audio/json), on 127.0.0.1:18402 over TLS. A recogniser is beyond any served
 * package, so this server only follows the protocol the client speaks: per connection it reads the
 * request JSON ({"request":{header..., "client":{...}}}, text), the 44-byte WAV header and the audio frames (binary) and "AudioDone"
 * (text), then answers one {"event":"finalResult","asrResult":[{utterance,confidence}],
 * "client":{clientRequestId}} and closes normally (1000). The utterance is the transcript the
 * server was given for what the speaker says; a connection that sent no audio or no header gets
 * the "No audio" error result instead.
 */
public class AsrServer extends WebSocketServer {
    public static final int PORT = 18402;

    /** What one connection sent. */
    public static final class Session {
        public volatile JSONObject request;
        public volatile String path;
        public volatile boolean wavHeader;
        public volatile int audioBytes;
        public volatile boolean audioDone;
    }

    private final String transcript;
    private final Map<WebSocket, Session> open = new ConcurrentHashMap<WebSocket, Session>();
    public final List<Session> sessions = new CopyOnWriteArrayList<Session>();

    public AsrServer(SSLContext tls, String transcript) {
        super(new InetSocketAddress("127.0.0.1", PORT));
        this.transcript = transcript;
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Session session = new Session();
        session.path = handshake.getResourceDescriptor();
        open.put(conn, session);
        sessions.add(session);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Session session = open.get(conn);
        try {
            if (session.request == null) {
                session.request = new JSONObject(message);
            } else if ("AudioDone".equals(message)) {
                session.audioDone = true;
                conn.send(answer(session).toString());
                conn.close(1000, "done");
            }
        } catch (JSONException e) {
            conn.close(1003, "bad request: " + e.getMessage());
        }
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        Session session = open.get(conn);
        if (!session.wavHeader && bytes.remaining() == 44 && bytes.get(0) == 'R' && bytes.get(1) == 'I'
                && bytes.get(2) == 'F' && bytes.get(3) == 'F') {
            session.wavHeader = true;
        } else {
            session.audioBytes += bytes.remaining();
        }
    }

    private JSONObject answer(Session session) throws JSONException {
        JSONObject client = new JSONObject();
        JSONObject body = session.request.optJSONObject("request");
        JSONObject requestClient = (body != null ? body : session.request).optJSONObject("client");
        if (requestClient != null) {
            client.put("clientRequestId", requestClient.optString("clientRequestId"));
        }
        if (!session.wavHeader || session.audioBytes == 0) {
            return new JSONObject().put("result", new JSONObject()
                    .put("resultCode", new JSONObject().put("value", "0x70000008").put("message", "No audio"))
                    .put("client", client));
        }
        JSONArray asr = new JSONArray().put(new JSONObject().put("utterance", transcript).put("confidence", 90));
        return new JSONObject().put("event", "finalResult").put("asrResult", asr).put("client", client);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        open.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }
}
