package com.yahoo.mobile.client.share.crashmanager;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.yahoo.mobile.client.http.multipart.MultipartUpload;
import com.yahoo.mobile.client.share.logging.AppLog;

import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Queues reports, saves them to device, and eventually sends them. Also backs off from sending too many reports.
 */
class CrashReportSender implements ReportSender {
  /**
   * All send attempts run on this one thread, so reports are uploaded one at a time.
   */
  private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
  private Future scheduledSend;
  private final File reportDir;
  private final URL serverUrl;
  private final Application application;
  private boolean tempFilesCleaned = false;
  /**
   * Backoff in ms between send attempts. A 2xx or 4xx resets it to 10000 and a 429 sets it to
   * 60000. Any other result grows it 1.5x, up to one hour.
   */
  long sendDelay = 10000;

  private String sessionId;
  private String deviceId;
  private boolean identifierLoaded = false;

  public CrashReportSender(Application app, String appId, CrashOptions crashOptions) throws FileNotFoundException, MalformedURLException {
    if (app == null) {
      throw new IllegalArgumentException("Must provide non-null Application");
    }
    if (appId == null) {
      throw new IllegalArgumentException("Must provide non-null appId");
    }
    if (crashOptions == null) {
      throw new IllegalArgumentException("Must provide non-null config");
    }
    application = app;
    // The configured server URL is joined without a separator, so it must end with its own slash.
    serverUrl = new URL(crashOptions.getServerUrl() + "api/v1/crashes/" + appId);

    reportDir = application.getFilesDir();
    if (reportDir == null || !reportDir.isDirectory()) {
      throw new FileNotFoundException("No such directory: " + reportDir);
    }
    // Picks up reports left on disk by earlier runs.
    scheduleSendNow();
  }

  /**
   * Report sender callback of the crash reporting library: queues the report.
   */
  @Override
  public void send(Context context, CrashReportData crashlyticsReport) {
    enqueueReport(new CrashReport(crashlyticsReport));
  }

  /**
   * Queue a crash report to be saved and sent to the crash reporting server.
   */
  public synchronized void enqueueReport(CrashReport crashReport) {
    // Every exception is logged and swallowed here, so callers, including the report callback,
    // never see a failure.
    try {
      if (!canQueue(crashReport)) {
        AppLog.info("YCrashManager", "Not queueing new report - maximum crashes per day reached");
      } else {
        AppLog.info("YCrashManager", "Queueing new report");
        saveReport(crashReport);
        scheduleSendNow();
      }
    } catch (Exception e) {
      AppLog.error("YCrashManager", e);
    }
  }

  private void saveReport(CrashReport crashReport) throws IOException {
    // Once per instance, .ycrashtmp files left by interrupted saves are deleted before the first
    // new report is written.
    if (!tempFilesCleaned) {
      sessionId = CrashReportUtils.readBuildUuid();
      tempFilesCleaned = true;
      for (String fileName : CrashReportUtils.listFilesWithSuffix(reportDir, ".ycrashtmp")) {
        CrashReportUtils.deleteFile(new File(reportDir, fileName));
      }
    }
    if (!identifierLoaded) {
      deviceId = CrashReportUtils.getUsername(application);
      identifierLoaded = true;
    }
    MultipartUpload crashUpload = crashReport.buildUpload(sessionId, deviceId);
    // The .ycrashtmp suffix is what ties this file to the cleanup above. The report name is only
    // given by the rename at the end.
    File tempFile = File.createTempFile("ycm", ".ycrashtmp", reportDir);
    String reportName = CrashReportUtils.newReportFileName(crashReport.isSilent());

    boolean saved = false;
    DataOutputStream dos = null;

    try {
      dos = new DataOutputStream(new FileOutputStream(tempFile));
      // File layout, read back by sendReport in the same order: int content length, UTF content
      // type, then the multipart body.
      dos.writeInt(crashUpload.getContentLength());
      dos.writeUTF(crashUpload.getContentType());
      crashUpload.writeTo(dos);
      saved = true;
    } finally {
      if (dos != null) {
        boolean written = saved;
        saved = false;
        try {
          dos.close();
          saved = written;
        } catch (IOException ignore) {}
      }

      if (saved) {
        // A failed rename counts as not saved, and the temporary file is then removed.
        saved = tempFile.renameTo(new File(reportDir, reportName));
      }

      if (!saved) {
        tempFile.delete();
      }
    }

    if (saved && AppLog.level <= Log.DEBUG) {
      AppLog.debug("YCrashManager", "Saved " + reportName);
    }

    CrashReportUtils.deleteOldReports(reportDir, 5);
  }

