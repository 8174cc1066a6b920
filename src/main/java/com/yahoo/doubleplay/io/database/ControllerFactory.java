/*
 * Process-wide factory that builds one stream loader and one stream change listener, both chosen
 * by an integer type. setType must run first, because it alone sets initialized and both getters
 * throw IllegalStateException until it has. Type 0 pairs CategoryStreamLoader with
 * AsyncStreamUpdater, and type 1 pairs PagedStreamLoader with NoOpStreamChangeListener. Each
 * object is built on its first request and then cached in a static field.
 */
package com.yahoo.doubleplay.io.database;

import android.content.Context;

import com.yahoo.doubleplay.io.network.AsyncStreamUpdater;
import com.yahoo.doubleplay.io.network.CategoryStreamLoader;
import com.yahoo.doubleplay.io.network.NoOpStreamChangeListener;
import com.yahoo.doubleplay.io.network.PagedStreamLoader;
import com.yahoo.doubleplay.io.network.StreamChangeListener;
import com.yahoo.doubleplay.io.network.StreamLoader;

/**
 * Very simple factory to retrieve appropriate controllers.
 *
 */
public class ControllerFactory {

    private static boolean initialized = false;
    private static int type = -999;
    private static StreamLoader controller;
    private static StreamChangeListener streamController;

    /**
     * Only the first call takes effect: setType(1) after setType(0) leaves type at 0.
     */
    public static synchronized void setType(int t){
        if (!initialized) {
            type = t;
            initialized = true;
        }
    }

    public static synchronized StreamLoader getController(Context context) {
        checkInitialized();
        // The instance is cached after its first build, so only the Context passed on that first
        // call reaches a constructor; contexts passed later are ignored.
        if (controller == null) {
            switch (type) {
                case 0:
                    controller = new CategoryStreamLoader(context);
                    break;

                case 1:
                    controller = new PagedStreamLoader(context);
                    break;

                // Any type other than 0 or 1 leaves controller null, so every later call throws
                // again.
                default:
                    throw new IllegalArgumentException("ControllerFactory cannot build the requested object");
            }
        }
        return controller;
    }

    public static synchronized StreamChangeListener getStreamController(Context context) {
        checkInitialized();
        if (streamController == null) {
            switch (type) {
                case 0:
                    streamController = new AsyncStreamUpdater(context);
                    break;

                case 1:
                    streamController = new NoOpStreamChangeListener(context);
                    break;

                default:
                    throw new IllegalArgumentException("ControllerFactory cannot build the requested object");
            }
        }
        return streamController;
    }

    /**
     * Also reached from the synchronized getters; calling it directly only tests the flag and
     * builds nothing.
     */
    public static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("ControllerFactory was not properly initialized. Bailing out");
        }
    }

}
