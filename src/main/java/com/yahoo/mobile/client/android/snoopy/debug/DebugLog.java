package com.yahoo.mobile.client.android.snoopy.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The tracker's debug log: in a debuggable app, each tracked line is appended to
 * snoopy_debug.log in the app's files folder.
 */
public final class DebugLog {

    private static final DebugLog instance = new DebugLog();

    private File file;

    private DebugLog() {
    }

    public static DebugLog getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            file = new File(context.getFilesDir(), "snoopy_debug.log");
        }
    }

    public synchronized void log(String line) {
        if (file == null) {
            return;
        }
        try {
            FileWriter writer = new FileWriter(file, true);
            try {
                writer.write(System.currentTimeMillis() + " " + line + "\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // the debug log is best effort
        }
    }
}
