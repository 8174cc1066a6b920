/*
 * Callback run once the user confirms a dialog's action.
 */
package com.yahoo.mobile.client.share.activity;

interface ActionCallback {
    void onConfirmed();
}
