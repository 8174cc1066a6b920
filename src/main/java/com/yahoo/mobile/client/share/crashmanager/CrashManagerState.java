/*
 * Defines three module-level states: uninitialized, disabled and enabled.
 */
package com.yahoo.mobile.client.share.crashmanager;

/**
 * Module-level state
 */
enum CrashManagerState {
  UNINITIALIZED,

  DISABLED,

  ENABLED,
}
