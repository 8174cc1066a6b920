/*
 * Forwards analytics events and batch parameters to the YI13N client singleton, turning each event
 * type into the matching client call. The constructor checks the ids, builds a Properties
 * configuration and starts the client. After that, logEvent and the global and batch parameter
 * setters all route through YI13NClient.getInstance. Timed events are paired by name: a
 * TIMED_START stores the event in a map, and a TIMED_END with the same name logs its elapsed time
 * and removes it. Each event is then written to EventLog at Basic level and above, and always to
 * the debug log.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.yahoo.mobile.client.android.snoopy.debug.DebugLog;
import com.yahoo.mobile.client.android.snoopy.logging.EventLog;
import com.yahoo.mobile.client.android.snoopy.util.Utils;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.uda.yi13n.AppLifecycleEvent;
import com.yahoo.uda.yi13n.StorageType;
import com.yahoo.uda.yi13n.YI13NClient;
import com.yahoo.uda.yi13n.MetaParams;
import com.yahoo.uda.yi13n.Yi13nException;
import com.yahoo.uda.yi13n.EventParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class YiForwarder implements EventHandler {

    private static final String TAG = YiForwarder.class.getSimpleName();
    /**
     * Started timed events keyed by the possibly shortened name; an entry leaves only when a
     * matching end arrives. It stays null when the no-argument constructor is used.
     */
    private Map<String, Event> timedEvents;
    private Environment environment;
    /**
     * Defaults to None, so an instance made without arguments does no extra EventLog logging.
     */
    private LogLevel logLevel = LogLevel.YSNLogLevelNone;

    public YiForwarder(){};

    public YiForwarder(Context ctx,
                       String projectId,
                       String spaceId,
                       Environment environment,
                       boolean enableLocationLogging,
                       boolean isOptedOut,
                       LogLevel logLevel,
                       boolean allowMobileDataUpload) {
        // A blank project id, or a blank or non-numeric space id, is reported through
        // Utils.logException along with the environment.
        if( (projectId==null) || (projectId.trim().length()==0) ) {
            Utils.logException(new IllegalArgumentException("Invalid Project ID"), environment);
        }
        if((spaceId==null) || (spaceId.trim().length()==0) || (!Utils.isNumeric(spaceId))) {
            Utils.logException(new IllegalArgumentException("Invalid Space ID"), environment);
        }

        // Must be assigned before buildProperties runs, because that method reads this.environment
        // and not its own argument to pick the target.
        this.environment = environment;
        this.logLevel = logLevel;
        timedEvents = new HashMap<String, Event>();

        Properties config = buildProperties(projectId,
                spaceId,
                environment,
                getAppName(ctx),
                enableLocationLogging,
                isOptedOut,
                logLevel,
                allowMobileDataUpload);

        try {
            // A startup failure is rewrapped as an IllegalStateException carrying the same message
            // and passed to Utils.logException.
            YI13NClient.getInstance().start(StorageType.SQLITE, config, ctx);
        } catch (Yi13nException e) {
            Utils.logException(new IllegalStateException(e.getMessage()), environment);
        }

        // The startup notice goes to logcat at Basic level or higher, whatever console logging the
        // properties set.
        if (logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
            Log.d(TAG, "Forwarding store initialized");
        }
    }

    private Properties buildProperties(String projectId,
                                       String spaceId,
                                       Environment targetEnvironment,
                                       String appName,
                                       boolean enableLocationLogging,
                                       boolean isOptedOut,
                                       LogLevel logLevel,
                                       boolean allowMobileDataUpload) {
        final Properties properties = new Properties();
        properties.setProperty("ywaprjid", projectId);
        properties.setProperty("appspid", spaceId);

        // Development reports to the staging target, everything else to production
        if (this.environment == Environment.DEVELOPMENT) {
            properties.setProperty("devmode", com.yahoo.uda.yi13n.TargetEnvironment.STAGING.toString());
        } else {
            properties.setProperty("devmode", com.yahoo.uda.yi13n.TargetEnvironment.PROD.toString());
        }
        // A YI13N_SERVER setting sends the events and direct events to that host instead, over plain http.
        String server = AppBase.getStringValue("YI13N_SERVER");
        // An override value is set after the environment choice above, so it replaces that devmode
        // with the manual target. It also points both the YQL and geo servers at this host and
        // turns https off.
        if (server != null && server.length() > 0) {
            properties.setProperty("devmode", com.yahoo.uda.yi13n.TargetEnvironment.MANUAL.toString());
            properties.setProperty("__overridable_yql_server", server);
            properties.setProperty("__overridable_geo_server", server);
            properties.setProperty("enable_https", "false");
        }
        // The upload timeout upper bound and flush frequency are both set to 3600 only when mobile
        // data upload is allowed; otherwise they are left unset.
        if (allowMobileDataUpload)
        {
            // allowMobileDataUpload is true
            properties.setProperty("upload_timeout_upper_bound", String.valueOf(3600));
            properties.setProperty("flushfreq", String.valueOf(3600));
        }

        properties.setProperty("enable_location_logging", String.valueOf(enableLocationLogging));
        properties.setProperty("optout_on", String.valueOf(isOptedOut));
        properties.setProperty("appname", appName);

        // enable console logs only at the verbose log level
        if (logLevel.getValue() < LogLevel.YSNLogLevelVerbose.getValue()) {
            properties.setProperty("enable_console_logging", "false");
        } else {
            properties.setProperty("enable_console_logging", "true");
        }

        return properties;
    }

    @Override
    public void logEvent(Event event) {
        // A missing params map is created first, because both the long-name step and buildParams
        // write into it.
        if (event.params == null) {
            event.params = new HashMap<String, Object>();
        }

        String eventName = event.name;
        // A name over 32 characters is cut to its first 32 characters, and the full name goes into
        // longname; a 40-character name, for example, is sent as 32 characters. The shortened name
        // is also the key for timed-event pairing, while buildParams still uses the full
        // event.name for scrnname.
        if (eventName != null && eventName.length() > 32) {
            //limit the name length and put the full event name as a param
            event.params.put("longname", eventName);
            eventName = eventName.substring(0, 32);
        }

        EventParams params = buildParams(event);

        // Extras are wrapped only when present, and the choice between the with-meta and plain
        // calls below depends on whether they are null.
        MetaParams extras = event.extras != null ? new MetaParams(event.extras) : null;

        switch (event.type) {
            case STANDARD:
                // A positive timestamp logs the event at that past time; zero or a negative value
                // logs it at the current time.
                if (event.timestamp > 0) {
                    //this belongs to a historic timed event - log it in the past
                    if (extras != null) {
                        YI13NClient.getInstance().logEventAtWithMeta(event.timestamp, eventName, params, extras);
                    } else {
                        YI13NClient.getInstance().logEventAt(event.timestamp, eventName, params);
                    }
                } else {
                    //this is just the current time
                    YI13NClient.getInstance().logEventWithParams(eventName, params);
                }
                break;
            case SCREENVIEW:
                if (event.timestamp > 0) {
                    //this belongs to a historic timed event - log it in the past
                    if (extras != null) {
                        // For screen views the timestamp only decides whether extras are attached,
                        // together with the client's own space id; no time is passed to
                        // logPageView.
                        YI13NClient.getInstance().logPageView(eventName, YI13NClient.getInstance().getSpaceId(), params, extras);
                    } else {
                        YI13NClient.getInstance().logPageView(eventName, params);
                    }

                } else {
                    //this is just the current time
                    YI13NClient.getInstance().logPageView(eventName, params);
                }
                break;
            case LIFECYCLE:
                // The mapped value is null for an AppState constant outside the four that are
                // handled. A name matching no constant makes valueOf throw an
                // IllegalArgumentException.
                AppLifecycleEvent mappedLifecycleEvent = toLifecycleEvent(event);
                YI13NClient.getInstance().logAppLifecycle(mappedLifecycleEvent, params);
                break;
            case TIMED_START:
                if (event instanceof TimedEvent) {
                    TimedEvent timedEvent = (TimedEvent) event;
                    // A later start with the same name replaces the earlier one, so only the
                    // latest start is timed.
                    timedEvents.put(eventName, timedEvent);
                }
                //else: do nothing -- only TimedEvent instances can be started
                break;
            case TIMED_END:
                TimedEvent timedEvent = null;
                Object tmp = timedEvents.get(eventName);
                if (tmp != null && tmp instanceof TimedEvent) {
                    timedEvent = (TimedEvent) tmp;
                }
                if (timedEvent != null) {
                    // The elapsed time comes from the stored start event, and that event's params
                    // and name build the end log, not those of the end event.
                    long elapsedTime = timedEvent.getElapsedTime();
                    timedEvent.params.put("evtimed", elapsedTime);

                    EventParams endParams = buildParams(timedEvent);
                    YI13NClient.getInstance().logEventWithParams(eventName, endParams);
                    // Because the entry is removed after logging, a second end with the same name
                    // is ignored until a new start arrives.
                    timedEvents.remove(eventName);
                }
                //else: no-op --  do nothing if the start event was not seen
                break;
        }

        // EventLog gets events only at Basic and above, while DebugLog gets every event.
        if (this.logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
           EventLog.logEvent(event); 
        }
        //write out to the yi13n debugLog file
        DebugLog.getInstance().log(event.toString());
    }

    private EventParams buildParams(Event event) {
        // Starts from the converted event params, or an empty set when conversion yields null. It
        // then adds scrnname for screen views and the usergenf flag for every event.
        EventParams params = Utils.toYi13nParams(event.params);
        if (params == null) {
            params = new EventParams();
        }
        if (event.type == EventType.SCREENVIEW) {
            params.putParam("scrnname", event.name);
        }
        params.putParam("usergenf", event.userGenerated);
        return params;
    }

    @Override
    public void setGlobalParam(String key, String value) {
        YI13NClient.getInstance().addStringParam(key, value);
    }

    @Override
    public void setGlobalParam(String key, Integer value) {
        YI13NClient.getInstance().addIntParam(key, value);
    }

    @Override
    public void logBatchParam(String key, String value) {
        //if log level is basic or higher, also write the batch param to the eventLog and the debugLog
        YI13NClient.getInstance().addStringParam(key, value);
        if (this.logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
            String msg = "Batch - "+key+":"+value;
            EventLog.logMessage(msg);
            //write out to the yi13n debugLog file
            DebugLog.getInstance().log(msg);
        }
    }

    @Override
    public void logBatchInt(String key, Integer value) {
        //if log level is basic or higher, also write the batch param to the eventLog and the debugLog
        YI13NClient.getInstance().addIntParam(key, value);
        if (this.logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
            String msg = "Batch - "+key+":"+value;
            EventLog.logMessage(msg);
            //write out to the yi13n debugLog file
            DebugLog.getInstance().log(msg);
        }
    }

    /**
     * Return the app's label, used as the appname.
     */
    private String getAppName(Context ctx) {
        final ApplicationInfo appInfo = ctx.getApplicationInfo();
        String appName = null;
        if (appInfo != null) {
            // A label resource id takes priority; without one, the label comes from the package
            // manager. A null ApplicationInfo leaves appName null.
            if (appInfo.labelRes != 0) {
                appName = ctx.getString(appInfo.labelRes);
            } else {
                appName = appInfo.loadLabel(ctx.getPackageManager()).toString();
            }
        }

        return appName;
    }

    private AppLifecycleEvent toLifecycleEvent(Event event) {
        AppLifecycleEvent mappedLifecycle = null;
        AppState eventType = AppState.valueOf(event.name);
        if (eventType == AppState.app_act) {
            mappedLifecycle = AppLifecycleEvent.APP_ACTIVE;
        } else if (eventType == AppState.app_inact) {
            mappedLifecycle = AppLifecycleEvent.APP_INACTIVE;
        } else if (eventType == AppState.app_start) {
            mappedLifecycle = AppLifecycleEvent.APP_START;
        } else if (eventType == AppState.app_stop) {
            mappedLifecycle = AppLifecycleEvent.APP_STOP;
        }
        return mappedLifecycle;
    }

    @Override
    public int getDestination() {
        return 2;
    }
}
