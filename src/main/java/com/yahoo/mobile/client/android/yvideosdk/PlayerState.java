/*
 * Two package-private states; ordinals follow declaration order: Initialized 0, Destroyed 1.
 */
package com.yahoo.mobile.client.android.yvideosdk;

enum PlayerState {
    Initialized,
    Destroyed
}
