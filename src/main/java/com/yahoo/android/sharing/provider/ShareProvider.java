package com.yahoo.android.sharing.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.yahoo.android.sharing.Analytics;
import com.yahoo.android.sharing.ShareChannel;
import com.yahoo.android.sharing.ShareContent;

/**
 * A share provider provides an icon and label for the provider used in a share report as well as
 * some code to handle the actual sharing.
 */
public abstract class ShareProvider {
  private Context context;
  private Drawable icon;
  private String label;
  /**
   * -1 marks "no resource"; getIcon and getLabel resolve only ids that were set, and need a
   * context to do so.
   */
  private int iconRes = -1;
  private int labelRes = -1;

  /**
   * Constructor.
   * 
   * @param icon
   *          The icon Drawable.
   * @param label
   *          The label.
   */
  protected ShareProvider(Drawable icon, String label) {
    this.icon = icon;
    this.label = label;
  }

  /**
   * Constructor.
   * 
   * @param iconRes
   *          The icon resource.
   * @param labelRes
   *          The label resource.
   */
  protected ShareProvider(int iconRes, int labelRes) {
    this.iconRes = iconRes;
    this.labelRes = labelRes;
  }

  /**
   * Get the icon to display for this provider. If an icon was not specified, the content provider
   * must have been initialized with an {@link android.content.Context} to get the icon.
   * 
   * @return The icon to be displayed when this provider is used.
   */
  public Drawable getIcon() {
    // Once resolved, the drawable is cached and returned on every later call. Without a context or
    // resource id, the result is null.
    if (icon != null) {
      return icon;
    } else if (context != null && iconRes != -1) {
      icon = context.getResources().getDrawable(iconRes);
      return icon;
    } else {
      return null;
    }
  }

  /**
   * Get the label string for this share target. If the label was not specified, the content
   * provider must have been initialized with an {@link android.content.Context} to get the label
   * string using the specified resource id.
   * 
   * @return The label for the share target.
   */
  public String getLabel() {
    // Once resolved, the label is cached and returned on every later call. Without a context or
    // resource id, the result is null.
    if (label != null) {
      return label;
    } else if (context != null && labelRes != -1) {
      label = context.getString(labelRes);
      return label;
    } else {
      return null;
    }
  }

  /**
   * Gets the key for this provider.
   * 
   * @return the key.
   */
  public abstract String getKey();

  /**
   * Perform the sharing using the content passed in and then track.
   * 
   * @param content
   *          The content object.
   */
  public final void share(ShareContent content) {
    // Tracking runs only after performShare returns, so an exception there skips tracking.
    performShare(content);
    trackShare(content);
  }

  /**
   * Executes the provider share action with the given content.
   */
  protected abstract void performShare(ShareContent content);

  /**
   * Does the tracking for this provider.
   */
  protected void trackShare(ShareContent content) {
    Analytics.AppInfo info = new Analytics.AppInfo();
    info.name = getKey();
    // Default tracking logs the key as the name on the UNSPECIFIED channel.
    Analytics.logShare(info, ShareChannel.UNSPECIFIED, content.getSubject());
  }

  public Context getContext() {
    return context;
  }

  /**
   * Sets the context for this provider. Must be set if using the default provider icon and label or
   * icon and label resources are given.
   * 
   * @param context
   *          The context.
   */
  public void setContext(Context context) {
    // Null is rejected so that later resource lookups have a context to use.
    if (context == null) {
      throw new NullPointerException("Context is null");
    }
    this.context = context;
  }
}
