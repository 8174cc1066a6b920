package com.yahoo.mobile.client.share.accountmanager;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * Internal AsyncTask used by WalledGardenChecker.
 */
class WalledGardenCheckTask extends AsyncTask<Void, Void, WalledGardenStatus> {

    final WalledGardenChecker owner;

    WalledGardenCheckTask(WalledGardenChecker owner) {
        this.owner = owner;
    }

    @Override
    protected WalledGardenStatus doInBackground(Void... v) {

        WalledGardenStatus status = WalledGardenStatus.UNKNOWN;
        HttpURLConnection connection = null;

        try {

            // On an open network this URL answers 204 with an empty body. Any other code is
            // treated as a captive portal intercepting the request.
            URL walledGarden = new URL("http://clients3.google.com/generate_204");
            connection = (HttpURLConnection) walledGarden.openConnection();
            // Redirects are not followed, so a portal's redirect shows up as a non-204 code rather
            // than as the redirect target's response.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setUseCaches(false);
            // Sends the request. Error codes that make getInputStream throw, like any other
            // IOException, leave the status UNKNOWN.
            connection.getInputStream();

            status = (connection.getResponseCode() != 204)
                    ? WalledGardenStatus.WALLED_GARDEN
                    : WalledGardenStatus.NOT_WALLED_GARDEN;

        } catch (IOException e) {
            AppLog.debug("BaseWebViewActivity", "Walled garden check - probably not a portal: exception " + e);

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return status;

    }

    @Override
    protected void onPreExecute() {
        // Set on the main thread before the background work starts, and cleared in deliverResult.
        owner.checking = true;
    }

    @Override
    protected void onPostExecute(WalledGardenStatus status) {
        deliverResult(status);
    }

    protected void deliverResult(WalledGardenStatus status) {

        owner.checking = false;

        // lastCheckTime is stamped only for a walled garden and reset to -1 for an open network.
        // UNKNOWN leaves it unchanged.
        switch (status) {
            case WALLED_GARDEN:
                owner.lastCheckTime = WalledGardenChecker.calendar.getTimeInMillis();
                break;
            case NOT_WALLED_GARDEN:
                owner.lastCheckTime = -1;
                break;
            case UNKNOWN:
            default:
                break;
        }

        owner.callback.onWalledGardenResult(status);

    }

}
