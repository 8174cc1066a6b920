/*
 * Keeps a local SubscriptionStore of push subscriptions and key/value attributes in step with what
 * the server reports through the RtSubscriptionBase client, and with the results of subscribe,
 * unsubscribe and set-attribute requests. The sync entry points load preferences first, then run a
 * first or a normal sync depending on the stored sync time. That time is kept per yid/name pair
 * for subscriptions and once for all attributes. The completion callbacks update the matching
 * record and then retry pending work: inactive records to unsubscribe, invalid records, and failed
 * attribute sets and unsets. Records are changed by index, flagged with markDeleted, removed with
 * purgeSubscriptions and written with explicit save calls. handleExclusiveSubscribe chains these
 * steps so that only a given set of subscriptions stays for one topic name.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import com.yahoo.platform.mobile.logging.Logger;

/**
 * <p>
 * SubscriptionManager manages subscription-related Yahoo records.
 * </p>
 */
class SubscriptionManager
{

    /**
     * Result of the last first-sync subscription list query.
     */
    private ResultCode subscriptionSyncResult;

    /**
     * List attribute status.
     */
    private ResultCode attributesSyncResult;

    /**
     * Preference store.
     */
    private SubscriptionStore store;

    /**
     * Reference to RtSubscription client.
     */
    private final RtSubscriptionBase client;

    /**
     * <p>
     * Constructor.
     * </p>
     * 
     * @param client - RtSubscription client that should have already been initialized.
     * @param channelId - Channel id for the client.
     */
    public SubscriptionManager(RtSubscriptionBase client, String channelId) {
        // The client is kept for every later server call (list, subscribe, unsubscribe,
        // attributes), and the store is scoped to the given channel id.
        this.client = client;
        // client.context must already be set when the store is created.
        this.store = new SubscriptionStore(client.context, channelId);
    }

