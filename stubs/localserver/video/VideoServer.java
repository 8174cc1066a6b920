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
 * the init reply points at; /media/ID.m3u8 is the HLS master playlist of a video given captions.
 * Videos are stored with addVideo.
 */
public final class VideoServer {

    public static final int PORT = 18700;

    public final LocalServer server;
    private final Map<String, JSONObject> videos = new ConcurrentHashMap<String, JSONObject>();
    private final Map<String, JSONObject> adInfo = new ConcurrentHashMap<String, JSONObject>();
    private final Map<String, String> captions = new ConcurrentHashMap<String, String>();

    public VideoServer() throws IOException {
        server = new LocalServer(PORT);
        server.on("/v2/init", request -> LocalServer.Response.json(init(request.query)));
        server.on("/v1/video/search", request -> LocalServer.Response.json(search(request.query)));
        // comScore beacons: taken and recorded in server.requests
        server.on("/p2", request -> LocalServer.Response.status(204));
        server.on("/media/", request -> playlist(request.path));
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
     * Gives a stored video its ads: the ad network, the VAST URL template and the mid-roll break
     * times ("H:m:s:ms", numbered from 1) that the search reply names beside the video, which the
     * SDK hands to the video-ads SDK as the ad call's id.
     */
    public void setAds(String id, String adNetwork, String urlTemplate, String... breakTimes) {
        try {
            JSONObject breaks = new JSONObject();
            for (int i = 0; i < breakTimes.length; i++) {
                breaks.put(String.valueOf(i + 1), breakTimes[i]);
            }
            adInfo.put(id, new JSONObject().put("adNetwork", adNetwork).put("urlTemplate", urlTemplate)
                    .put("adBreaks", breaks));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Gives a stored video an HLS master playlist at /media/ID.m3u8 that declares a default
     * closed-caption rendition in the language.
     */
    public void setCaptions(String id, String language) {
        captions.put(id, language);
    }

    public void stop() {
        server.stop();
    }

    private LocalServer.Response playlist(String path) {
        String id = path.substring("/media/".length()).replace(".m3u8", "");
        String language = captions.get(id);
        if (!path.endsWith(".m3u8") || language == null) {
            return LocalServer.Response.status(404);
        }
        String playlist = "#EXTM3U\n"
                + "#EXT-X-MEDIA:TYPE=CLOSED-CAPTIONS,GROUP-ID=\"cc\",NAME=\"" + language + "\",LANGUAGE=\""
                + language + "\",DEFAULT=YES,INSTREAM-ID=\"CC1\"\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,CLOSED-CAPTIONS=\"cc\"\n"
                + id + "_800.m3u8\n";
        return new LocalServer.Response(200, "application/vnd.apple.mpegurl", playlist.getBytes(java.nio.charset.StandardCharsets.UTF_8));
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
                reply.put("adNetwork", ads.get("adNetwork")).put("urlTemplate", ads.get("urlTemplate"))
                        .put("adBreaks", ads.get("adBreaks"));
            }
            return reply.toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
