/*
 * Dispatcher for bundles whose payload is a JSON string under "notification". It tells a
 * SubscriptionListener when watchers are added or removed, and it tags parsed payloads with
 * message ID, topic and YID metadata fields.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.platform.mobile.logging.Logger;

class NotificationHandler extends NotificationDispatcher {
    NotificationHandler(Context context, SubscriptionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public boolean watchNotifications(List<String> topics, MessageListener listener, Looper target) {
        boolean added = super.watchNotifications(topics, listener, target);

        // The listener is told only when the superclass actually added the watcher.
        if (added) {
            this.listener.onSubscriptionsChanged();
        }

        return added;
    }

    @Override
    public int stopWatchNotifications(MessageListener listener) {
        int count = super.stopWatchNotifications(listener);
        // The removal callback fires even when the count is 0.
        this.listener.onSubscriptionsRemoved(count);
        return count;
    }

    @Override
    String getPayloadMessage(Bundle extras) {
        return extras.getString("notification");
    }

    @Override
    JSONObject getPayloadInfo(JSONObject jsonPayload) {
        // The payload object itself is changed and returned, not a copy.
        JSONObject jsonInfo = jsonPayload;

        try {
            // If one put throws, the remaining fields are skipped and the partly tagged object is
            // returned.
            jsonInfo.put("MSGSDK_META_MID", getMessageId(jsonPayload))
                .put("MSGSDK_META_TOPIC", getTopic(jsonPayload))
                .put("MSGSDK_META_YID", getYid(jsonPayload));
        } catch (JSONException ignore) {
        }

        return jsonInfo;
    }

    @Override
    JSONObject toPayloadJson(Bundle extras) {
        String messageJson = extras.getString("notification");

        // A missing or malformed payload yields an empty JSONObject, so callers never receive
        // null.
        if (messageJson != null) {
            try {
                return new JSONObject(messageJson);
            } catch (JSONException e) {
                if (Logger.logLevel <= 4) {
                    Logger.info("PubImpl", "JSONException while getting JSON payload, " + e.getMessage());
                }
            }
        }

        return new JSONObject();
    }

    private SubscriptionListener listener;
}
