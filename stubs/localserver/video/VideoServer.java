package localserver.video;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the video SDK's init service and video metadata (search) server, on loopback port
 * 18700. /v2/init answers the SDK configuration, whose URL templates point back at this server;
 * /v1/video/search answers the stored video whose id is the query (with its ad network and VAST
 * template when set), or an "error" reply for an unknown id; /p2 takes the comScore beacons that
 * the init reply points at. Videos are stored with addVideo.
 */
public final class VideoServer {

    public static final int PORT = 18700;

    public final LocalServer server;
    private final Map<String, JSONObject> videos = new ConcurrentHashMap<String, JSONObject>();
    private final Map<String, JSONObject> adInfo = new ConcurrentHashMap<String, JSONObject>();

    public VideoServer() throws IOException {
        server = new LocalServer(PORT);
        server.on("/v2/init", request -> LocalServer.Response.json(init(request.query)));
        server.on("/v1/video/search", request -> LocalServer.Response.json(search(request.query)));
        // comScore beacons: taken and recorded in server.requests
        server.on("/p2", request -> LocalServer.Response.status(204));
    }

    /** Stores a video that the search answers by its id. */
    public void addVideo(String id, String title, String streamingUrl, int durationSeconds, String adType) {
        try {
            JSONObject video = new JSONObject()
                    .put("id", id)
                    .put("title", title)
                    .put("streaming_url", streamingUrl)
                    .put("duration", durationSeconds)
                    .put("publish_time", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("adData", new JSONObject().put("result", new JSONObject().put("adList",
                            new JSONArray().put(new JSONObject().put("key", new JSONObject().put("lmsId", adType))))))
                    .put("meta", new JSONObject().put("isrc", "").put("provider_id", "local"))
                    .put("thumbnails", new JSONArray().put(new JSONObject().put("url", server.baseUrl() + "/thumbs/" + id + ".png")));
            videos.put(id, video);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Gives a stored video its ads: the ad network and the VAST URL template that the search reply
     * names beside the video, which the SDK hands to the video-ads SDK as the ad call's id.
     */
    public void setAds(String id, String adNetwork, String urlTemplate) {
        try {
            adInfo.put(id, new JSONObject().put("adNetwork", adNetwork).put("urlTemplate", urlTemplate));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void stop() {
        server.stop();
    }

    private String init(Map<String, String> query) throws IOException {
        try {
            if (!"android".equals(query.get("os"))) {
                return new JSONObject().put("error", "unsupported os").toString();
            }
            String base = server.baseUrl();
            // The SDK fills the search template with the query, the quota and the timeout.
            return new JSONObject()
                    .put("video_ads_url", base + "/v1/video/search?query=%@&count=%i&timeout=%i")
                    .put("nfl_preroll_url", base + "/v1/ads/preroll?site=" + query.get("site"))
                    .put("nfl_loader_url", base + "/v1/ads/loader")
                    .put("nfl_clubs_url", base + "/v1/ads/clubs")
                    .put("cell_ad_timeout", 5)
                    .put("wifi_ad_timeout", 3)
                    .put("comscore_log_url", base + "/p2")
                    .toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private String search(Map<String, String> query) throws IOException {
        try {
            JSONObject video = videos.get(String.valueOf(query.get("query")));
            if (video == null) {
                return new JSONObject().put("error", "no video " + query.get("query")).toString();
            }
            JSONObject reply = new JSONObject().put("videos", new JSONObject().put("result", new JSONArray().put(video)));
            JSONObject ads = adInfo.get(String.valueOf(query.get("query")));
            if (ads != null) {
                reply.put("adNetwork", ads.get("adNetwork")).put("urlTemplate", ads.get("urlTemplate"));
            }
            return reply.toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
