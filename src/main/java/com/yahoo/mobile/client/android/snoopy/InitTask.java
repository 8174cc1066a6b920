/*
 * Runnable that builds the partner manager for a SnoopyManager and then sends its partner values
 * as batch parameters.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.content.Context;

class InitTask implements Runnable {
    final SnoopyManager owner;
    final Context context;
    final LogLevel logLevel;

    InitTask(SnoopyManager parent, Context ctx, LogLevel logLevel) {
        owner     = parent;
        context   = ctx;
        this.logLevel = logLevel;
    }

    @Override
    public void run() {
        // Initialize the partner manager, then add its params to the batch.
        synchronized (SnoopyManager.class) {
            // This is the same class lock that getPartnerManager takes. The order matters because
            // addPartnerParams does nothing while the manager is null.
            owner.initPartnerManager(context, logLevel);
            owner.addPartnerParams();
        }
    }
}
