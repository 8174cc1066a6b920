package localserver.content;

import localserver.LocalServer;
import localserver.LocalServer.Request;
import localserver.LocalServer.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the news content server that the stream library calls (settings MHR_YQL_BASE_URL
 * and DOUBLEPLAY_CONF_AUTHORITY point at it): streams, news items, deep links, breaking news, local
 * news location, interests, the category config and comments. It answers from the articles,
 * authors, comments, categories, breaking news and locations that it holds, filtered and paged by
 * the request's parameters, and keeps what is posted to it (comments, ratings, reports, deletes,
 * interests, poll votes).
 */
public class ContentServer {

    public static final int PORT = 18900;
    private static final int PAGE = 10;

    private final LocalServer server;
    private final List<JSONObject> articles = new ArrayList<JSONObject>();
    private final Map<String, JSONObject> authors = new LinkedHashMap<String, JSONObject>();
    private final List<JSONObject> comments = new ArrayList<JSONObject>();
    private final List<JSONObject> categories = new ArrayList<JSONObject>();
    private final List<JSONObject> breakingNews = new ArrayList<JSONObject>();
    private final List<JSONObject> locations = new ArrayList<JSONObject>();
    private final Map<String, JSONObject> interests = new LinkedHashMap<String, JSONObject>();
    private final Map<String, JSONObject> polls = new LinkedHashMap<String, JSONObject>();
    public final List<JSONObject> reports = new ArrayList<JSONObject>();
    private int nextId = 1;

