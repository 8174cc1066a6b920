/*
 * Stand-in for the ad service (not rebuilt): the stream-ad call (YMAD_AD_URL) on port 18600 and
 * the VAST ad calls on port 18601 (by path: the video's template URL, and /a for a mid-roll break's
 * ads, VIDEO_ADS_BREAK_HOST) answer with the reply a test or a run sets up; any path under
 * /beacon on either port takes a beacon and answers 200. Port 18602 answers every click with a
 * redirect to the Location a test sets up, as an ad's click tracker does.
 */
package localserver.ads;

import com.sun.net.httpserver.HttpServer;

import localserver.LocalServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdServer {

    public static final int AD_PORT = 18600;
    public static final int VAST_PORT = 18601;
    public static final int CLICK_PORT = 18602;

    public final LocalServer ads;
    public final LocalServer vast;
    private final HttpServer clicks;
    private volatile String clickLocation = "";
    public final List<String> clicked = new java.util.concurrent.CopyOnWriteArrayList<String>();
    private volatile String adReply = "{\"status\":0,\"units\":{}}";
    private final Map<String, String> vastReplies = new ConcurrentHashMap<String, String>();

    public AdServer() throws IOException {
        ads = new LocalServer(AD_PORT).on("/", request -> request.path.startsWith("/beacon")
                ? LocalServer.Response.status(200) : LocalServer.Response.json(adReply));
        vast = new LocalServer(VAST_PORT).on("/", request -> request.path.startsWith("/beacon")
                ? LocalServer.Response.status(200)
                : new LocalServer.Response(200, "application/xml", vastReplies
                        .getOrDefault(request.path, "<VAST version=\"2.0\"></VAST>").getBytes(StandardCharsets.UTF_8)));
        clicks = HttpServer.create(new InetSocketAddress("127.0.0.1", CLICK_PORT), 0);
        clicks.createContext("/", exchange -> {
            clicked.add(exchange.getRequestURI().toString());
            exchange.getResponseHeaders().set("Location", clickLocation);
            byte[] body = "moved".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(302, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        clicks.start();
    }

    /** Where a click on port 18602 redirects to. */
    public void setClickLocation(String location) {
        clickLocation = location;
    }

    /** The JSON the stream-ad call answers with. */
    public void setAdReply(String json) {
        adReply = json;
    }

    /** The VAST XML the video-ad call to this path answers with. */
    public void setVastReply(String path, String xml) {
        vastReplies.put(path, xml);
    }

    /** Paths and queries of the beacons taken so far, on both ports. */
    public List<String> beacons() {
        List<String> out = new ArrayList<String>();
        for (LocalServer server : new LocalServer[] {ads, vast}) {
            for (LocalServer.Request request : server.requests) {
                if (request.path.startsWith("/beacon")) {
                    out.add(request.path + (request.query.isEmpty() ? "" : "?" + request.query));
                }
            }
        }
        return out;
    }

    public void stop() {
        ads.stop();
        vast.stop();
        clicks.stop(0);
    }
}
