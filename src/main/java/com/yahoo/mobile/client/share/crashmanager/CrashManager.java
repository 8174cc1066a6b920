package com.yahoo.mobile.client.share.crashmanager;

import android.app.Application;
import android.util.Log;

import com.yahoo.mobile.client.share.logging.AppLog;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.ReportField;

import java.io.File;
import java.util.Locale;

/**
 * Entry point of crash reporting. initialize hooks the crash reporting library up to a
 * CrashReportSender, which stores each report and uploads it to the crash server; the global
 * methods report caught exceptions and leave breadcrumbs that travel with the next report.
 */
public final class CrashManager {

  /** Breadcrumbs kept for the next report; older ones are dropped. */
  private static final int MAX_BREADCRUMBS = 50;

  /** Folder of the app's files directory that native code writes minidumps to. */
  private static final String DUMP_DIR = "minidumps";

  private static CrashManagerState state = CrashManagerState.UNINITIALIZED;
  private static int breadcrumbCount = 0;

  private CrashManager() {
  }

  /**
   * Starts crash reporting for the app. Only the first call counts.
   *
   * @param app the application
   * @param appId id the crash server files the reports under
   * @param processMinidumps true to also report the native minidumps found on disk
   */
  public static synchronized void initialize(Application app, String appId, boolean processMinidumps) {
    if (state != CrashManagerState.UNINITIALIZED) {
      return;
    }
    try {
      CrashReportSender sender = new CrashReportSender(app, appId, new CrashOptions());
      ACRAConfiguration config = ACRA.getNewDefaultConfig(app);
      // only the fields a report carries, so no log collector runs; BUILD is left out, as the
      // library's reflection over android.os.Build fails on its nested classes since API 29
      config.setCustomReportContent(new ReportField[] {ReportField.REPORT_ID, ReportField.APP_VERSION_CODE,
          ReportField.APP_VERSION_NAME, ReportField.PACKAGE_NAME, ReportField.PHONE_MODEL,
          ReportField.ANDROID_VERSION, ReportField.STACK_TRACE,
          ReportField.INSTALLATION_ID, ReportField.USER_APP_START_DATE, ReportField.USER_CRASH_DATE,
          ReportField.CUSTOM_DATA, ReportField.IS_SILENT});
      ACRA.init(app, config, false);
      ACRA.getErrorReporter().setReportSender(sender);
      state = CrashManagerState.ENABLED;
      if (processMinidumps) {
        new DumpScanner(app, new File(app.getFilesDir(), DUMP_DIR).getAbsolutePath(), sender).processDumps();
      }
    } catch (Exception e) {
      state = CrashManagerState.DISABLED;
      AppLog.error("YCrashManager", "Crash reporting disabled", e);
    }
  }

  /**
   * Reports a caught exception without stopping the app.
   */
  public static void handleSilentExceptionGlobal(Throwable throwable) {
    if (state != CrashManagerState.ENABLED) {
      if (AppLog.level <= Log.DEBUG) {
        AppLog.debug("YCrashManager", "Not reporting silent exception: " + throwable);
      }
      return;
    }
    ACRA.getErrorReporter().handleSilentException(throwable);
  }

  /**
   * Leaves a breadcrumb: a numbered line of the log sent with the next report.
   */
  public static synchronized void trackBreadcrumbGlobal(String breadcrumb) {
    if (state != CrashManagerState.ENABLED) {
      return;
    }
    ACRA.getErrorReporter().putCustomData(breadcrumbKey(breadcrumbCount), breadcrumb);
    if (breadcrumbCount >= MAX_BREADCRUMBS) {
      ACRA.getErrorReporter().removeCustomData(breadcrumbKey(breadcrumbCount - MAX_BREADCRUMBS));
    }
    breadcrumbCount++;
  }

  private static String breadcrumbKey(int number) {
    return String.format(Locale.US, "%06d", number);
  }
}