    /**
     * <p>
     * Syncs the subscription record to determine the appropriate action.
     * </p>
     * 
     * @param newSub - The new subscription.
     */
    public void syncSubscriptions(Subscription newSub) {
        // A JSONException from the store is logged and swallowed, so the caller cannot tell a
        // failed sync from a skipped one; NO_SYNC_NEEDED falls through both branches and does
        // nothing.
        try {
            // Reloading preferences before reading the sync time makes the decision use the
            // persisted state rather than whatever an earlier call left in memory.
            store.loadPreferences();
            // The sync time is keyed by both yid and name, so each user/topic pair is synced on
            // its own schedule; newSub must not be null.
            SyncState syncStatus = getSubscriptionSyncStatus(newSub.getYid(), newSub.getName());
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "syncSubscriptions(), sync status is " + syncStatus);
            }
            if (syncStatus == SyncState.FIRST_SYNC_NEEDED) {
                doFirstSync(newSub);
            } else if (syncStatus == SyncState.NORMAL_SYNC_NEEDED) {
                doNormalSync(newSub);
            }
        } catch (JSONException e) {
            logJsonError(e, "syncSubscriptions()");
        }
    }

    /**
     * <p>
     * Get sync state.
     * </p>
     * 
     * @return <code>SyncState.FIRST_SYNC_NEEDED</code> if no previous sync; <code>SyncState.NORMAL_SYNC_NEEDED</code> if previous sync 10 days ago; otherwise <code>SyncState.NO_SYNC_NEEDED</code>.
     */
    private SyncState getSubscriptionSyncStatus(String yid, String name) throws JSONException {
        SyncState resultState;
        // A missing timestamp means this yid/name pair has never completed a sync, because the
        // timestamp is written only after a successful list query.
        if (!store.hasSyncTime(yid, name)) {
            resultState = SyncState.FIRST_SYNC_NEEDED;
        } else {
            long previous = store.getSyncTime(yid, name);
            long current = System.currentTimeMillis();
            // 864000000 ms is 10 × 24 × 3600 × 1000, or ten days. Synced nine days ago gives
            // elapsed 777600000, which is below the limit, so no sync is needed. A clock moved
            // backwards gives a negative elapsed time and also returns NO_SYNC_NEEDED.
            long elapsed = current - previous;
            // 10 days
            resultState = elapsed >= 864000000L ? SyncState.NORMAL_SYNC_NEEDED : SyncState.NO_SYNC_NEEDED;
        }
        return resultState;
    }

    /**
     * <p>
     * Performs the first sync to determine the set of existing subscriptions.
     * </p>
     */
    private void doFirstSync(Subscription newSub) throws JSONException {
        // Filled by listSubscriptions as an output parameter with the subscriptions the server
        // reports for the event.
        List<Subscription> subscriptions = new ArrayList<Subscription>();

        // Treat as topic subscription if the subscription type is topic
        final String topic = newSub.getName();
        final String yid = newSub.getYid();
        PushEvent lastEvent;
        // A topic subscription is queried by name only; any other type also passes the yt cookie
        // and yid so the server lists that user's subscriptions.
        if (newSub.getType() == SubscriptionType.TOPIC) {
            lastEvent = new TopicEvent(topic);
        } else {
            lastEvent = new UserEvent(topic, newSub.getYtCookie(), yid);
        }

        // Query subscription status; if successful then perform sync operation
        ResultCode listResult = client.listSubscriptions(lastEvent, subscriptions);
        // Holds the outcome of the latest first-sync list query, whether it succeeded or not.
        subscriptionSyncResult = listResult;
        if (Logger.logLevel <= 3) {
            Logger.d("SubscriptionManager", "doFirstSync(), list result is " + listResult);
        }
        // On any result other than ERR_OK the store is left as it was and no sync time is written,
        // so the next syncSubscriptions call tries a first sync again.
        if (listResult == ResultCode.ERR_OK) {
            for (Subscription sub : subscriptions) {
                // Each server subscription is inserted as an active record with a null token, or
                // its existing record is set active. Local records the server did not list are
                // left untouched.
                int index = store.findSubscriptionIndex(sub);
                if (index == -1) {
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "doSubscriptionsFirstSync(), insert ACTIVE record " + sub);
                    }
                    // The token is null here, so isSubscriptionActive reports this record inactive
                    // until a subscribe completes and supplies a token.
                    SubscriptionChange record = new SubscriptionChange(sub, null, true);
                    store.addSubscription(record);
                } else {
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "doSubscriptionsFirstSync(), update subscription to ACTIVE");
                    }
                    store.setActive(index, true);
                }
            }

            // Once all internal records are updated, update the timestamp
            store.updateSyncTime(yid, topic);
        }
    }

    /**
     * <p>
     * Performs the normal sync to re-sub existing subscriptions and report new subscriptions if needed.
     * </p>
     */
    private void doNormalSync(Subscription newSub) throws JSONException {
        // Query subscription status at first
        List<Subscription> subscriptions = new ArrayList<Subscription>();
        // The type, name, cookie and yid of newSub select which local records are re-subscribed
        // below; the cookie is the channel used when rebuilding user subscriptions.
        SubscriptionType type = newSub.getType();
        String topic = newSub.getName();
        String channel = newSub.getYtCookie();
        String yid = newSub.getYid();

        // Treat as topic subscription if the subscription type is topic
        PushEvent lastEvent;
        if (type == SubscriptionType.TOPIC) {
            lastEvent = new TopicEvent(topic);
        } else {
            lastEvent = new UserEvent(topic, channel, yid);
        }

        // Query subscription status
        ResultCode listStatus = client.listSubscriptions(lastEvent, subscriptions);
        if (Logger.logLevel <= 3) {
            Logger.d("SubscriptionManager", "doSubscriptionsNormalSync(), list result is " + listStatus);
        }

        // Query is successful so merge changes
        if (listStatus == ResultCode.ERR_OK) {
            // Set when any record is flagged deleted. Removal is deferred to purgeSubscriptions
            // after both loops, because the loop counter and indices from findSubscriptionIndex
            // are still in use until then.
            boolean shouldCommit = false;
            int count = store.getSubscriptionCount();
            // count is read once before the loop. Only records that are subscribed and match
            // newSub's type, name and yid (nulls compare equal) are re-sent.
            for (int i = 0; i < count; ++i) {
                SubscriptionChange record = store.getSubscription(i);
                Subscription sub = record.subscription;
                SubscriptionType subType = sub.getType();
                String subTopic = sub.getName();

                // Check active subscriptions against active subscription list from server
                if (record.subscribed && (type == subType) && topic.equals(subTopic) && equalsNullSafe(yid, sub.getYid())) {
                    // Present on both the server and client, re-send subscribe
                    Subscription addBack = withChannelId(sub, channel);
                    ErrorDetail result = client.requestSubscribe(addBack);
                    if (result.result == ResultCode.ERR_OK) {
                        if (Logger.logLevel <= 3) {
                            Logger.d("SubscriptionManager", "doSubscriptionsNormalSync(), re-sub success for subscription " + addBack);
                        }
                        // The subscribe response message is stored as the record's token, which
                        // isSubscriptionActive later requires to be non-null.
                        store.setToken(i, result.message);
                    } else {
                        // A failed re-subscribe drops the local record only when the server's list
                        // does not hold it either. If the server still lists it, the record is
                        // kept.
                        if (!subscriptions.contains(addBack)) {
                            if (Logger.logLevel <= 3) {
                                Logger.d("SubscriptionManager", "doSubscriptionsNormalSync(), re-sub failure for subscription " + addBack);
                                Logger.d("SubscriptionManager", "doSubscriptionsNormalSync(), this record does not exist at server side, so delete it");
                            }
                            // Server record missing, so remove this one
                            store.markDeleted(i);
                            shouldCommit = true;
                        }
                    }
                    // Removing matched entries from the server list leaves only subscriptions the
                    // server has and this client no longer wants, which the next loop
                    // unsubscribes.
                    subscriptions.remove(addBack);
                }
            }

            // Subscriptions left on the server only are unsubscribed
            for (Subscription sub : subscriptions) {
                // A server-only subscription is unsubscribed on the current channel, while the
                // local lookup below uses the subscription as the server returned it.
                Subscription removeSub = withChannelId(sub, newSub.getYtCookie());
                ResultCode code = client.unsubscribeStatus(removeSub);
                int index = store.findSubscriptionIndex(sub);
                if (code == ResultCode.ERR_OK) {
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "doSubscriptionsNormalSync(), unsubscribe success for subscription " + removeSub);
                    }
                    // On success a local record, if one exists, is flagged for deletion; a missing
                    // record needs no change.
                    if (index != -1) {
                        if (Logger.logLevel <= 3) {
                            Logger.d("SubscriptionManager", "doSubscriptionsNormalSync(), unsubscribe success, delete the record");
                        }
                        store.markDeleted(index);
                        shouldCommit = true;
                    }
                } else {
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "doSubscriptionsNormalSync(), unsubscribe failure for subscription " + removeSub);
                    }
                    // On failure with no local record, an inactive record with a null token is
                    // added. retryShouldDeleteSubscriptions later retries it by status rather than
                    // by token.
                    if (index == -1) {
                        if (Logger.logLevel <= 3) {
                            Logger.d("SubscriptionManager", "doSubscriptionsNormalSync(), unsubscribe failure, insert an INACTIVE record");
                        }
                        // Track unsubscribe failure
                        SubscriptionChange log = new SubscriptionChange(sub, null, false);
                        store.addSubscription(log);
                    }
                }
            }

            // Purging runs only when a record was flagged, so an unchanged store is not rewritten
            // here.
            if (shouldCommit) {
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "doSubscriptionsNormalSync(), has DELETED records to remove");
                }
                store.purgeSubscriptions();
            }

            // Once all internal records are updated, update the timestamp
            store.updateSyncTime(yid, topic);
        }
    }

    /**
     * <p>
     * The registered Subscription is active if it is in the local data store, marked active and its token is not null.
     * </p>
     * 
     * @param sub - The subscription to check.
     * @return <code>true</code> if the subscription is active; otherwise <code>false</code>.
     */
    public boolean isSubscriptionActive(Subscription sub) {
        // false is returned when no record exists, when the record is inactive, when its token is
        // null, or when the store throws a JSONException.
        boolean result = false;
        try {
            int index = store.findSubscriptionIndex(sub);
            if (index == -1) {
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "query subscription does not exist");
                }
            } else {
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "query subscription index is " + index);
                    Logger.d("SubscriptionManager", "active is " + store.isActive(index) + ", token==null is " + (store.getToken(index) == null));
                }
                // Both conditions are needed: a record added by a first sync is active but has no
                // token, so it still counts as inactive.
                result = store.isActive(index) && (store.getToken(index) != null);
            }
        } catch (JSONException e) {
            logJsonError(e, "isSubscriptionActive()");
        }
        return result;
    }

    /**
     * <p>
     * Update the local store after the subscribe result is known.
     * </p>
     */
    public void onSubscribeComplete(Subscription subscription, ResultCode result, String token, boolean retry) {
        // When retry is true the record is left as it is, but pending retries still run. Either
        // way, every subscribe completion also drives the cleanup of inactive and invalid records.
        try {
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "onSubscribeComplete(), subscribe result is " + result);
                Logger.d("SubscriptionManager", "onSubscribeComplete(), subscribe active is " + retry);
            }
            // The record is updated before the retries, so retryShouldDeleteSubscriptions sees the
            // new state of this subscription.
            updateRecordAfterSubscribe(subscription, result, token, retry);
            retryPendingOperations(subscription);
        } catch (JSONException e) {
            logJsonError(e, "onSubscribeComplete()");
        }

    }

    /**
     * Updates the local subscription record for a subscribe result and saves the records unless nothing was changed.
     */
    private void updateRecordAfterSubscribe(Subscription subscription, ResultCode result, String token, boolean retry) throws JSONException {
        // Starts true, so a retry call (retry == true) skips every branch below but still calls
        // saveSubscriptions.
        boolean shouldCommit = true;
        if (!retry) {
            int index = store.findSubscriptionIndex(subscription);
            if (result == ResultCode.ERR_OK) {
                // A successful subscribe either inserts an active record carrying the new token,
                // or sets the token and active flag on the existing record.
                if (index == -1) { // Record does not exist
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "onSubscribeComplete(), insert new ACTIVE record");
                    }
                    store.addSubscription(new SubscriptionChange(subscription, token, true));
                } else { // record exists, update its status
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "onSubscribeComplete(), update existing record to ACTIVE");
                    }
                    store.setToken(index, token);
                    store.setActive(index, true);
                }
            } else if (result != ResultCode.ERR_NETWORK && index != -1) { // it is YQL issue
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "onSubscribeComplete(), network avaiable but YQL fails, delete local record");
                }
                store.markDeleted(index);
                store.purgeSubscriptions();
            } else {
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "onSubscribeComplete(), do not update local record");
                }
                shouldCommit = false;
            }
        }

        if (shouldCommit) {
            store.saveSubscriptions();
        }
    }

    /**
     * <p>
     * Checks whether the channel id is still the same as the last time the client runs.
     * </p>
     */
    public void checkChannelIdChange() {
        // Only client.appToken is compared. When it is null nothing is read or written beyond
        // loading preferences, so the check has to be repeated once a token is available.
        try {
            store.loadPreferences();

            String channelId = client.appToken;
            if (channelId == null) {
                // No channel ID retrieved yet, so return
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "checkChannelIdChange(), no app token, return directly");
                }
            } else {
                // Now we have the valid channel ID. Write out log
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "checkChannelIdChange(), channel id in use is " + channelId);
                }

                // The first time a channel id is seen it is simply recorded, and no subscriptions
                // or attributes are changed.
                if (!store.hasChannelId()) {
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "checkChannelIdChange(), no channel id in storage");
                    }
                    store.saveChannelId(channelId);
                } else {
                    String prevId = store.getChannelId();
                    // An unchanged id leaves the store alone. A changed id runs the stash,
                    // attribute-sync completion and saveAll in this order, and saveAll is given
                    // both the new id and the previous one.
                    if (!channelId.equals(prevId)) { // Channel ID changed
                        if (Logger.logLevel <= 3) {
                            Logger.d("SubscriptionManager", "checkChannelIdChange(), id changed, old id is " + prevId);
                        }
                        store.stashSubscriptions();
                        store.completeAttributeSync();
                        store.saveAll(channelId, prevId);
                        if (Logger.logLevel <= 3) {
                            Logger.d("SubscriptionManager", "checkChannelIdChange(), has committed preferences after channel id change");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            logJsonError(e, "checkChannelIdChange()");
        }
    }

    /**
     * <p>
     * Retries unsubscribing records that should be deleted and invalid subscriptions.
     * </p>
     */
    private void retryPendingOperations(Subscription subscription) throws JSONException {
        // The subscription argument supplies the user type, yid and cookie that
        // retryShouldDeleteSubscriptions needs to rebuild user-targeted records that have no
        // token.
        if (Logger.logLevel <= 3) {
            Logger.d("SubscriptionManager", "retryForShouldDeleteSubscriptionRecords()");
        }
        // Inactive local records are retried first, then entries in the separate invalid list.
        retryShouldDeleteSubscriptions(subscription);
        retryForInvalidSubscriptions();
    }

    /**
     * Walks every inactive record and tries to unsubscribe it. SUCCESS or HARD_FAILURE flags the
     * record deleted; any other outcome keeps it for the next call. Purge and save happen only
     * when something was flagged.
     */
    private void retryShouldDeleteSubscriptions(final Subscription subscription) throws JSONException {
        boolean deleted = false;
        int count = store.getSubscriptionCount();
        for (int i = 0; i < count; ++i) {
            if (!store.isActive(i)) {
                SubscriptionChange record = store.getSubscription(i);
                final Subscription subObj = record.subscription;
                // The record's name is sent as the channel argument of the token-based unsubscribe
                // and as the first argument of the rebuilt subscriptions below.
                String channel = subObj.getName();
                String token = record.key;
                Subscription retrySub = null;

                // A record that holds a token, from a past successful subscribe, is removed by
                // token, which needs no user credentials.
                if (token != null) { // Unsubscribe by deletion
                    RetryResult result = client.unsubscribeByTokenOutcome(channel, token);
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "performRetryForShouldDeleteSubscriptions(), retry unsubscription " + subObj.toString());
                        Logger.d("SubscriptionManager", "performRetryForShouldDeleteSubscriptions(), retry by token result is " + result);
                    }

                    // HARD_FAILURE also drops the record, so a request that cannot succeed is not
                    // retried forever.
                    if (result == RetryResult.SUCCESS || result == RetryResult.HARD_FAILURE) {
                        store.markDeleted(i);
                        deleted = true;
                    }
                } else { // Unsubscribe by status
                    String topic = subObj.getTopic();

                    // Handle user targeted subscription
                    if (subObj.getType() == SubscriptionType.TOPIC) {
                        // A topic record is rebuilt from its own name and topic alone.
                        retrySub = new TopicSubscription(channel, topic);
                    } else {
                        String yid = subObj.getYid();
                        // A user record can be rebuilt only from a USER subscription passed in
                        // with the same yid, since that subscription's cookie is used. Otherwise
                        // retrySub stays null and the record waits for a later call.
                        if (subscription.getType() == SubscriptionType.USER && subscription.getYid().equals(yid)) {
                            retrySub = new UserSubscription(channel, subscription.getYtCookie(), yid, topic);
                        }
                    }

                    if (retrySub != null) {
                        RetryResult result = client.unsubscribeOutcome(retrySub);
                        if (Logger.logLevel <= 3) {
                            Logger.d("SubscriptionManager", "performRetryForShouldDeleteSubscriptions(), retry unsubscription " + retrySub.toString());
                            Logger.d("SubscriptionManager", "performRetryForShouldDeleteSubscriptions(), retry with no token, result is " + result);
                        }
                        if (result == RetryResult.SUCCESS || result == RetryResult.HARD_FAILURE) {
                            store.markDeleted(i);
                            deleted = true;
                        }
                    }
                }
            }
        }

        if (deleted) {
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "performRetryForShouldDeleteSubscriptions(), has records to delete");
            }
            store.purgeSubscriptions();
            store.saveSubscriptions();
        }
    }

    /**
     * Works through the invalid list by index in the same way: tokenless entries are dropped
     * without a server call, and the rest are unsubscribed by token using the entry's name.
     */
    private void retryForInvalidSubscriptions() throws JSONException {
        boolean deleted = false;
        int count = store.getInvalidSubscriptionCount();
        for (int i = 0; i < count; ++i) {
            String token = store.getInvalidToken(i);
            if (token == null) {
                store.markInvalidDeleted(i);
                deleted = true;
            } else {
                SubscriptionChange record = store.getInvalidSubscription(i);
                String topic = record.subscription.getName();

                // Unsubscribe by token
                RetryResult result = client.unsubscribeByTokenOutcome(topic, token);
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "performRetryForInvalidSubscriptions(), retry result is " + result);
                }
                // As with local records, a hard failure drops the entry instead of keeping it for
                // another retry.
                if (result == RetryResult.SUCCESS || result == RetryResult.HARD_FAILURE) {
                    store.markInvalidDeleted(i);
                    deleted = true;
                }
            }
        }

        // The invalid list is purged and saved only when an entry was flagged, so an empty or
        // fully failing pass writes nothing.
        if (deleted) {
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "performRetryForInvalidSubscriptions(), has invalid records to delete");
            }
            store.purgeInvalidSubscriptions();
            store.saveInvalidSubscriptions();
        }
    }

    /**
     * <p>
     * Checks whether a particular subscription exists client side.
     * </p>
     */
    public boolean isSubscriptionExisting(Subscription sub) {
        // Defaults to true: before the first sync for this yid/name pair, and after a
        // JSONException, the subscription is assumed to exist, and false is returned only when a
        // synced pair has no matching record.
        boolean result = true;
        try {
            if (!store.hasSyncTime(sub.getYid(), sub.getName())) {
                // First sync not yet done, so would not know whether the subscription exists
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "isSubscriptionExisting(), first sync not done");
                }
            } else {
                int index = store.findSubscriptionIndex(sub);
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "query subscription index is " + index);
                }
                if (index == -1) {
                    result = false;
                }
            }
        } catch (JSONException e) {
            logJsonError(e, "isSubscriptionExisting()");
        }
        return result;
    }

    /**
     * <p>
     * Update local store after unsubscribe result become known.
     * </p>
     */
    public void onUnsubscribeComplete(Subscription sub, ResultCode result, boolean updateRecord) {
        // When updateRecord is false the store is not touched, but retryPendingOperations still
        // runs with sub.
        try {
            boolean toCommit = false;
            if (updateRecord) {
                int index = store.findSubscriptionIndex(sub);
                // A successful unsubscribe removes the local record at once; with no record there
                // is nothing to change and nothing is saved.
                if (result == ResultCode.ERR_OK) {
                    if (index == -1) {
                        // known information mismatch
                        if (Logger.logLevel <= 3) {
                            Logger.d("SubscriptionManager", "onUnsubscribeComplete(), record does not exist and unsubscribe success, no update");
                        }
                    } else {
                        if (Logger.logLevel <= 3) {
                            Logger.d("SubscriptionManager", "onUnsubscribeComplete(), delete local record");
                        }
                        store.markDeleted(index);
                        store.purgeSubscriptions();
                        toCommit = true;
                    }
                } else {
                    // After a failed unsubscribe the subscription is kept as an inactive record,
                    // either inserted with a null token or flipped from active, so the retry pass
                    // tries the unsubscribe again. A record that is already inactive is left
                    // alone.
                    if (index == -1) {
                        if (Logger.logLevel <= 3) {
                            Logger.d("SubscriptionManager", "onUnsubscribeComplete(), record does not exist and unsubscribe failure, insert an INACTIVE record");
                        }
                        store.addSubscription(new SubscriptionChange(sub, null, false));
                        toCommit = true;
                    } else {
                        if (store.isActive(index)) {
                            if (Logger.logLevel <= 3) {
                                Logger.d("SubscriptionManager", "onUnsubscribeComplete(), record is ACTIVE and unsubscribe failure, update to INACTIVE");
                            }
                            store.setActive(index, false);
                            toCommit = true;
                        } else {
                            if (Logger.logLevel <= 3) {
                                Logger.d("SubscriptionManager", "onUnsubscribeComplete(), record is INACTIVE and unsubscribe failure, no update");
                            }
                        }
                    }
                }

                if (toCommit) {
                    store.saveSubscriptions();
                }
            }
            retryPendingOperations(sub);
        } catch (JSONException e) {
            logJsonError(e, "onUnsubscribeComplete()");
        }
    }

    /**
     * Same flow as syncSubscriptions, but one sync time covers all attributes; JSON errors are
     * logged and swallowed.
     */
    public void syncAttributes() {
        try {
            store.loadPreferences();

            SyncState syncStatus = getAttributesSyncStatus();
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "syncAttributes(), sync status is " + syncStatus);
            }
            if (syncStatus == SyncState.FIRST_SYNC_NEEDED) {
                doAttributesFirstSync();
            } else if (syncStatus == SyncState.NORMAL_SYNC_NEEDED) {
                doAttributesNormalSync();
            }
        } catch (JSONException e) {
            logJsonError(e, "syncAttributes()");
        }
    }

    /**
     * <p>
     * Get sync state.
     * </p>
     * 
     * @return <code>SyncState.FIRST_SYNC_NEEDED</code> if no previous sync; <code>SyncState.NORMAL_SYNC_NEEDED</code> if previous sync 10 days ago; otherwise <code>SyncState.NO_SYNC_NEEDED</code>.
     */
    private SyncState getAttributesSyncStatus() {
        SyncState resultState;
        // No stored attribute sync time means no successful attribute listing has been saved yet.
        if (!store.hasAttributesSyncTime()) {
            resultState = SyncState.FIRST_SYNC_NEEDED;
        } else {
            long previous = store.getAttributesSyncTime();
            long current = System.currentTimeMillis();
            long elapsed = current - previous;
            // 10 days
            resultState = elapsed >= 864000000L ? SyncState.NORMAL_SYNC_NEEDED : SyncState.NO_SYNC_NEEDED;
        }
        return resultState;
    }

    /**
     * <p>
     * Performs the first sync to determine the set of existing attributes.
     * </p>
     */
    private void doAttributesFirstSync() throws JSONException {
        // Filled by listAttributes as an output parameter with the server's key/value pairs.
        Map<String, String> attributes = new HashMap<String, String>();

        ResultCode result = client.listAttributes(attributes);
        // Holds the outcome of the latest first-sync attribute listing.
        attributesSyncResult = result;
        if (Logger.logLevel <= 3) {
            Logger.d("SubscriptionManager", "doAttributesFirstSync(), list attributes is " + result);
        }

        // On failure nothing is stored and no sync time is saved, so the next syncAttributes runs
        // a first sync again.
        if (result == ResultCode.ERR_OK) {
            // Only server keys unknown locally are adopted as set attributes; keys already tracked
            // as set, set-failed or unset-failed keep their local state.
            Map<String, String> validAttributes = filterNewAttributes(attributes);
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "doAttributesFirstSync(), will insert attributes " + validAttributes);
            }
            store.addAttributes(validAttributes);
            store.saveAttributesWithSyncTime(System.currentTimeMillis());
        }
    }

    /**
     * Returns the attributes that are not known locally as set, set-failed or unset-failed.
     */
    private Map<String, String> filterNewAttributes(Map<String, String> attributes) throws JSONException {
        // Only keys are compared; values are ignored. For example, server {a:1, b:2, c:3} with
        // local a and a set failure for b returns {c:3}.
        Map<String, String> newAttributes = new HashMap<String, String>();
        Map<String, String> localAttributes = store.getAttributes();
        Map<String, String> setFailureAttributes = store.getSetFailureAttributes();
        Set<String> unsetFailureAttributeKeys = store.getUnsetFailureAttributeKeys();
        for (Map.Entry<String, String> kvPair : attributes.entrySet()) {
            String attributeKey = kvPair.getKey();
            if (!localAttributes.containsKey(attributeKey) && !setFailureAttributes.containsKey(attributeKey) && !unsetFailureAttributeKeys.contains(attributeKey)) {
                newAttributes.put(attributeKey, kvPair.getValue());
            }
        }
        return newAttributes;
    }

    /**
     * <p>
     * Performs the normal sync to set new attributes.
     * </p>
     */
    private void doAttributesNormalSync() throws JSONException {
        Map<String, String> attributes = new HashMap<String, String>();

        // The normal sync first clears server keys this client does not know about, then pushes
        // every local attribute again.
        ResultCode listResult = client.listAttributes(attributes);
        if (Logger.logLevel <= 3) {
            Logger.d("SubscriptionManager", "doAttributesNormalSync(), list attributes is " + listResult);
        }
        if (listResult == ResultCode.ERR_OK) {
            Set<String> validAttributeKeys = filterNewAttributes(attributes).keySet();
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "doAttributesNormalSync(), will unset attributes " + validAttributeKeys);
            }
            // Server keys unknown locally are unset on the server. If the unset fails they are
            // tracked as unset failures for retryForUnsetFailureAttributes.
            if (validAttributeKeys.size() > 0) {
                if (client.unsetAttributesStatus(validAttributeKeys) != ResultCode.ERR_OK) {
                    store.addUnsetFailureAttributeKeys(validAttributeKeys);
                }
            }

            Map<String, String> localAttributes = store.getAttributes(); // Local attributes are set again on the server
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "doAttributesNormalSync(), will reset attributes " + localAttributes);
            }
            // A failed re-set moves every local attribute from the set list to the set-failure
            // list, so retryForSetFailureAttributes sends them again.
            if (localAttributes.size() > 0) {
                ResultCode setResult = client.setAttributesStatus(localAttributes);
                if (setResult != ResultCode.ERR_OK) {
                    store.removeAttributes(localAttributes.keySet());
                    store.addSetFailureAttributes(localAttributes);
                }
            }
            // The sync time is saved whenever the listing succeeded, even if the unset or set call
            // failed, since those failures are now tracked for retry.
            store.saveAttributesWithSyncTime(System.currentTimeMillis());
        }
    }

    /**
     * <p>
     * Determines whether the attributes were set successfully.
     * </p>
     */
    public boolean areAttributesSetSuccess(Map<String, String> attributes) {
        // The caller's map is changed: each entry whose key is stored with an equal value is
        // removed. true means nothing is left; an empty map gives true.
        if (Logger.logLevel <= 3) {
            Logger.d("SubscriptionManager", "areAttributesSetSuccess()");
        }

        boolean result = false;
        try {
            Map<String, String> storedAttributes = store.getAttributes();
            for (Map.Entry<String, String> attribute : storedAttributes.entrySet()) {
                String key = attribute.getKey();
                // For example, argument {a:1, b:2} with stored {a:1, b:3} removes a, leaves b, and
                // returns false.
                if (attributes.containsKey(key) && attributes.get(key).equals(attribute.getValue())) {
                    attributes.remove(key);
                }
            }
            // A JSONException leaves result false, possibly after some entries were already
            // removed from the argument.
            result = attributes.size() <= 0;
        } catch (JSONException e) {
            logJsonError(e, "areAttributesSetSuccess()");
        }
        return result;
    }

    /**
     * <p>
     * Update local store after set attributes result become known.
     * </p>
     */
    public void onSetAttributesComplete(Map<String, String> attributes, ResultCode result, boolean retry) {
        if (Logger.logLevel <= 3) {
            Logger.d("SubscriptionManager", "onSetAttributesComplete()");
        }

        try {
            // A retry completion leaves the attribute lists as they are and only goes on to the
            // retries.
            if (!retry) { // Not from a retry attempt, so update the local store
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "onSetAttributesComplete(), YQL result is " + result);
                }

                // Success records the attributes as set and clears them from set failures. Failure
                // removes them from the set list and tracks them as set failures.
                if (result == ResultCode.ERR_OK) {
                    store.addAttributes(attributes); // Save valid attribute
                    store.removeSetFailureAttributes(attributes.keySet());
                } else { // Handle YQL issue, track the attributes as set failures
                    store.removeAttributes(attributes.keySet());
                    store.addSetFailureAttributes(attributes);
                }

                // In both cases these keys leave the unset-failure list, so a later unset retry
                // does not undo this set.
                store.removeUnsetFailureAttributeKeys(attributes.keySet()); // Remove all attributes in set calls from unset failure
                store.saveAttributes();
            }
            retryForAttributes();
        } catch (JSONException e) {
            logJsonError(e, "onSetAttributesComplete()");
        }
    }

    /**
     * Retries set-failed, unset-failed and invalid attributes.
     */
    private void retryForAttributes() throws JSONException {
        // Set failures are retried first, then unset failures, then attributes left under an
        // invalid channel id.
        if (Logger.logLevel <= 3) {
            Logger.d("SubscriptionManager", "retryForAttributes()");
        }
        retryForSetFailureAttributes();
        retryForUnsetFailureAttributes();
        retryForInvalidAttributes();
    }

    /**
     * All set failures go in one request. SUCCESS moves them into the set attributes, HARD_FAILURE
     * just drops them, and any other outcome keeps them for the next call.
     */
    private void retryForSetFailureAttributes() throws JSONException {
        Map<String, String> setAttributes = store.getSetFailureAttributes();
        if (setAttributes.size() > 0) {
            RetryResult retryResult = client.setAttributesOutcome(setAttributes);
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "retryForSetFailureAttributes(), retry result is " + retryResult);
            }
            if (retryResult == RetryResult.SUCCESS || retryResult == RetryResult.HARD_FAILURE) {
                store.removeSetFailureAttributes(setAttributes.keySet());
                if (retryResult == RetryResult.SUCCESS) {
                    store.addAttributes(setAttributes);
                }
                store.saveAttributes();
            }
        }
    }

    /**
     * All unset-failure keys go in one request; SUCCESS or HARD_FAILURE clears them, and anything
     * else keeps them.
     */
    private void retryForUnsetFailureAttributes() {
        Set<String> unsetAttributeKeys = store.getUnsetFailureAttributeKeys();
        if (unsetAttributeKeys.size() > 0) {
            RetryResult retryResult = client.unsetAttributesOutcome(unsetAttributeKeys);
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "retryForUnsetFailureAttributes(), unset retry result is " + retryResult);
            }
            if (retryResult == RetryResult.SUCCESS || retryResult == RetryResult.HARD_FAILURE) {
                store.removeUnsetFailureAttributeKeys(unsetAttributeKeys);
                store.saveAttributes();
            }
        }
    }

    /**
     * Runs only when both an invalid channel id and invalid keys are stored. Those keys are unset
     * on that old channel, not the current one.
     */
    private void retryForInvalidAttributes() {
        String invalidChannelId = store.getInvalidChannelId();
        Set<String> attributesKeys = store.getInvalidAttributeKeys();
        if (invalidChannelId != null && attributesKeys.size() > 0) {
            RetryResult retryResult = client.unsetAttributesByKeysOutcome(invalidChannelId, attributesKeys);
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "retryForInvalidAttributes(), unset retry result is " + retryResult);
            }
            if (retryResult == RetryResult.SUCCESS || retryResult == RetryResult.HARD_FAILURE) {
                store.removeInvalidAttributes(attributesKeys);
                store.saveInvalidAttributes();
            }
        }
    }

    /**
     * Print a JSON exception to the log.
     */
    private static void logJsonError(JSONException e, String message) {
        // Warnings are logged when logLevel is 5 or less, while the debug traces in this class
        // need 3 or less.
        if (Logger.logLevel <= 5) {
            Logger.w("SubscriptionManager", message + "\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Any non-topic subscription is rebuilt as a UserSubscription with the new cookie; a topic
     * subscription is returned as the same object.
     */
    private static Subscription withChannelId(Subscription src, String newChannelId) {
        return (src.getType() != SubscriptionType.TOPIC) ? new UserSubscription(src.getName(), newChannelId, src.getYid(), src.getTopic()) : src;
    }

    /**
     * <p>
     * Compares two strings, allowing one or both to be <code>null</code>. Returns <code>true</code> if both are <code>null</code> or both are non-<code>null</code> and essentially equal.
     * </p>
     */
    private static boolean equalsNullSafe(String one, String two) {
        return (one == null) ? (two == null) : (one.equals(two));
    }

    /**
     * Syncs, marks every record for this topic name that is not in subs inactive, subscribes the
     * wanted ones that are not yet active, retries unsubscribing the inactive ones, and then
     * checks the result. Returns ERR_OK or ERR_EXCLUSIVE_SUBSCRIBE, including on a JSONException.
     */
    public ResultCode handleExclusiveSubscribe(Set<Subscription> subs, String topic) {
        ResultCode excResult;
        try {
            // Update local status and save to preferences
            store.loadPreferences();
            // Only the first TOPIC and the first USER subscription found in the set are synced.
            Subscription topicSub = findSubscriptionByType(subs, SubscriptionType.TOPIC);
            if (topicSub != null) {
                syncSubscriptions(topicSub);
            }

            Subscription userSub = findSubscriptionByType(subs, SubscriptionType.USER);
            if (userSub != null) {
                syncSubscriptions(userSub);
            }

            // Flagging a record inactive, not deleting it, lets retryShouldDeleteSubscriptions
            // unsubscribe it from the server below.
            int subCount = store.getSubscriptionCount();
            for (int i = 0; i < subCount; ++i) {
                SubscriptionChange record = store.getSubscription(i);
                final Subscription sub = record.subscription;
                if (sub.getName().equals(topic) && !subs.contains(sub)) {
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "handleExclusiveSubscribe(), find subscription " + sub + " that should be marked as SHOULD_DELETE");
                    }
                    store.setActive(i, false);
                }
            }
            // Saved here so the inactive flags persist even if a later step throws.
            store.saveSubscriptions();

            // Subscribe subscription if not active, replace older records
            for (Subscription sub : subs) {
                // Only subscriptions that are not active (no record, inactive, or no token) are
                // sent again.
                if (isSubscriptionActive(sub)) {
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "handleExclusiveSubscribe(), subscription " + sub + " is already active");
                    }
                } else {
                    ErrorDetail detail = client.requestSubscribe(sub);
                    final ResultCode subResult = detail.result;
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "handleExclusiveSubscribe(), subscribe result is " + subResult);
                    }
                    // Passing retry false lets the result be written to the record: insert or
                    // activate on ERR_OK, removal on a non-network failure.
                    updateRecordAfterSubscribe(sub, subResult, detail.message, false);
                }
            }

            // Synchronous attempt at unsubscribing subscriptions that should be deleted, do nothing if fails
            final Subscription retrySub = (userSub != null) ? userSub : new TopicSubscription(topic, "topic");
            retryShouldDeleteSubscriptions(retrySub);
            // isExclusiveSetSatisfied removes matched entries from subs, so the caller's set is
            // smaller afterwards.
            if (isExclusiveSetSatisfied(subs, topic)) {
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "unsubscribe unwanted subscriptions is success");
                }
                excResult = ResultCode.ERR_OK;
            } else {
                if (Logger.logLevel <= 3) {
                    Logger.d("SubscriptionManager", "unsubscribe unwanted subscriptions is failure");
                }
                excResult = ResultCode.ERR_EXCLUSIVE_SUBSCRIBE;
            }
        } catch (JSONException e) {
            logJsonError(e, "handleExclusiveSubscribe()");
            excResult = ResultCode.ERR_EXCLUSIVE_SUBSCRIBE;
        }

        return excResult;
    }

    /**
     * Returns the first subscription of the given type, or <code>null</code> if there is none.
     */
    private static Subscription findSubscriptionByType(Set<Subscription> subSet, SubscriptionType type) {
        Subscription target = null;
        for (Subscription sub : subSet) {
            if (sub.getType() == type) {
                target = sub;
                break;
            }
        }
        return target;
    }

    /**
     * Checks that the local records for the topic match the wanted subscriptions; removes matched ones from the given set.
     */
    private boolean isExclusiveSetSatisfied(Set<Subscription> newSubs, String topic) throws JSONException {
        // Returns false on the first record for this topic name that is not wanted or not active.
        // Wanted subscriptions found are removed from newSubs, and any left over mean a record is
        // missing.
        boolean result = false;

        // Check that all subscriptions that should unsubscribe do not exist, and all subscriptions that should subscribe exist
        int subCount = store.getSubscriptionCount();
        for (int i = 0; i < subCount; ++i) {
            SubscriptionChange subChange = store.getSubscription(i);
            Subscription sub = subChange.subscription;
            if (sub.getName().equals(topic)) {
                // For example, wanted {A, B} with stored records A (active) and C for the topic
                // fails at C. Stored A alone leaves B in the set and also fails.
                if (!newSubs.contains(sub)) {
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "should unsubscribe but record still exists");
                    }
                    return result;
                }
                if (!subChange.subscribed) {
                    if (Logger.logLevel <= 3) {
                        Logger.d("SubscriptionManager", "should subscribe but record is not active");
                    }
                    return result;
                }
                newSubs.remove(sub);
            }
        }

        // Reaching this point means every stored record for the topic is wanted and active;
        // leftover entries are wanted subscriptions with no local record.
        if (newSubs.size() > 0) {
            if (Logger.logLevel <= 3) {
                Logger.d("SubscriptionManager", "should subscribe but record does not exist");
            }
        } else {
            result = true;
        }

        return result;
    }
}
