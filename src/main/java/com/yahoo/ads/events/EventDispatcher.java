package com.yahoo.ads.events;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.videoads.network.DeviceUtils;
import com.yahoo.videoads.network.YmaLog;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * This class provides a singleton object to dispatch the url beacons to the ad
 * server.
 * 
 */
public class EventDispatcher {

  /**
   * Created lazily by getInstance and shared by all callers.
   */
  private static EventDispatcher instance = null;

  /**
   * Object used by the dispatcher to make HTTP request to the ad server.
   */
  protected YHttpHandler requestClient = null;
  private HttpContext httpContext = null;
  /**
   * Retry count for the event dispatch
   */
  protected int retryCount = 0;

  /**
   * Pointer to the scheduler for the dispatcher
   */
  protected ScheduledExecutorService scheduler = null;

  /**
   * Pointer to the application context.
   */
  protected Context context = null;

  /**
   * Flag to check whether the dispatcher is initiated or not.
   */
  protected Boolean connected = false;

  /**
   * Local reference to the list of pending events.
   */
  protected volatile LinkedList<String> pendingEvents = null;

  /**
   * Flag checking whether dispatcher is waiting for the network.
   */
  protected volatile boolean waitingForNetwork = false;

  /**
   * Network reciever to get notified about the network status.
   */
  protected NetworkStateReceiver networkReceiver = null;

  /**
   * Handle to the event manager
   */
  protected EventManager eventManager = null;

  /**
   * Also used as the receiver tag "videoAdsSDKNotifier" and for scheduler thread names such as
   * "videoAdsSDKScheduledThreadPool1".
   */
  private String sdkName = "videoAdsSDK";

  /**
   * This method acknowledges the request thread. Upon completing any task, a request thread would
   * call this method to acknowledge for event delivery.
   * 
   * @param eventsDelivered
   *          Number of delivered events that needs to be acknowledged.
   */
  protected void acknowledge(int eventsDelivered) {
    YmaLog.info("videoadsdk_",
        "Dispatcher:acknowledge: Clearing the current events!!!", LogLevel.YAHOO_SENSITIVE);
    // This list is the copy made in EventManager.dispatchPending, so clearing it leaves the
    // manager's queue intact. The manager trims its own queue by count in acknowledgeEvent.
    this.pendingEvents.clear();
    if (this.eventManager == null) {
      this.eventManager = EventManager.getInstance();
    }
    if (this.eventManager != null) {
      this.eventManager.acknowledgeEvent(eventsDelivered);
    }

  }

  /**
   * This method delivers the pending events to the ad server.
   */
  public void deliverEvents() {
    YmaLog.info("videoadsdk_",
        "Dispatcher:deliverEventAndAcknowledge: Submitting the events!!!", LogLevel.YAHOO_SENSITIVE);

    if (this.pendingEvents != null && this.pendingEvents.size() > 0) {
      // Without a network the batch is kept and no acknowledgement is sent, so the manager keeps
      // waiting. waitingForNetwork lets DispatcherConnectionListener re-dispatch on reconnect.
      if (this.networkReceiver != null && this.networkReceiver.isNetworkConnected(this.context)) {
        Iterator<String> iEvents = this.pendingEvents.iterator();
        Integer eventsDelivered = this.pendingEvents.size();
        while (iEvents.hasNext()) {
          String curEvent = iEvents.next();
          // "[timestamp]" becomes whole seconds since the epoch at send time. For example, 5999 ms
          // becomes "5".
          if (curEvent.indexOf("[timestamp]") != -1) {
            curEvent =
                curEvent.replace("[timestamp]",
                    Long.toString(new GregorianCalendar().getTimeInMillis() / 1000));
          }
          // Each event in the batch is tried once, whatever happened to earlier ones.
          Boolean processed = notifyUrl(curEvent);
          if (processed) {
            eventsDelivered--;
          }
        }
        // The size is read before acknowledge clears the list. The whole batch, failures included,
        // is acknowledged and so dropped from the manager.
        acknowledge(this.pendingEvents.size());
      } else {
        YmaLog.warn("videoadsdk_",
            "Dispatcher:deliverEventAndAcknowledge: Events can not be sent due to no data network!!!",
            LogLevel.WHOLE_WORLD);
        this.waitingForNetwork = true;
      }
    } else {
      YmaLog.info("videoadsdk_",
          "Dispatcher:deliverEventAndAcknowledge: No events found to be sent!!!",
          LogLevel.YAHOO_SENSITIVE);
    }
  }

