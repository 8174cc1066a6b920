package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.uda.yi13n.aj;
import com.yahoo.uda.yi13n.y;

public class Snoopy {
    static public void start() {
        y.d().h();
    }

    /**
     * A null callback is handed on as a null listener and is not wrapped.
     */
    static public void setCallback(final Callback callback) {
        aj listener = null;
        if (callback != null) {
            listener = new CallbackAdapter(callback);
        }
        y.d().a(listener);
    }
}
