package com.adobe.primetime.reference.utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the tick clock of Adobe's Primetime reference player (not published): between
 * start(period) and stop() it tells each listener its name once per period.
 */
public class Clock {

    public interface ClockEventListener {
        void onTick(String name);
    }

    private final String name;
    private final long defaultPeriod;
    private final List<ClockEventListener> listeners = new CopyOnWriteArrayList<ClockEventListener>();
    private Timer timer;

    public Clock(String name, long period) {
        this.name = name;
        this.defaultPeriod = period;
    }

    public void addClockEventListener(ClockEventListener listener) {
        listeners.add(listener);
    }

    public void removeClockEventListener(ClockEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Restarts the ticks with the given period (the constructor's when not positive).
     */
    public synchronized void start(long period) {
        stop();
        long tick = period > 0 ? period : defaultPeriod;
        timer = new Timer(name, true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                for (ClockEventListener listener : listeners) {
                    listener.onTick(name);
                }
            }
        }, tick, tick);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