  /**
   * Schedule an attempt to send queued crash reports soon.
   * 
   * The attempt will be immediately canceled if there's no content.
   */
  private void scheduleSendNow() {
    scheduleSend(0);
  }

  /**
   * Schedule an attempt to send queued crash reports.
   * 
   * The attempt will be immediately canceled if there's no content.
   */
  void scheduleSend(long delayMillis) {
    Runnable sendRunnable = new SendRunnable(this);
    synchronized (this) {
      // don't cancel a send attempt when we're requesting a new one immediately
      if ((scheduledSend == null) || scheduledSend.isDone() || (delayMillis > 0)) {
        // A positive delay always schedules a new attempt without cancelling a pending one. An
        // immediate request is dropped while another attempt is pending, because that attempt
        // lists the directory when it runs and will find the new file.
        scheduledSend = scheduler.schedule(sendRunnable, delayMillis, TimeUnit.MILLISECONDS);
      }
    }
  }

  /**
   * Once we exceed 100 reports per day, start dropping reports entirely, unless they're silent.
   */
  private boolean canQueue(CrashReport crashReport) {
    // Silent reports are always queued. Others are dropped once getCrashesSentToday reaches 100.
    return crashReport.isSilent() || CrashReportUtils.getCrashesSentToday(application) < 100;
  }

  /**
   * Once we exceed 100 reports per day, stop sending reports, unless the report file is exempt from the limit.
   * 
   * @param reportPath the name of the report file we are considering uploading
   */
  private boolean canSend(String reportPath) {
    // Here the exemption goes by file name, not by isSilent. Reports held back stay on disk for a
    // later attempt.
    return CrashReportUtils.isNativeReportFile(reportPath) || CrashReportUtils.getCrashesSentToday(application) < 100;

  }

  /**
   * After sending a report, counts it towards the daily limit unless it is exempt.
   * 
   * @param reportPath the name of the sent report file
   */
  private void pruneReport(String reportPath) {
    // Only non-native files are counted, matching the exemption in canSend.
    if (!CrashReportUtils.isNativeReportFile(reportPath)) {
      CrashReportUtils.countCrashSent(application);
    }
  }

  /**
   * Finds the first stored report that may be sent.
   * 
   * @return the report file name, or null if there is none
   */
  final String nextReportName() {
    String report = null;

    // Files over the limit are skipped, not deleted.
    for (String filename : CrashReportUtils.listReportsSorted(reportDir)) {
      if (canSend(filename)) {
        report = filename;
        break;
      }
    }
    return report;
  }

  // Returns a delay, if appropriate, before the next send attempt.
  final long getSendDelay() {
    return CrashReportUtils.millisUntilNextSend(application, sendDelay);
  }

  // Called right before a report is sent.
  final void cleanUpReports() {
    CrashReportUtils.markCrashSent(application);
  }

  private void deleteReportFile(String filename) {
    File file = new File(reportDir, filename);
    CrashReportUtils.deleteFile(file);
  }

