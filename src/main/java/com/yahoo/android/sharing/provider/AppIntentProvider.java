/*
 * Shares content to one app target, or sends the user to an app store when that app is not
 * installed, and logs the share. ShareProvider.share calls performShare and then trackShare, and
 * both read getContext(), so setContext must be called first. An installed target gets an
 * ACTION_SEND intent aimed at its activity, with text from buildText. A missing one gets an
 * ACTION_VIEW intent to a store page, checked with canHandle.
 */
package com.yahoo.android.sharing.provider;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.yahoo.android.store.AppStore;
import com.yahoo.android.store.InstallSource;
import com.yahoo.android.sharing.Analytics;
import com.yahoo.android.sharing.ImageShareContent;
import com.yahoo.android.sharing.PlainShareContent;
import com.yahoo.android.sharing.ShareChannel;
import com.yahoo.android.sharing.ShareContent;
import com.yahoo.android.sharing.ShareTarget;
import com.yahoo.android.sharing.StringIds;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.File;
import java.util.List;

/**
 * For each app intent in the share report, there is an instance of this class.
 */
public class AppIntentProvider extends ShareProvider {

  private final ShareTarget shareInfo;
  /**
   * Zero-based place of this target in the share list; trackShare reports it one-based.
   */
  private final int position;

  /**
   * Constructor.
   */
  public AppIntentProvider(ShareTarget shareInfo, int position) {
    super(shareInfo.getIcon(), shareInfo.getLabel());
    this.shareInfo = shareInfo;
    this.position = position;
  }

  public ShareTarget getShareInfo() {
    return shareInfo;
  }

  @Override
  public void performShare(ShareContent content) {
    if (shareInfo.isInstalled()) {
      // share through the target app
      ActivityInfo activityInfo = shareInfo.getResolveInfo().activityInfo;
      ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName,
          activityInfo.name);
      // Image content is sent as a JPEG stream; any other content, plain or not, goes through
      // sendText.
      if (content instanceof ImageShareContent) {
        sendImage(content, componentName);
      } else if (content instanceof PlainShareContent) {
        sendText(content, componentName);
      } else {
        sendText(content, componentName);
      }
    } else {
      // the app is not installed, so link to app store
      openAppStore(shareInfo.getPackageName());
    }
  }

  @Override
  protected void trackShare(ShareContent content) {
    Analytics.AppInfo info = new Analytics.AppInfo();
    // One package, read from a string resource, is logged under a fixed tracking-name resource;
    // every other target is logged by its lowercased label.
    if (shareInfo.getPackageName().equals(getContext().getString(StringIds.sharing_yahoo_mail_package))) {
      info.name = getContext().getString(StringIds.sharing_yahoo_mail_tracking_name);
    } else {
      info.name = getKey();
    }
    // e.g. position 0 is logged as 1.
    info.position = position + 1;
    if (shareInfo.isInstalled()) {
      Analytics.logShare(info, ShareChannel.APP, content.getSubject());
    } else {
      Analytics.logShare(info, ShareChannel.APPSTORE, content.getSubject());
    }
  }

  @Override
  public String getKey() {
    // Lowercased label; trackShare logs it as the app name for every target except the one
    // special-cased package.
    return shareInfo.getLabel().toLowerCase();
  }

  private void sendText(ShareContent content, ComponentName componentName) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.setComponent(componentName);
    String text = buildText(content, componentName);
    // Blank or whitespace-only values are left out of the intent rather than sent as empty extras;
    // the same rule holds for the subject and title below.
    if (text != null && !text.trim().equals("")) {
      intent.putExtra(Intent.EXTRA_TEXT, text.toString());
    }
    if (content.getProviderKey() != null && !content.getProviderKey().trim().equals("")) {
      intent.putExtra(Intent.EXTRA_SUBJECT, content.getProviderKey());
    }
    if (content.getLink() != null && !content.getLink().trim().equals("")) {
      intent.putExtra(Intent.EXTRA_TITLE, content.getLink());
    }
    try {
      getContext().startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Log.e("AppIntentServiceProvider", "Activity Not found - Shared app does not support this type of data");
    }
  }

  private void sendImage(ShareContent content, ComponentName componentName) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("image/jpeg");
    intent.setComponent(componentName);
    // getImagePath is turned into a file Uri for EXTRA_STREAM; the cast holds because performShare
    // only calls this for ImageShareContent.
    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(((ImageShareContent) content).getImagePath())));
    String text = buildText(content, componentName);
    if (text != null && !text.trim().equals("")) {
      intent.putExtra(Intent.EXTRA_TEXT, text.toString());
    }
    if (content.getProviderKey() != null && !content.getProviderKey().trim().equals("")) {
      intent.putExtra(Intent.EXTRA_SUBJECT, content.getProviderKey());
    }
    if (content.getLink() != null && !content.getLink().trim().equals("")) {
      intent.putExtra(Intent.EXTRA_TITLE, content.getLink());
    }
    try {
      getContext().startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Log.e("AppIntentServiceProvider", "Activity Not found - Shared app does not support this type of data");
    }
  }

  /**
   * Joins subject and message with a line break, skipping blank parts. E.g. subject Hi and message
   * Read give Hi\nRead, or Hi \n Read for the one package read from a string resource. A blank
   * subject leaves a leading line break, and when both are blank the result is an empty string
   * that the callers drop.
   */
  private String buildText(ShareContent content, ComponentName componentName) {
    StringBuilder stringBuilder = new StringBuilder();
    if (content.getSubject() != null && !content.getSubject().trim().equals("")) {
      stringBuilder.append(content.getSubject());
    }
    if (content.getMessage() != null && !content.getMessage().trim().equals("")) {
      if (componentName.getPackageName().equals(getContext().getString(StringIds.sharing_tumblr_package))) {
        // Tumblr gets a space around the line break
        stringBuilder.append(" \n " + content.getMessage());
      } else {
        stringBuilder.append("\n" + content.getMessage());
      }
    }
    return stringBuilder.toString();
  }

  private void openAppStore(String packageName) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // NEW_TASK lets the store open even when the context is not an Activity.
    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
    boolean resolved = false;
    AppStore instance = AppStore.fromName(InstallSource.getStoreName(getContext()));
    if (instance == null) {
      // An install source that AppStore.fromName does not recognise falls back to AppStore.GOOGLE.
      instance = AppStore.GOOGLE;
    }

    // First try the store's app URI
    Uri uri = instance.getAppUri(packageName);
    if (!Utils.isEmptyUri(uri)) {
      intent.setData(uri);
      resolved = canHandle(intent);
    }

    // Then try the store's market URL
    if (!resolved) {
      String marketScheme = instance.getMarketUrl(packageName);
      if (!Utils.isEmptyString(marketScheme)) {
        intent.setData(Uri.parse(marketScheme));
        resolved = canHandle(intent);
      }
    }

    if (resolved) {
      getContext().startActivity(intent);
    } else {
      // Neither URI had a handling activity, so nothing is started.
      Log.e("AppIntentServiceProvider", "Unable to launch app store client");
    }
  }

  /**
   * True when at least one activity resolves the intent; false for a null intent.
   */
  private boolean canHandle(Intent intent) {
    boolean result = false;
    if (intent != null) {
      PackageManager manager = getContext().getPackageManager();
      List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
      if (infos.size() > 0) {
        return true;
      }
    }
    return result;
  }
}
