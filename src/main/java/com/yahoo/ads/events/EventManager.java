package com.yahoo.ads.events;

import android.content.Context;

import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.ads.network.ListUtils;
import com.yahoo.videoads.network.YmaLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * This class provides a single window to manage all the ad-tracking beacons. Event
 * Manager receives the beacon URLs and queues them for getting dispatched to ad-server.
 * 
 *         This is a singleton class; obtain it through getInstance().
 */
public class EventManager {
  /**
   * An instance of the event manager.
   */
  private static EventManager instance = null;

  /**
   * Instance of the application context. This would be set during the start of the manager.
   */
  private static Context appContext = null;

  /**
   * List of the pending events.
   */
  private static LinkedList<String> pendingEvents = new LinkedList<String>();
  /**
   * Flag which checks whether manager is waiting for an acknowledgement from the dispatcher. It is
   * initialized to false. It would be set to true when the manager
   * hands events to the dispatcher. It would be set back to false in case of an
   * acknowledgement from dispatcher.
   */
  protected static boolean awaitingAck = false;

  /**
   * Set by start. Nothing shown sets it back to false, so start runs once through processEvents.
   */
  private static Boolean initialized = false;

  /**
   * Dispatcher to fire events on the server.
   */
  protected EventDispatcher dispatcher = null;

  /**
   * Scheduler for the Event manager
   */
  protected ScheduledExecutorService scheduler = null;

  /**
   * Singleton getter for EventManager.
   * 
   * @return EventManager A new instance of the EventManager class.
   */
  public static EventManager getInstance() {
    synchronized (EventManager.class) {
      if (instance == null) {
        YmaLog.info("videoadsdk_",
            "EventManager:getInstance: No instance of EventManager found. Creating one...",
            LogLevel.YAHOO_SENSITIVE);
        instance = new EventManager();
      }
    }
    return instance;
  }

  /**
   * This method starts the event manager instance. Upon instantiation, this method would be called
   * to initialize all the sub modules of event manager.
   * 
   * @param context
   *          Passing the ApplicationContext to perform the core functionalities.
   * @return Boolean Returns true on successful setup, else returns false.
   */
  protected synchronized boolean start(Context context) {
    if (dispatcher == null) {
      dispatcher = EventDispatcher.getInstance();
    }

    if (this.scheduler == null) {
      // acknowledgeEvent triggers the next dispatch only when this scheduler exists.
      this.scheduler =
          Executors.newScheduledThreadPool(1, new NamedThreadFactory(
              "TriggerDispatchEventScheduledThreadPool"));
    }

    appContext = context;
    // Runs the dispatcher setup now. sendEvents would otherwise do it on the first send.
    dispatcher.init(appContext);
    initialized = true;
    return initialized;
  }

  /**
   * This method keeps a track whether the event manager is active and ready to receive the beacons
   * for delivery.
   * 
   * @return Boolean Returns true if event manager is initialized to receive the events, else
   *         returns false.
   */
  private boolean isStarted() {
    return initialized;
  }

  /**
   * This method appends the incoming events to the pending events list and dispatches them.
   * 
   * @param context
   *          Context Passing the Context as parameter.
   * @param events
   *          Events Current event which is to be processed in the system.
   * @return Boolean Returns true if operation is successful, else returns false.
   */
  public synchronized boolean processEvents(Context context, LinkedList<String> events) {
    boolean returnValue = true;

    // A null or empty list is rejected with false, and nothing is queued.
    if (ListUtils.isEmpty(events)) {
      returnValue = false;
      YmaLog.warn("videoadsdk_",
          "EventManager:processEvent: events set is null or empty", LogLevel.YAHOO_SENSITIVE);
    } else {
      // The first non-null context is kept for all later dispatches.
      if (appContext == null) {
        appContext = context;
      }

      if (!this.isStarted()) {
        this.start(context);
      }

      YmaLog.info("videoadsdk_",
          "EventManager:processEvent: EventManagerProcessEvent is dispatching these events: "
              + events,
          LogLevel.YAHOO_SENSITIVE);

      // New events join the tail of the queue. While a batch is awaiting acknowledgement they wait
      // for the next one.
      pendingEvents.addAll(events);
      YmaLog
          .info(
              "videoadsdk_",
              "EventManager:processEvent: EventManagerProcessPendingEvents is currently having these events: "
                  + pendingEvents,
              LogLevel.YAHOO_SENSITIVE);

      this.dispatchPending();

    }
    return returnValue;
  }

  /**
   * This method is responsible for dispatching the event if any. It simply starts sending all the
   * events to Dispatcher, only if it is not waiting for an acknowledgement for any of the events
   * previously requested.
   * 
   */
  public void dispatchPending() {
    // Only one batch is out at a time. Events queued meanwhile go out after acknowledgeEvent.
    if (!awaitingAck) {

      // Copy the pending events into a new list
      LinkedList<String> curPendingEvents = new LinkedList<String>();
      Iterator<String> itPendingEvents = pendingEvents.iterator();
      while (itPendingEvents.hasNext()) {
        curPendingEvents.add(itPendingEvents.next());
      }

      if (ListUtils.isEmpty(curPendingEvents)) {
        YmaLog.info("videoadsdk_",
            "EventManager:dispatchEvent: EventManagerDispatcher has no events to dispatch: "
                + curPendingEvents,
            LogLevel.YAHOO_SENSITIVE);
      } else {
        YmaLog
            .info(
                "videoadsdk_",
                "EventManager:dispatchEvent: EventManagerDispatcher is dispatching these events: "
                    + curPendingEvents,
                LogLevel.YAHOO_SENSITIVE);

        // Sending current pending URLs to dispatcher
        Boolean syncGood = dispatcher.sendEvents(appContext, curPendingEvents);
        // If sendEvents fails, awaitingAck stays false and the events remain queued for the next
        // call.
        if (syncGood) {
          awaitingAck = true;
        }
      }
    } else {
      YmaLog
          .verbose(
              "videoadsdk_",
              "EventManager:dispatchEvent: Event Manager is still waiting for the acknowledgement from dispatcher before sending further events!",
              LogLevel.YAHOO_SENSITIVE);
    }
  }

  /**
   * This method is called by the dispatcher to acknowledge the current event dispatch.
   * 
   * @param eventsDispatched
   *          Number of events that have been dispatched.
   */
  public synchronized void acknowledgeEvent(int eventsDispatched) {
    // An unexpected acknowledgement is logged but still removes events.
    if (awaitingAck) {
      awaitingAck = false;
    } else {
      YmaLog
          .error(
              "videoadsdk_",
              "EventManager:acknowledgeEvent: Dispatcher is violating the protocol set by the event manager!",
              LogLevel.YAHOO_SENSITIVE);
    }

    // Removes from the head. The sent batch is always a prefix of the queue, because new events go
    // to the tail. For example, with [a,b] sent and c added, an ack of 2 leaves [c]. A count above
    // the queue size throws.
    while (eventsDispatched > 0) {
      YmaLog.info("videoadsdk_",
          "EventManager:acknowledgeEvent: DistpatchedBeacon Removing event "
              + pendingEvents.get(0), LogLevel.YAHOO_SENSITIVE);
      pendingEvents.remove(0);
      eventsDispatched--;
    }

    if (this.scheduler != null) {
      YmaLog.info("videoadsdk_",
          "EventManager:acknowledgeEvent: It seems dispatcher have been shutdown,  initiating a dispatch!",
          LogLevel.YAHOO_SENSITIVE);
      // Sends anything that arrived while the previous batch was out.
      dispatchPending();
    }
  }
}
