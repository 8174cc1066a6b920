package com.yahoo.ads.events;

/**
 * An inerface for keeping a custom state notifier for listening about the Phone Device Changes like
 * Lock State and Network.
 */
public interface DeviceStateListener {

  /**
   * This method provides an implementation to notify the system about the network connectivity
   * change.
   * 
   * @param connected
   *          flag representing connectivity. True: netowrk is back and False network lost.
   */
  void onConnectivityChanged(boolean connected);

  /**
   * This method provides an implementation to notify the system about the phone lock change.
   * 
   * @param locked
   *          flag representing the lock state. True: Phone is locked and False Phone is unlocked.
   */
  void onLockStateChanged(boolean locked);

}
