package com.yahoo.mobile.client.share.crashmanager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.format.Time;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * File, digest and bookkeeping helpers of the crash reporter.
 */
final class CrashReportUtils {

  /** Suffix of a stored report. */
  private static final String REPORT_SUFFIX = ".ycrash";
  /** Marks the name of a silent report, which the daily limit does not hold back. */
  private static final String SILENT_MARK = "-s";
  /** Key of the meta_hmac part, shared with the crash server. */
  private static final byte[] HMAC_KEY = "YCrashManager/Android".getBytes();

  private static final String PREFS = "ycrashmanager";
  private static final AtomicInteger sequence = new AtomicInteger();

  private CrashReportUtils() {
  }

  static Time now() {
    Time time = new Time();
    time.setToNow();
    return time;
  }

  static byte[] gzip(byte[] bytes) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    GZIPOutputStream gzip = new GZIPOutputStream(out);
    gzip.write(bytes);
    gzip.close();
    return out.toByteArray();
  }

  static byte[] gzipFile(File file) throws IOException {
    FileInputStream in = new FileInputStream(file);
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0;) {
        out.write(buf, 0, n);
      }
      return gzip(out.toByteArray());
    } finally {
      in.close();
    }
  }

  /**
   * Custom data holds one "number = text" line per breadcrumb; this keeps the text of each.
   */
  static String stripLineNumbers(String customData) {
    return customData.replaceAll("(?m)^\\d+ = ", "");
  }

  /**
   * @return the milliseconds from the first RFC 3339 time to the second, or -1 if either is
   *         missing or unreadable.
   */
  static long millisBetween(String start, String end) {
    try {
      Time from = new Time();
      from.parse3339(start);
      Time to = new Time();
      to.parse3339(end);
      return to.toMillis(false) - from.toMillis(false);
    } catch (RuntimeException e) {
      return -1;
    }
  }

  static String sha1(byte[] bytes) {
    if (bytes == null) {
      return null;
    }
    try {
      return hex(MessageDigest.getInstance("SHA-1").digest(bytes));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  static String hmacSha1(byte[] bytes) {
    try {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(HMAC_KEY, "HmacSHA1"));
      return hex(mac.doFinal(bytes));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String hex(byte[] bytes) {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      sb.append(String.format(Locale.US, "%02x", b & 0xff));
    }
    return sb.toString();
  }

  /**
   * @return the id of the build's obfuscation mapping, from the class path resource
   *         "ycm_build_uuid", or null if the build has none.
   */
  static String readBuildUuid() {
    InputStream in = CrashReportUtils.class.getClassLoader().getResourceAsStream("ycm_build_uuid");
    return in == null ? null : readString(in, 64).trim();
  }

  /**
   * @return the id the reports of this device are filed under.
   */
  static String getUsername(Application app) {
    return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  static String[] listFilesWithSuffix(File dir, final String suffix) {
    String[] names = dir.list();
    if (names == null) {
      return new String[0];
    }
    List<String> out = new ArrayList<String>();
    for (String name : names) {
      if (name.endsWith(suffix)) {
        out.add(name);
      }
    }
    return out.toArray(new String[out.size()]);
  }

  /**
   * @return the stored reports, oldest first.
   */
  static String[] listReportsSorted(File dir) {
    String[] names = listFilesWithSuffix(dir, REPORT_SUFFIX);
    Arrays.sort(names);
    return names;
  }

  static String newReportFileName(boolean silent) {
    return String.format(Locale.US, "%013d-%04d%s%s", System.currentTimeMillis(),
        sequence.incrementAndGet() % 10000, silent ? SILENT_MARK : "", REPORT_SUFFIX);
  }

  /**
   * @return true for a report that the daily limit does not hold back.
   */
  static boolean isNativeReportFile(String name) {
    return name.endsWith(SILENT_MARK + REPORT_SUFFIX);
  }

  /**
   * Keeps the newest reports and deletes the others.
   */
  static void deleteOldReports(File dir, int keep) {
    String[] names = listReportsSorted(dir);
    for (int i = 0; i < names.length - keep; i++) {
      deleteFile(new File(dir, names[i]));
    }
  }

  static void deleteFile(File file) {
    if (file.exists() && !file.delete()) {
      file.deleteOnExit();
    }
  }

  private static SharedPreferences prefs(Application app) {
    return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  private static int today() {
    Calendar now = Calendar.getInstance();
    return now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
  }

  static int getCrashesSentToday(Application app) {
    SharedPreferences prefs = prefs(app);
    return prefs.getInt("sent_day", 0) == today() ? prefs.getInt("sent_count", 0) : 0;
  }

  static void countCrashSent(Application app) {
    prefs(app).edit().putInt("sent_day", today()).putInt("sent_count", getCrashesSentToday(app) + 1).commit();
  }

  /**
   * Records the time of a send attempt.
   */
  static void markCrashSent(Application app) {
    prefs(app).edit().putLong("last_send", System.currentTimeMillis()).commit();
  }

  /**
   * @return how long to wait before the next send, given the backoff since the last attempt.
   */
  static long millisUntilNextSend(Application app, long backoff) {
    long last = prefs(app).getLong("last_send", 0);
    long wait = last + backoff - System.currentTimeMillis();
    return (last == 0 || wait < 0) ? 0 : Math.min(wait, backoff);
  }

  /**
   * @return up to max characters of the stream, as UTF-8; empty if there is no stream.
   */
  static String readString(InputStream in, int max) {
    if (in == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    try {
      Reader reader = new InputStreamReader(in, "UTF-8");
      char[] buf = new char[Math.min(max, 1024)];
      for (int n; sb.length() < max && (n = reader.read(buf, 0, Math.min(buf.length, max - sb.length()))) > 0;) {
        sb.append(buf, 0, n);
      }
      reader.close();
    } catch (IOException e) {
      // what was read is returned
    }
    return sb.toString();
  }
}
