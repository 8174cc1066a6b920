package localserver.base;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in app graph service (APP_GRAPH_URL, port 18303). GET /v1/apps answers the list of
 * packages it holds ({"process","next_update","data":{"list_guid","apps":[{"package"}]}}), with
 * process false when the list is empty; POST /v1/graph keeps the posted profile and answers the
 * next update time (seconds), a day on.
 */
public class AppGraphServer {

    public static final int PORT = 18303;

    public final LocalServer server;
    public final List<String> packages = new CopyOnWriteArrayList<String>();
    public final List<JSONObject> posted = new CopyOnWriteArrayList<JSONObject>();

    public AppGraphServer() throws IOException {
        server = new LocalServer(PORT).on("/v1/apps", this::apps).on("/v1/graph", this::graph);
    }

    public void stop() {
        server.stop();
    }

    private LocalServer.Response apps(LocalServer.Request request) {
        try {
            JSONArray apps = new JSONArray();
            for (String name : packages) {
                apps.put(new JSONObject().put("package", name));
            }
            long now = System.currentTimeMillis() / 1000;
            return LocalServer.Response.json(new JSONObject().put("process", !packages.isEmpty())
                    .put("next_update", now + 3600)
                    .put("data", new JSONObject().put("list_guid", "list-" + packages.size()).put("apps", apps))
                    .toString());
        } catch (JSONException e) {
            return LocalServer.Response.status(500);
        }
    }

    private LocalServer.Response graph(LocalServer.Request request) {
        try {
            JSONObject profile = new JSONObject(request.bodyText());
            if (!profile.has("list_guid")) {
                return LocalServer.Response.status(400);
            }
            posted.add(profile);
            return LocalServer.Response.json(new JSONObject()
                    .put("next_update", System.currentTimeMillis() / 1000 + 86400).toString());
        } catch (JSONException e) {
            return LocalServer.Response.status(400);
        }
    }
}
