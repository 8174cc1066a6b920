/*
 * Process-wide publish/subscribe hub keyed by integer event type. Listeners are held through weak
 * references, so registering does not keep them alive. Each type's list is kept sorted by
 * getPriority through ListenerComparator, and dispatch calls the listeners in that order. Cleared
 * references are skipped at dispatch and swept out by pruneListeners after every tenth counted
 * dispatch.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EventRegistry {
    private static EventRegistry instance;

    private SparseArray<ArrayList<WeakReference<EventListener>>> listeners;
    private int dispatchCount;

    private EventRegistry() {
        dispatchCount = 0;
        listeners = new SparseArray<ArrayList<WeakReference<EventListener>>>();
    }

    /**
     * Created lazily on the first call and shared afterwards.
     */
    public static EventRegistry getInstance() {
        if (instance == null) {
            instance = new EventRegistry();
        }

        return instance;
    }

    public void register(int evType, EventListener listener) {
        ArrayList<WeakReference<EventListener>> list = listeners.get(evType);
        WeakReference<EventListener> ref = new WeakReference<EventListener>(listener);

        if (list == null) {
            list = new ArrayList<WeakReference<EventListener>>();
            listeners.put(evType, list);
        }

        // Insert next to a listener of equal priority, otherwise at the sorted insertion point
        int pos = Collections.binarySearch(list, ref, new ListenerComparator(this));
        
        // Lists are ascending by priority value, with cleared references ordered lowest. A found
        // match gives the index to insert at; otherwise the insertion point is decoded from -(pos
        // + 1), so pos -3 inserts at index 2.
        if (pos >= 0) {
            list.add(pos, ref);
        } else {
            list.add(-(pos + 1), ref);
        }
    }

    public void dispatch(int evType, Object caller, Event event) {
        List<WeakReference<EventListener>> list = listeners.get(evType);
        EventListener listener;

        if (list != null) {
            for (WeakReference<EventListener> ref : list) {
                listener = ref.get();
                if (listener != null) {
                    listener.onEvent(evType, caller, event);
                }
            }

            // Only dispatches to a type that has a list count toward pruning.
            dispatchCount++;
            if (dispatchCount >= 10) {
                pruneListeners();
                dispatchCount = 0;
            }
        }
    }

    public void pruneListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            int key = listeners.keyAt(i);
            List<WeakReference<EventListener>> list = listeners.get(key);
            Iterator<WeakReference<EventListener>> iter = list.iterator();

            while (iter.hasNext()) {
                WeakReference<EventListener> ref = iter.next();
                if (ref.get() == null) {
                    iter.remove();
                }
            }

            if (list.isEmpty()) {
                listeners.remove(key);
                // SparseArray.remove shifts later keys down, so the index steps back to visit the
                // key that is now at i.
                i--;
            }
        }
    }
}
