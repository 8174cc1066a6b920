package com.yahoo.ads.events;

/**
 * Runnable that makes the dispatcher deliver its pending events.
 */
class DispatchTask implements Runnable {

  final EventDispatcher dispatcher;

  /**
   * Constructor for DispatchTask.
   */
  DispatchTask(EventDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public void run() {
    // Runs on the scheduler thread and sends whatever batch the dispatcher holds at that moment.
    dispatcher.deliverEvents();

  }

}
