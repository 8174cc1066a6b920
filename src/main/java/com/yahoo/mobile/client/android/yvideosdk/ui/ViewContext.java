/*
 * Lists the contexts passed to ContainerFactory when an overlay container is built.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

public enum ViewContext {
    PRE_PLAY, COMPLETED, SAVED_STATE, ERROR;
}