  private FileInputStream openReport(String filename) {
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(new File(reportDir, filename));
    } catch (FileNotFoundException unexpected) {
      // There's nothing we can do
    }
    return fis;
  }

  // Sends the named report; deletes it once the server has accepted or
  // rejected it, or if it can't be read. Synchronous.
  final void sendReport(String filename) {
    if (AppLog.level <= Log.DEBUG) {
      AppLog.debug("YCrashManager", "Send " + filename);
    }

    FileInputStream fis = null;
    try {
      fis = openReport(filename);
      if (fis != null) {
        try {
          DataInputStream dis = new DataInputStream(fis);
          int httpVersion = dis.readInt();
          String httpUrl = dis.readUTF();
          // httpVersion holds the content length and httpUrl the content type, as written by
          // saveReport.
          int status = postReport(httpVersion, httpUrl, dis);

          if (AppLog.level <= Log.INFO) {
            AppLog.info("YCrashManager", "Send " + filename + " result " + status);
          }

          // A 429 keeps the file and waits a minute. It is not counted toward the daily limit.
          if (status == 429) {
            sendDelay = 60000; // 1 minute
          } else if (status / 100 == 2 || status / 100 == 4) {
            // 2xx and 4xx: the server has handled the report or won't take it,
            // so drop it and reset the delay.
            sendDelay = 10000;

            deleteReportFile(filename);
            pruneReport(filename);
          } else {
            // Covers 3xx, 5xx and -1 for a failed connection or write, and the file is kept.
            // Starting from 10000 ms the delays go 15000, 22500, 33750, and the 15th straight
            // failure reaches the one hour cap.
            sendDelay *= 1.5; // approx built-in exponential backoff
            if (sendDelay > 3600000) {
              sendDelay = 3600000; // 1 hour
            }
          }
        } catch (IOException e) {
          // No way to read report file. Move along.
          AppLog.error("YCrashManager", "IOException reading " + filename, e);
          // Covers unreadable headers and read errors on the body during upload. The file is
          // deleted without counting toward the limit.
          deleteReportFile(filename);
        }
      }
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException ignore) {}
      }
    }
  }

  // Returns the HTTP status, or -1 if the request failed.
  private int postReport(int httpVersion, String httpUrl, InputStream istream) throws IOException {
    int status = -1;
    HttpURLConnection conn = null;
    try {
      OutputStream ostream;
      int bufsiz;
      try {
        conn = (HttpURLConnection) serverUrl.openConnection();
        conn.setConnectTimeout(20000); // ms
        conn.setRequestProperty("Content-type", httpUrl);
        conn.setRequestProperty("User-Agent", "YCrashManager/Android");
        conn.setDoOutput(true);
        // The body must then be exactly this many bytes, the length saveReport wrote.
        conn.setFixedLengthStreamingMode(httpVersion);

        ostream = conn.getOutputStream();
        // The buffer is at most 4096 bytes. A length of 0 gives an empty buffer, read then returns
        // 0, and the copy loop ends at once.
        bufsiz = (httpVersion > 4096) ? 4096 : httpVersion;
      } catch (IOException e) {
        AppLog.error("YCrashManager", "IOException connecting to server");
        // -1 makes sendReport back off and keep the file.
        return status;
      }

      byte[] bytes = new byte[bufsiz];
      // Errors reading the report itself are passed on to the caller.
      for (int ct = 0; (ct = istream.read(bytes)) > 0;) {
        try {
          ostream.write(bytes, 0, ct);
        } catch (IOException e) {
          AppLog.error("YCrashManager", "IOException writing content");
          return status;
        }
      }

      try {
        status = conn.getResponseCode();

        InputStream sreply;
        try {
          sreply = conn.getInputStream();
        } catch (IOException e) {
          // getInputStream throws on error statuses.
          sreply = conn.getErrorStream();
        }

        if (AppLog.level <= Log.DEBUG) {
          String reply = CrashReportUtils.readString(sreply, 500);
          AppLog.debug("YCrashManager", "Reply " + reply);
        } else if (AppLog.level <= Log.INFO && status / 100 == 2) {
          String reply = CrashReportUtils.readString(sreply, 500);
          AppLog.info("YCrashManager", "Reply " + reply);
        }

      } catch (IOException e) {
        // Error reading the response code - ignore.
        AppLog.error("YCrashManager", "IOException reading response");
      }
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
    return status;
  }
}
