package com.yahoo.doubleplay;

import com.yahoo.mobile.client.DefaultSettings;
import com.yahoo.mobile.client.share.app.AppBase;

/**
 * The app's start as the shell makes it, for tests until the shell's application compiles: the
 * settings are loaded when the class loads, before the manifest's providers are created.
 */
public class DoublePlayTestApp extends AppBase {
    static {
        loadDefaults(DefaultSettings.settings);
    }
}
