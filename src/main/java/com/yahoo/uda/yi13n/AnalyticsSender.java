/*
 * Sends analytics events to remote endpoints along two paths that share one static block of common
 * parameters. doSend wraps a JSONArray of events and the common block into a gzip-compressed,
 * Base64-encoded payload inside an INSERT query, then POSTs it through one shared Apache
 * HttpClient. logDirect instead puts every common and event parameter into the query string of a
 * GET sent with HttpURLConnection, and only when the device's sample bucket is below the sampling
 * rate. Both paths return early unless YI13NClient reports it is initialized, fill commonParams
 * once through initCommonParams, and refresh network and advertiser fields through
 * addAdvertiserParams on each call. Queued sends run on the instance's thread pool, and every
 * access to commonParams is guarded by jsonLock.
 */
package com.yahoo.uda.yi13n;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * The core YI13N data sending class.
 *
 */
public class AnalyticsSender {
    /**
     * Guards every read, write and serialization of commonParams, so one thread cannot serialize
     * the map while another thread adds a key to it.
     */
    private static Object jsonLock = new Object();
    /**
     * Guards only the static sending flag, kept apart from jsonLock so checking the flag never
     * waits on JSON work.
     */
    private static Object flagLock = new Object();

    /**
     * Runs YqlSendTask and SendRetryTask work. Because its queue is unbounded, ThreadPoolExecutor
     * never grows past the 3 core threads, and extra tasks wait in taskQueue instead.
     */
    private ThreadPoolExecutor executor = null;
    /**
     * Holds the YI13NClient singleton, and is reassigned on each initCommonParams and logDirect
     * call.
     */
    private YI13NClient config = null;

    /**
     * Set true by queueYqlSend before a task is scheduled, and set back to false when the executor
     * rejects that task.
     */
    protected static volatile boolean sending = false;

    protected static void setSending(boolean sending) {
        synchronized (flagLock) {
            AnalyticsSender.sending = sending;
        }
    }

    protected static boolean isSending() {
        synchronized (flagLock) {
            return AnalyticsSender.sending;
        }
    }

    private LinkedBlockingQueue<Runnable> taskQueue = null;

    /**
     * Treats null, the empty string and any casing of "unknown" as absent, which is what triggers
     * each identifier fallback below.
     */
    private static boolean isEmptyOrUnknown(String inStr) {
        return (inStr == null || inStr.equals("") || inStr.equalsIgnoreCase("unknown"));
    }
    
