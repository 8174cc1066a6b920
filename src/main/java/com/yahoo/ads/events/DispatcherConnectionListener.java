package com.yahoo.ads.events;

/**
 * An implementation of the device state Listener to notify the dispatcher in case there is a change
 * in the network state.
 */
class DispatcherConnectionListener implements DeviceStateListener {

  final EventDispatcher dispatcher;

  /**
   * Constructor for DispatcherConnectionListener.
   * 
   * @param dispatcher
   *          The dispatcher object to be notified in case of a change in the network state.
   */
  DispatcherConnectionListener(EventDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public void onConnectivityChanged(boolean connected) {
    // Re-dispatches only a delivery deferred for lack of network. The flag is cleared first so
    // repeated connectivity broadcasts submit one task.
    if (connected && dispatcher.waitingForNetwork) {
      dispatcher.waitingForNetwork = false;
      dispatcher.dispatch(false);
    }
  }

  @Override
  public void onLockStateChanged(boolean lockstate) {
    // Lock state changes do not affect the dispatcher.
  }

}
