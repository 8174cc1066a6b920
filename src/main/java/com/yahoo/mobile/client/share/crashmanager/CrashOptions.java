package com.yahoo.mobile.client.share.crashmanager;

import com.yahoo.mobile.client.share.app.AppBase;

/**
 * Options of the crash reporter: where the reports go.
 */
class CrashOptions {

  /**
   * @return the crash server's base URL from the settings (CRASH_SERVER_URL), ending with a slash.
   */
  String getServerUrl() {
    return AppBase.getStringValue("CRASH_SERVER_URL");
  }
}
