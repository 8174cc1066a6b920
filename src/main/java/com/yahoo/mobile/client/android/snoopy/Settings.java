package com.yahoo.mobile.client.android.snoopy;

import android.app.Application;

/**
 * The setters write into the Tracker singleton, not into this object. They take effect even if
 * this Settings is never passed to start, and they must run before start to reach the handlers
 * built there.
 */
public class Settings {
  protected String key;
  protected String secret;
  protected Environment environment;
  protected Application application;
  
  public Settings(String key, String secret, Environment environment,Application application) {
    super();
    this.key = key;
    this.secret = secret;
    this.environment = environment;
    this.application = application;
  }  
  private Settings() {
    // Private constructor, doesn't do anything.
  }
  
  public Settings setCookieSyncEnabled(boolean cookieSyncEnabled) {
    Tracker.getInstance().cookieSyncEnabled = cookieSyncEnabled;
    return this;
  }

  public Settings setLogLevel(LogLevel level) {
    Tracker.getInstance().logLevel  = level;
    return this;
  }
  public Settings setApiKey(String key) {
    Tracker.getInstance().apiKey = key;
    return this;
  }
  
  public Settings setFlurryEnabled(boolean flurry) {
    Tracker.getInstance().flurryEnabled = flurry;
    return this;
  }

}
