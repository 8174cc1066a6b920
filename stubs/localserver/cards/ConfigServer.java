package localserver.cards;

import localserver.LocalServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the experiment config server (TRAFFIC_SPLITTER_URL_*), on 127.0.0.1:18801. It
 * holds experiment definitions (name, the SDK they target or none for the app, and variants as
 * {variant:{category:{property:value}}}) and answers GET with
 * {experiments:{name:{assigned, variants}}}. Each caller is assigned one variant per experiment from
 * its app name, so one app always gets the same variant. Without scope=all only experiments of the
 * app or of the SDKs the request names (sdks=name:version,...) are returned.
 */
public class ConfigServer {
    public static final int PORT = 18801;

    public final LocalServer server;
    private final Map<String, String> targets = new LinkedHashMap<String, String>();
    private final Map<String, JSONObject> variants = new LinkedHashMap<String, JSONObject>();

    public ConfigServer(int port) throws IOException {
        server = new LocalServer(port).on("/", this::answer);
    }

    public synchronized void define(String name, String sdk, JSONObject experimentVariants) {
        targets.put(name, sdk);
        variants.put(name, experimentVariants);
    }

    private synchronized LocalServer.Response answer(LocalServer.Request request) throws IOException {
        Set<String> sdks = new HashSet<String>();
        String sdkParam = request.query.get("sdks");
        if (sdkParam != null && !sdkParam.isEmpty()) {
            for (String sdk : sdkParam.split(",")) {
                sdks.add(sdk.split(":")[0]);
            }
        }
        boolean all = "all".equals(request.query.get("scope"));
        String app = String.valueOf(request.query.get("app"));
        try {
            JSONObject experiments = new JSONObject();
            for (Map.Entry<String, JSONObject> entry : variants.entrySet()) {
                String sdk = targets.get(entry.getKey());
                if (!all && sdk != null && !sdks.contains(sdk)) {
                    continue;
                }
                List<String> names = new ArrayList<String>();
                for (Iterator<String> it = entry.getValue().keys(); it.hasNext(); ) {
                    names.add(it.next());
                }
                if (names.isEmpty()) {
                    continue;
                }
                Collections.sort(names);
                String assigned = names.get(Math.floorMod((app + ":" + entry.getKey()).hashCode(), names.size()));
                experiments.put(entry.getKey(), new JSONObject().put("assigned", assigned).put("variants", entry.getValue()));
            }
            return LocalServer.Response.json(new JSONObject().put("experiments", experiments).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
