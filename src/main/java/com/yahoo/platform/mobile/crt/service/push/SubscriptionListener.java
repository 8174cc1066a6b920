/*
 * Callbacks for changes in watched subscriptions and for sync completion.
 */
package com.yahoo.platform.mobile.crt.service.push;

interface SubscriptionListener {
    void onSubscriptionsChanged();
    void onSubscriptionsRemoved(int count);
    void onSyncComplete();
}