  /**
   * This method calls EventDispatcher dispatch method to fire the current event.
   * 
   * @param context
   *          Context Passing the Context as parameter.
   * @param events
   *          Events passing the current event as parameter.
   * 
   * @return Return whether the event is send successfully or not
   */
  protected boolean sendEvents(Context context, LinkedList<String> events) {
    boolean returnValue = true;
    // The first send initializes the dispatcher lazily. If init fails, nothing is dispatched and
    // false is returned.
    if (!this.connected) {
      returnValue = this.init(context);
    }

    if (returnValue) {
      YmaLog.verbose("videoadsdk_",
          "Dispatcher:sendEvent: Received a request for dispatching a Beacon event!",
          LogLevel.WHOLE_WORLD);
      // Saving the global reference to the current events
      this.pendingEvents = events;
      // First attempts are submitted at once, without the retry delay.
      dispatch(false);
    }
    return returnValue;
  }

  /**
   * An instance getter method to get the singleton instance of the dispatcher.
   * 
   * @return EventDispatcher Singleton EventDispatcher object.
   */
  protected static EventDispatcher getInstance() {
    // Locking on the class keeps concurrent first calls from creating two dispatchers.
    synchronized (EventDispatcher.class) {
      if (instance == null) {
        YmaLog.info("videoadsdk_",
            "No instance of Dispatcher found. Creating one...", LogLevel.YAHOO_SENSITIVE);
        instance = new EventDispatcher();
      }
    }
    return instance;
  }

