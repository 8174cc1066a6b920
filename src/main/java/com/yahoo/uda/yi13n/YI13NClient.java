package com.yahoo.uda.yi13n;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * <h2>About YI13N</h2>
 * YI13N: an instrumentation library for Android.  Provides functionality
 * to log page views, events and errors.
 * </p>
 *
 * <h2>Basic Behavior for YI13N Logging</h2>
 *
 * Shortly after start is called, the library is ready to receive events,
 * page views, and error logs.  Events are stored and sent to the server
 * when a flush occurs.
 *
 * The event and page view data is provided via the key-value pairs
 * of the {@link EventParams} class.</p>

 * <h2>Using The YI13N Library.</h2>
 *
 * Once start() is called, the library is ready for logging.  Before
 * calling start, the "appspid" and "appname" properties must be set.
 *
 * <h2> Standard Logging Calls:</h2>
 * <ul>
 *     <li>{@link #logEvent(String)} --- Logs an event with the given outcome.</li>
 * </ul>
 */
public final class YI13NClient {
    
     /**
      * Created lazily by getInstance(). The constructor is private and clone() throws, so no
      * second object can be made.
      */
     private static  YI13NClient instance = null;

     protected Context context = null;
     EventDispatcher eventStore = null;
     private Properties config = null;
     
     private AnalyticsSender flushManager = null;

     private boolean consoleLogging = false;

     private ConcurrentHashMap<String, String> cookies = null;
     
     private long appSpaceId = 0;
     private volatile long lastFlushTime = 0;
     private StringNotifier sessionStore = null;
     // true when "devmode" is unset or set to PROD; enables direct exception logging
     private  boolean devMode = false;

     /**
      * Set to true once start() has been called.
      */
     
     private  volatile boolean started = false;

     protected volatile boolean initialized = false;
 
     private boolean enabled = false; 

     /**
      * Specifies whether or not the initialization procedure had
      * some sort of failure along the way.  In this case,
      * we will avoid logging.
      */
     protected  volatile boolean initFailed = false;

     /**
      * <h3>YI13NClient private constructor.</h3>
      *
      * After getting the instance, start() should be called.
      */
     private YI13NClient() {
     }

     private volatile  boolean flushEnabled = true;

     private SharedPreferences sessionPrefs = null;

     /**
      * Returns true once the start() method has been called.
      */
     public synchronized boolean isStarted() {
         return started;
     }

     public   boolean isFlushEnabled() {
         return flushEnabled;
     }

     /**
      * Returns the enabled flag.
      */
     public boolean isEnabled() {
         return enabled;
     }

     @Override
     public Object clone() throws CloneNotSupportedException {
         // Throws so the singleton cannot be copied.
         throw new CloneNotSupportedException();
     }
     /**
      * <p>
      * Gets the singleton instance of YI13NClient.</p>
      *
      */
     public synchronized static YI13NClient getInstance() {
         // Synchronized, so concurrent first calls still create a single instance.
         if (instance == null) {
             instance = new YI13NClient();

         }
         return instance;
     }

     /**
      * Checks the requirements before a flush takes place.
      *
      * 1. The advertiser id is set, or 5 seconds have passed since the first attempt;
      * 2. The network is connected
      */


     long flushDeadline = 0L;

     @SuppressLint("NewApi")
     private boolean shouldFlush() {

         boolean shouldFlush = false;
         boolean consoleLogging = isConsoleLogging();
         // getAdId must return non-null here, since isEmpty() on null would throw.
         String advIdString = AdIdHelper.getAdId();
         if (advIdString.isEmpty()) {
             // The first call without an ad id sets a deadline 5000 ms ahead and postpones.
             // Example: a first call at t=1000 sets 6000, a call at 4000 postpones, and one at
             // 7000 proceeds. flushDeadline is never reset, so once it has passed every later
             // flush proceeds without the ad id.
             if (flushDeadline == 0L) {
                 shouldFlush = false;
                 flushDeadline = System.currentTimeMillis() + 5000;
                 if (consoleLogging)
                 	Logger.log("POSTPONE FLUSH - first flush, set timeout " + flushDeadline);
             } else if (System.currentTimeMillis() < flushDeadline) {
                 shouldFlush = false;
                 if (consoleLogging)
                 	Logger.log("POSTPONE FLUSH - advertiser id not set, inside timeout");
             } else {
                 shouldFlush = true;
                 if (consoleLogging)
                 	Logger.log("PROCEED WITH FLUSH - exceeded timeout");
             }
         } else {
             if (consoleLogging)
             	Logger.log("PROCEED WITH FLUSH - advertiser id set");
             shouldFlush = true;
         }

         // The network is checked only after the ad id rule allows a flush.
         if (shouldFlush) {
             shouldFlush = isNetworkConnected();
         }

         return shouldFlush;
     }

     public boolean isReady() {
         return enabled;
     }

     /**
      * <p> Returns the property value (as set in the property file) for a given key.</p>
      * */
     public String getProperty(String key) {
         // config is null until start(), so this throws NullPointerException before then.
         return config.getProperty(key);
     }

     /**
      * Accepts "true" or "false" in any case. Any other non-empty value is logged and defaultVal
      * is returned.
      */
     protected Boolean getBooleanProperty(String key, boolean defaultVal) {
         String prop = config.getProperty(key);

         boolean toReturn = defaultVal;
         if (prop != null && !prop.equals("")) {
             prop = prop.toLowerCase();
             if (prop.equals("true") || prop.equals("false")) {
                 toReturn = Boolean.valueOf(prop);
             } else {
                 Log.v("YI13N","Bad config value for: " + key + ".  Value passed was: " + prop + ".  Should be 'true' or 'false'.");
             }
         }

         return toReturn;
     }

     /**
      * True when "devmode" is unset or PROD (see devMode).
      */
     public boolean isDevMode() {
         return devMode;
     }

     /**
      * Whether the telemetry and direct-event hosts are reached over https: "enable_https",
      * true unless set to false.
      */
     public boolean isHttpsEnabled() {
         return getBooleanProperty("enable_https", true);
     }

     /**
      * Whether YQL is asked for its debug output: "enable_yql_debug", false by default.
      */
     public boolean isYqlDebugEnabled() {
         return getBooleanProperty("enable_yql_debug", false);
     }

     /**
      * True once the event store is ready.
      */
     public boolean isInitialized() {
         return initialized;
     }

     /**
      * Flush results are published only while someone observes the session store.
      */
     public boolean isBroadcastEnabled() {
         return sessionStore != null && sessionStore.countObservers() > 0;
     }

     /**
      * Returns true if console logging is enabled.
      */
     public boolean isConsoleLogging() {
        return consoleLogging;
     }


     /**
      *  [Private helper method for logging functions] determines if a call to a logging function should be allowed.
      */
     private boolean checkInitialized(String methodName) {
         // While InitTask is still running, initialized and initFailed are both false, so this
         // returns true and events are accepted before initialization ends.
         if (! started) {
        	 String errorMsg = "YI13N Error: YI13N is not initialized, but " + methodName + " called.  Was shutdown() called previously?  This call to log* will not log data.";
        	 System.err.println(errorMsg);
        	 return false;
         } else if  (!initialized && initFailed) {
        	 // ensure flush to database
        	 eventStore.flush();
             String errorMsg = "YI13N Error: YI13N is not initialized successfully, but " + methodName + " called.  Was database created successfully? This call to log* will not log data.";
        	 System.err.println(errorMsg);

        	 return false;
         } else {
             return true;
         }
     }

     /**
      * Returns the time of the last flush, in seconds.
      */
 	protected long getLastFlushTime() {
 		// Stays 0 until the first flush that had events to send.
 		return lastFlushTime;
 	}

     private ExecutorService executor = null;
     
     /**
      * Sends buffered events.  When called on the main thread, the work
      * is handed to the executor.
      */
 	public synchronized void flush() {

 		// Synchronized, so the isSending check and setSending(true) below cannot interleave with
 		// another flush() call.
 		if (!checkInitialized("flush"))
 			return;

 		if (!shouldFlush())
 			return;

 		// A flush already in progress makes this call a no-op rather than a queued retry.
 		if (AnalyticsSender.isSending()) {
 			if (getInstance().isConsoleLogging())
 				Logger.log("YI13N WARNNING : Flush is triggered when another flush is ongoing ");

 			return;
 		}

 		// Android limitation on network activity from main thread
 		if (Looper.myLooper() == Looper.getMainLooper()) {
 			try {
 				// The flag is set before queuing, so a flush() arriving before the task runs sees
 				// isSending() and returns. It is cleared again if the executor rejects the task.
 				AnalyticsSender.setSending(true);
 				executor.execute(new FlushRunnable(this));
 			} catch (RejectedExecutionException e) {
 				if (getInstance().isConsoleLogging())
 					Logger.log("YI13N Error: Flush is rejected because of RejectedExecutionException "+ e.getMessage());

 				AnalyticsSender.setSending(false);
 				return;
 			}
 		} else {
 			// Off the main thread the send runs inline, and this method does not set the sending
 			// flag.
 			flushNow();
 		}

 	}
 	
 	/* Reads pending events, up to 10240 bytes, from the event store and
 	 * queues them for sending.
 	 */
    final  void flushNow() {
        ArrayList<Integer> rowidList = new ArrayList<Integer>();
        JSONArray jsonPayload = new JSONArray();
        
    	// sendEvents fills both lists in place, and they are handed together to queueYqlSend.
    	eventStore.sendEvents(jsonPayload, rowidList, 10240); 
        
        // Nothing was read, so no send is queued. Clearing the flag here keeps later flush() calls
        // from being stopped by isSending().
        if (jsonPayload.length() == 0) {
        	// nothing to send: release the sending flag
        	AnalyticsSender.setSending(false);
        }
        else  {
            flushManager.queueYqlSend(jsonPayload, rowidList);
            // Seconds since the epoch, recorded when the send is queued, not when it completes.
            lastFlushTime = System.currentTimeMillis() / 1000;        
        }
    }

    /**
      * Starts the logging client.
      * @return a boolean which is true if the Client was started successfully.
      * @throws Yi13nException
      */
     public synchronized boolean start(StorageType bufferType, Properties config,  Context context) throws Yi13nException {

         // Set the default config options if none are loaded
        if (started) {
            // Any exception thrown before started is set below leaves it false, so start() can be
            // called again.
            throw new Yi13nException("The YI13N instance already had the start() method called on it.");
        }
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null!");
        }
        
        if (config != null) {
        	this.config = config;
        } else {
        	this.config = new Properties();
        }
        
        // peg onto the application context
        this.context = context.getApplicationContext();
        cookies = new ConcurrentHashMap<String, String>();
        sessionStore = new StringNotifier();

         // Read first so the rejection handling further down can log.
         consoleLogging = getBooleanProperty("enable_console_logging", false);
         String spid = getProperty("appspid");
         if (spid == null || spid.length() <= 0) {
             throw new Yi13nException("Invalid spaceid passed in YI13N.APP_LEVEL_SPACEID " + spid);
         }
         try {
             appSpaceId = Long.parseLong(spid);
         } catch (NumberFormatException e) {
             throw new Yi13nException("YI13N requires a valid spaceid.  Set this using APP_LEVEL_SPACEID.");
         }
         
         String appName = getProperty("appname");
         if (appName == null ||
                 appName.length() <= 0) {
             throw new Yi13nException("Application name must be set (YI13N.APP_NAME)");
         }

         if (!(Utils.isLong(config.getProperty("appspid")))) {
             throw new Yi13nException("YI13N requires a valid spaceid.  Set this using APP_LEVEL_SPACEID.");
         }
         // setup environment
         flushManager = AnalyticsSender.getInstance();
         
        String env = getProperty("devmode");
        // Any other "devmode" value turns devMode off, which stops logExceptionEvent from sending.
        this.devMode = env == null || env.equals("") || env.equals(TargetEnvironment.PROD.toString());

        if (StorageType.SQLITE == bufferType) {
        	eventStore = new SqliteEventStore();
        }
        else {
			throw new Yi13nException("YI13N requires the buffer type to be set to be SQLITE");
        }
        started = true;
    	// Defaults to 100. setMaxEventsPerFlush is static, so the value applies to
    	// SqliteEventStore as a whole.
    	int eventsPerFlush = Utils.getIntProperty("flush_max_evs", config, 100);
    	SqliteEventStore.setMaxEventsPerFlush(eventsPerFlush);
		
		// single thread executor for initialization and flushes
		executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("YI13NMainClass-"));

		try {
			// InitTask goes first on the single-thread executor, so any flush queued later by
			// flush() runs only after it.
			executor.execute(new InitTask(this, config));
		} catch(RejectedExecutionException e) {
			if (YI13NClient.getInstance().isConsoleLogging())
			Logger.log("YI13N : RejectedExecutionException in start method : "+ e.getMessage());
			// With initialized still false, initFailed makes checkInitialized refuse all later
			// logging, yet start() still returns true.
			initFailed = true;
		}
		
         return true;
     }

     final void markActivity() {
         LocationProvider locationProvider = LocationProvider.getInstance();
         locationProvider.setActive(true);
     }

     /**
      * Returns the spaceID that the logging is being done to.
      */
     public long getSpaceId() {
         return appSpaceId;
     }


     public int getFvCount() {
         // Needs context, so start() must have run. The preferences object is cached after the
         // first call.
         if (sessionPrefs == null) {
             sessionPrefs = context.getSharedPreferences("yi13n_ywa_session_data", Context.MODE_PRIVATE);
         }
         // Returns -1 when no "fv" value is stored.
         int count = -1;
         if ( sessionPrefs != null) {
              count = sessionPrefs.getInt("fv", count);
         }
          
         return count;
     }


     /**
      * Returns the flush frequency, in seconds.
      * If flushfreq is higher than the upload timeout upper bound, the upper bound is used instead.
      * If lower than 20, it will be set to 20.
      */
     protected int getFlushFrequency() {
           // Clamped to [20, upper bound]: flushfreq 10 gives 20, and 60 with the default bound 45
           // gives 45. The lower check wins, so a bound below 20 still yields 20.
           int uploadTimeoutUpperBound = Utils.getIntProperty("upload_timeout_upper_bound", config, 45);
           int frequency = Utils.getIntProperty("flushfreq", config, 20);
           if  (frequency < 20) {
            frequency = 20;
          } else if (frequency > uploadTimeoutUpperBound) {
            frequency = uploadTimeoutUpperBound;
          }
        return frequency;
    }

    // START INSTRUMENTATION LOGGING CALLS
    /**
     * <p>Set a global cookie. If a null or empty value is provided then the cookie will be cleared.
     * The ao cookie and the bcookie cannot be set this way.</p>
     *
     * @param cookie_name Name of the cookie to be set
     * @param cookie_value Value of the cookie, passed in the request
     */
    public void setCookie(String cookie_name, String cookie_value) {
    	// cookies is created in start(), so calls made before then are ignored.
    	if(!started)
    		return;
        if(Utils.isNullOrEmpty(cookie_name)){
        	if(getInstance().isConsoleLogging())
        		Logger.log("YI13N Error : name of the cookie is empty");
            return;
        }

        if (Utils.isNullOrEmpty(cookie_value)) {
            if (getInstance().isConsoleLogging())
            	Logger.log("YI13N : try to clear the cookie with name: " + cookie_name);
            // remove the cookie
            cookies.remove(cookie_name);
            return;
        }

        // Compared case-insensitively, so "AO" and "B" are refused too.
        if (cookie_name.equalsIgnoreCase("ao") || cookie_name.equalsIgnoreCase("b")) {
            System.err.println("YI13N Error : try to set ao cookie or bcookie. This call to setcookie will not set cookie");
            return;
        }

        cookies.put(cookie_name, cookie_value);
    }
    protected ConcurrentHashMap<String, String> getCookies() {
        // Returns the live map, so later setCookie changes are visible through it.
        return cookies;
    }


    

     /**
      * [Private] Helper method which returns true if a network connection is present, false otherwise.
      */
     protected boolean isNetworkConnected() {
         // context is set in start(). Before that this throws NullPointerException.
         ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
         if (connMgr == null) {
             return false;
         } else {
             NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
             return netInfo != null && netInfo.isConnected();
         }
     }

     /**
      * [Private] Helper method which returns true if a WIFI connected, false otherwise.
      */
     protected boolean isWifiConnected() {
         ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
         if (connMgr == null) {
             return false;
         } else {
             NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
             // Only the active network is checked, so a connected Wi-Fi that is not the active
             // network counts as false.
             if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                 return netInfo.isConnected();
             } else {
                 return false;
             }
         }
     }

     /**
      * [Private] Helper method for logging functions.
      *
      * @param payload
      *            The payload, where the orientation data is to be
      *            added.
      *
      * Adds Orientation to the data that is being logged.
      *
      */
     private void addOrientation(EventPayload payload) {
         int orientation = this.context.getResources().getConfiguration().orientation;
         // "9" is kept for anything other than portrait or landscape, such as
         // ORIENTATION_UNDEFINED.
         String orientationStr = "9";
         switch (orientation) {
             case Configuration.ORIENTATION_PORTRAIT:
                 orientationStr = "0";
                 break;
             case Configuration.ORIENTATION_LANDSCAPE:
                 orientationStr = "1";
                 break;
             default:
                 //NOP
         }
         payload.params.put("_do", orientationStr);
     }


     private void addSectionName(EventType eventType, EventPayload payload, String sectionName) {
        // Only page views carry "_sn". For other types sectionName is ignored.
        switch(eventType) {
            case PAGEVIEW:
                // Assert: payload is the page view payload
                payload.params.put("_sn", sectionName);
                break;
            default:
                break;
        }
     }

     private void addOnlineFlag(EventPayload payload) {
         // Reflects connectivity when the event is logged, not when it is sent.
         payload.params.put("_o", isNetworkConnected() ? "1": "0");
     }

     /**
      * The underlying method called for all actions that are to be logged into metadata + package into payload with telemtype
     *
      */
     protected void logEvent(String sectionName, EventType et, long spaceId, String outcome, LogLevel logLevel, EventParams data, MetaParams metaParams, PageParams clickJson) {    	 
    	 // Plain events carry a null telemetry record.
    	 logEventWithTelemetry(sectionName,  et, spaceId, outcome,  logLevel, data, metaParams, clickJson, null);
     }

     // Builds the payload and stores the event, if logging is allowed.
     protected void logEventWithTelemetry(String sectionName, EventType et, long spaceId, String outcome, LogLevel logLevel, EventParams data, MetaParams metaParams, PageParams clickJson,  TelemetryRecord telemetry) {
         if(!checkInitialized("basicLog")) {
             return;
         }

         // non-null params
         EventParams _dat = data == null ? new EventParams() : data;
         // The caller's EventParams is used as is, not copied, so the puts below also change the
         // object the caller passed in.
         EventPayload payload = new EventPayload(_dat, metaParams, clickJson);

          // The outcome goes under both "_E" and "outcm". A null or empty outcome adds neither.
          if (outcome != null && outcome.length() > 0) {
              payload.params.put("_E", outcome);
              payload.params.put("outcm", outcome);
          }

         // Each helper adds one key to payload.params: "_sn" (page views only), "_o", "_tzoff" and
         // "_do".
         addSectionName(et, payload, sectionName);
         addOnlineFlag(payload);
         addTimezoneOffset(payload);
         addOrientation(payload);
         // This only buffers the event. It leaves the device on a later flush().
         Event event = new Event(et, spaceId, logLevel, payload);
         event.setTelemetry(telemetry);
         eventStore.storeEvent(event);
     }
     
     /*
      * Logs an event with an attached telemetry record and an empty section name.
      */
     protected void logEventTelemetry(EventType et, long spaceId, String outcome, LogLevel logLevel, EventParams data, MetaParams metaParams, PageParams clickJson, TelemetryRecord telemetryRecord) {
    	if (!checkInitialized("basicLog"))
    		return;
    	
    	
    	// The section name is always "" on this path.
    	String sectionName = "";
    	logEventWithTelemetry(sectionName, et, spaceId, outcome, logLevel, data, metaParams, clickJson, telemetryRecord);
     }

     // logs an event without a telemetry record
     protected void logEventNoTelemetry(EventType et, long spaceId, String outcome, LogLevel logLevel, EventParams data, MetaParams metaParams, PageParams clickJson) {
 
         if(!checkInitialized("basicLog"))
             return;
         
         // Passes a null record through logEventTelemetry, which runs the initialization check
         // again.
         logEventTelemetry(et, spaceId, outcome, logLevel, data, metaParams, clickJson, null);
     }

     /**
      * [Private] Helper method for logging functions.
      *
      */
     private void addTimezoneOffset(EventPayload payload) {

         NumberFormat nf;
         // The default zone's offset at the current instant, including daylight saving, in hours.
         // Example: UTC+5:30 gives 19800000 / 3600000 = 5.5, formatted "5.50". UTC-8 gives
         // "-8.00".
         float tzoffset = TimeZone.getDefault().getOffset(new Date().getTime()) / (float) (60 * 60 * 1000);

         // Locale.US fixes '.' as the decimal separator whatever the device locale.
         nf = NumberFormat.getNumberInstance(Locale.US);
         nf.setMaximumFractionDigits(2);
         nf.setMinimumFractionDigits(2);
         String formattedTzOffset = nf.format(tzoffset);

         payload.params.put("_tzoff", formattedTzOffset);
     }
 
    
    /**
      * Log a single page visit information to the telemetry storage service.  
      * This method expects a pageName and spaceId to have been set in order
      * to be logged.
      *
      * 
      * @param pageName
      * @param data
      */
     public void logPageView(String pageName, EventParams data) {
     
    	 // Uses the space id read from "appspid" in start().
    	 logEvent(pageName, EventType.PAGEVIEW, appSpaceId, null, LogLevel.INFO, data, null, null);
     }

     public void logPageView(String pageName, long spaceId, EventParams data) {
    	 
    	 logEvent(pageName, EventType.PAGEVIEW, spaceId, null, LogLevel.INFO, data, null , null);
     }

     /**
      * Log a single page visit information to the telemetry storage service. 
      * This method is presented for convenience to YI13N client consumers
      * who wish to explicitly set the space id. 
      *
      * This method expects a pageName to have been set in order
      * to be logged.
      *
      * @param spaceId
      * @param pageName
      * @param data
      */
     public void logPageView(String pageName, long spaceId, EventParams data, MetaParams metaParams) {
    	 logEvent(pageName, EventType.PAGEVIEW, spaceId, null, LogLevel.INFO, data, metaParams, null);
     }
     
 
     /**
      *
      * Log a single event to the Telemetry Storage service.
      *
      * @param outcome -- What does this event do?
      *
      */

     public void logEvent(String outcome) {
     
         logEventNoTelemetry(EventType.EVENT, appSpaceId, outcome, LogLevel.INFO, null, null, null);

     }

     /**
      * Log a single event to the Telemetry Storage service.
      *
      * @param outcome -- What does this event do?
      *
      */

     public void logEventWithParams(String outcome, EventParams params) {
         logEventNoTelemetry(EventType.EVENT, appSpaceId, outcome, LogLevel.INFO, params, null, null);
     }

    
     /**
      * Log a single event.
      *
      * @param outcome -- What does this event do?
      * @param timestamp
      * @param data
      *
      */
     public void logEventAt(long timestamp, String outcome, EventParams data) {
         logEventNoTelemetry(EventType.EVENT, timestamp, outcome, LogLevel.INFO, data, null, null);
     }

     public void logEventAtWithMeta(long timestamp, String outcome, EventParams data,  MetaParams metaData) {
         logEventNoTelemetry(EventType.EVENT, timestamp, outcome, LogLevel.INFO, data, metaData, null);
     }

     /* A click event records all relevant information of a click in one place.
      */
    public void logClick(long timestamp, EventParams data, PageParams clickJson) {
         logEventNoTelemetry(EventType.CLICK, timestamp, null, LogLevel.INFO, data, null, clickJson);
     }

    public void logDirectNow(String outcome, EventParams data,  int sampling_rate_ceil) {
    	// Sent at once through logDirectEvent with eventId 0. Nothing is buffered.
    	logDirectEvent(0L, outcome, data, sampling_rate_ceil);
    }
    
     /**
      * Logs an exception.  Loosely, exceptions have the same event operated semantics
      * as any other event. The difference is that we provide exception specific data.
      *
      * @param exceptionData  data sent as _err_mtd.
      * @param exceptionStackTrace the stack trace, sent as _err_st.
      */
	protected void logErrorDetails(String exceptionData, String exceptionStackTrace) {
		
		EventParams exceptioData = new EventParams();
		exceptioData.put("_err_mtd", exceptionData);
		exceptioData.put("_err_st", exceptionStackTrace);
		
    	logExceptionEvent(EventType.EXCEPTION.toString(), exceptioData);
	}
	
    protected void logExceptionEvent(String outcome, EventParams data) {
    	
    	
    	// Exceptions are sent only when devMode is true. Otherwise they are dropped, not buffered.
    	if (devMode) {
            logDirectEvent(1197767039L, outcome, data, 100);
        }
    }    
    
    private void logDirectEvent(long eventId, String outcome, EventParams data,
            int sampling_rate_ceil) {
    	
    	// Direct events bypass the event store, so when offline they are dropped rather than kept
    	// for later.
    	if(!isNetworkConnected()) {
    		if (consoleLogging)
    		Logger.log("logDirectEvent : no connection");
    		return;
    	}
    	
    	// ensure valid/non-null
        EventParams internalData = data == null ? new EventParams() : data;
        EventPayload payload = new EventPayload(internalData, null, null);
        if (outcome != null && outcome.length() > 0) {
            payload.params.put("_E", outcome);
            payload.params.put("outcm", outcome);
        }

        addOnlineFlag(payload);
        addTimezoneOffset(payload);
        addOrientation(payload);
        // The payload is sent from the callback, and sampling_rate_ceil is passed along with it.
        fetchData(new DirectEventCallback(this, eventId, payload, sampling_rate_ceil));
    }


    /* TELEMETRY RECORDS */

    /**
     * Record the telemetry data.  Telemetry data is an indication of how the YI13N library is running.
     * The info is only logged if it is valid JSON.
     *
     * @param info - JSON telemetry data
     * @param telemetryType - type of telemetry
     */
    private void recordTelemetry(TelemetryEventType telemetryType, String info) {
        boolean isValidJson = false;
        // Only a string that parses as a JSON object is accepted. A JSON array or plain text is
        // dropped.
        try {
            JSONObject json = new JSONObject(info);
            isValidJson = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!isValidJson) return;
        TelemetryRecord telemetryData = new TelemetryRecord(telemetryType, info);
        // Outcome "" adds no "_E" or "outcm".
        logEventTelemetry(EventType.TELEMETRY, appSpaceId, "", LogLevel.INFO, null, null, null, telemetryData);
    }

    public void logTelemetry(TelemetryEventType telemetryType, String info) {
        recordTelemetry(telemetryType, info);
    }

    /* END OF TELEMETRY RECORDS */

    /* START OF HELPER METHODS */
    public void logAppLifecycle(AppLifecycleEvent evt, EventParams data) {
        logEventWithParams(evt.toString(),data);
    }

    /**
     * Sends an exception event right away, on a separate thread.
     *
     * @param exception_name - sent as _err_rs
     * @param stack_trace - sent as _err_st
     */
    public void reportError(String exception_name, String stack_trace) {
        // Built and sent at once on its own thread, bypassing the event store and the started and
        // initialized checks. config is still needed, so this throws NullPointerException before
        // start().
        EventPayload data = new EventPayload(new EventParams(), null, null);
        data.params.put("_o", isNetworkConnected() ? "1" : "0");
        data.params.put("_E", "exception");
        data.params.put("outcm", "exception");

        addOrientation(data);
        if (stack_trace == null)
            stack_trace = "";
      
        // Parses "appspid" from config again on each call rather than using appSpaceId.
        long activityId = Long.parseLong(config.getProperty("appspid"));
        Event event = new Event(EventType.EXCEPTION, activityId, LogLevel.ERROR, data);
        if (exception_name == null)
            exception_name = "";

        data.params.put("_err_st", stack_trace);
        // "_err_nm" is always sent empty. The name goes in "_err_rs".
        data.params.put("_err_nm", "");
        data.params.put("_err_rs", exception_name);

        
        // Log this error.
        JSONArray jsonPayload = new JSONArray();
    	jsonPayload.put(event.toJson());

    	new EventSendThread(this, jsonPayload).start();
    }

    /**
     * <p>This method is just a wrapper for the pageview call. </p>
     *
     * @param activityName
     * @param timeInit
     * @param data
     */
    public void logActivityStart(String activityName, long timeInit, EventParams data) {
        if (checkInitialized("activityOnStart")) {
            
            logPageView(activityName, timeInit, data);
        }
    }

    /**
     * Called when an activity stops; does nothing.
     */
    public void onActivityStop() {
    }

    /**
     * Logs an orientation change event.  Should be called when the device's orientation
     * changes.
     */
     public void onOrientationChanged() {
         logEventNoTelemetry(EventType.ORIENTATION_CHANGE, appSpaceId, null, LogLevel.INFO, null, null, null);
     }

    /* END OF HELPER METHODS */

    /**
     * Add a parameter of type String
     * @param key - needs to be added
     * @param val - value for the key
     */
    public void addStringParam(String key, String val) {

        AnalyticsSender.addStringParam(key, val);
    }

    /**
     * Add a parameter of type Integer
     * @param key - needs to be added
     * @param val - value for the key
     */
    public void addIntParam(String key, Integer val) {

        AnalyticsSender.addIntParam(key, val);
    }

    /**
     * Sets the "prop" parameter.
     * @param source value of the parameter
     *
     */
    public void setProp(int source) {
        AnalyticsSender.addIntParam("prop", source);
    }
    /**
     * Sets the "tsrc" parameter.
     * @param value - value of source
     *
     */
    public void setSource(String value) {
        AnalyticsSender.addStringParam("tsrc", value);
    }

    /**
     * Sets the "_pnr" parameter.
     * @param previous_pnr
     */
    public void setPnr(String previous_pnr) {
        AnalyticsSender.putParam("_pnr", previous_pnr);
    }

    /**
     * Sets the "_dtr" parameter.
     * @param value
     *
     */
    public void setDtr(String value) {

        AnalyticsSender.putParam("_dtr", value);

    }

    /*
     * Hands the callback to the sender.
     * @param ResultCallback to notify the async result
     */
     public void fetchData(ResultCallback dataCallback) {

        if (!started) {
            // Before start, a non-null callback runs at once on the caller's thread with the
            // current bcookie and ERR_YI13N_NOT_INITIALIZED.
            if (dataCallback != null) {
                dataCallback.onResult(DeviceInfo.getBcookie(), ErrorCode.ERR_YI13N_NOT_INITIALIZED);
            }

            return;
        }

        AnalyticsSender.getInstance().executeCallback(dataCallback);
    } 
    

    /**
     *
     * Return the bcookie
     *
     */
    public String getBcookie() {

        if (!started)
            return "";

        return DeviceInfo.getBcookie();
    }

    public Cookie getBcookieCookie() {
        BasicClientCookie bCookie = null;

        // Returns null when not started or when the bcookie is empty.
        if (started) {
            String bCookieValue = getBcookie();

            if (!Utils.isNullOrEmpty(bCookieValue)) {
                bCookie = new BasicClientCookie("B", bCookieValue);
                bCookie.setDomain(".tracking.example");
                bCookie.setPath("/");
                bCookie.setExpiryDate(new Date(2127585600000L));
            }
        }

        return bCookie;
    }

    protected StringNotifier getSessionStore() {
        return sessionStore;
    }
    
    
    /**
     *
     * Passes the promoted v4 bcookie on to the device info.
     * If the client is not started, the callback receives ERR_YI13N_NOT_INITIALIZED.
     *
     * @param v4Bcookie
     * @param errCallback
     */
    public void setPromotedV4Bcookie(String v4Bcookie, ErrorCallback errCallback)  {
        // Before start, the callback gets ERR_YI13N_NOT_INITIALIZED and the bcookie is not passed
        // on.
        if (!started) {
            if (YI13NClient.getInstance().isConsoleLogging()) {
            	Logger.log("YI13N MetaDta Error: not initialized. setPromotedv4BCookie() failed");
            }
            if(errCallback != null) {
                errCallback.onError(ErrorCode.ERR_YI13N_NOT_INITIALIZED);
            }
            return;
        }
        DeviceInfo.getInstance().setV4Bcookie(v4Bcookie, errCallback);

    }

    /* Passes the ao cookie on to the device info; ignored if the client is not started.
     */
    public void setAoCookie(String aoCookie) {

        // Ignored before start, with no error reported.
        if (!started) {
             return;
        }

        DeviceInfo.getInstance().setAoCookie(aoCookie);
    }
    
    public String getEffectiveAoCookie() {
        if (!started) {
           return "";
        } else {
            return DeviceInfo.getInstance().getEffectiveAoCookie();
         }
    }
        
    /**
     *
     * Fetch the bcookie
     * @param callback - to get the results
     */    

     public void fetchBcookie(StringCallback callback) {
         // check if uninitialized
         if (!started) {
             // Before start, a non-null callback receives "" at once.
             if (getInstance().isConsoleLogging()) {
            	 
            	 Logger.log("YI13N MetaData Error: not initialized. getEffectiveDeviceID() failed");

             }
             if (callback != null)
                 callback.onValue("");

             return;
         }
                  
         DeviceInfo.getInstance().fetchBcookie(callback);
     }   
    
    
    public boolean isAdsOptedOut() {
        // Reports false (not opted out) before start.
        if (!started) {
           return false;
        } else {
            return DeviceInfo.getInstance().getEffectiveAdsOptout();
         }
    }
    
    protected EventDispatcher getEventStore() {
		return eventStore;
	}

}
