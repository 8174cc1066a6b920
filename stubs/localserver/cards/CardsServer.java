package localserver.cards;

import localserver.LocalServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the cards server (CARDS_ENDPOINT), on 127.0.0.1:18800. It holds the card types it
 * serves (each with its data, the request parameters it wants and its refresh time), the place of
 * the device, the sports teams and the user's favourite teams, and answers:
 * GET /v2/cards (the card list, each card's data url on this server, the location),
 * GET /v2/card/TYPE (that card's data, less the items dismissed; the sports card also
 * the favourite teams),
 * GET /v2/dismiss_card?id= and /v2/dismiss_flight?id= (dismiss an item),
 * GET /v2/sports_auto_complete?key= (teams whose name holds the key),
 * POST /v2/sports_edit_favorite {"old_list","new_list"} (replaces the favourites),
 * GET /Directions?olat&olon&dlat&dlon (the settings' CARDS_DIRECTIONS_URL: straight-line miles
 * and minutes at 30 mph, a fifth more with traffic).
 */
public class CardsServer {
    public static final int PORT = 18800;

    public final LocalServer server;
    private final Map<String, JSONObject> cards = new LinkedHashMap<String, JSONObject>();
    private final Set<String> dismissed = new LinkedHashSet<String>();
    private final List<JSONObject> teams = new ArrayList<JSONObject>();
    private final List<String> favorites = new ArrayList<String>();
    private JSONObject location = new JSONObject();

    /** The server of the app's start: on its port, holding the place and cards of cards.json beside this file. */
    public CardsServer() throws IOException {
        this(PORT);
        try {
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(
                    Paths.get("stubs/localserver/cards/cards.json")), StandardCharsets.UTF_8));
            location = seed.getJSONObject("location");
            JSONObject seedCards = seed.getJSONObject("cards");
            for (Iterator<String> types = seedCards.keys(); types.hasNext(); ) {
                String type = types.next();
                cards.put(type, seedCards.getJSONObject(type));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public CardsServer(int port) throws IOException {
        server = new LocalServer(port)
                .on("/v2/cards", this::cardList)
                .on("/v2/card/", this::cardData)
                .on("/v2/dismiss_", this::dismiss)
                .on("/v2/sports_auto_complete", this::autoComplete)
                .on("/v2/sports_edit_favorite", this::editFavorites)
                .on("/Directions", this::directions);
    }

    /** Serves a card type with its data (the fields of the card's first result). */
    public synchronized void addCard(String type, JSONObject data, String[] parameters, int frequencyInSeconds) throws JSONException {
        cards.put(type, new JSONObject().put("data", data).put("parameters", new JSONArray(parameters))
                .put("frequency_in_seconds", frequencyInSeconds));
    }

    public synchronized void setLocation(String city, String state, String woeid) throws JSONException {
        location = new JSONObject().put("city", city).put("state", state).put("woeid", woeid);
    }

    public synchronized void addTeam(JSONObject team) {
        teams.add(team);
    }

    public synchronized List<String> getFavorites() {
        return new ArrayList<String>(favorites);
    }

    public synchronized Set<String> getDismissed() {
        return new LinkedHashSet<String>(dismissed);
    }

    private synchronized LocalServer.Response cardList(LocalServer.Request request) throws IOException {
        try {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, JSONObject> card : cards.entrySet()) {
                list.put(new JSONObject().put("type", card.getKey())
                        .put("url", server.baseUrl() + "/v2/card/" + card.getKey())
                        .put("parameters", card.getValue().get("parameters"))
                        .put("frequency_in_seconds", card.getValue().get("frequency_in_seconds"))
                        .put("is_reorderable", true));
            }
            JSONObject place = new JSONObject(location.toString());
            if (request.query.containsKey("lat")) {
                double latitude = Double.parseDouble(request.query.get("lat"));
                double longitude = Double.parseDouble(request.query.get("lon"));
                // the app sends NaN when it has no fix: a non-finite position is taken as none
                if (Double.isFinite(latitude) && Double.isFinite(longitude)) {
                    place.put("latitude", latitude).put("longitude", longitude);
                }
            }
            JSONObject result = new JSONObject().put("cards", list).put("prompt_interval_days", 7)
                    .put("location_config", new JSONObject().put("url", server.baseUrl() + "/v2/card/location")
                            .put("refresh_distance_in_meters", 1000));
            return LocalServer.Response.json(new JSONObject()
                    .put("cards", new JSONObject().put("result", new JSONArray().put(result)))
                    .put("location", new JSONObject().put("result", new JSONArray().put(place))).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private synchronized LocalServer.Response cardData(LocalServer.Request request) throws IOException {
        String type = request.path.substring("/v2/card/".length());
        try {
            JSONObject data;
            if ("location".equals(type)) {
                data = new JSONObject(location.toString());
            } else if (cards.containsKey(type)) {
                data = new JSONObject(cards.get(type).getJSONObject("data").toString());
            } else {
                return LocalServer.Response.status(404);
            }
            data.put("type", type);
            dropDismissed(data);
            JSONObject reply = new JSONObject().put("card", new JSONObject().put("result", new JSONArray().put(data)));
            if ("sports".equals(type)) {
                // the sports card carries the user's favourite teams beside its leagues
                JSONArray favoriteTeams = new JSONArray();
                for (JSONObject team : teams) {
                    if (favorites.contains(team.optString("id"))) {
                        favoriteTeams.put(team);
                    }
                }
                reply.put("favorite_team", new JSONObject().put("result", favoriteTeams));
            }
            return LocalServer.Response.json(reply.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Takes out, at any depth, the objects of an array whose "id" was dismissed. */
    private void dropDismissed(Object node) throws JSONException {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                dropDismissed(object.get(keys.next()));
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = array.length() - 1; i >= 0; i--) {
                Object item = array.get(i);
                if (item instanceof JSONObject && dismissed.contains(((JSONObject) item).optString("id", null))) {
                    array.remove(i);
                } else {
                    dropDismissed(item);
                }
            }
        }
    }

    private synchronized LocalServer.Response dismiss(LocalServer.Request request) {
        String id = request.query.get("id");
        if (id == null || id.isEmpty()) {
            return LocalServer.Response.status(400);
        }
        dismissed.add(id);
        return LocalServer.Response.json("{\"result\":\"ok\"}");
    }

    private synchronized LocalServer.Response autoComplete(LocalServer.Request request) throws IOException {
        String key = String.valueOf(request.query.get("key")).toLowerCase(Locale.US);
        try {
            JSONArray found = new JSONArray();
            for (JSONObject team : teams) {
                if (team.optString("name").toLowerCase(Locale.US).contains(key)) {
                    found.put(team);
                }
            }
            return LocalServer.Response.json(new JSONObject().put("sports_auto_complete",
                    new JSONObject().put("result", found)).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private synchronized LocalServer.Response editFavorites(LocalServer.Request request) throws IOException {
        try {
            JSONObject body = new JSONObject(request.bodyText());
            favorites.clear();
            for (String team : body.optString("new_list").split(",")) {
                if (!team.isEmpty()) {
                    favorites.add(team);
                }
            }
            return LocalServer.Response.json(new JSONObject().put("sports_edit_favorite",
                    new JSONObject().put("result", new JSONArray(favorites))).toString());
        } catch (JSONException e) {
            return LocalServer.Response.status(400);
        }
    }

    private LocalServer.Response directions(LocalServer.Request request) throws IOException {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(request.query.get("olat")));
            double lat2 = Math.toRadians(Double.parseDouble(request.query.get("dlat")));
            double dLon = Math.toRadians(Double.parseDouble(request.query.get("dlon"))
                    - Double.parseDouble(request.query.get("olon")));
            double miles = 3958.8 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon)));
            double minutes = miles / 30 * 60;
            JSONObject directions = new JSONObject().put("total_distance", String.valueOf(miles))
                    .put("total_time", String.valueOf(minutes))
                    .put("total_time_with_traffic", String.valueOf(minutes * 1.2));
            return LocalServer.Response.json(new JSONObject().put("ResultSet", new JSONObject().put("Result",
                    new JSONObject().put("yahoo_driving_directions", directions))).toString());
        } catch (JSONException | NumberFormatException | NullPointerException e) {
            return LocalServer.Response.status(400);
        }
    }
}
