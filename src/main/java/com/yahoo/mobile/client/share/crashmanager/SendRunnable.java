package com.yahoo.mobile.client.share.crashmanager;

import android.util.Log;

import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * Sends queued CrashReport with recovery behavior.
 */
class SendRunnable implements Runnable {
  /**
   * Crash sender instance this runnable is scheduled for.
   */
  final CrashReportSender sender;

  SendRunnable(CrashReportSender sender) {
    this.sender = sender;
  }

  @Override
  public void run() {
    String reportName = sender.nextReportName();
    if (reportName != null) {
      // A non-zero value means sending isn't allowed yet, and the attempt is rescheduled after
      // that many ms.
      long delay = sender.getSendDelay();

      // make sure we wait until we actually can send
      if (delay == 0) {
        sender.cleanUpReports();
        sender.sendReport(reportName);

        // Re-check for more reports and set delay accordingly
        if (null != sender.nextReportName()) {
          // Takes the backoff sendReport just set. If no reports remain, delay stays 0 and nothing
          // is rescheduled.
          delay = sender.sendDelay;
        }
      }
      if (delay > 0) {
        if (AppLog.level <= Log.DEBUG) {
          AppLog.debug("YCrashManager", "Next send attempt in " + (delay / 1000) + " seconds");
        }

        sender.scheduleSend(delay);
      }
    }
  }
}
