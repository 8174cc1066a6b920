/*
 * Builds events and enriches their params with context from earlier events. createEvent adds the
 * last screen view and, for lifecycle events, the last lifecycle state and a running sequence
 * number. update, called by the Observables it watches, records those values as events are
 * published. Values are read when an event is built and written only when it is published later,
 * so each event describes the one before it.
 */
package com.yahoo.mobile.client.android.snoopy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class EventTracker implements Observer {
    private static volatile EventTracker instance = null;

    private static Object lock = new Object();

    private volatile String prevScreenName;
    private volatile long prevScreenTime;

    private volatile AppState prevLifecycle;
    private volatile long prevLifecycleTime;

    /**
     * Counter for lifecycle events. addSequence hands out 0, 1, 2 and so on, and nothing resets
     * it.
     */
    private volatile int sequence = 0;

    /**
     * Double-checked locking: instance is volatile, so a thread that skips the lock still sees a
     * fully built tracker.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    public Event createEvent(EventType type, String name, long timestamp, 
    		Map<String, Object> params,  List<Map<String, String>> extras, boolean userGenerated) {
        Map<String, Object> prm = null;
        // A caller's map is used and mutated in place; a new map is made only when none is given.
        if (params == null) {
            prm = new HashMap<String, Object>();
        } else {
            prm = params;
        }
        if (type == EventType.SCREENVIEW) {
            addScreenParams(prm);
        } else if (type == EventType.LIFECYCLE) {
            addScreenParams(prm);
            addLifecycleParams(prm);
            addSequence(prm);
        }
        Event evt = new Event(type, name, timestamp, prm, extras, userGenerated);
        return evt;
    }

    public synchronized void setPrevScreen(final String screenName, final long ts) {
        this.prevScreenName = screenName;
        this.prevScreenTime = ts;
    }

    public synchronized void addScreenParams(Map<String, Object> params) {
        if (prevScreenName != null) {
            params.put("prsevent", prevScreenName.toString());
            params.put("prsevets", String.valueOf(prevScreenTime));
        }
    }

    public synchronized void setPrevLifecycle(final AppState event, final long ts) {
        this.prevLifecycle = event;
        this.prevLifecycleTime = ts;
    }

    public synchronized void addLifecycleParams(Map<String, Object> params) {
        if (prevLifecycle != null) {
            params.put("prlevent", prevLifecycle.toString());
            params.put("prlevets", String.valueOf(prevLifecycleTime));
        }
    }

    public synchronized void addSequence(Map<String, Object> params) {
        // Post-increment: the first lifecycle event gets lseq 0 and the counter moves to 1.
        params.put("lseq", this.sequence++);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof Event) {
            Event evt = (Event)data;
            if (evt.type == EventType.SCREENVIEW) {
                setPrevScreen(evt.name, System.currentTimeMillis());
            } else if (evt.type == EventType.LIFECYCLE) {
                // Turns the event name back into an AppState with valueOf, which throws
                // IllegalArgumentException if the name matches no constant.
                setPrevLifecycle(AppState.valueOf(evt.name), System.currentTimeMillis());
            }
        }
    }
}
