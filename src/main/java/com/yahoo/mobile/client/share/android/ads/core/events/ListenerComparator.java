package com.yahoo.mobile.client.share.android.ads.core.events;

import java.lang.ref.WeakReference;
import java.util.Comparator;

/**
 * Orders weak listener references by priority. A cleared or null reference ranks below any live
 * one, and two cleared ones compare equal.
 */
public class ListenerComparator implements Comparator {

    final EventRegistry registry;

    public ListenerComparator (EventRegistry r) {
        registry = r;
    }

    @Override
    public int compare(Object o1, Object o2) {
        @SuppressWarnings("unchecked")
        WeakReference<EventListener> r1 = (WeakReference<EventListener>) o1;
        @SuppressWarnings("unchecked")
        WeakReference<EventListener> r2 = (WeakReference<EventListener>) o2;

        return compareListeners(r1, r2);
    }

    /**
     * Compares two event listeners' priority.
     * 
     * @param r1
     * @param r2
     * @return 1 if r1 takes precedence, -1 if r2 takes precedence, 0 if
     *         r1 and r2 has the same priority (but still may be different)
     */
    public int compareListeners(WeakReference<EventListener> r1, WeakReference<EventListener> r2) {
        EventListener l1 = r1 != null ? (EventListener) r1.get() : null;
        EventListener l2 = r2 != null ? (EventListener) r2.get() : null;

        int r = 0;
        if (l1 != null && l2 != null) {
            // Only the sign of the difference is used; equal priorities give 0.
            int p = l1.getPriority() - l2.getPriority();
            if (p > 0)
                r = 1;
            else if (p < 0)
                r = -1;
            else
                r = 0;
        } else if (l1 != null) {
            r = 1;
        } else if (l2 != null){
            r = -1;
        }

        return r;
    }
}
