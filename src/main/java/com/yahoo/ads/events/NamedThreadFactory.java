package com.yahoo.ads.events;

import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.videoads.network.YmaLog;

import java.util.concurrent.ThreadFactory;

/**
 * Custom Thread Factory for creating named Threads.
 */
public class NamedThreadFactory implements ThreadFactory {

  private int threadCount;
  private String namePrefix;

  /**
   * Constructor for NamedThreadFactory.
   * 
   * @param namePrefix
   *          Takes the Name prefix for the Thread.
   */
  public NamedThreadFactory(String namePrefix) {
    this.threadCount = 0;
    this.namePrefix = namePrefix;
  }

  @Override
  public synchronized Thread newThread(Runnable task) {
    YmaLog.info("videoadsdk_",
        "AdSDKThreadFactory:newThread: Created Thread: " + this.namePrefix,
        LogLevel.YAHOO_SENSITIVE);
    // Names run from the prefix plus 1 upward, e.g. "pool1", "pool2" for the prefix "pool".
    Thread result = new Thread(task, namePrefix + (++threadCount));
    // Every thread gets the logging handler, so its uncaught exceptions are logged rather than
    // lost.
    result.setUncaughtExceptionHandler(new ThreadExceptionLogger());
    return result;
  }

}
