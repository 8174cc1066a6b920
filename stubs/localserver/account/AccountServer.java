package localserver.account;

import localserver.LocalServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for the sign-in service (port 18501), which is not rebuilt. It knows the accounts
 * that a test adds and answers the calls that the account code makes:
 * GET/POST /w/login (the web sign-in page; a right login and password moves on to the handoff
 * URL with a short-lived slcc), GET/POST /account/progressive and /account/register (sign-up:
 * a new login is added and handed off the same way), POST /auth/1.0/token (slcc in X-Yahoo-SLCC gives login and
 * token), /auth/1.0/legacytoken (login and token give a new token), /auth/1.0/login (token gives
 * the B/Y/T/AO/SSL cookies and crumbs) and GET /v1/yql (profile and identity of the account whose
 * Y cookie comes with the request). Anything else, or a wrong value, is refused.
 */
public class AccountServer {
    public static final int PORT = 18501;

    /** An account that a test sets up. */
    public static final class Account {
        public final String login;
        final String password;
        public final String guid;
        public final String givenName;
        public final String familyName;
        public final String email;

        public Account(String login, String password, String guid, String givenName, String familyName, String email) {
            this.login = login;
            this.password = password;
            this.guid = guid;
            this.givenName = givenName;
            this.familyName = familyName;
            this.email = email;
        }
    }

    public final LocalServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    private final Map<String, Account> slccs = new ConcurrentHashMap<String, Account>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<String, Account>();
    private final Map<String, Account> yCookies = new ConcurrentHashMap<String, Account>();
    private final String handoffUrl;

    public AccountServer(String handoffUrl) throws IOException {
        this.handoffUrl = handoffUrl;
        server = new LocalServer(PORT);
        server.on("/w/login", this::webLogin);
        server.on("/account/progressive", this::register);
        server.on("/account/register", this::register);
        server.on("/auth/1.0/", this::auth);
        server.on("/v1/yql", this::yql);
    }

    public void add(Account account) {
        accounts.put(account.login, account);
    }

    public void stop() {
        server.stop();
    }

    private LocalServer.Response webLogin(LocalServer.Request request) {
        if ("POST".equals(request.method)) {
            Map<String, String> form = request.form();
            Account account = accounts.get(form.get("login"));
            if (account == null || !account.password.equals(form.get("passwd"))) {
                return html("<p>Invalid ID or password.</p>" + form(form.get("login")));
            }
            return handoff(account);
        }
        return html(form(request.query.get("login")));
    }

    /** Sign-up: a new login with a password (and a phone number on the phone form) is added. */
    private LocalServer.Response register(LocalServer.Request request) {
        if ("POST".equals(request.method)) {
            Map<String, String> form = request.form();
            String login = form.get("login");
            if (login == null || login.isEmpty() || accounts.containsKey(login) || form.get("passwd") == null) {
                return html("<p>This ID is not available.</p>");
            }
            Account account = new Account(login, form.get("passwd"), UUID.randomUUID().toString(),
                    form.getOrDefault("first", ""), form.getOrDefault("last", ""), login + "@example.com");
            add(account);
            return handoff(account);
        }
        return html("<form method=\"post\" action=\"" + request.path + "\"><input name=\"login\"/>"
                + "<input name=\"passwd\" type=\"password\"/><input name=\"phone\"/>"
                + "<input type=\"submit\" value=\"Sign up\"/></form>");
    }

    private LocalServer.Response handoff(Account account) {
        String slcc = UUID.randomUUID().toString();
        slccs.put(slcc, account);
        // The page moves on to the handoff URL, which the sign-in activity takes.
        String done = handoffUrl + "?slcc=" + slcc;
        return html("<meta http-equiv=\"refresh\" content=\"0;url=" + done + "\"/><a href=\"" + done + "\">Continue</a>");
    }

