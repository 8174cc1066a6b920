/*
 * Obtains a GCM registration ID for the configured sender, keeps it as the app token and reports
 * the outcome through a local broadcast. The constructor reads any stored token and broadcasts it
 * at once. markTokenPending makes the blocking register call and feeds the ID or the error text to
 * onAppTokenReady. That method saves a non-null ID, passes the data to the superclass and then
 * broadcasts the result.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import com.yahoo.platform.mobile.logging.Logger;

class GcmRegistrationTask extends RtSubscriptionBase {
    GcmRegistrationTask(Context context, PushConfig config) {
        super(context, config.environment, "gcm");
        senderId = config.senderId;

        // The token is looked up in the token store under the "gcm" key.
        appToken = tokenStore.getAppToken("gcm");

        if (appToken != null) {
            // A stored token is broadcast immediately, without a new registration request.
            getTokenFromResponse(appToken);
        }
    }

    @Override
    protected void markTokenPending() {
        String gcmRegistrationId = null;
        String gcmErrorMessage = null;

        // The superclass step runs before the network call, so the pending state is set even if
        // registration fails.
        super.markTokenPending();

        GoogleCloudMessaging googleCloudMessaging = GoogleCloudMessaging.getInstance(context);

        try {
            // register blocks on the network. On an IOException or a SecurityException the ID
            // stays null and the exception message is kept for the broadcast.
            gcmRegistrationId = googleCloudMessaging.register(senderId);
        } catch (IOException e) {
            if (Logger.logLevel <= 5) {
                Logger.warn(LOG_TAG, "failed to get GCM regID:" + e);
            }

            gcmErrorMessage = e.getMessage();
        } catch (SecurityException e) {
            if (Logger.logLevel <= 5) {
                Logger.warn(LOG_TAG, "SecurityException, failed to get GCM regID:" + e);
            }

            gcmErrorMessage = e.getMessage();
        }

        if (Logger.logLevel <= 4) {
            Logger.info(LOG_TAG, "GCM registration ID: " + gcmRegistrationId);
        }

        // The bundle is built on success and on failure alike. Both values can be null if register
        // returns null without throwing.
        Bundle data = new Bundle();
        data.putString("registrationID", gcmRegistrationId);
        data.putString("registrationErrorMessage", gcmErrorMessage);
        onAppTokenReady(data);
    }

    @Override
    protected void onAppTokenReady(Bundle data) {
        // A failed attempt sets appToken to null, but only a non-null ID is saved, so the
        // previously stored token stays in the store.
        appToken = data.getString("registrationID");

        if (appToken != null) {
            tokenStore.saveAppToken(appToken, "gcm");
        }

        super.onAppTokenReady(data);
        broadcastRegistrationResult(data);
    }

    private void getTokenFromResponse(String regId) {
        Bundle data = new Bundle();
        data.putString("registrationID", regId);
        broadcastRegistrationResult(data);
    }

    private void broadcastRegistrationResult(Bundle data) {
        Intent intent = new Intent("com.yahoo.platform.mobile.messaging.GCM_REGISTRATION_RESULT");

        // The ID takes precedence over the error message. If both are null, the intent is still
        // sent, with no extras.
        if (data.getString("registrationID") != null) {
            intent.putExtra("gcm_registration_id", data.getString("registrationID"));
        } else if (data.getString("registrationErrorMessage") != null) {
            intent.putExtra("gcm_registration_error_message", data.getString("registrationErrorMessage"));
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private static final String LOG_TAG = "GCMSubImpl";

    private final String senderId;
}
