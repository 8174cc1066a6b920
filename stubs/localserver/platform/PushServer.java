package localserver.platform;

import localserver.LocalServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the push registration server (its YQL tables onepush.subscriptions and
 * onepush.attributes), on 127.0.0.1:18400. Requests are POST /v1/public/yql with the form field q
 * holding one statement: insert into / delete from / select * from a table, with "..." or '...'
 * values. Subscriptions are stored per app token (channel_id) and answered with a token per
 * subscription; a select with issue_crumb="true" issues a crumb for user subscriptions; attributes
 * are a map per app token. Replies have the YQL shape {"query":{"results":{"json":{...}}}}, errors
 * {"error":{"status","description"}} with a "ret_code".
 * The device's push agent registers an app's agent channel with POST /reg/device/ (form appId),
 * which gives the app token that its subscriptions name as channel_id (channel_type tcp), and
 * fetches the pushes held for it with GET /agent/poll?token=... ({"messages":[payload, ...]}).
 * A producer sends a push with {@link #send}.
 */
public class PushServer {
    public static final int PORT = 18400;

    private static final Pattern INSERT = Pattern.compile(
            "insert into onepush\\.(\\w+)\\s*\\(([^)]*)\\)\\s*values\\s*\\((.*)\\)\\s*", Pattern.DOTALL);
    private static final Pattern DELETE = Pattern.compile("delete from onepush\\.(\\w+) where (.*)", Pattern.DOTALL);
    private static final Pattern SELECT = Pattern.compile("select \\* from onepush\\.(\\w+) where (.*)", Pattern.DOTALL);
    private static final Pattern CONDITION = Pattern.compile("(\\w+)=(\"([^\"]*)\"|'([^']*)')");
    private static final Pattern VALUE = Pattern.compile("\"([^\"]*)\"|'([^']*)'");

    public final LocalServer server;
    /** Stored subscriptions, each its columns plus "token". */
    public final List<Map<String, String>> subscriptions = new CopyOnWriteArrayList<Map<String, String>>();
    /** Attributes per app token. */
    public final Map<String, Map<String, String>> attributes = new ConcurrentHashMap<String, Map<String, String>>();
    private final List<String> crumbs = new CopyOnWriteArrayList<String>();
    /** Pushes not yet fetched, per agent channel (app token). */
    private final Map<String, Queue<String>> agentChannels = new ConcurrentHashMap<String, Queue<String>>();

    public PushServer() throws IOException {
        server = new LocalServer(PORT);
        server.on("/v1/public/yql", request -> {
            String q = request.form().get("q");
            try {
                return q == null ? error(400, -2, "missing q") : answer(q.trim(), request);
            } catch (JSONException e) {
                return error(400, -2, "bad statement: " + e.getMessage());
            }
        });
        server.on("/reg/device/", request -> {
            String appId = request.form().get("appId");
            if (!"POST".equals(request.method) || appId == null || appId.isEmpty()) {
                return error(400, -2, "expected POST with appId");
            }
            String token = UUID.randomUUID().toString();
            agentChannels.put(token, new ConcurrentLinkedQueue<String>());
            return LocalServer.Response.json("{\"token\":\"" + token + "\"}");
        });
        server.on("/agent/poll", request -> {
            Queue<String> channel = agentChannels.get(String.valueOf(request.query.get("token")));
            if (channel == null) {
                return error(404, -4, "unknown token");
            }
            JSONArray messages = new JSONArray();
            for (String message; (message = channel.poll()) != null;) {
                messages.put(message);
            }
            return LocalServer.Response.json("{\"messages\":" + messages + "}");
        });
    }

    /**
     * Sends a push, as a producer asks the push server to, to each stored subscription whose columns
     * match {@code where} and whose channel is an agent's: the message gets a meta.mid and the
     * subscription's topic (its target_id for a topic subscription) as meta.topic unless it names
     * them, and waits for the agent. GCM messages are not sent from here.
     *
     * @return the number of subscriptions that it went to
     */
    public int send(Map<String, String> where, JSONObject message) throws JSONException {
        int sent = 0;
        for (Map<String, String> row : subscriptions) {
            Queue<String> channel = "tcp".equals(row.get("channel_type")) ? agentChannels.get(row.get("channel_id")) : null;
            if (channel != null && matches(row, where)) {
                JSONObject push = new JSONObject(message.toString());
                JSONObject meta = push.optJSONObject("meta");
                if (meta == null) {
                    meta = new JSONObject();
                    push.put("meta", meta);
                }
                if (!meta.has("mid")) {
                    meta.put("mid", UUID.randomUUID().toString());
                }
                if (!meta.has("topic")) {
                    meta.put("topic", row.containsKey("topic") ? row.get("topic") : row.get("target_id"));
                }
                channel.add(push.toString());
                sent++;
            }
        }
        return sent;
    }

    private LocalServer.Response answer(String q, LocalServer.Request request) throws JSONException {
        Matcher m;
        if ((m = INSERT.matcher(q)).matches()) {
            Map<String, String> row = new LinkedHashMap<String, String>();
            String[] columns = m.group(2).split(",");
            Matcher v = VALUE.matcher(m.group(3));
            for (String column : columns) {
                if (!v.find()) {
                    return error(400, -2, "values do not match columns");
                }
                row.put(column.trim(), v.group(1) != null ? v.group(1) : v.group(2));
            }
            return "subscriptions".equals(m.group(1)) ? subscribe(row, request) : setAttributes(row);
        }
        if ((m = DELETE.matcher(q)).matches()) {
            Map<String, String> where = conditions(m.group(2));
            if ("attributes".equals(m.group(1))) {
                Map<String, String> attrs = attributes.get(String.valueOf(where.get("channel_id")));
                JSONArray keys = new JSONArray(where.get("attributes"));
                for (int i = 0; attrs != null && i < keys.length(); i++) {
                    attrs.remove(keys.getString(i));
                }
                return results(new JSONObject().put("ret_code", 0));
            }
            int removed = 0;
            for (Map<String, String> row : subscriptions) {
                if (matches(row, where)) {
                    subscriptions.remove(row);
                    removed++;
                }
            }
            return removed == 0 ? error(400, -3, "subscription not found")
                    : results(new JSONObject().put("ret_code", 0).put("deleted", removed));
        }
        if ((m = SELECT.matcher(q)).matches()) {
            Map<String, String> where = conditions(m.group(2));
            if ("attributes".equals(m.group(1))) {
                Map<String, String> attrs = attributes.get(String.valueOf(where.get("channel_id")));
                return results(attrs == null ? new JSONObject() : new JSONObject(attrs));
            }
            if ("true".equals(where.remove("issue_crumb"))) {
                String crumb = UUID.randomUUID().toString().substring(0, 11);
                crumbs.add(crumb);
                return results(new JSONObject().put("crumb", crumb));
            }
            where.remove("crumb");
            JSONArray regInfos = new JSONArray();
            for (Map<String, String> row : subscriptions) {
                if (matches(row, where)) {
                    regInfos.put(new JSONObject().put("target_id", row.get("target_id")));
                }
            }
            return results(new JSONObject().put("regInfos", regInfos));
        }
        return error(400, -2, "unsupported statement");
    }

    private LocalServer.Response subscribe(Map<String, String> row, LocalServer.Request request) throws JSONException {
        if ("user".equals(row.get("target_type"))) {
            if (!crumbs.contains(row.remove("crumb"))) {
                return error(401, -1, "Unauthorized: invalid crumb");
            }
            List<String> cookies = request.headers.get("Cookie");
            String user = cookies == null || cookies.isEmpty() ? "" : cookies.get(0);
            String topic = row.get("topic");
            row.put("target_id", topic == null ? user : user + "/" + topic);
        }
        for (Map<String, String> old : subscriptions) {
            Map<String, String> key = new LinkedHashMap<String, String>(row);
            key.remove("device_id");
            if (matches(old, key)) {
                subscriptions.remove(old);
            }
        }
        String token = UUID.randomUUID().toString();
        row.put("token", token);
        subscriptions.add(row);
        return results(new JSONObject().put("token", token));
    }

    private LocalServer.Response setAttributes(Map<String, String> row) throws JSONException {
        JSONObject json = new JSONObject(row.get("attributes"));
        Map<String, String> attrs = attributes.get(row.get("channel_id"));
        if (attrs == null) {
            attrs = new ConcurrentHashMap<String, String>();
            attributes.put(row.get("channel_id"), attrs);
        }
        for (Iterator<String> it = json.keys(); it.hasNext();) {
            String key = it.next();
            attrs.put(key, json.getString(key));
        }
        return results(new JSONObject().put("ret_code", 0));
    }

    private static Map<String, String> conditions(String where) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        Matcher c = CONDITION.matcher(where);
        while (c.find()) {
            out.put(c.group(1), c.group(3) != null ? c.group(3) : c.group(4));
        }
        return out;
    }

    private static boolean matches(Map<String, String> row, Map<String, String> where) {
        for (Map.Entry<String, String> e : where.entrySet()) {
            if (!e.getValue().equals(row.get(e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static LocalServer.Response results(JSONObject json) throws JSONException {
        return LocalServer.Response.json(new JSONObject().put("query",
                new JSONObject().put("results", new JSONObject().put("json", json))).toString());
    }

    private static LocalServer.Response error(int status, int retCode, String message) {
        String body;
        try {
            body = new JSONObject().put("error", new JSONObject().put("status", String.valueOf(status))
                    .put("description", "{\"ret_code\":" + retCode + "} " + message)).toString();
        } catch (JSONException e) {
            body = "{}";
        }
        return new LocalServer.Response(status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop();
    }
}
