/*
 * Callback contract: DoublePlay.attachActivity passes each attached activity to the handler taken
 * from the config.
 */
package com.yahoo.doubleplay;

import android.app.Activity;

public interface ActivityHandler {
    void onActivityReady(Activity activity);
}
