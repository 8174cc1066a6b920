package com.yahoo.mobile.client.share.crashmanager;

import android.app.Application;
import android.util.Log;

import com.yahoo.mobile.client.share.logging.AppLog;

import org.acra.ACRA;
import org.acra.collector.CrashReportData;
import org.acra.collector.CrashReportDataFactory;

import java.io.File;

class DumpScanner {

  /**
   * Directory where external minidumps are stored.
   */
  final File dumpDir;

  /**
   * Crash sender instance that will be notified of the reports that we generate.
   */
  private final CrashReportSender sender;

  /**
   * Builds the report data for the minidumps.
   */
  private final CrashReportDataFactory reportBuilder;

  /**
   * dumpPath must be non-null too, since new File(null) throws NullPointerException.
   */
  DumpScanner(Application app, String dumpPath, CrashReportSender sender) {
    if (app == null) {
      throw new IllegalArgumentException("Must provide non-null Application");
    }
    if (sender == null) {
      throw new IllegalArgumentException("Must provide non-null YCrashReportSender");
    }
    this.sender = sender;

    dumpDir = new File(dumpPath);
    // Built once, with CrashReportUtils.now() taken at construction, and reused for every dump.
    reportBuilder = new CrashReportDataFactory(app, ACRA.getACRASharedPreferences(), CrashReportUtils.now(), null);
  }

  public void processDumps() {
    // The listing is taken once, so dumps written later need another call. Processing runs on a
    // new thread, not the caller's.
    String[] names = CrashReportUtils.listFilesWithSuffix(dumpDir, ".dmp");
    if (names.length != 0) {
      new DumpProcessingThread(this, names).start();
    }
  }

  /**
   * Builds a report for a minidump file and queues it for sending.
   */
  final void generateReport(File dumpFile) {
    if (AppLog.level <= Log.INFO) {
      AppLog.info("YCrashManager", "Generating report for " + dumpFile);
    }

    try {
      CrashReportData crashlyticsReport = reportBuilder.createCrashData(null, null, null, false, null);
      CrashReport ycmReport = new CrashReport(crashlyticsReport, dumpFile.getAbsolutePath());
      sender.enqueueReport(ycmReport);
    } catch (Exception e) {
      AppLog.error("YCrashManager", "Exception creating report for " + dumpFile, e);
    }
  }
}
