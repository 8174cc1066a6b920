package localserver.content;

import localserver.LocalServer;
import localserver.LocalServer.Request;
import localserver.LocalServer.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app list service (EYC) on the port that the setting EYC_BASEURL names:
 * GET /v1/eycapps answers {"results":{"json":{"Services":[...]}}} with the apps it holds whose
 * "Partner" is the request's partner parameter.
 */
public class EycServer {

    public static final int PORT = 18301;

    private final LocalServer server;
    private final List<JSONObject> apps = new CopyOnWriteArrayList<JSONObject>();

    public EycServer() throws IOException {
        server = new LocalServer(PORT).on("/v1/eycapps", this::apps);
    }

    public void stop() {
        server.stop();
    }

    /** An app as the service lists it: AppID, DisplayName, Partner and the other fields it reads. */
    public void addApp(JSONObject app) {
        apps.add(app);
    }

    private Response apps(Request request) {
        try {
            JSONArray services = new JSONArray();
            for (JSONObject app : apps) {
                if (app.optString("Partner").equals(request.query.get("partner"))) {
                    services.put(app);
                }
            }
            return Response.json(new JSONObject().put("results",
                    new JSONObject().put("json", new JSONObject().put("Services", services))).toString());
        } catch (JSONException e) {
            return Response.status(500);
        }
    }
}
