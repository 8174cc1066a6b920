/*
 * Lifecycle stages a player moves through. The trailing comments give each constant's ordinal.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

public enum PlayerState {
    Idle,           // 0
    Initializing,   // 1
    Initialized,    // 2
    Preparing,      // 3
    Prepared,       // 4
    Playing,        // 5
    Paused,         // 6
    Stopped,        // 7
    Complete,       // 8
    Error,          // 9
    Released        // 10
}
