/*
 * Keeps an in-memory record of every logged event and message by appending each to one shared list
 * and echoing it to the Android debug log. Both append paths are synchronized on the class, so
 * entries stay in call order.
 */
package com.yahoo.mobile.client.android.snoopy.logging;

import android.util.Log;

import com.yahoo.mobile.client.android.snoopy.Event;

import java.util.ArrayList;
import java.util.List;

public class EventLog {

    private static final String TAG = EventLog.class.getSimpleName();
    private static volatile List<String> entries = new ArrayList<String>();

    public static synchronized void logEvent(Event event) {
        String lastEvent = newEventLoggedMessage(event);
        entries.add(lastEvent);
        Log.d(TAG, lastEvent);
    }

    public static synchronized void logMessage(String message) {
        entries.add(message);
        Log.d(TAG, message);
    }

    /**
     * Null params render as an empty field rather than the text "null".
     */
    private static final String newEventLoggedMessage(Event event) {

        return "Type: " + event.type +
                ", Name: " + event.name +
                ", pp: " + (event.params != null ? event.params.toString() : "") +
                ", usergenf:"  + event.userGenerated;
    }

}
