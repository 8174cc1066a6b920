/*
 * Keeps one producer's push subscription state in a private SharedPreferences file, with each
 * collection stored as a JSON string. loadPreferences must run first: it opens the file, wipes it
 * if no version key exists, and parses every blob into in-memory fields. All other accessors work
 * on those fields, and changes reach disk only through the save methods or updateSyncTime. Each
 * subscription is a JSON object holding a target type (1 for topic, 2 for user), a producer, a
 * target ID, a token and a state (0 active, 1 inactive, -1 deleted). Deleted entries are only
 * marked, and a later purge removes them. stashSubscriptions and completeAttributeSync move
 * current data into invalid collections for later cleanup.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.yahoo.platform.mobile.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubscriptionStore {
    private static final String KEY_TARGET_TYPE = "target_type";
    private static final String KEY_PRODUCER_ID = "producer_id";
    private static final String KEY_TARGET_ID = "target_id";
    private static final String KEY_SUBSCRIPTION_STATE = "state";
    private static final String KEY_SUBSCRIPTION_TOKEN = "token";
    private static final String STORE_KEY_SUB_SYNC_TIME = "subscriptions_sync_time";
    private static final String STORE_KEY_SUBSCRIPTIONS = "subscriptions";
    private static final String STORE_KEY_INVALID_SUBSCRIPTIONS = "invalid_subscriptions";
    private static final String STORE_KEY_ATTRIBUTES = "attributes";
    private static final String STORE_KEY_SET_FAILURE_ATTRIBUTES = "set_failure_attributes";
    private static final String STORE_KEY_UNSET_FAILURE_ATTRIBUTES = "unset_failure_attributes";
    private static final String STORE_KEY_ATTRIBUTES_SYNC_TIME = "attributes_sync_time";
    private static final String STORE_KEY_INVALID_ATTRIBUTES = "invalid_attributes";
    private static final String STORE_KEY_CHANNEL_ID = "channel_id";
    private static final String STORE_KEY_INVALID_CHANNEL_ID = "invalid_channel_id";
    private static final String STORE_KEY_PREFERENCE_VERSION = "preference_version";
    /**
     * When the version key is missing, upgradePreferenceVersion clears the file and writes this
     * value.
     */
    private static final int CURRENT_PREFERENCE_VERSION = 1;
    private static final String MSGSDK_KEY_PREFERENCE_PREFIX = "pref_message_sdk";
    private static final String MSGSDK_KEY_PREFERENCE_SUFFIX = "subscriptions";

    private final Context context;
    private SharedPreferences prefs;
    /**
     * A single editor is reused for every write, and each save method applies its puts together.
     */
    private SharedPreferences.Editor prefsEditor;
    private final String prefKey;
    /**
     * All collection fields stay null until loadPreferences runs.
     */
    private JSONArray subscriptions;
    /**
     * Maps producer ID (null stored as "") to an object that maps target ID to epoch milliseconds.
     */
    private JSONObject syncTimes;
    private JSONObject attributes;
    private JSONObject setFailureAttributes;
    /**
     * Only the keys matter here; each value is the placeholder 0.
     */
    private JSONObject unsetFailureAttributes;
    private JSONArray invalidSubscriptions;
    private JSONObject invalidAttributes;

    public SubscriptionStore(Context context, String producerId) {
        this.context = context;
        // For example, producer "abc" gives the file name "pref_message_sdk_abc_subscriptions".
        this.prefKey = MSGSDK_KEY_PREFERENCE_PREFIX + "_" + producerId + "_" + MSGSDK_KEY_PREFERENCE_SUFFIX;
    }

    public int getSubscriptionCount() {
        return subscriptions.length();
    }

    /**
     * Does a linear scan. A topic subscription matches a type 1 entry with equal producer and
     * topic; any other subscription matches a type 2 entry with equal producer, YID and topic.
     * Returns -1 when nothing matches. State is not checked, so an entry marked deleted but not
     * yet purged can still match.
     */
    public int findSubscriptionIndex(Subscription sub) throws JSONException {
        for (int i = 0; i < subscriptions.length(); i++) {
            JSONObject subscriptionJson = subscriptions.getJSONObject(i);

            if (sub.getType() == SubscriptionType.TOPIC) {
                int type = subscriptionJson.getInt(KEY_TARGET_TYPE);

                if (type == 1
                        && sub.getName().equals(subscriptionJson.getString(KEY_PRODUCER_ID))
                        && sub.getTopic().equals(subscriptionJson.getString(KEY_TARGET_ID))) {
                    return i;
                }
            } else {
                // The target ID is split at the first slash. For example, "123/sports" gives YID
                // "123" and topic "sports", while "123" gives topic "".
                String targetIdString = subscriptionJson.getString(KEY_TARGET_ID);
                String yid = extractTargetId(targetIdString);
                String topic = extractTargetSuffix(targetIdString);
                int type = subscriptionJson.getInt(KEY_TARGET_TYPE);

                if (type == 2
                        && sub.getName().equals(subscriptionJson.getString(KEY_PRODUCER_ID))
                        && sub.getYid().equals(yid)
                        && sub.getTopic().equals(topic)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void addSubscription(SubscriptionChange subScription) throws JSONException {
        // Appends without checking for an existing match.
        subscriptions.put(toJson(subScription));
    }

    public SubscriptionChange getSubscription(int index) throws JSONException {
        return parseSubscription(subscriptions.getJSONObject(index));
    }

    private static SubscriptionChange parseSubscription(JSONObject subscriptionJson) throws JSONException {
        String producerId = subscriptionJson.getString(KEY_PRODUCER_ID);
        String targetIdString = subscriptionJson.getString(KEY_TARGET_ID);
        Subscription sub;

        // Any type other than 1 is rebuilt as a user subscription, with "cookie" as the fixed
        // second argument.
        if (subscriptionJson.getInt(KEY_TARGET_TYPE) == 1) {
            sub = new TopicSubscription(producerId, targetIdString);
        } else {
            String yid = extractTargetId(targetIdString);
            String topic = extractTargetSuffix(targetIdString);
            sub = new UserSubscription(producerId, "cookie", yid, topic);
        }

        // An absent token comes back as null, not as an empty string.
        String token = subscriptionJson.optString(KEY_SUBSCRIPTION_TOKEN, null);
        // Only state 0 counts as subscribed; both 1 and -1 give false.
        boolean subscribed = subscriptionJson.getInt(KEY_SUBSCRIPTION_STATE) == 0;

        return new SubscriptionChange(sub, token, subscribed);
    }

    public String getToken(int index) throws JSONException {
        return subscriptions.getJSONObject(index).optString(KEY_SUBSCRIPTION_TOKEN, null);
    }

    public void setToken(int index, String token) throws JSONException {
        // A null token is ignored, so any existing token is kept.
        if (token != null) {
            subscriptions.getJSONObject(index).put(KEY_SUBSCRIPTION_TOKEN, token);
        }
    }

    public boolean isActive(int index) throws JSONException {
        return subscriptions.getJSONObject(index).getInt(KEY_SUBSCRIPTION_STATE) == 0;
    }

    public void setActive(int index, boolean subscribed) throws JSONException {
        int state = subscribed ? 0 : 1;
        subscriptions.getJSONObject(index).put(KEY_SUBSCRIPTION_STATE, state);
    }

    public void markDeleted(int index) throws JSONException {
        // Marking keeps the entry in the array, so indexes stay stable until purgeSubscriptions
        // runs.
        subscriptions.getJSONObject(index).put(KEY_SUBSCRIPTION_STATE, -1);
    }

    public void purgeSubscriptions() throws JSONException {
        // The array is rebuilt without deleted entries, so indexes taken before a purge are no
        // longer valid after it.
        ArrayList<JSONObject> subscriptionList = toList(subscriptions);
        removeDeleted(subscriptionList);
        subscriptions = toJsonArray(subscriptionList);
    }

    public boolean hasSyncTime(String producerId, String targetId) throws JSONException {
        // A null producer maps to "", matching how updateSyncTime stores it.
        producerId = (producerId == null ? "" : producerId);

        if (!syncTimes.has(producerId)) {
            return false;
        }

        return syncTimes.getJSONObject(producerId).has(targetId);
    }

    public long getSyncTime(String producerId, String targetId) throws JSONException {
        producerId = (producerId == null ? "" : producerId);
        // Throws JSONException when no time is stored for this pair, so callers check hasSyncTime
        // first.
        return syncTimes.getJSONObject(producerId).getLong(targetId);
    }

    public boolean hasChannelId() {
        return prefs.contains(STORE_KEY_CHANNEL_ID);
    }

    public String getChannelId() {
        return prefs.getString(STORE_KEY_CHANNEL_ID, null);
    }

    /*
     * Moves the current subscriptions to the invalid list and starts with an
     * empty subscription list.
     */
    public void stashSubscriptions() {
        // Any earlier invalid list is replaced, not merged. The change stays in memory until a
        // save method writes it.
        invalidSubscriptions = subscriptions;
        subscriptions = new JSONArray();
    }

    public void completeAttributeSync() throws JSONException {
        /*
         * Queue the current attributes as set failures and mark every
         * attribute and unset failure key as invalid.
         */
        addSetFailureAttributes(getAttributes());

        // Collects the keys of the current attributes and of the unset failures. A key present in
        // both appears once, and each gets the placeholder value 0.
        final Map<String, Integer> invalidKeyState = new HashMap<String, Integer>();
        Iterator<String> i = attributes.keys();

        while (i.hasNext()) {
            invalidKeyState.put(i.next(), 0);
        }

        i = unsetFailureAttributes.keys();

        while (i.hasNext()) {
            invalidKeyState.put(i.next(), 0);
        }

        invalidAttributes = new JSONObject(invalidKeyState);

        // After the sync, both collections start empty, while set failures keep the attributes
        // added above.
        attributes = new JSONObject();
        unsetFailureAttributes = new JSONObject();
    }

    public int getInvalidSubscriptionCount() {
        return invalidSubscriptions.length();
    }

    public String getInvalidToken(int index) throws JSONException {
        return invalidSubscriptions.getJSONObject(index).optString(KEY_SUBSCRIPTION_TOKEN, null);
    }

    public SubscriptionChange getInvalidSubscription(int index) throws JSONException {
        return parseSubscription(invalidSubscriptions.getJSONObject(index));
    }

    public void markInvalidDeleted(int index) throws JSONException {
        invalidSubscriptions.getJSONObject(index).put(KEY_SUBSCRIPTION_STATE, -1);
    }

    public void purgeInvalidSubscriptions() throws JSONException {
        ArrayList<JSONObject> subscriptionList = toList(invalidSubscriptions);
        removeDeleted(subscriptionList);
        invalidSubscriptions = toJsonArray(subscriptionList);
    }

    public Map<String, String> getAttributes() throws JSONException {
        return toMap(attributes);
    }

    public void addAttributes(Map<String, String> dataSet) throws JSONException {
        for (Map.Entry<String, String> item : dataSet.entrySet()) {
            attributes.put(item.getKey(), item.getValue());
        }
    }

    public void removeAttributes(Set<String> keys) {
        for (String key : keys) {
            attributes.remove(key);
        }
    }

    public Map<String, String> getSetFailureAttributes() throws JSONException {
        return toMap(setFailureAttributes);
    }

    public void addSetFailureAttributes(Map<String, String> dataSet) throws JSONException {
        for (Map.Entry<String, String> item : dataSet.entrySet()) {
            setFailureAttributes.put(item.getKey(), item.getValue());
        }
    }

    public void removeSetFailureAttributes(Set<String> keys) {
        for (String key : keys) {
            setFailureAttributes.remove(key);
        }
    }

    /**
     * Returns a new set, so changing it does not touch the store.
     */
    public Set<String> getUnsetFailureAttributeKeys() {
        Set<String> keys = new HashSet<String>();
        Iterator<String> i = unsetFailureAttributes.keys();

        while (i.hasNext()) {
            keys.add(i.next());
        }

        return keys;
    }

    public void addUnsetFailureAttributeKeys(Set<String> keys) throws JSONException {
        for (String key : keys) {
            // Only the key matters; 0 is a placeholder value.
            unsetFailureAttributes.put(key, 0);
        }
    }

    public void removeUnsetFailureAttributeKeys(Set<String> keys) {
        for (String key : keys) {
            unsetFailureAttributes.remove(key);
        }
    }

    public boolean hasAttributesSyncTime() {
        return prefs.contains(STORE_KEY_ATTRIBUTES_SYNC_TIME);
    }

    public long getAttributesSyncTime() {
        // Returns 0 when no sync time was ever saved.
        return prefs.getLong(STORE_KEY_ATTRIBUTES_SYNC_TIME, 0);
    }

    public String getInvalidChannelId() {
        return prefs.getString(STORE_KEY_INVALID_CHANNEL_ID, null);
    }

    public Set<String> getInvalidAttributeKeys() {
        Set<String> keys = new HashSet<String>();
        Iterator<String> i = invalidAttributes.keys();

        while (i.hasNext()) {
            keys.add(i.next());
        }

        return keys;
    }

    public void removeInvalidAttributes(Set<String> keys) {
        for (String key : keys) {
            invalidAttributes.remove(key);
        }
    }

    /**
     * Loads the subscription preferences on first use.
     *
     * @throws JSONException if a stored value cannot be parsed or the version upgrade fails
     */
    public void loadPreferences() throws JSONException {
        // Only the first call loads. Later calls do nothing, so unsaved in-memory changes are not
        // discarded.
        if (prefs == null) {
            if (Logger.logLevel <= 3) {
                Logger.debug("SubscriptionManagerDAO", "loadSubscriptionPreferences(), initial load");
            }

            prefs = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
            // The save methods all use this editor, so loadPreferences must precede every other
            // call.
            prefsEditor = prefs.edit();

            // The upgrade runs before the reads, so a cleared file yields empty collections.
            upgradePreferenceVersion();

            subscriptions = readJsonArray(STORE_KEY_SUBSCRIPTIONS);
            syncTimes = readJsonObject(STORE_KEY_SUB_SYNC_TIME);
            attributes = readJsonObject(STORE_KEY_ATTRIBUTES);
            setFailureAttributes = readJsonObject(STORE_KEY_SET_FAILURE_ATTRIBUTES);
            unsetFailureAttributes = readJsonObject(STORE_KEY_UNSET_FAILURE_ATTRIBUTES);
            invalidSubscriptions = readJsonArray(STORE_KEY_INVALID_SUBSCRIPTIONS);
            invalidAttributes = readJsonObject(STORE_KEY_INVALID_ATTRIBUTES);
        }
    }

    private void upgradePreferenceVersion() throws JSONException {
        if (!prefs.contains(STORE_KEY_PREFERENCE_VERSION)) {
            if (Logger.logLevel <= 3) {
                Logger.debug("SubscriptionManagerDAO", "handlePreferenceUpgrade(), need to upgrade preference version");
            }

            // Clearing removes every stored key, including subscriptions. commit is synchronous,
            // unlike apply elsewhere, so a failed write is seen here and reported as a
            // JSONException.
            prefsEditor.clear();
            prefsEditor.putInt(STORE_KEY_PREFERENCE_VERSION, CURRENT_PREFERENCE_VERSION);

            if (!prefsEditor.commit()) {
                throw new JSONException("commit to shared preference failure");
            }
        }
    }

    private JSONArray readJsonArray(String key) throws JSONException {
        // A missing key yields an empty array, but a stored string that is not valid JSON throws.
        return prefs.contains(key) ? new JSONArray(prefs.getString(key, "")) : new JSONArray();
    }

    private JSONObject readJsonObject(String key) throws JSONException {
        return prefs.contains(key) ? new JSONObject(prefs.getString(key, "")) : new JSONObject();
    }

    private static String buildTargetKey(Subscription subscription) {
        // For example, a topic subscription stores its topic. A user with YID "u1" stores "u1"
        // when the topic is "" and "u1/news" when the topic is "news".
        return subscription.getType() == SubscriptionType.TOPIC ? subscription.getTopic()
                : subscription.getTopic().equals("") ? subscription.getYid()
                : subscription.getYid() + "/" + subscription.getTopic();
    }

    private static String extractTargetId(String keyString) {
        // Only the first slash splits the string, so any later slashes stay in the suffix.
        int index = keyString.indexOf("/");
        return index != -1 ? keyString.substring(0, index) : keyString;
    }

    private static String extractTargetSuffix(String keyString) {
        int index = keyString.indexOf("/");
        return index == -1 ? "" : keyString.substring(index + 1, keyString.length());
    }

    private static ArrayList<JSONObject> toList(JSONArray array) throws JSONException {
        ArrayList<JSONObject> list = new ArrayList<JSONObject>();

        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }

        return list;
    }

    /**
     * Removal goes through the iterator, so the list can be changed while it is being traversed.
     */
    private static void removeDeleted(ArrayList<JSONObject> list) throws JSONException {
        final Iterator<JSONObject> i = list.iterator();

        while (i.hasNext()) {
            if (i.next().getInt(KEY_SUBSCRIPTION_STATE) == -1) {
                i.remove();
            }
        }
    }

    private static JSONArray toJsonArray(ArrayList<JSONObject> list) {
        JSONArray array = new JSONArray();

        for (JSONObject item : list) {
            array.put(item);
        }

        return array;
    }

    private static Map<String, String> toMap(JSONObject obj) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> i = obj.keys();

        while (i.hasNext()) {
            String key = i.next();
            map.put(key, obj.getString(key));
        }

        return map;
    }

    private static JSONObject toJson(SubscriptionChange change) throws JSONException {
        Subscription subscription = change.subscription;

        // The type codes 1 and 2 must match the ones findSubscriptionIndex and parseSubscription
        // check.
        int targetType = subscription.getType() == SubscriptionType.TOPIC ? 1 : 2;

        String targetIdString = buildTargetKey(subscription);

        JSONObject json = new JSONObject();
        json.put(KEY_TARGET_TYPE, targetType)
                .put(KEY_PRODUCER_ID, subscription.getName()).put(KEY_TARGET_ID,
                targetIdString).put(KEY_SUBSCRIPTION_TOKEN, change.key);

        // A new entry starts active or inactive, never deleted.
        int state = change.subscribed ? 0 : 1;
        json.put(KEY_SUBSCRIPTION_STATE, state);

        return json;
    }

    public void updateSyncTime(String producerId, String targetId) throws JSONException {
        producerId = (producerId == null ? "" : producerId);

        final JSONObject producerObject = syncTimes.has(producerId) ? syncTimes.getJSONObject(producerId)
                : new JSONObject();
        // The sync time is the current wall clock time in milliseconds.
        producerObject.put(targetId, System.currentTimeMillis());
        syncTimes.put(producerId, producerObject);

        if (Logger.logLevel <= 3) {
            Logger.debug("SubscriptionManagerDAO", "sync complete, sync time is " + syncTimes.toString());
        }

        // Subscriptions are written together with the sync times, so the two stay consistent on
        // disk.
        prefsEditor.putString(STORE_KEY_SUB_SYNC_TIME, syncTimes.toString())
                .putString(STORE_KEY_SUBSCRIPTIONS, subscriptions.toString()).apply();
    }

    public void saveSubscriptions() {
        prefsEditor.putString(STORE_KEY_SUBSCRIPTIONS, subscriptions.toString()).apply();
    }

    public void saveChannelId(String channelId) {
        prefsEditor.putString(STORE_KEY_CHANNEL_ID, channelId).apply();
    }

    /**
     * Writes every collection plus both channel IDs, but not the sync times or the version. The
     * channel IDs come from the arguments, not from memory.
     */
    public void saveAll(String subscriptionToken, String invalidSubscriptionToken) {
        prefsEditor.putString(STORE_KEY_SUBSCRIPTIONS, subscriptions.toString())
                .putString(STORE_KEY_INVALID_SUBSCRIPTIONS, invalidSubscriptions.toString())
                .putString(STORE_KEY_ATTRIBUTES, attributes.toString())
                .putString(STORE_KEY_SET_FAILURE_ATTRIBUTES, setFailureAttributes.toString())
                .putString(STORE_KEY_UNSET_FAILURE_ATTRIBUTES, unsetFailureAttributes.toString())
                .putString(STORE_KEY_INVALID_ATTRIBUTES, invalidAttributes.toString())
                .putString(STORE_KEY_CHANNEL_ID, subscriptionToken)
                .putString(STORE_KEY_INVALID_CHANNEL_ID, invalidSubscriptionToken).apply();
    }

    public void saveInvalidSubscriptions() {
        prefsEditor.putString(STORE_KEY_INVALID_SUBSCRIPTIONS, invalidSubscriptions.toString())
                .apply();
    }

    public void saveAttributes() {
        prefsEditor.putString(STORE_KEY_ATTRIBUTES, attributes.toString())
                .putString(STORE_KEY_SET_FAILURE_ATTRIBUTES, setFailureAttributes.toString())
                .putString(STORE_KEY_UNSET_FAILURE_ATTRIBUTES, unsetFailureAttributes.toString())
                .apply();
    }

    /**
     * The attribute sync time is saved in the same apply as the attributes.
     */
    public void saveAttributesWithSyncTime(long syncTime) {
        prefsEditor.putString(STORE_KEY_ATTRIBUTES, attributes.toString())
                .putString(STORE_KEY_SET_FAILURE_ATTRIBUTES, setFailureAttributes.toString())
                .putString(STORE_KEY_UNSET_FAILURE_ATTRIBUTES, unsetFailureAttributes.toString())
                .putLong(STORE_KEY_ATTRIBUTES_SYNC_TIME, syncTime).apply();
    }

    public void saveInvalidAttributes() {
        prefsEditor.putString(STORE_KEY_INVALID_ATTRIBUTES, invalidAttributes.toString()).apply();
    }
}