    private final static char[] hexDigits = "0123456789abcdef".toCharArray();
    /**
     * Hashes the UTF-8 bytes of str and renders the 20-byte digest as 40 lowercase hex characters.
     * Any exception, including a null argument, yields the fixed "no_sha_1" marker, so callers
     * never get null.
     */
    public static String sha1(String str) {
        String s = "no_sha_1";

        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("SHA-1");
            byte[] bytes = str.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            byte[] hash = digest.digest();

            StringBuilder output = new StringBuilder();
            for(byte b : hash) {
                // Masking with 0xf strips the sign extension of negative bytes. For example, byte
                // 0xA3 gives (b>>4)&0xf = 10, which maps to 'a', and b&0xf = 3, so it appends
                // "a3".
                output.append(hexDigits[(b >> 4) & 0xf]).append(hexDigits[b & 0xf]);
            }
            s = output.toString();
        } catch (Exception e) {
            return s;
        }
        return s;
    }

    /**
     * Created lazily by initHttpClient and shared by every doSend call on any thread; access is
     * serialized around execute by locking on this object.
     */
    private static HttpClient httpClient = null;
    private static ClientConnectionManager connectionManager = null;
    /**
     * Lazily created and sent with every batch or direct hit; keys added here persist for the rest
     * of the process.
     */
    private static volatile JSONObject commonParams = null;
    private static String userAgent = null;
    /**
     * Holds a gzip level taken from the "complev" property: -1 means the default level, 9 the best
     * compression, 1 the fastest. It is read only when initCommonParams runs.
     */
    private static int compressionLevel = 0;
    /**
     * Cleared only at class load; setInitialized is private and the shown code only ever passes
     * true, so initCommonParams runs at most once per send path per process.
     */
    private static boolean initialized = false;
    static String generatedBcookie = "";
    
    // Helper function to get Android Id
    private static String getAndroidId() {
        // Reads through the YI13NClient singleton's context, so the client must already hold a
        // context. The returned value may be null.
        return Settings.Secure.getString(YI13NClient.getInstance().context.getContentResolver(), 
                android.provider.Settings.Secure.ANDROID_ID);
    }
    
    
    // Helper function to get device Id
    private static DeviceIdType uuidSource = DeviceIdType.WIFI;
    /**
     * Picks the first usable id in this order: Wi-Fi MAC address, Build.SERIAL, Android ID, then a
     * UUID persisted in preferences. It returns the SHA-1 of that id and leaves uuidSource naming
     * the source it used.
     */
    @TargetApi(9)
    public static String getDeviceId(YI13NClient config) {
        WifiManager wifiMan = (WifiManager) YI13NClient.getInstance().context.getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiMan != null ? wifiMan.getConnectionInfo() : null;
        String deviceId = wifiInfo != null ? wifiInfo.getMacAddress() : "";
        uuidSource = DeviceIdType.WIFI;

        
        // The listed fixed MAC string is handled exactly like a missing MAC, so the fallback chain
        // starts.
        if (isEmptyOrUnknown(deviceId) || "02:00:00:00:00:00".equals(deviceId)) {
            // Build.SERIAL only exists from API 9, which is also why the method carries
            // @TargetApi(9).
            if (Build.VERSION.SDK_INT >= 9) {
                deviceId = Build.SERIAL;
                uuidSource = DeviceIdType.SERIAL;
            }

            if (isEmptyOrUnknown(deviceId)) {
                deviceId = getAndroidId();
                uuidSource = DeviceIdType.ANDROID_ID;
            }

            if (isEmptyOrUnknown(deviceId)) {
                deviceId = getOrCreateUuid();
                uuidSource = DeviceIdType.UUID;
            }
        }
        // For example, if the MAC, the serial and the Android ID are all absent or "unknown", the
        // stored UUID is hashed and uuidSource ends as UUID.
        return sha1(deviceId);
    }

    /*
     * Looks up the uuid for this device in shared preferences. If does not exist, then a new one is generated and
     * stored
     */
    static String getOrCreateUuid() {
        String uuid;

        SharedPreferences sp = YI13NClient.getInstance().context.getSharedPreferences(
                "com.yahoo.uda.yi13n.uuid_file", Context.MODE_PRIVATE);
        uuid = sp.getString("com.yahoo.uda.yi13n.uuid_key", "");
        if (isEmptyOrUnknown(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("com.yahoo.uda.yi13n.uuid_key", uuid);
            editor.commit();
        }
        return uuid;
    }

    /**
     * Prefers the Android ID, but falls back to the persisted UUID when that ID is absent or
     * equals the listed constant. It then returns the SHA-1 hex of the chosen id.
     */
    protected static String getHashedId() {
        String id = getAndroidId();
        if (isEmptyOrUnknown(id) || id.equals("9774d56d682e549c")) {
            id = getOrCreateUuid();
        }

        if (isEmptyOrUnknown(id)) {
            return "";
        }

        return sha1(id);
    }

    /**
     * Lets putParam store values before any send has run initCommonParams. The null check sits
     * under jsonLock so two threads cannot each create and install a different map.
     */
    private static void ensureCommonParams() {
        synchronized(jsonLock) {
            if (null==commonParams) {
                commonParams = new JSONObject();
            }
        }
    }

    /**
     * The 90-second keep-alive only applies to threads above the core count, and the unbounded
     * queue means none are created.
     */
    public AnalyticsSender(){
        // Prepare the task executor
        taskQueue = new LinkedBlockingQueue<Runnable>();
        executor = new ThreadPoolExecutor(
                3, 8, 
                90L, TimeUnit.SECONDS, taskQueue);
    }

    /**
     * Fills commonParams with locale, library, app, screen, OS and device fields, and computes
     * userAgent and compressionLevel. It is called once, before the first send on either path.
     * Keys written here replace any same-named values a caller stored earlier with putParam. A
     * JSONException leaves the map partly filled, and initialized is still set afterwards.
     */
    private synchronized void initCommonParams(){
        synchronized(jsonLock) {
            if (null==commonParams) {
                commonParams = new JSONObject();
            }
        }

        try {
            // initialize configuration data
            config = YI13NClient.getInstance();
            String lang = Locale.getDefault().getLanguage();
            if (lang == null)
                lang = "";

            String country = Locale.getDefault().getCountry();
            if (country == null)
                country = "";

            DeviceInfo devInfo = DeviceInfo.getInstance();

            synchronized(jsonLock) {
                commonParams.put("_lo", lang);
                commonParams.put("_dc", country);
                commonParams.put("_v", "4.9.4");
                commonParams.put("_pl", "5");

                // _ywa is only sent when the configured id passes Utils.isValidId; otherwise that
                // key is left out.
                String appID =  config.getProperty("ywaprjid");
                if ( appID != null
                        && Utils.isValidId(appID) == true ) {
                    commonParams.put("_ywa", appID);
                }
                
                String appName = devInfo.getAppName();
                String appVersion = devInfo.getAppVersion();
                String appType = devInfo.getAppType();

                commonParams.put("_av", appVersion);
                commonParams.put("_an", appName);
                commonParams.put("_at", appType);
                commonParams.put("_sr", devInfo.getScreenSize());

                String ovn = getAndroidVersionName(Build.VERSION.SDK_INT);
                commonParams.put("_os", "Android");
                commonParams.put("_osvn", ovn);
                commonParams.put("_osv", Build.VERSION.RELEASE);

                commonParams.put("_dm", devInfo.getManufacturer());
                commonParams.put("_dl", devInfo.getModel());
                commonParams.put("_dv", Build.DEVICE);

                String androidId = "";
                // A failure to read the Android ID, for example when there is no context, is
                // swallowed and _andid is sent as an empty string.
                try {
                    androidId = getAndroidId();
                } catch (Exception e2) {
                    // Do nothing.
                }
                // Only a non-empty ID is hashed, so a missing ID stays empty instead of becoming
                // the hash of "".
                if (!Utils.isNullOrEmpty(androidId)) {
                    androidId = sha1(androidId);
                }
                commonParams.put("_andid", androidId);

                // This user agent goes on requests from both doSend and logDirect, so it only
                // reflects the app and OS values seen at first initialization.
                userAgent = "ExampleMobile/1.0 (" + appName + "; " + appVersion + ")" 
                + "; (Linux; U; Android " + Build.VERSION.RELEASE + "; " 
                + Build.PRODUCT + " Build/" + ovn + ");";
                compressionLevel = getCompressionLevel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before every send because carrier, network type, connection type and advertiser id can
     * change between sends. It writes into commonParams without creating it, so initCommonParams
     * must have run first, which both callers ensure. The hashed advertiser id goes in _diaid and
     * the raw one in _diaidu.
     */
    private static void addAdvertiserParams() {

        boolean debug = YI13NClient.getInstance().isConsoleLogging() ;
        try {
            DeviceInfo devInfo = DeviceInfo.getInstance();
            String carrier = devInfo.getCarrierName();
            String mcmnc = devInfo.getNetworkOperator();
            String networkType = devInfo.getNetworkType();
            String connectionType = devInfo.getConnectionType();
            String hashedAdId = "";
            AdIdHelper.fetchAdId();
            String adId = AdIdHelper.getAdId();
            if ( adId != null && adId.length()> 0){
                hashedAdId = sha1(adId);
            }
            if (debug) {
                Logger.log("YI13N: got advertiser ID "+adId+" from GP");
            }

            // Recomputed on every send, so uuidSource reflects the current state of the Wi-Fi
            // connection.
            String deviceID = getDeviceId(YI13NClient.getInstance());

            synchronized(jsonLock) {
                commonParams.put("_cr", carrier);
                commonParams.put("_mccmnc", mcmnc);
                commonParams.put("_nt", networkType);
                commonParams.put("_ct", connectionType);
                commonParams.put("_diaid", hashedAdId);
                commonParams.put("_diaidu", adId);
                commonParams.put("_lat", AdIdHelper.isLimitAdTracking()?"1":"0");
                commonParams.put("_aim", DeviceInfo.getAid());
                commonParams.put("_bcv0", "");

                // sha1 never returns null, so _di and _uuidsrc are always written.
                if (deviceID != null) {
                    commonParams.put("_di", deviceID);

                    // A non-empty advertiser id overrides whatever source getDeviceId chose,
                    // although _di still carries getDeviceId's hash.
                    if (!Utils.isNullOrEmpty(adId)) uuidSource = DeviceIdType.GOOGLEPLAY;
                    commonParams.put("_uuidsrc", uuidSource.ordinal());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the one HttpClient shared by all doSend threads, using a ThreadSafeClientConnManager
     * with 60-second connect and read timeouts, a 16 KB socket buffer, HTTP/1.1 and UTF-8. Expect:
     * 100-continue is turned off, so the POST body goes out without waiting for an interim
     * response. httpClientReady is set last, after the client exists.
     */
    private static synchronized void initHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        HttpConnectionParams.setSocketBufferSize(params, 16 * 1024);
        HttpConnectionParams.setSoTimeout(params, 60000);
        HttpConnectionParams.setConnectionTimeout(params, 60000);
        params.setIntParameter(CoreConnectionPNames.MAX_LINE_LENGTH, 8192);
        params.setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

        schemeRegistry = new SchemeRegistry();
        registerHttps(schemeRegistry);
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        httpClient = new DefaultHttpClient(connectionManager, params);
        httpClientReady = true;
    }

    /**
     * Checked by doSend before each send; once true, initHttpClient is not run again.
     */
    private static boolean httpClientReady = false;
    /**
     * Checked by logDirect, which runs initSslContext while this is false.
     */
    private static boolean sslReady = false;
    private static boolean isHttps() {
        return YI13NClient.getInstance().isHttpsEnabled();
    }

    //**************************************************
    /* Code for SSL - check for validity of hostnames */
    //**************************************************
    static private SchemeRegistry schemeRegistry = null;
    /**
     * Registers an HTTPS scheme on port 443 that uses strict hostname verification. It also
     * installs that verifier as the process-wide default for HttpsURLConnection, so logDirect's
     * connections and every other HttpsURLConnection in the app use it too.
     */
    private static void registerHttps(SchemeRegistry schemeRegistry) {
        final X509HostnameVerifier hostnameVerifier =
                SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;

        // there's a static method that returns an
        // instance of this SSLSocketFactory implementation
        final SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();

        // this is it...sslFactory instances are set to use
        // our verifier
        sslFactory.setHostnameVerifier(hostnameVerifier);

        // create a simple Scheme instance that a registry
        // can use to build a ConnectionManager
        final Scheme httpsScheme = new Scheme("https", sslFactory, 443);

        schemeRegistry.register(httpsScheme);

        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
    }
    //**************************************************
    /* End of Code for SSL */
    //**************************************************

    private static synchronized void initSslContext() {
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the host from the "devmode" property: STAGING and DEBUG each select a fixed host,
     * MANUAL reads an override property and falls back to the production host when that is empty,
     * and any other value keeps the production host. A missing devmode is reported as PROD in
     * yhlEnv, while an unrecognized value is sent as yhlEnv unchanged.
     */
    private static String buildYqlUrl(boolean compress) {
        YI13NClient config = YI13NClient.getInstance();

        boolean debug = config.isYqlDebugEnabled();
        String devmode = config.getProperty("devmode");
        String dest = "analytics.query.example";

        if (null != devmode) {
            if (devmode.equals(TargetEnvironment.STAGING.toString())) {
                dest = "staging.analytics.query.example";
            } else if (devmode.equals(TargetEnvironment.DEBUG.toString())) {
                dest = "nightly.internal.query.example";
            } else if (devmode.equals(TargetEnvironment.MANUAL.toString())) {
                dest = config.getProperty("__overridable_yql_server");
                if (null == dest || dest.equals("")) {
                    Logger.log("Invalid setting for YI13N.OVERRIDABLE_YQL_SERVER.  "
                            + "Must be non-null and non-empty string.  Setting YQL destination as production.");
                    dest = "analytics.query.example";
                }
            }
        } else {
            devmode = TargetEnvironment.PROD.toString(); // Set to production
        }


	StringBuilder url = new StringBuilder(256); // allocate an empty string 
	url.append(isHttps() ? "https://" : "http://"); 
	url.append(dest);           url.append("/v1/public/yql?format=json");

        if (debug) {
            url.append("&debug=true&diagnostics=true");
        }

        // Tells the server that the posted query holds gzip-compressed, Base64-encoded data
        // instead of plain JSON.
        if (compress) {
            url.append("&yhlCompressed=true");
        }

        // yhlBTMS carries the client's send time in milliseconds, taken fresh on each call.
        url.append("&yhlClient=app&yhlBTMS=" + System.currentTimeMillis());
        if (config.isConsoleLogging()) {
            Logger.log("yhlEnv: " + devmode);
        }
        url.append("&yhlURLEncoded=0");
        url.append("&yhlEnv=" + devmode);
        url.append("&yhlVer=1");
        url.append("&cacheAsyncByDefault=true");

        return url.toString();
    }

    /**
     * Wraps the payload text in single quotes inside an INSERT statement. In doSend this text is
     * normally the Base64 of the gzipped JSON, or the raw JSON when compression failed.
     */
    private static String buildInsertQuery(String jsonStr) {
	StringBuilder query = new StringBuilder(8192);
	query.append("INSERT INTO ");
        query.append("data.track2");
        query.append(" (trackdata) VALUES ('");
        query.append(jsonStr);
        query.append("')");

        return query.toString();
    }

    /**
     * For example, "comp_fast" gives 1 and "comp_best" gives 9, while a missing property or any
     * other value gives -1.
     */
    private static int getCompressionLevel(){

        YI13NClient config = YI13NClient.getInstance();
        String complev = config.getProperty("complev");
        int compressionLevel = -1; // default to Z_DEFAULT_COMPRESSION

        if (null != complev) {
            if (complev.equals("comp_best")) {
                compressionLevel = 9; // Z_BEST_COMPRESSION
            } else if (complev.equals("comp_fast")) {
                compressionLevel = 1; // Z_BEST_SPEED
            }
        }
        return compressionLevel;
    }

    @TargetApi(9)
    public boolean doSend(JSONArray events) {
        boolean sent = false;
        final boolean debug = YI13NClient.getInstance().isConsoleLogging();

        final YI13NClient instance = YI13NClient.getInstance();
        if (instance == null || !instance.isInitialized()) {
            if (debug) {
                Logger.log("YI13N Error : dosend() is called before YI13N is initialized");
            }

            return sent;
        }

        if (!initialized)
        {
            initCommonParams();
            setInitialized(true);
        }
        addAdvertiserParams();

        JSONObject payload = new JSONObject();
        
        String advertiserId = "";

        try {
            payload.put("r", events);            
            synchronized(jsonLock) {
                // The payload holds a reference to commonParams, not a snapshot, so every later
                // serialization of payload must also happen under jsonLock.
                payload.put("bp", commonParams);
                advertiserId =  commonParams.optString("_diaidu");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        String payloadStr;
        synchronized(jsonLock) {
            try {
                payloadStr = payload.toString();
                // Re-encoding through UTF-8 replaces any unpaired surrogate characters with '?',
                // so the later byte conversion and the logged text agree.
                payloadStr = new String(payloadStr.getBytes("UTF-8"), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                payloadStr = payload.toString();
            }            
        }
        if (debug) Logger.log(payloadStr);

        // Stays true unless the gzip or Base64 step throws. In that case the raw JSON is sent and
        // the URL omits yhlCompressed.
        boolean compressed = true;
        if (debug) {
            try
            {
                synchronized(jsonLock) {
                    Logger.log("YI13N PAYLOAD: " + payload.toString(3));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // The gzip level comes from compressionLevel, set in initCommonParams.
            OutputStream gos = new LeveledGzipOutputStream(this, byteStream, compressionLevel);                

            BufferedOutputStream bos = new BufferedOutputStream(gos, 4096);
            bos.write(payloadStr.getBytes("UTF-8"));
            // Closing the buffered stream flushes and finishes the gzip stream, so the compressed
            // bytes are complete only after close, before toByteArray is read.
            bos.close();

            payloadStr = Base64Encoder.encode(byteStream.toByteArray());
            if (payloadStr.length() > 0) {
                compressed = true;
                if (debug)
                {
                    Logger.log("payload is now " + payloadStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            compressed = false;
        }

        if (!httpClientReady) {
            initHttpClient();
        }

        // build the URL
        String baseUrl = buildYqlUrl(compressed);
        if (debug) {
            Logger.log("YI13N sending to " + baseUrl);
        }

        HttpPost httpPost = new HttpPost(baseUrl);

        // Set the header
        httpPost.setHeader("Content-Type",  "application/x-www-form-urlencoded");
        httpPost.setHeader("User-Agent",  userAgent);
        synchronized(jsonLock) {
            // X-YDI carries the hashed advertiser id when there is one, and otherwise the hashed
            // device id.
            httpPost.setHeader("X-YDI", (!Utils.isNullOrEmpty(commonParams.optString("_diaid")))? 
                    commonParams.optString("_diaid"): commonParams.optString("_di"));
        }

        // Set cookie(s) from the client
        List<String> cookies = new ArrayList<String>();
        ConcurrentHashMap<String, String> cookieMap = YI13NClient.getInstance().getCookies();
        if (cookieMap != null) {
            Iterator<Map.Entry<String,String>> iter = cookieMap.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                cookies.add(entry.getKey() +"="+ entry.getValue());
            }
        }

        String bcookie = DeviceInfo.getBcookie();
        if (Utils.isValidBCookie(bcookie)) {
            cookies.add("B=" + bcookie);
        }

        String aoCookie = DeviceInfo.getInstance().getEffectiveAoCookie();
        if (!Utils.isNullOrEmpty(aoCookie)) {
            cookies.add("AO=" + aoCookie);
        }

        String cookieStr = Utils.join(cookies, ';');

        // When there are no cookies at all, no Cookie header is sent.
        if (!cookieStr.equals("")) {
            httpPost.setHeader("Cookie", cookieStr);
            if (YI13NClient.getInstance().isConsoleLogging()) {
                Logger.log("Set cookie header: " + cookieStr);
            }
        }

        // Add your data
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(3);
        String query = buildInsertQuery(payloadStr);
        if (debug) {
            Logger.log("QUERY: " + query);
        }
        params.add(new BasicNameValuePair("q", query));

        HttpResponse response;
        String responseStr = null;
        String newBcookie = "";
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params));

           

            // We have to make sure no one else interferes with the CookieStore
            // during the course of our request.
            synchronized (httpClient)
            {
                // Clear the cookie store
                if (((DefaultHttpClient) httpClient).getCookieStore() != null)
                {
                    ((DefaultHttpClient) httpClient).getCookieStore().clear();
                }

                response = httpClient.execute(httpPost);
            }

            if (response.getEntity() != null) {
                // Reading the entity to a string consumes the response body, which releases the
                // connection back to the shared manager.
                responseStr = EntityUtils.toString(response.getEntity());
                if (debug) {
                    Logger.log(responseStr);
                }
            }
            // Any other status leaves sent false, but the Set-Cookie headers are still examined.
            if (response.getStatusLine().getStatusCode() == 200) {
                sent = true;
            }

            // Get all cookies in the response
            Header[] hdrs = response.getAllHeaders();

            // Check the response for any cookies that are "B"
            for (Header hdr : hdrs) {
                if (hdr.getName().equals("Set-Cookie")) {
                    List<HttpCookie> cookieList = HttpCookie.parse(hdr.getValue());
                    for (HttpCookie cookie : cookieList) {
                        // When several B cookies arrive, the last one seen wins.
                        if (cookie.getName().equals("B")) {
                            newBcookie = cookie.getValue();
                            if (debug) {
                                Logger.log("YI13N: found bcookie " + newBcookie);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.log("YI13N ERROR: Send to YQL Failed.  Dumping stack.");
            Logger.log(e.toString());
        }

        // if enabled, broadcast this event
        if (instance.isBroadcastEnabled() && responseStr != null) {

            JSONObject broadcastObj = new JSONObject();
            try {
                broadcastObj.put("uri", baseUrl);
                JSONObject jObject = new JSONObject(responseStr);
                JSONObject queryObj = (JSONObject) jObject.get("query");
                broadcastObj.put("results", queryObj.get("results"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            instance.getSessionStore().publish(broadcastObj.toString());
        }

        // if a different bcookie was obtained from YQL, we must overwrite our local cookie with it.
        if (newBcookie != null && !isEmptyOrUnknown(newBcookie)) {
            String currentBcookie = DeviceInfo.getBcookie();
            if (currentBcookie == null || isEmptyOrUnknown(currentBcookie) || !newBcookie.startsWith(currentBcookie.substring(0, 13))) {
                if (YI13NClient.getInstance().isConsoleLogging()) {
                    Logger.log("YQLProxy: bcookie cached in file at the end of flush call. Bcookie : " + newBcookie + " Advertiser ID : " + advertiserId);
                }

                // Stores the new cookie alongside the advertiser id that was sent in this payload,
                // not one fetched afterwards.
                DeviceInfo.setIdentifiers(advertiserId, newBcookie);

                if (currentBcookie != null && !isEmptyOrUnknown(currentBcookie) && !newBcookie.startsWith(currentBcookie.substring(0, 13))) {
                    if (YI13NClient.getInstance().isConsoleLogging()) {
                        Logger.log("YQLProxy Warning: bcookie generated locally and remotely are different. Locally generated Bcookie : " + currentBcookie + " Remotely generated Bcookie :" + newBcookie );
                    }
                }
            }
            else {
                if (YI13NClient.getInstance().isConsoleLogging()) {
                    Logger.log("The bcookie returned by YQL matches the one in cache. The cached one will be preserved");
                }
            }
        }

        return sent;
    }

    /**
     * Sets sending before scheduling, so isSending already reports true while the task waits in
     * the queue. The method returns true even when the executor rejects the task; in that case
     * only the sending flag shows the failure.
     */
    public boolean queueYqlSend(JSONArray arr, ArrayList<Integer> legacyTimeLines) {
        setSending(true);

        try {
            executor.execute(new YqlSendTask(this, arr, legacyTimeLines));
        } catch (RejectedExecutionException ree) {
            if (YI13NClient.getInstance().isConsoleLogging()) {
                Logger.log("YI13N Error: sendToYQL is rejected because of RejectedExecutionException " + ree.getMessage());
            }
            
            setSending(false);
        }

        return true;
    }
    
    /**
     * Refuses invalid keys and the reserved key "outcm". Accepted values are stored in
     * commonParams and go out with every later send on both paths.
     */
    public static void addStringParam(String key, String value){
        if (Utils.isValidKey(key)) {
            if (key != null)
            {
                if(key.equals("outcm")) {
                    Logger.log("YI13N ERROR: Invalid page parameter key: outcm. User should never use the key outcm");
                    return;
                }
            }
            putParam(key, value);
        }
    }

    /**
     * Passes the key through the same validity check as addStringParam, but does not apply the
     * "outcm" rule.
     */
    public static void addIntParam(String key, Integer value){
        if (Utils.isValidKey(key)) {
            putParam(key, value);
        }
    }

    /**
     * Stores any key with no key checks and creates the map if needed. With org.json, putting a
     * null value removes the key.
     */
    public static void putParam(String key, Object value) {
        ensureCommonParams();
        try{
            synchronized(jsonLock) {
                commonParams.put(key, value);
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * The caller's callback is wrapped in a BcookieCallback that is handed to the advertiser-id
     * request.
     */
    public void executeCallback(final ResultCallback cb){
        AdIdHelper.requestAdId(new BcookieCallback(this, cb));
    }

    /**
     * Runs logDirect-style work through SendRetryTask on the shared executor. A
     * RejectedExecutionException is not caught here and reaches the caller.
     */
    public void logAsync(long siteID, EventPayload payload, int samplingRate, String b){
        executor.execute(new SendRetryTask(this, siteID, payload, samplingRate, b));
    }    

    /**
     * Sends one event as a GET whose query string carries every common and event parameter. It
     * returns false when the client is not initialized, when the B cookie argument is absent or
     * "unknown", when the sample check fails, or when the response is not 200.
     */
    public boolean logDirect(long siteID, EventPayload payload, int samplingRate, String b) {
        boolean success = false;
        
        config = YI13NClient.getInstance();
        if (!config.isInitialized()) return success;
        if (!sslReady) {
            initSslContext();
        }
        
        boolean debug = config.isConsoleLogging();
        if (debug) {
          Logger.log("logDirect: bcookie=" + b);
      }

        if(isEmptyOrUnknown(b)){
            return success;
        }

        int sampleValue = DeviceInfo.getSampleBucket();
        if (debug) {
            Logger.log("logDirect: sampling value=" + sampleValue);
        }
        // For example, with samplingRate 50 a bucket of 37 is sent and a bucket of 50 is skipped,
        // so a rate of 0 sends nothing.
        if (sampleValue < samplingRate) {
            if (!initialized) {
                initCommonParams();
                setInitialized(true);
            }
            addAdvertiserParams();

            PrintWriter out = null;
            Scanner inStream = null;
            HttpURLConnection urlConnection = null;

            // Seconds since the epoch, truncated to int and sent as both t and _ts.
            int ts = (int) (System.currentTimeMillis() / 1000L);

            String geoServer = config.getProperty("__overridable_geo_server");
            if (null == geoServer || geoServer.equals("")) {
            	geoServer = "geo.example";
            }
            Uri.Builder b1 = new Uri.Builder()
                .scheme(config.isHttpsEnabled() ? "https" : "http")
                .encodedAuthority(geoServer)
                .appendPath("p");

            // A siteID of 0 means the client's space id is used as s. Otherwise s is siteID and
            // _appsid carries the client's space id.
            if (siteID == 0) {
                b1.appendQueryParameter("s", Long.toString(config.getSpaceId()));
            } else {
                b1.appendQueryParameter("s", Long.toString(siteID));
                b1.appendQueryParameter("_appsid", Long.toString(config.getSpaceId()));
            }

            b1.appendQueryParameter("t", Integer.toString(ts));
            b1.appendQueryParameter("_ts", Integer.toString(ts));

            // Common parameters go first. appendQueryParameter encodes each pair and never
            // replaces one, so a key present in both the common and the event parameters appears
            // twice in the URL.
            synchronized(jsonLock) {
                Iterator<String> iter = commonParams.keys();
                while (iter.hasNext()) {
                    String key = iter.next();

                    if (key != null) {
                        if (key.equals("outcm")) {
                            Logger.log("YI13N ERROR: Invalid page parameter key: outcm. User should never use the key outcm");
                            continue;
                        }
                    }
                    
                    try {
                        b1.appendQueryParameter(key, commonParams.getString(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Add event-level params
            for (String key : payload.params.getParams().keySet()) {
                String value = payload.params.getParams().get(key).toString();

                if (key != null) {
                    if (key.equals("outcm")) {
                        Logger.log("YI13N ERROR: Invalid page parameter key: outcm. User should never use the key outcm");
                        continue;
                    }
                }

                b1.appendQueryParameter(key, value);
            }

            if (debug) {
                Logger.log("logDirect: URL " + b1.build().toString());
            }
            
            // Set cookies (set it from Yi13nClient)
            List<String> cookies = new ArrayList<String>();
            ConcurrentHashMap<String, String> cookieMap = YI13NClient.getInstance().getCookies();
            if (cookieMap != null) {
                Iterator<Map.Entry<String,String>> iter = cookieMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    cookies.add(entry.getKey() +"="+ entry.getValue());
                }
            }

            String bcookie = DeviceInfo.getBcookie();
            if (Utils.isValidBCookie(bcookie)) {
                cookies.add("B=" + bcookie);
            }

            String aoCookie = DeviceInfo.getInstance().getEffectiveAoCookie();
            if (!Utils.isNullOrEmpty(aoCookie)) {
                cookies.add("AO=" + aoCookie);
            }

            try {
                // Open a connection and issue a GET to the end point to send the
                // tracking data
                urlConnection = (HttpURLConnection) new URL(b1.build().toString()).openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setReadTimeout(60000);
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("User-Agent", userAgent);
                synchronized(jsonLock) {
                    urlConnection.setRequestProperty("X-YDI", (!Utils.isNullOrEmpty(commonParams.optString("_diaid")))? commonParams.optString("_diaid"): commonParams.optString("_di"));
                }

                String cookieStr = Utils.join(cookies, ';');

                if (!cookieStr.equals("")) {
                    urlConnection.setRequestProperty("Cookie", cookieStr);
                    if (YI13NClient.getInstance().isConsoleLogging()) {
                        Logger.log("YI13N : logDirectEvent Set cookie header: " + cookieStr);
                    }
                }
                
                out = new PrintWriter(urlConnection.getOutputStream());
                out.flush();
                out.close();

                // Get the response
                StringBuilder response = new StringBuilder();
                // The body is read only for logging, and success depends on the status code alone.
                // An error status usually makes getInputStream throw, which lands in the catch
                // block below with success still false.
                inStream = new Scanner(urlConnection.getInputStream());
                while (inStream.hasNextLine())
                    response.append(inStream.nextLine());
                int rspCode = urlConnection.getResponseCode();
                if (debug) {
                    Logger.log("logDirect response:" + response);
                }
                if (rspCode == HttpURLConnection.HTTP_OK) {
                    success = true;
                }
            } catch (Exception e) {
                Logger.log("YI13N ERROR: Send to geo.example Failed.  Dumping stack.");
                Logger.log(e.toString());
            } finally {
                // Disconnects and closes resources on both success and failure; the PrintWriter
                // was already closed in the normal path.
                if (null != urlConnection) {
                    urlConnection.disconnect();
                }
                if (null != inStream) {
                    inStream.close();
                }

                if (null != out) {
                    out.flush();
                    out.close();
                }
            }
        }

        return success;
    }

    /*
     * Singleton stuff
     */

    private static AnalyticsSender instance = new AnalyticsSender();

    public static AnalyticsSender getInstance(){
        return instance;
    }

    /**
     * Writes the flag without locking; each caller sets it right after initCommonParams returns.
     */
    private static void setInitialized(boolean inVal) {
        initialized = inVal;
    }

    /**
     * Maps SDK_INT to the matching Build.VERSION_CODES name for _osvn and the user agent. For
     * example, 19 gives "KITKAT", while 21 or any other unlisted level gives "Unknown".
     */
    private static String getAndroidVersionName (int versionCode) {
        switch (versionCode) {
        case Build.VERSION_CODES.BASE:
            return "BASE";
        case Build.VERSION_CODES.BASE_1_1:
            return "BASE_1_1";
        case Build.VERSION_CODES.CUPCAKE:
            return "CUPCAKE";
        case Build.VERSION_CODES.CUR_DEVELOPMENT:
            return "CUR_DEVELOPMENT";
        case Build.VERSION_CODES.DONUT:
            return "DONUT";
        case Build.VERSION_CODES.ECLAIR:
            return "ECLAIR";
        case Build.VERSION_CODES.ECLAIR_0_1:
            return "ECLAIR_0_1";
        case Build.VERSION_CODES.ECLAIR_MR1:
            return "ECLAIR_MR1";
        case Build.VERSION_CODES.FROYO:
            return "FROYO";
        case Build.VERSION_CODES.GINGERBREAD:
            return "GINGERBREAD";
        case Build.VERSION_CODES.GINGERBREAD_MR1:
            return "GINGERBREAD_MR1";
        case Build.VERSION_CODES.HONEYCOMB:
            return "HONEYCOMB";
        case Build.VERSION_CODES.HONEYCOMB_MR1:
            return "HONEYCOMB_MR1";
        case Build.VERSION_CODES.HONEYCOMB_MR2:
            return "HONEYCOMB_MR2";
        case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
            return "ICE_CREAM_SANDWICH";
        case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
            return "ICE_CREAM_SANDWICH_MR1";
        case Build.VERSION_CODES.JELLY_BEAN:
            return "JELLY_BEAN";
        case Build.VERSION_CODES.JELLY_BEAN_MR1:
            return "JELLY_BEAN_MR1";
        case Build.VERSION_CODES.JELLY_BEAN_MR2:
            return "JELLY_BEAN_MR2";
        case Build.VERSION_CODES.KITKAT:
        	return "KITKAT";
        }
        return "Unknown";
    }

}