  /**
   * An method to initialize the dispatcher.If the dispatcher is not initalized or has been shutdown
   * previously, this method would do all the initial setup for dispatcher.
   * 
   * @param context
   *          Context Context is passed to be used as the container and for getting the reference
   *          of android core functionalities
   * @return Boolean Returns true when dispatcher gets initialized properly else it returns false.
   */
  protected Boolean init(Context context) {
    Boolean returnValue = true;
    this.context = context;

    // request handler
    if (null == this.requestClient) {
      this.requestClient = new YHttpHandler();
    }
    if (null == this.httpContext) {
      this.httpContext = new BasicHttpContext();
    }

    if (this.networkReceiver == null) {
      this.networkReceiver =
          new NetworkStateReceiver(this.sdkName + "Notifier", this.context,
              new DispatcherConnectionListener(this));
      // The receiver is registered only once, with the context given to the first init. Later
      // inits keep it.
      this.context.registerReceiver(this.networkReceiver, new IntentFilter(
          ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // Each init creates a fresh single-thread scheduler, so DispatchTasks submitted to it run one
    // at a time.
    this.scheduler =
        Executors.newScheduledThreadPool(1, new NamedThreadFactory(this.sdkName
            + "ScheduledThreadPool"));
    this.connected = true;
    return returnValue;
  }

  /**
   * This method fires an event to AdServer and waits for the HTTP response.
   * 
   * @param notifyUrl
   *          Url Passing the Url of the event to be fired
   * @return Boolean Returns true when event is fired successfully else it returns false.
   */
  protected Boolean notifyUrl(String notifyUrl) {
    Boolean returnValue = false;
    YmaLog.info("videoadsdk_", "Dispatcher:notifyURL:" + notifyUrl,
        LogLevel.YAHOO_SENSITIVE);
    // A null or empty URL returns false without a request.
    if (notifyUrl != null && notifyUrl.length() != 0) {
      URI notifyUri = null;
      try {
        notifyUri = new URI(notifyUrl);
      } catch (URISyntaxException use) {
        use.printStackTrace();
      }

	    HttpResult hresp = null;
	    // Created here too, in case this runs before init.
	    if (null == this.requestClient) {
	        this.requestClient = new YHttpHandler();
	    }
	    if (null == httpContext) {
	    	httpContext = new BasicHttpContext();
	    }
	    hresp = this.requestClient.fetchResponseFromUrl(notifyUri,
	        DeviceUtils.getUserAgent(), null, this.httpContext,
	        this.context, "GET", null);

      // After an interrupt the response is ignored and false is returned.
      if (!Thread.currentThread().isInterrupted()) {
        if (hresp == null) {
          YmaLog.warn("videoadsdk_",
              "Dispatcher:notifyURL: Unable to send the current event! May be connection is lost. Would retry when the network is available...",
              LogLevel.WHOLE_WORLD);
        } else if (hresp.statusCode != 200) {
          YmaLog.info("videoadsdk_", "Dispatcher: UnableToDispatch:" + notifyUrl,
              LogLevel.YAHOO_SENSITIVE);
        } else {
          // A success resets the retry budget.
          this.retryCount = 0;
          returnValue = true;
          YmaLog.info("videoadsdk_", "Dispatcher:notifyURL: Event sent successfully!",
              LogLevel.WHOLE_WORLD);
          YmaLog
              .info(
                  "videoadsdk_",
                  "Dispatcher:notifyURL: Current event is sent successfully! Sending an event acknowledgement to EventManager...",
                  LogLevel.YAHOO_SENSITIVE);
        }
      } else {
        YmaLog
            .info(
                "videoadsdk_",
                "Dispatcher:notifyURL: The last thread for the Dispatcher was interuppted...Exiting Gracefully...",
                LogLevel.YAHOO_SENSITIVE);
      }
    }
    return returnValue;
  }

  /**
   * This method dispatches the event to be fired. This method takes one parameter which is a
   * boolean retry. It indicates whether the successive call should be made for dispatching a
   * request or not. On submission of this event, it initiates a scheduler to dispatch the event.
   * 
   * @param retry
   *          Retry checks if the event retry has exausted the number of retries
   */
  protected void dispatch(boolean retry) {
    try {
      if (retry) {
        // A retry is scheduled 3 seconds out only while retryCount is below 1. Otherwise the batch
        // is dropped.
        if (this.retryCount < 1) {
          YmaLog.verbose("videoadsdk_",
              "Dispatcher: Would retry after " + 3 + " seconds!!!", LogLevel.WHOLE_WORLD);
          this.scheduler.schedule(new DispatchTask(this), 3, TimeUnit.SECONDS);
        } else {
          // The dispatcher acknowledges the dropped events itself
          YmaLog
              .warn(
                  "videoadsdk_",
                  "Dispatcher:notifyURL: All the retries have been exhausted for the event, dropping the event!",
                  LogLevel.WHOLE_WORLD);
          // Acknowledging the dropped batch frees the manager to send the next one.
          this.acknowledge(this.pendingEvents.size());
        }
      } else {
        YmaLog.info("videoadsdk_",
            "Dispatcher:notifyURL: Submitting a runnable to fire event!", LogLevel.YAHOO_SENSITIVE);
        this.scheduler.submit(new DispatchTask(this));
      }
    } catch (Exception e1) {
      // Scheduling failures are logged, not thrown. The manager then gets no acknowledgement for
      // this batch.
      YmaLog
          .errorWithException(
              "videoadsdk_",
              "Dispatcher:notifyURL: Following exception occured while submitting task for delivering events: ",
              LogLevel.YAHOO_SENSITIVE, e1);
    }
  }
}
