/*
 * Static entry points: start flushes the YI13N client, and setCallback asks it for the bcookie. A
 * non-null callback is wrapped in a CallbackAdapter; otherwise null is passed.
 */
package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.uda.yi13n.StringCallback;
import com.yahoo.uda.yi13n.YI13NClient;

public class Snoopy {
    static public void start() {
        YI13NClient.getInstance().flush();
    }

    static public void setCallback(final Callback callback) {
        StringCallback listener = null;
        if (callback != null) {
            listener = new CallbackAdapter(callback);
        }
        YI13NClient.getInstance().fetchBcookie(listener);
    }
}
