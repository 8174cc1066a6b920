/*
 * Which Player implementation PlayerFactory builds: Android or Primetime.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

public enum PlayerType {
    Android,
    Primetime
}
