package com.yahoo.ads.events;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.videoads.network.YmaLog;

/**
 * A generic broadcast reciever for notifying the system on the phone changes like Lock State and
 * Network.
 * 
 */
public class NetworkStateReceiver extends BroadcastReceiver {

  private DeviceStateListener listener = null;

  private String tag = null;

  private boolean connected;

  private boolean locked;

  /**
   * Constructor for NetworkStateReceiver.
   * 
   * @param tag
   *          TAG
   * @param context
   *          ApplicationContext
   * @param listener
   *          Engine Listener Engine to notify
   */
  public NetworkStateReceiver(String tag, Context context, DeviceStateListener listener) {
    this.listener = listener;
    this.tag = tag;
    // The initial state is read now and becomes the fallback if a later check throws.
    this.connected = isNetworkConnected(context);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
        YmaLog.verbose("videoadsdk_", tag + ": Network state change received",
            LogLevel.WHOLE_WORLD);
        // A no-connectivity broadcast sets the state to disconnected. Both branches notify the
        // listener.
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
          connected = false;
          if (this.listener != null) {
            this.listener.onConnectivityChanged(connected);
          }
        } else {
          connected = isNetworkConnected(context);
          if (this.listener != null) {
            this.listener.onConnectivityChanged(connected);
          }
        }
        YmaLog.verbose("videoadsdk_", tag + ": Current network state is " + connected,
            LogLevel.WHOLE_WORLD);
      }

      // Repeated screen-off broadcasts notify the listener only on the first change to locked.
      if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && this.listener != null) {
        YmaLog.verbose("videoadsdk_",
            tag + ": Phone lock state change received: Current state:LOCKED", LogLevel.WHOLE_WORLD);
        if (!locked) {
          locked = true;
          if (this.listener != null) {
            this.listener.onLockStateChanged(locked);
          }
        }

      }

      // Screen-on and user-present both re-read the keyguard. The listener hears only real
      // changes.
      if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())
          || Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
        if (this.listener != null) {
          KeyguardManager kgm = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
          boolean isLocked = kgm.inKeyguardRestrictedInputMode();
          YmaLog.verbose("videoadsdk_", tag
              + ": Phone lock state change received: Current state:"
              + (isLocked ? "LOCKED" : "UNLOCKED"), LogLevel.WHOLE_WORLD);
          if (locked != isLocked) {
            locked = isLocked;
            this.listener.onLockStateChanged(locked);
          }
        }

      }
    } catch (Exception e) {
      // Exceptions are caught so a bad broadcast does not escape onReceive.
      YmaLog.warnWithException("videoadsdk_", tag
          + ": Following exception occured while receiving the BroadCast!!!", LogLevel.YAHOO_SENSITIVE, e);
    }
  }

  /**
   * Method to check whether the phone is in connected state or not.
   * 
   * @param context
   *          Instance of application context
   * @return boolean Returns true if phone is connected, else returns false.
   */
  public boolean isNetworkConnected(Context context) {
    boolean connexionAvailable = false;
    try {

      ConnectivityManager connectivityManager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager == null) {
        connexionAvailable = false;
      } else {
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        connexionAvailable = netInfo != null && netInfo.isConnected();
      }

    } catch (Exception e) {
      // Log just in case
      YmaLog
          .warnWithException(
              "videoadsdk_",
              "YNotificationReceiver:isNetworkConnectionAvailableNow: Following exception occured while getting current network state:",
              LogLevel.YAHOO_SENSITIVE, e);
      // On failure, the last known state is reported instead.
      connexionAvailable = this.connected;
    }
    return connexionAvailable;
  }
}