    private LocalServer.Response auth(LocalServer.Request request) throws IOException {
        if (!"POST".equals(request.method)) {
            return LocalServer.Response.status(405);
        }
        JSONObject body;
        try {
            body = new JSONObject(request.bodyText());
            String path = request.path.substring("/auth/1.0/".length());
            if ("token".equals(path)) {
                Account account = slccs.remove(header(request, "X-Yahoo-SLCC"));
                return account == null ? result(1240) : loginResponse(account);
            } else if ("legacytoken".equals(path)) {
                Account account = tokens.get(body.optString("token"));
                return account == null || !account.login.equals(body.optString("login")) ? result(100) : loginResponse(account);
            } else if ("login".equals(path)) {
                Account account = tokens.get(body.optString("token"));
                if (account == null) {
                    return result(100);
                }
                String y = "v=1&n=" + UUID.randomUUID();
                yCookies.put(y, account);
                String attributes = "; path=/; domain=.yahoo.com";
                JSONObject cookies = new JSONObject()
                        .put("B", "b" + account.guid + attributes)
                        .put("Y", y + attributes)
                        .put("T", "z=" + UUID.randomUUID() + attributes)
                        .put("AO", "o=1" + attributes)
                        .put("SSL", "v=1&s=" + UUID.randomUUID() + attributes);
                return LocalServer.Response.json(new JSONObject().put("result", 0).put("cookies", cookies)
                        .put("tcookieexp", String.valueOf(System.currentTimeMillis() / 1000 + 86400))
                        .put("crumb", UUID.randomUUID().toString())
                        .put("scrumb", body.optBoolean("issueScrumb") ? UUID.randomUUID().toString() : "")
                        .toString());
            }
        } catch (JSONException e) {
            return LocalServer.Response.status(400);
        }
        return LocalServer.Response.status(404);
    }

    private LocalServer.Response yql(LocalServer.Request request) throws IOException {
        Account account = null;
        String cookie = header(request, "Cookie");
        if (cookie != null) {
            for (Map.Entry<String, Account> y : yCookies.entrySet()) {
                if (cookie.contains(y.getKey())) {
                    account = y.getValue();
                }
            }
        }
        String q = request.query.getOrDefault("q", "");
        if (account == null) {
            return LocalServer.Response.status(401);
        }
        try {
            JSONObject results = new JSONObject();
            if (q.contains("social.profile")) {
                results.put("profile", new JSONObject().put("guid", account.guid)
                        .put("image", new JSONObject().put("imageUrl", "http://127.0.0.1:" + PORT + "/img/" + account.guid))
                        .put("emails", new JSONObject().put("handle", account.email).put("primary", true))
                        .put("givenName", account.givenName).put("familyName", account.familyName)
                        .put("memberSince", "2010-01-01"));
            } else if (q.contains("yahoo.identity") && q.contains("'" + account.login + "'")) {
                results.put("identity", new JSONObject().put("guid", account.guid));
            }
            return LocalServer.Response.json(new JSONObject().put("query", new JSONObject().put("results", results)).toString());
        } catch (JSONException e) {
            return LocalServer.Response.status(500);
        }
    }

    private LocalServer.Response loginResponse(Account account) throws JSONException {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return LocalServer.Response.json(new JSONObject().put("result", 0).put("login", account.login)
                .put("alias", account.login).put("token", token).toString());
    }

    private static LocalServer.Response result(int code) throws JSONException {
        return LocalServer.Response.json(new JSONObject().put("result", code).toString());
    }

    private static String header(LocalServer.Request request, String name) {
        List<String> values = request.headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String form(String login) {
        return "<form method=\"post\" action=\"/w/login\"><input name=\"login\" value=\""
                + (login == null ? "" : login) + "\"/><input name=\"passwd\" type=\"password\"/>"
                + "<input type=\"submit\" value=\"Sign in\"/></form>";
    }

    private static LocalServer.Response html(String body) {
        return new LocalServer.Response(200, "text/html",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
