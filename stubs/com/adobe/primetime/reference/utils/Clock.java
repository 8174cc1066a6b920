package com.adobe.primetime.reference.utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the tick clock of Adobe's Primetime reference player (not published): from its
 * creation until stop(), it tells each listener its name once per period.
 */
public class Clock {

    public interface ClockEventListener {
        void onTick(String name);
    }

    private final String name;
    private final List<ClockEventListener> listeners = new CopyOnWriteArrayList<ClockEventListener>();
    private Timer timer;

    public Clock(String name, long period) {
        this.name = name;
        timer = new Timer(name, true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                for (ClockEventListener listener : listeners) {
                    listener.onTick(Clock.this.name);
                }
            }
        }, period, period);
    }

    public void addClockEventListener(ClockEventListener listener) {
        listeners.add(listener);
    }

    public void removeClockEventListener(ClockEventListener listener) {
        listeners.remove(listener);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
