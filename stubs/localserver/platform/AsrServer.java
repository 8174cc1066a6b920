package localserver.platform;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in for the voice SDK's speech recognition server (its websocket endpoint
 * .../vbtsoc/culture/audio/json), on 127.0.0.1:18402 over TLS (a TLS front relaying to the websocket
 * server on 18404). A recogniser is beyond any served
 * package, so this server only follows the protocol the client speaks: per connection it reads the
 * request JSON ({"request":{header..., "client":{...}}}, text), the 44-byte WAV header and the audio frames (binary) and "AudioDone"
 * (text), then answers one {"event":"finalResult","asrResult":[{utterance,confidence}],
 * "client":{clientRequestId}} and closes normally (1000). The utterance is the transcript the
 * server was given for what the speaker says (none when it was given no words); a connection that sent no audio or no header gets
 * the "No audio" error result instead. serveHttps adds the HTTP path (.../vbtsvc/culture/audio/json
 * on 127.0.0.1:18403): a multipart POST of the JSONDATA part and the AUDIODATA part (WAV), answered
 * with {"asrResult":[...],"client":{clientRequestId}} and the VCP4 cookie; the SpeechKit stand-in
 * posts its recordings there too.
 */
public class AsrServer extends WebSocketServer {
    public static final int PORT = 18402;
    public static final int HTTPS_PORT = 18403;
    /** The websocket server itself listens here, without TLS; the TLS front on PORT relays to it. */
    static final int PLAIN_PORT = 18404;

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
    /** Counts down once the server accepts connections. */
    public final CountDownLatch started = new CountDownLatch(1);

    private final ServerSocket front;

    public AsrServer(SSLContext tls, String transcript) throws IOException {
        super(new InetSocketAddress("127.0.0.1", PLAIN_PORT));
        this.transcript = transcript;
        front = tls.getServerSocketFactory().createServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
    }

    @Override
    public void start() {
        super.start();
        Thread accept = new Thread(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    Socket server = new Socket("127.0.0.1", PLAIN_PORT);
                    relay(client, server);
                    relay(server, client);
                } catch (IOException e) {
                    return;
                }
            }
        }, "asr-tls");
        accept.setDaemon(true);
        accept.start();
    }

    /** Copies one direction of a connection; the end of either side closes both. */
    private static void relay(Socket from, Socket to) {
        Thread copy = new Thread(() -> {
            byte[] buf = new byte[8192];
            try (Socket in = from; Socket out = to) {
                int n;
                while ((n = in.getInputStream().read(buf)) > 0) {
                    out.getOutputStream().write(buf, 0, n);
                }
            } catch (IOException e) {
                // the other direction closes too
            }
        }, "asr-relay");
        copy.setDaemon(true);
        copy.start();
    }

    @Override
    public void stop() throws IOException, InterruptedException {
        front.close();
        super.stop();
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
        JSONObject answer = answer(session, transcript);
        return answer.has("asrResult") ? answer.put("event", "finalResult") : answer;
    }

    private static JSONObject answer(Session session, String transcript) throws JSONException {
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
        JSONArray asr = new JSONArray();
        if (!transcript.isEmpty()) {
            asr.put(new JSONObject().put("utterance", transcript).put("confidence", 90));
        }
        return new JSONObject().put("asrResult", asr).put("client", client);
    }

    /**
     * Starts the HTTP path on HTTPS_PORT. Each POST becomes a session in sessions.
     */
    public HttpsServer serveHttps(SSLContext tls) throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", exchange -> {
            try {
                Session session = new Session();
                session.path = exchange.getRequestURI().getPath();
                byte[] body = exchange.getRequestBody().readAllBytes();
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
                String text = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : text.split(Pattern.quote(boundary))) {
                    int headersEnd = part.indexOf("\r\n\r\n");
                    if (headersEnd < 0) {
                        continue;
                    }
                    String content = part.substring(headersEnd + 4, part.length() - 2);
                    if (part.contains("name=\"JSONDATA\"")) {
                        session.request = new JSONObject(content);
                    } else if (part.contains("name=\"AUDIODATA\"")) {
                        session.wavHeader = content.startsWith("RIFF") && content.length() >= 44;
                        session.audioBytes = Math.max(0, content.length() - 44);
                    }
                }
                sessions.add(session);
                byte[] reply = (session.request == null ? new JSONObject().put("result", new JSONObject()
                        .put("resultCode", new JSONObject().put("value", "0x70000001").put("message", "No request")))
                        : answer(session, transcript)).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Set-Cookie", "VCP4=" + sessions.size() + "; Path=/");
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
            } catch (JSONException | RuntimeException e) {
                exchange.sendResponseHeaders(400, -1);
            } finally {
                exchange.close();
            }
        });
        https.start();
        return https;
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
        started.countDown();
    }
}
