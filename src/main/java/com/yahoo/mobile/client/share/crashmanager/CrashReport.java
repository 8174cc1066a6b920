/*
 * Wraps crash report data from the crash reporting library, optionally paired with a minidump file
 * path, and turns it into a multipart upload. The raw payload is either the gzipped minidump or
 * the gzipped Java stack trace, and the custom data becomes a gzipped log. buildUploadOrThrow
 * reads both payloads first, because the JSON metadata embeds their checksums, then signs the
 * metadata bytes and adds the parts. buildUpload wraps that and returns null on any exception.
 */
package com.yahoo.mobile.client.share.crashmanager;

import android.util.Log;

import com.yahoo.mobile.client.http.multipart.MultipartUpload;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.Utils;

import org.acra.collector.CrashReportData;

import org.acra.ReportField;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an crash report which can be queued, saved, and sent.
 */
class CrashReport {

  /**
   * If this isn't null, then it points to a minidump for the report data.
   */
  private String minidumpPath;
  /**
   * Never null: both constructors funnel into the one that rejects null, so the getters can
   * dereference it freely.
   */
  private CrashReportData report;

  public CrashReport(CrashReportData report) {
    this(report, null);
  }

  public CrashReport(CrashReportData report, String minidumpPath) {
    if (report == null) {
      throw new IllegalArgumentException("Must provide non-null report");
    }
    this.report = report;
    this.minidumpPath = minidumpPath;
  }

  public String getField(ReportField field) {
    return this.report.get(field);
  }

  public boolean isMinidump() {
    return (minidumpPath != null);
  }

  public boolean isSilent() {
    // Any non-null IS_SILENT value, even "false", marks the report silent.
    return (getField(ReportField.IS_SILENT) != null);
  }

  public String getRawFormat() {
    String rawFormat = "java_stacktrace";
    if (isMinidump()) {
      rawFormat = "minidump";
    }
    return rawFormat;
  }

  public byte[] readRawBytes() throws IOException {
    byte[] uploadBytes;
    if (isMinidump()) {
      uploadBytes = CrashReportUtils.gzipFile(new File(minidumpPath));
    } else {
      // Throws NullPointerException if STACK_TRACE is absent; buildUpload catches that and returns
      // null.
      uploadBytes = CrashReportUtils.gzip(getField(ReportField.STACK_TRACE).getBytes("UTF-8"));
    }
    return uploadBytes;
  }

  public byte[] readCustomData() throws IOException {
    byte[] uploadBytes;
    String customData = getField(ReportField.CUSTOM_DATA);
    // Null or empty custom data yields null rather than a gzipped empty payload.
    if (Utils.isEmptyString(customData)) {
      uploadBytes = null;
    } else {
      uploadBytes = CrashReportUtils.gzip(CrashReportUtils.stripLineNumbers(customData).getBytes("UTF-8"));
    }

    return uploadBytes;
  }

  public String getUptime() {
    String uptimeString = null;
    // Minidump reports get no uptime. For Java reports, a start 1500 ms before the crash gives
    // "1500", and a negative difference gives null.
    if (!isMinidump()) {
      long uptime = CrashReportUtils.millisBetween(getField(ReportField.USER_APP_START_DATE), getField(ReportField.USER_CRASH_DATE));

      if (uptime >= 0) {
        uptimeString = Long.toString(uptime);
      }
    }
    return uptimeString;
  }

  /**
   * Create a multipart upload out of ths crash report.
   * 
   * @return the upload, or null if it couldn't be built
   */
  public MultipartUpload buildUpload(String sessionId, String username) {
    MultipartUpload upload;
    try {
      upload = buildUploadOrThrow(sessionId, username);
    } catch (Exception e) {
      AppLog.error("YCrashManager", e);
      upload = null;
    }
    return upload;
  }

  /**
   * Internal part of buildUpload.
   * 
   * @see #buildUpload
   */
  private MultipartUpload buildUploadOrThrow(String sessionId, String username) throws IOException, JSONException {
    byte[] uploadBytes = readRawBytes();
    byte[] customBytes = readCustomData();
    byte[] metaBytes = buildMetadata(uploadBytes, customBytes, sessionId, username);

    // The signature covers exactly the bytes sent in the "meta" part, so the metadata must not be
    // rebuilt between signing and adding it.
    byte[] metaHmacBytes = CrashReportUtils.hmacSha1(metaBytes).getBytes();

    MultipartUpload uploader = new MultipartUpload();
    uploader.addPart("meta_hmac", metaHmacBytes, "text/plain", null);
    uploader.addPart("meta", metaBytes, "application/json", null);
    uploader.addPart("raw", uploadBytes, "application/octet-stream", "raw.gz");
    uploader.addPart("log", customBytes, "application/octet-stream", "log.gz");
    // Called only after all four parts are added.
    uploader.finish();

    return uploader;
  }

  private byte[] buildMetadata(byte[] uploadBytes, byte[] customBytes, String sessionId, String username) throws JSONException {
    JSONObject meta = new JSONObject();
    meta.put("metadata_version", "1.0");
    meta.put("sdk_version", "1.0.15");
    meta.put("raw_format", getRawFormat());
    meta.put("raw_checksum", CrashReportUtils.sha1(uploadBytes));
    meta.put("log_checksum", CrashReportUtils.sha1(customBytes));
    meta.put("proguard_mapping_id", sessionId);

    // org.json's put removes the key when the value is null, so a null uptime, silent flag or
    // username leaves that key out of the metadata.
    meta.put("app_uptime", getUptime());
    meta.put("app_package_name", getField(ReportField.PACKAGE_NAME));
    meta.put("app_version_code", getField(ReportField.APP_VERSION_CODE));
    meta.put("app_version_name", getField(ReportField.APP_VERSION_NAME));
    meta.put("hw_model", getField(ReportField.PHONE_MODEL));
    meta.put("install_id", getField(ReportField.INSTALLATION_ID));
    meta.put("is_silent", isSilent() ? "true" : null);
    meta.put("os_build", getField(ReportField.BUILD));
    meta.put("os_version", getField(ReportField.ANDROID_VERSION));
    meta.put("report_id", getField(ReportField.REPORT_ID));
    meta.put("username", username);

    String metaString = meta.toString();
    if (AppLog.level <= Log.DEBUG) {
      AppLog.debug("YCrashManager", "Report metadata " + metaString);
    }

    // Encoded with the platform default charset, UTF-8 on Android. These bytes are what gets
    // signed and uploaded.
    byte[] metaBytes = metaString.getBytes();
    return metaBytes;
  }
}
