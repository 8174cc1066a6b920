/*
 * Unsubscribes one subscription through the push client, passing the caller's result callback and
 * looper unchanged; the onUnwatch path in PushServiceBase supplies a null looper.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.os.Looper;

import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.dispatch.Task;

class UnwatchTask extends Task {
    final PushServiceBase owner;
    final Subscription subscription;
    final ResultListener callback;
    final Looper looper;

    UnwatchTask(PushServiceBase owner, DomainObject target, Object[] args, Subscription subscription, ResultListener callback, Looper looper) {
        super(target, args);
        this.owner = owner;
        this.subscription = subscription;
        this.callback = callback;
        this.looper = looper;
    }

    @Override
    public void execute() {
        owner.pushClient.unsubscribe(subscription, callback, looper);
    }
}
