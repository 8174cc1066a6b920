/*
 * Central singleton that builds the event handlers once and routes logging calls to them. start
 * creates a YiForwarder when both key and secret are given, and a FlurryReporter when an apiKey
 * was set earlier through Settings. It then hands the list to SnoopyManager and a LifecycleTracker
 * and marks the tracker started. The event methods build an Event or TimedEvent and pass it to
 * each handler whose destination bits overlap the target mask. Calls guarded by isInitialized
 * return quietly before start, or throw in DEVELOPMENT. Screen views given to a YiForwarder are
 * also broadcast to observers.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.yahoo.mobile.client.android.snoopy.debug.DebugLog;
import com.yahoo.mobile.client.android.snoopy.logging.EventLog;
import com.yahoo.mobile.client.android.snoopy.util.MultiProcessCheck;
import com.yahoo.mobile.client.android.snoopy.util.Utils;
import com.yahoo.uda.yi13n.EventParams;
import com.yahoo.uda.yi13n.PageParams;
import com.yahoo.uda.yi13n.YI13NClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class Tracker extends Observable {  
  /**
   * volatile so the unlocked first check in getInstance sees a fully built Tracker.
   */
  private static volatile Tracker instance = null;
  private static final Object lock = new Object();  
  protected Environment environment;
  /**
   * Stays null until a start call gets past the environment step. Each start attempt that does not
   * return at the started check replaces it with a new list.
   */
  private List<EventHandler> handlers;

  private LifecycleTracker dispatcher;
  /**
   * Written inside the synchronized start but read without a lock by the log methods, so volatile
   * makes the change visible across threads.
   */
  private volatile boolean started = false;
  private Identity identity; 
  String apiKey;
  /**
   * These fields are set through Settings before start. Handlers read the flags when they are
   * built, so flag changes after start do not reach them.
   */
  boolean flurryEnabled = false;
  boolean cookieSyncEnabled = false;
  private boolean prefetchEnabled = false;
  
  LogLevel logLevel = LogLevel.YSNLogLevelNone; 
  private boolean localStorageEnabled = false;
  
  /**
   * The tracker instance must be setup
   */
  private Tracker() {
  }

  static public Tracker getInstance() {
    if (instance == null) {
      synchronized (lock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if(instance==null) {
          instance = new Tracker();
        }
      }
    }
    return instance;
  }

  /**
   * Starts the tracker with the given settings.
   * 
   * @param settings
   */
  public synchronized void start(Settings settings){
    if (settings != null) {
      start(settings.key,settings.secret,settings.environment,settings.application);
    } else {
      // A null Settings is logged, not thrown, and the tracker stays unstarted.
      Utils.logException(new IllegalArgumentException("$NPY started with invalid parameters"),null);
    }
  }

  /**
   * Starts the tracker.
   * 
   * @param appKey
   * @param appSecret
   * @param environment
   * @param application
   */
  public synchronized void   start(final String appKey, final String appSecret, Environment environment, Application application){
    // Drop this and do nothing if start is already called.
    if (started) {
      // A second start is ignored, even with different credentials or environment.
      return;
    }
    
    // Default to production if no environment is given.
    Environment e = environment == null ? Environment.PRODUCTION : environment;
    // Environment and the empty list are set before validation. A failed start therefore still
    // makes later guarded calls throw when the environment is DEVELOPMENT.
    this.environment = e;
    this.handlers = new ArrayList<EventHandler>();
    
    // Return early if the application parameter is null. We can't proceed without it.
    if (application == null) {
      Utils.logException(new IllegalArgumentException("Application is null"),e);
      return;
    }

    // Return early if context is invalid.
    Context context = application.getApplicationContext();
    if (context == null) {
      Utils.logException(new IllegalArgumentException("Context is null"),e);
      return;
    }
    
    // Without both key and secret, no YiForwarder or observer is added and identity stays null,
    // but start still continues with Flurry and lifecycle setup.
    if (hasCredentials(appKey,appSecret)) {
      DebugLog.getInstance().init(context);
      // Report and stop if not called on the main thread.
      if (!isMainThread()) {
        // Leaves the tracker unstarted. DebugLog has already been initialised above.
        Utils.logException(new IllegalStateException("Start method not called on Main thread!"),e);
        return;
      }
      
      // EventTracker receives the screen views that notifyScreenView broadcasts.
      addObserver(EventTracker.getInstance());
      
      identity = new Identity(appKey,appSecret);
      // The flags and log level are read only here, so Settings changes made after start do not
      // reach this forwarder.
      YiForwarder yi = new YiForwarder(context,appKey,appSecret,e,cookieSyncEnabled,prefetchEnabled,logLevel,localStorageEnabled);
      handlers.add(yi);
    }
    
    // apiKey comes only from Settings.setApiKey, called before start.
    if (hasApiKey()) {
      // Forward the callbacks to Flurry.
      FlurryReporter flurry = new FlurryReporter(application.getApplicationContext(),apiKey,this.logLevel,e,flurryEnabled);
      handlers.add(flurry);
    }
    // The manager gets the same list the dispatcher uses. No reference to it is kept here.
    new SnoopyManager(context,handlers,e,logLevel,apiKey);
    
    // The dispatcher must exist before registerLifecycleCallbacks, which registers its tracker
    // with the application.
    dispatcher = new LifecycleTracker(handlers,context,logLevel);
    dispatcher.onAppStart();
    registerLifecycleCallbacks(application);
    // Set last, so any early return above leaves the tracker unstarted and every guarded call
    // still rejected.
    started = true;
    Log.d("$NPY", "Start method of $NPY called");
    // The bcookie event is wired up only in DEVELOPMENT at Basic or higher log level.
    if (logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue() && this.environment == Environment.DEVELOPMENT) {
      BCookieHelper.registerCookieCallback(new BcookieCallback(this));
    }
  }

  /**
   * Use tracker's {@link LifecycleTracker} to track Activity transitions.
   * 
   * @param application
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private void registerLifecycleCallbacks(Application application) {
    // When this is false, no activity callbacks are registered. Sessions then depend on
    // startSession and endSession, which run only in that case.
    if (MultiProcessCheck.usesLifecycleCallbacks()) {
     application.registerActivityLifecycleCallbacks(dispatcher.getTracker());
    } 
  } 

  /**
   * Shared path for all plain and screen-view events. A null name is dropped silently, before the
   * initialisation check.
   */
  private void dispatchEvent(String name,long timestamp, EventType type, boolean userGenerated, Map<String,Object> params,List<Map<String,String>> metadata, int target) {
    if (name == null) {
      return;
    }
    if (!isInitialized()) {
      return;
    }
    Event event = EventTracker.getInstance().createEvent(type,name,timestamp,params,metadata,userGenerated);

    // Default destination when none is given.
    if (target == 0) {
      // With no target given, only handlers whose destination has bit 2 receive the event. For
      // example, a handler with destination 1 gives 1 & 2 = 0 and is skipped.
      target = 2;
    }

    // Dispatch the events to the target.
    for (EventHandler handler : handlers) {
      if ((handler.getDestination() & target) != 0) {
        handler.logEvent(event);
        if (handler instanceof YiForwarder) {
          // Runs once for each YiForwarder that received the event. Non-screen-view events are
          // ignored inside notifyScreenView.
          notifyScreenView(event);
        }
      } 
    }
  }  

  @Deprecated
  public void logEvent(String name,boolean userGenerated) {
    // The deprecated overloads always pass adjusted time 0, no metadata and target 0, so they
    // reach bit-2 handlers only.
    logEvent(name,userGenerated,null);
  }
  @Deprecated
  public void logEvent(String name,boolean userGenerated,Map<String,Object> params) {
    logEvent(name,0,userGenerated,params);
  }

  @Deprecated
  public void logEvent(String name,long adjustedtime, boolean userGenerated, Map<String,Object> params) {
    dispatchEvent(name,adjustedtime,EventType.STANDARD,userGenerated,params,null,0);
  }
  @Deprecated
  public void logScreenView(String screenname,boolean userGenerated,Map<String,Object> params) {
    logScreenView(screenname,0,userGenerated,params);
  }
  @Deprecated
  public void logScreenView(String screenname, long adjustedtime,boolean userGenerated,Map<String,Object> params) {
    dispatchEvent(screenname,adjustedtime,EventType.SCREENVIEW,userGenerated,params,null,0);
  }
  @Deprecated
  public void logScreenView(String name,boolean userGenerated) {
    logScreenView(name,userGenerated,null);
  }

  public void logEvent(String event_name, boolean user_clicked_event, Map<String,Object> params, int target) {
    // The click flag travels on as userGenerated.
    logEvent(event_name,0,user_clicked_event,params,target);
  }
  public void startTimedEvent(String event_name, boolean user_clicked_event, Map<String,Object> params, int target, boolean log_perf_events){
    startTimedEvent(event_name, 0, user_clicked_event, params, target, log_perf_events);
  }
  public void startTimedEvent(String event_name, long adjustedtime, boolean user_clicked_event, Map<String,Object> params, int target, boolean log_perf_events){
    // Timed events need an apiKey even when only other handlers are targeted. The check runs
    // before isInitialized, so this error is logged rather than thrown.
    if (!hasApiKey()) {
      Utils.logException(new IllegalStateException("API key not available"), this.environment);
      return;
    }
    if (!isInitialized()) {
      return;
    }
    // The event is started before any handler sees it. Unlike dispatchEvent, a target of 0 is not
    // defaulted here, so it reaches no handler.
    TimedEvent event = new TimedEvent(EventType.TIMED_START, event_name, adjustedtime, params, true);
    event.start();
    for (EventHandler handler : handlers) {
      if((handler.getDestination() & target) != 0)
        handler.logEvent(event);
    }
  }
  public void endTimedEvent(String event_name, boolean user_clicked_event, Map<String,Object> params, int target){
    if (!hasApiKey()) {
      Utils.logException(new IllegalStateException("API key not available"), this.environment);
      return;
    }
    if (!isInitialized()) {
      return;
    }
    // The end event always carries time 0 and does not go through the screen-view notification.
    TimedEvent event = new TimedEvent(EventType.TIMED_END, event_name, 0,params,true);
    for (EventHandler handler : handlers) {
      if((handler.getDestination() & target) != 0)
        handler.logEvent(event);
    }
  }
  public void logEvent(String name,long adjustedtime, boolean userGenerated, Map<String,Object> params,int target) {
    logEvent(name,adjustedtime,userGenerated,params,null,target);
  }
  public void logEvent(String name,long adjustedtime, boolean userGenerated, Map<String,Object> params,List<Map<String,String>> metadata,int target) {
    dispatchEvent(name,adjustedtime,EventType.STANDARD,userGenerated,params,metadata,target);
  }
  public void logScreenView(String screenname,boolean userGenerated,Map<String,Object> params,int target) {
    logScreenView(screenname,0,userGenerated,params,target);
  }
  public void logScreenView(String screenname, long adjustedtime,boolean userGenerated,Map<String,Object> params,int target) {
    logScreenView(screenname,adjustedtime,userGenerated,params,null,target);
  }
  public void logScreenView(String screenname, long adjustedtime,boolean userGenerated,Map<String,Object> params,List<Map<String,String>> metadata,int target) {
    dispatchEvent(screenname,adjustedtime,EventType.SCREENVIEW,userGenerated,params,metadata,target);
  }
  public void logEvent(String name,boolean userGenerated,int target) {
    logEvent(name,userGenerated,null,target);
  }

  /**
   * Sets a global parameter on YI13N or on every handler.
   * @param key
   * @param value
   */
  public void setGlobalParam(String key, String value){
    if (!isInitialized()) {
      return;
    }
    // tsrc, _pnr and _dtr go straight to YI13NClient and skip the handlers. prop is refused here
    // because its value must be an Integer.
    if (key != null && key.equals("tsrc")) {
      YI13NClient.getInstance().setSource(value);
    } else if (key != null && key.equals("_pnr")) {
      YI13NClient.getInstance().setPnr(value);
    } else if (key != null && key.equals("_dtr")) {
      YI13NClient.getInstance().setDtr(value);
    } else if (key != null && key.equals("prop")) {
      if (logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
        Log.d("$NPY", "Global param " + key + " not set! The value should be an Integer");
      }
    } else {
      // Every other key, including a null key, goes to all handlers whatever their destination.
      for (EventHandler handler : this.handlers) {
        handler.setGlobalParam(key, value);
      }
    }
  }
  
  /**
   * Sets a global parameter on YI13N or on every handler.
   * @param key
   * @param value
   */
  public void setGlobalParam(String key, Integer value){
    if (!isInitialized()) {
      return;
    }
    // These three keys take String values only, so they are logged and dropped here.
    if (key != null && (key.equals("tsrc") || key.equals("_pnr") || key.equals("_dtr"))) {
      if (logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
        Log.d("$NPY", "Global param " + key + " not set! The value should be an String");
      }
    } else if (key != null && key.equals("prop")) {
      // prop is the only key that takes an Integer and goes straight to YI13NClient.
      YI13NClient.getInstance().setProp(value.intValue());
    } else {
      for (EventHandler handler : this.handlers) {
        handler.setGlobalParam(key, value);
      }
    }  
  }

  public void startSession(Context context) {
    // Sessions are tracked through lifecycle callbacks where they are used.
    if(MultiProcessCheck.usesLifecycleCallbacks()) {
      return;
    }
    
    if (!isInitialized()) {
      return;
    }
    // The dispatcher is notified first. Flurry is notified only when an apiKey was set.
    dispatcher.onAppActive();
    if(hasApiKey()) {
      FlurryAgent.onStartSession(context);
    }
  }

  public void endSession(Context context) {
    // Sessions are tracked through lifecycle callbacks where they are used.
    if(MultiProcessCheck.usesLifecycleCallbacks()) {
      return;
    }
    if (!isInitialized()) {
      return;
    }
    dispatcher.onAppInactive();
    if(hasApiKey()) {
    FlurryAgent.onEndSession(context);
    }
  }

  public String getBcookie() {
    // Null until a start that had both key and secret.
    return identity == null ? null : identity.getBcookie();
  }

  public String getAocookie() {
    return identity == null ? null : identity.getAocookie();
  }

  /**
   * Notify observers if the event is of type screenview
   * @param event
   */
  private void notifyScreenView(Event event){
    if (event.type == EventType.SCREENVIEW){
      // Observable only notifies once its changed flag is set. notifyObservers clears the flag
      // again.
      setChanged();
      notifyObservers(event);
    }
  }

  private boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  private boolean isInitialized() {
    // Before any start attempt the environment is null, so this logs and returns false instead of
    // throwing.
    if (!started) {
      if (this.environment == Environment.DEVELOPMENT) {
        throw new IllegalStateException("$NPY has not been initialized!");
      }
      Log.d("$NPY", "$NPY has not been initialized!");
      return false;
    } 
    return true;
  }

  public void logTelemetry(TelemetryEventType telemetryType, String telemetryJSON) {
    // A null type falls back to image download, and the switch maps each YSN value to the matching
    // YI13N value. This method does not check that start has run.
    TelemetryEventType param = telemetryType == null ? TelemetryEventType.YSNTelemetryEventTypeImageDownload : telemetryType;
    com.yahoo.uda.yi13n.TelemetryEventType type;
        
    switch (param) {
      case YSNTelemetryEventTypeParse:
        type = com.yahoo.uda.yi13n.TelemetryEventType.TelemetryEventTypeParse;
        break;
      case YSNTelemetryEventTypeImageDownload:
        type = com.yahoo.uda.yi13n.TelemetryEventType.TelemetryEventTypeImageDownload;
        break;
      case YSNTelemetryEventTypeNetworkComm:
        type = com.yahoo.uda.yi13n.TelemetryEventType.TelemetryEventTypeNetworkComm;
        break;
      case YSNTelemetryEventTypeTimeable:
        type = com.yahoo.uda.yi13n.TelemetryEventType.TelemetryEventTypeTimeable;
        break;
      case YSNTelemetryEventTypeViewRender:
        type = com.yahoo.uda.yi13n.TelemetryEventType.TelemetryEventTypeViewRender;
        break;
      default:
        type = com.yahoo.uda.yi13n.TelemetryEventType.TelemetryEventTypeImageDownload; //default parameter
        break;
    }
    YI13NClient.getInstance().logTelemetry(type, telemetryJSON);
    if (logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
      String logLine = "Telemetry - TelemetryType: " + type + ", TelemetryJSON: " + telemetryJSON;
      EventLog.logMessage(logLine);
      DebugLog.getInstance().log(logLine);
    }

  }

  public void logDirect(String eventName, Map<String,Object> pageParams, int samplingPercentage) {
    // Like logTelemetry, this sends straight to YI13NClient whether or not start has run.
    EventParams pp = Utils.toYi13nParams(pageParams);
    YI13NClient.getInstance().logDirectNow(eventName, pp, samplingPercentage);
    if (logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
      // The raw map is printed only when its conversion gave non-null params.
      String logLine = "LogDirect - EventName: " + eventName + ", PageParams: " + (pp == null ? null : pageParams.toString()) + ", SamplingPercentage: " + samplingPercentage;
      EventLog.logMessage(logLine);
      DebugLog.getInstance().log(logLine);
    }
  }

  public void logClick(long spaceId, Map<String,Object> pageParams, Map<String,Object> clickInfo) {
    EventParams pp = Utils.toYi13nParams(pageParams);
    // The click info is converted to YI13N page params.
    PageParams ce = Utils.toYi13nConfig(clickInfo);
    YI13NClient.getInstance().logClick(spaceId, pp, ce);
    if (logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
      String logLine = "LogClick - SpaceId: " + spaceId + ", PageParams: " + (pp == null ? null : pageParams.toString()) + ", ClickInfo: " + (ce == null ? null : clickInfo.toString()); 
      EventLog.logMessage(logLine);
      DebugLog.getInstance().log(logLine);
    }
  }

  /**
   * Passes the adoptout flag, the bcookie and the aocookie to every handler
   * whose destination includes bit 1. If no bcookie is available yet, it is
   * fetched asynchronously.
   */
  protected void syncCookies() {
    // Null only before any start call has reached the list creation.
    if (handlers != null) {
      for (EventHandler handler : handlers) {
        if ((handler.getDestination() & 1) != 0) {
          handler.setGlobalParam("adoptout", String.valueOf(BCookieHelper.isEnabled()));
          String bcookie = BCookieHelper.getBcookie();
          // Passes only for a bcookie that is non-null and non-empty.
          if (bcookie != null && (bcookie == null || !bcookie.equals(""))) {
            handler.setGlobalParam("bcookie", bcookie);
          } else {
            // Each bit-1 handler registers its own callback, so one handler's fetch does not cover
            // another.
            BCookieHelper.registerCookieCallback(new CookieSyncTask(this,handler));
          }
          // Unlike the bcookie, the tracking id is set straight away, without the empty check or a
          // callback.
          handler.setGlobalParam("aocookie",BCookieHelper.getTrackingId());
        }
      }
    }
  }

  private boolean hasCredentials(String key, String secret) {
    // An empty key or secret still counts as present. Only null fails.
    return (key != null && secret != null) ? true : false; 
  } 

  private boolean hasApiKey() {
    return apiKey != null ? true : false;
  }
}