    /** The server of the app's start: on its port, holding the articles of articles.json beside this file. */
    public ContentServer() throws IOException {
        this(PORT);
        try {
            JSONArray seed = new JSONArray(new String(Files.readAllBytes(
                    Paths.get("stubs/localserver/content/articles.json")), StandardCharsets.UTF_8));
            for (int i = 0; i < seed.length(); i++) {
                addArticle(seed.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public ContentServer(int port) throws IOException {
        server = new LocalServer(port);
        server.on("/v2/homerun/newsfeed", r -> json(stream(r, null)))
                .on("/v2/localnews/newsfeed", r -> json(stream(r, null)))
                .on("/v2/magazine/newsfeed", r -> json(stream(r, null)))
                .on("/v2/magazine/author_feed", r -> json(stream(r, null)))
                .on("/v1/sports/newsfeed", r -> json(stream(r, "sports")))
                .on("/v2/cards/featured", r -> json(stream(r, null)))
                .on("/v2/homerun/newsitems", r -> json(items(params(r).optString("uuids"))))
                .on("/v2/localnews/newsitems", r -> json(items(params(r).optString("uuids"))))
                .on("/v2/homerun/deeplink", r -> json(items(params(r).optString("uuid"))))
                .on("/v2/breakingnews/banner", r -> json(breaking(null)))
                .on("/v2/breakingnews/justin", r -> json(justIn(params(r).optString("uuid"))))
                .on("/v2/breakingnews/mbm", r -> json(breaking(params(r).optString("uuid"))))
                .on("/v2/localnews/location", r -> json(location(params(r))))
                .on("/v2/homerun/interests", r -> json(interests()))
                .on("/v2/homerun/update_interests", r -> json(updateInterests(params(r))))
                .on("/v2/doubleplayconf", r -> json(config()))
                .on("/v2/ugc/comments", r -> json(readComments(params(r), false)))
                .on("/v2/ugc/replies", r -> json(readComments(params(r), true)))
                .on("/v2/ugc/create_comment", r -> json(createComment(params(r))))
                .on("/v2/ugc/rate_comment", r -> json(rateComment(params(r))))
                .on("/v2/ugc/delete_comment", r -> json(deleteComment(params(r))))
                .on("/v2/ugc/report_abused_comment", r -> json(reportComment(params(r))))
                .on("/v2/ugc/poll_vote_post", r -> json(vote(params(r))));
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public List<Request> requests() {
        return server.requests;
    }

    public void stop() {
        server.stop();
    }

    /** An article: uuid, title, type, category, published_at, summary, link, optional author_id. */
    public synchronized void addArticle(JSONObject article) {
        articles.add(article);
    }

    public synchronized void addAuthor(JSONObject author) {
        authors.put(author.optString("author_id"), author);
    }

    public synchronized void addComment(JSONObject comment) {
        comments.add(comment);
    }

    /**
     * A category of the config: systemName, serverCategoryKey, displayName, categoryType...; the
     * first one added is the config's default and initial category.
     */
    public synchronized void addCategory(JSONObject category) {
        categories.add(category);
    }

    public synchronized void addBreakingNews(JSONObject alert) {
        breakingNews.add(0, alert);
    }

    /** A local news area: lat, lon, dma_id, woeid, display_name. */
    public synchronized void addLocation(JSONObject location) {
        locations.add(location);
    }

    public synchronized void addPoll(JSONObject poll) {
        polls.put(poll.optString("poll_id"), poll);
    }

    public synchronized List<JSONObject> comments() {
        return new ArrayList<JSONObject>(comments);
    }

    public synchronized JSONObject interest(String label) {
        return interests.get(label);
    }

    private static Response json(JSONObject body) {
        return Response.json(body.toString());
    }

    /** Query parameters, plus the fields of a JSON body (the app posts its parameters as JSON). */
    private static JSONObject params(Request request) throws IOException {
        JSONObject out = new JSONObject();
        try {
            String body = request.bodyText().trim();
            if (body.startsWith("{")) {
                out = new JSONObject(body);
            }
            for (Map.Entry<String, String> e : request.query.entrySet()) {
                out.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return out;
    }

    private static JSONObject section(JSONArray result) {
        try {
            return new JSONObject().put("result", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized JSONObject stream(Request request, String fixedCategory) throws IOException {
        JSONObject p = params(request);
        String category = fixedCategory != null ? fixedCategory : p.optString("category", "");
        String authorId = p.optString("author_id", "");
        String dmaId = p.optString("dma_id", "");
        List<JSONObject> matching = new ArrayList<JSONObject>();
        for (JSONObject a : articles) {
            boolean inCategory = category.isEmpty() || "ALL".equalsIgnoreCase(category)
                    || category.equalsIgnoreCase(a.optString("category"));
            boolean byAuthor = authorId.isEmpty() || authorId.equals(a.optString("author_id"));
            boolean inArea = dmaId.isEmpty() || dmaId.equals(a.optString("dma_id"));
            if (inCategory && byAuthor && inArea) {
                matching.add(a);
            }
        }
        int start = p.optInt("start", 0);
        String startUuid = p.optString("start_uuid", "");
        for (int i = 0; i < matching.size() && !startUuid.isEmpty(); i++) {
            if (startUuid.equals(matching.get(i).optString("uuid"))) {
                start = i + 1;
            }
        }
        int count = p.optInt("count", PAGE);
        int end = Math.min(matching.size(), start + count);
        JSONObject out = page(matching.subList(Math.min(start, end), end));
        JSONArray more = new JSONArray();
        try {
            for (JSONObject a : matching.subList(end, matching.size())) {
                more.put(new JSONObject().put("uuid", a.optString("uuid"))
                        .put("reference_id", a.optString("uuid")));
            }
            out.put("more", section(more));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return out;
    }

    private synchronized JSONObject items(String uuids) throws IOException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (String uuid : uuids.split(",")) {
            for (JSONObject a : articles) {
                if (a.optString("uuid").equals(uuid.trim())) {
                    found.add(a);
                }
            }
        }
        return page(found);
    }

    /** items, comment_infos, authors and polls of the given articles, and the meta section. */
    private JSONObject page(List<JSONObject> page) throws IOException {
        try {
            JSONArray items = new JSONArray();
            JSONArray infos = new JSONArray();
            JSONArray pageAuthors = new JSONArray();
            JSONArray pagePolls = new JSONArray();
            for (JSONObject a : page) {
                String uuid = a.optString("uuid");
                items.put(a);
                infos.put(new JSONObject().put("context_id", uuid).put("enabled", true)
                        .put("count", count(uuid, null)));
                if (authors.containsKey(a.optString("author_id"))) {
                    pageAuthors.put(authors.get(a.optString("author_id")));
                }
                if (polls.containsKey(a.optString("poll_id"))) {
                    pagePolls.put(polls.get(a.optString("poll_id")));
                }
            }
            return new JSONObject().put("items", section(items))
                    .put("comment_infos", section(infos))
                    .put("authors", section(pageAuthors))
                    .put("polls", section(pagePolls))
                    .put("meta", section(new JSONArray().put(new JSONObject()
                            .put("ccode", "news").put("request_id", "r" + (nextId++)))));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private synchronized JSONObject breaking(String uuid) {
        JSONArray result = new JSONArray();
        for (JSONObject alert : breakingNews) {
            if (uuid == null || uuid.equals(alert.optString("uuid"))) {
                result.put(alert);
            }
        }
        try {
            return new JSONObject().put("items", section(result));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The article with the uuid, else the breaking news alert with it. */
    private synchronized JSONObject justIn(String uuid) throws IOException {
        JSONObject article = items(uuid);
        return article.optJSONObject("items").optJSONArray("result").length() > 0 ? article : breaking(uuid);
    }

    /** The stored area nearest to lat/lon; has_localnews is false when none is stored. */
    private synchronized JSONObject location(JSONObject p) throws IOException {
        double lat = p.optDouble("lat", 0);
        double lon = p.optDouble("lon", 0);
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JSONObject l : locations) {
            double d = Math.hypot(l.optDouble("lat") - lat, l.optDouble("lon") - lon);
            if (d < best) {
                best = d;
                nearest = l;
            }
        }
        try {
            JSONObject answer = new JSONObject().put("has_localnews", nearest != null);
            if (nearest != null) {
                answer.put("dma_id", nearest.optString("dma_id")).put("woeid", nearest.optString("woeid"))
                        .put("display_name", nearest.optString("display_name"));
            }
            return new JSONObject().put("location", section(new JSONArray().put(answer)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private synchronized JSONObject interests() {
        JSONArray result = new JSONArray();
        for (JSONObject interest : interests.values()) {
            result.put(interest);
        }
        try {
            return new JSONObject().put("interests", section(result));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Body {likes, dislikes, deletes}: arrays of labels. */
    private synchronized JSONObject updateInterests(JSONObject p) throws IOException {
        try {
            String[] keys = {"likes", "dislikes"};
            String[] values = {"like", "dislike"};
            for (int k = 0; k < keys.length; k++) {
                JSONArray labels = p.optJSONArray(keys[k]);
                for (int i = 0; labels != null && i < labels.length(); i++) {
                    String label = labels.getString(i);
                    interests.put(label, new JSONObject().put("term", label).put("label", label)
                            .put("value", values[k]).put("type", "topic"));
                }
            }
            JSONArray deletes = p.optJSONArray("deletes");
            for (int i = 0; deletes != null && i < deletes.length(); i++) {
                interests.remove(deletes.getString(i));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return interests();
    }

    private synchronized JSONObject config() {
        JSONArray result = new JSONArray();
        for (JSONObject c : categories) {
            result.put(c);
        }
        try {
            JSONObject category = new JSONObject().put("hashTag", result.toString().hashCode()).put("categories", result);
            // the first category held opens first and is the default one
            if (!categories.isEmpty()) {
                String first = categories.get(0).optString("systemName");
                category.put("default_category_system_name", first).put("initial_category_system_name", first);
            }
            return new JSONObject().put("result", new JSONObject().put("category", category));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private int count(String contextId, String parentId) {
        int n = 0;
        for (JSONObject c : comments) {
            if (contextId.equals(c.optString("context_id"))
                    && (parentId == null ? c.isNull("parent_id") : parentId.equals(c.optString("parent_id")))) {
                n++;
            }
        }
        return n;
    }

    /** Comments of context_id (or replies of comment_id), newest first or by thumbs up for "top". */
    private synchronized JSONObject readComments(JSONObject p, boolean replies) throws IOException {
        String contextId = p.optString("context_id");
        String parentId = replies ? p.optString("comment_id") : null;
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject c : comments) {
            boolean sameParent = parentId == null ? c.isNull("parent_id") : parentId.equals(c.optString("parent_id"));
            if (contextId.equals(c.optString("context_id")) && sameParent) {
                found.add(0, c);
            }
        }
        if ("top".equals(p.optString("sort_by"))) {
            found.sort((a, b) -> b.optInt("thumbs_up_count") - a.optInt("thumbs_up_count"));
        }
        return commentsAnswer(contextId, found);
    }

    private JSONObject commentsAnswer(String contextId, List<JSONObject> found) throws IOException {
        try {
            JSONArray items = new JSONArray();
            for (JSONObject c : found) {
                items.put(c);
            }
            JSONObject meta = new JSONObject().put("context_id", contextId).put("enabled", true)
                    .put("count", count(contextId, null));
            return new JSONObject().put("meta", section(new JSONArray().put(meta))).put("items", section(items));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONObject find(String commentId) {
        for (JSONObject c : comments) {
            if (c.optString("comment_id").equals(commentId)) {
                return c;
            }
        }
        return null;
    }

    /** A comment on context_id, or a reply to comment_id when one is given. */
    private synchronized JSONObject createComment(JSONObject p) throws IOException {
        String contextId = p.optString("context_id");
        try {
            JSONObject comment = new JSONObject().put("comment_id", "c" + (nextId++))
                    .put("context_id", contextId).put("content", p.optString("content"))
                    .put("created_at", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("user_name", "you").put("reply_count", 0)
                    .put("thumbs_up_count", 0).put("thumbs_down_count", 0);
            JSONObject parent = p.has("comment_id") ? find(p.optString("comment_id")) : null;
            if (parent != null) {
                comment.put("parent_id", parent.optString("comment_id"));
                parent.put("reply_count", parent.optInt("reply_count") + 1);
            }
            comments.add(comment);
            List<JSONObject> one = new ArrayList<JSONObject>();
            one.add(comment);
            return commentsAnswer(contextId, one);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private synchronized JSONObject rateComment(JSONObject p) throws IOException {
        JSONObject comment = find(p.optString("comment_id"));
        List<JSONObject> one = new ArrayList<JSONObject>();
        if (comment != null) {
            String key = "thumbsDown".equals(p.optString("rating_value")) ? "thumbs_down_count" : "thumbs_up_count";
            try {
                comment.put(key, comment.optInt(key) + 1).put("rating_value", p.optString("rating_value"));
            } catch (JSONException e) {
                throw new IOException(e);
            }
            one.add(comment);
        }
        return commentsAnswer(p.optString("context_id"), one);
    }

    private synchronized JSONObject deleteComment(JSONObject p) throws IOException {
        JSONObject comment = find(p.optString("comment_id"));
        if (comment != null) {
            comments.remove(comment);
        }
        return commentsAnswer(p.optString("context_id"), new ArrayList<JSONObject>());
    }

    private synchronized JSONObject reportComment(JSONObject p) throws IOException {
        reports.add(p);
        return commentsAnswer(p.optString("context_id"), new ArrayList<JSONObject>());
    }

    /** Body {poll_id, choices:[choice_id]}: one vote for each choice. */
    private synchronized JSONObject vote(JSONObject p) throws IOException {
        JSONObject poll = polls.get(p.optString("poll_id"));
        try {
            JSONArray chosen = p.optJSONArray("choices");
            JSONArray choices = poll == null ? null : poll.optJSONArray("choices");
            for (int i = 0; chosen != null && choices != null && i < chosen.length(); i++) {
                for (int j = 0; j < choices.length(); j++) {
                    JSONObject choice = choices.getJSONObject(j);
                    if (choice.optString("choice_id").equals(chosen.getString(i))) {
                        choice.put("vote_count", choice.optInt("vote_count") + 1);
                    }
                }
            }
            return new JSONObject().put("polls", section(new JSONArray().put(poll == null ? new JSONObject() : poll)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
