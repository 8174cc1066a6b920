package localserver.base;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in quotes service (FINANCE_SDK_BASE_URL, port 18302). It keeps quotes by symbol and a
 * watch list per user, and answers in the YQL envelope {"query":{"count","created","lang",
 * "results":{"item":[...]}}}: GET v1/quotes?symbols=A,B; GET v1/watchlist?user=; POST
 * v1/watchlist/add|delete?user=&symbol= and v1/watchlist/update?user=&symbols=; GET
 * v1/movers?region= (the stored quotes with the largest gains and losses); GET
 * v1/autocomplete?query= (quotes whose symbol or name starts with the query).
 */
public class QuotesServer {

    public static final int PORT = 18302;

    public final LocalServer server;
    private final Map<String, JSONObject> quotes = new ConcurrentHashMap<String, JSONObject>();
    private final Map<String, List<String>> watchlists = new ConcurrentHashMap<String, List<String>>();

    public QuotesServer() throws IOException {
        server = new LocalServer(PORT).on("/v1/", this::handle);
    }

    public void stop() {
        server.stop();
    }

    /** Stores a quote; change is in currency units, the percentage follows from the price. */
    public void putQuote(String symbol, String name, String exchange, double price, double change) throws JSONException {
        quotes.put(symbol, new JSONObject().put("symbol", symbol).put("name", name).put("exchange", exchange)
                .put("price", number(price)).put("change", number(change))
                .put("percent_change", number(change * 100 / (price - change)))
                .put("ts", System.currentTimeMillis() / 1000));
    }

    public List<String> watchlist(String user) {
        List<String> list = watchlists.get(user);
        return list == null ? Collections.<String>emptyList() : list;
    }

    private static JSONObject number(double value) throws JSONException {
        return new JSONObject().put("raw", value).put("fmt", String.format(Locale.US, "%.2f", value));
    }

    private LocalServer.Response handle(LocalServer.Request request) throws IOException {
        try {
            String path = request.path.substring("/v1/".length());
            String user = request.query.get("user");
            JSONArray items = new JSONArray();
            if (path.equals("quotes")) {
                for (String symbol : split(request.query.get("symbols"))) {
                    if (quotes.containsKey(symbol)) {
                        items.put(quotes.get(symbol));
                    }
                }
            } else if (path.startsWith("watchlist") && user != null) {
                List<String> list = watchlists.computeIfAbsent(user, k -> new CopyOnWriteArrayList<String>());
                String symbol = request.query.get("symbol");
                if (path.equals("watchlist/add") && !list.contains(symbol)) {
                    list.add(symbol);
                } else if (path.equals("watchlist/delete")) {
                    list.remove(symbol);
                } else if (path.equals("watchlist/update")) {
                    list.clear();
                    list.addAll(split(request.query.get("symbols")));
                }
                items.put(new JSONObject().put("name", "My Watchlist").put("symbols", new JSONArray(list)));
            } else if (path.equals("movers")) {
                List<JSONObject> sorted = new ArrayList<JSONObject>(quotes.values());
                sorted.sort((a, b) -> Double.compare(change(b), change(a)));
                JSONArray gainers = new JSONArray();
                JSONArray losers = new JSONArray();
                for (JSONObject quote : sorted) {
                    JSONObject mover = new JSONObject().put("symbol", quote.getString("symbol"))
                            .put("pctChange", quote.getJSONObject("percent_change"));
                    (change(quote) >= 0 ? gainers : losers).put(mover);
                }
                items.put(new JSONObject().put("percentageGainers", new JSONObject().put("symbols", gainers))
                        .put("percentageLosers", new JSONObject().put("symbols", losers)));
            } else if (path.equals("autocomplete")) {
                String query = request.query.get("query").toUpperCase(Locale.US);
                for (JSONObject quote : quotes.values()) {
                    if (quote.getString("symbol").startsWith(query)
                            || quote.getString("name").toUpperCase(Locale.US).startsWith(query)) {
                        items.put(new JSONObject().put("ticker", new JSONObject().put("symbol", quote.getString("symbol")))
                                .put("company", new JSONObject().put("name", quote.getString("name")))
                                .put("instrumentType", "EQUITY")
                                .put("exchange", new JSONObject().put("exchangeSymbol", quote.getString("exchange"))));
                    }
                }
            } else {
                return LocalServer.Response.status(404);
            }
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            String lang = request.query.containsKey("lang") ? request.query.get("lang") : "en-US";
            return LocalServer.Response.json(new JSONObject().put("query", new JSONObject()
                    .put("count", items.length()).put("created", iso.format(new Date())).put("lang", lang)
                    .put("results", new JSONObject().put("item", items))).toString());
        } catch (JSONException e) {
            return LocalServer.Response.status(500);
        }
    }

    private static double change(JSONObject quote) {
        return quote.optJSONObject("percent_change").optDouble("raw");
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<String>();
        if (list != null) {
            for (String piece : list.split(",")) {
                if (!piece.isEmpty()) {
                    out.add(piece);
                }
            }
        }
        return out;
    }
}
