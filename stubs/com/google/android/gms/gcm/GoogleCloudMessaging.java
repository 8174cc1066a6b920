package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Play services' GoogleCloudMessaging (not served by any registry). GCM is a
 * device service reached through Play services: the stand-in hands out one registration id per
 * sender id, kept in its own preferences, and reads the message type of a received intent as GCM
 * does (no "message_type" extra means a plain message).
 */
public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0 || senderIds[0] == null || senderIds[0].isEmpty()) {
            throw new IOException("INVALID_SENDER");
        }
        SharedPreferences prefs = context.getSharedPreferences("gcm_registrations", Context.MODE_PRIVATE);
        String key = String.join(",", senderIds);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + key + "/" + UUID.randomUUID())
                    .getBytes()).toString().replace("-", "");
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
