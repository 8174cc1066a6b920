/*
 * Push message listener for flight status. It acts only when notifications are enabled for the
 * signed-in user, the message's yid belongs to an account on the device, and the module is
 * YahooCards/FlightStatus. It then logs a receive event, stores the flight in the shared card
 * request parameters, expires the stored flight payload and refreshes cards. While cards are not
 * ready, the update goes to the host's FlightUpdateListener with a running count, or else to a
 * system notification built by FlightStatusNotifier.
 */
package com.yahoo.android.cards.onepush;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.PayloadDiskCacheWriter;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.account.AccountProvider;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.platform.mobile.crt.service.push.MessageListener;
import com.yahoo.platform.mobile.tracking.YwaLogger;
import com.yahoo.platform.mobile.tracking.YwaNotificationParams;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class FlightStatusListener implements MessageListener {

    final FlightStatusNotifier owner;

    FlightStatusListener(FlightStatusNotifier owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onMessage(String module, String type, JSONObject jsonObject) {
        String userId = owner.getCurrentYid();

        // The enabled check is keyed by the current session's yid, or by an empty suffix when
        // nobody is signed in, and it defaults to true.
        if (owner.isNotificationEnabled(userId)) {
            Logger.logInfo("OnePush", "onNotify, notification info is " + jsonObject);

            final String yid = owner.getYid(jsonObject);

            SsoAccountManager ssoAccountManager = SsoAccountManager.getInstance(owner.context);
            final Set<String> yids = ssoAccountManager.getUsernamesWithCookies();

            boolean onePushYidFound = false;
            // The yid from the message's meta object must match, ignoring case, an account name
            // that has cookies. A null set or no match drops the message without logging.
            if (yids != null) {
                for (String y : yids) {
                    if (yid.equalsIgnoreCase(y)) {
                        onePushYidFound = true;
                        break;
                    }
                }
            }

            if (onePushYidFound && jsonObject.has("module")) {
                try {
                    String notificationModuleName = jsonObject.getString("module");
                    if ("YahooCards/FlightStatus".equals(notificationModuleName)) {
                        YwaNotificationParams ywaNotificationParams = owner.createTrackingInfo();
                        YwaLogger.logReceiveEvent(ywaNotificationParams);

                        String airlineCode = jsonObject.optString("airline_code", "");
                        String flightNumber = jsonObject.optString("flight_number");

                        // The flight goes into the static request parameters shared by card
                        // requests, and the stored flight payload is marked expired before the
                        // refresh starts.
                        CardRequest.requestParams.putParam("airline_code", airlineCode);
                        CardRequest.requestParams.putParam("flight_number", flightNumber);

                        PayloadDiskCacheWriter.expirePayload("flight");

                        CardManager.getInstance().refreshCards(owner.context, new CardsLoadCallback(this));

                        boolean cardsAreReady = CardManager.getInstance().isReady();
                        // Once cards report ready, only the refresh happens and no notification is
                        // raised. Otherwise this flight's count is bumped before summing: with
                        // AA100 already at 2 and UA5 at 1, an AA100 update raises AA100 to 3 and
                        // passes 4.
                        if (!cardsAreReady) {
                            FlightUpdateListener flightUpdateListener = CardManager.getInstance().getFlightUpdateListener();
                            if (flightUpdateListener != null) {
                                owner.getOrCreateEntry(airlineCode, flightNumber);
                                int count = 0;
                                for (String key : FlightStatusNotifier.activeNotifications.keySet()) {
                                    count += FlightStatusNotifier.activeNotifications.get(key).count;
                                }
                                flightUpdateListener.onFlightUpdate(jsonObject, count);
                            } else {
                                owner.showFlightNotification(jsonObject);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Logger.logError("OnePush", "Could not parse onepush notification JSON", e);
                }
            }
        }
    }
}
