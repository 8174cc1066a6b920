/*
 * Finds installed activities for sharing plain text and stores them on the ShareClickHandler. It
 * loads five labels from string resources into the holder's share fields, queries every activity
 * that handles a plain-text send intent, and matches each one by label or package to one of the
 * holder's component fields. The first match for each field is kept, so later activities never
 * replace a stored component.
 */
package com.yahoo.doubleplay.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.yahoo.doubleplay.StringRes;

import java.util.List;

/**
 * Task to resolve the share targets.
 */
class ShareTargetResolver implements Runnable {

    final ShareClickHandler holder;

    ShareTargetResolver(ShareClickHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Here these five fields hold labels for the loop to compare against: shareSummary,
        // shareLink, shareTitle, shareId and shareCategory each get one resource string.
        holder.shareSummary = holder.context.getResources().getString(StringRes.dpsdk_twitter);
        holder.shareLink = holder.context.getResources().getString(StringRes.dpsdk_facebook);
        holder.shareTitle = holder.context.getResources().getString(StringRes.dpsdk_tumblr);
        holder.shareId = holder.context.getResources().getString(StringRes.sharing_yahoo_mail_app_name);
        holder.shareCategory = holder.context.getResources().getString(StringRes.dpsdk_default_mail);

        final PackageManager packageManager = holder.context.getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // If no activity handles the intent, the loop does nothing and the component fields keep
        // their previous values.
        List<ResolveInfo> infos = packageManager.queryIntentActivities(shareIntent, 0);
        for (ResolveInfo info : infos) {
            String infoLabel = info.loadLabel(packageManager).toString();
            ActivityInfo activityInfo = info.activityInfo;
            // Entries without activity info, application info or a package name are skipped.
            if (activityInfo != null && activityInfo.applicationInfo != null
                    && activityInfo.applicationInfo.packageName != null) {
                // Labels compare ignoring case, and the branches are tried in order, so one
                // activity fills at most one field. For example, an activity whose label matches
                // shareLink goes to facebookComponent even if it belongs to this app.
                if (infoLabel.equalsIgnoreCase(holder.shareLink)) {
                    if (holder.facebookComponent == null) {
                        holder.facebookComponent = new ComponentName(activityInfo.applicationInfo.packageName,
                                activityInfo.name);
                    }
                } else if (infoLabel.equalsIgnoreCase(holder.shareSummary)) {
                    if (holder.twitterComponent == null) {
                        holder.twitterComponent = new ComponentName(activityInfo.applicationInfo.packageName,
                                activityInfo.name);
                    }
                } else if (infoLabel.equalsIgnoreCase(holder.shareTitle)) {
                    if (holder.tumblrComponent == null) {
                        holder.tumblrComponent = new ComponentName(activityInfo.applicationInfo.packageName,
                                activityInfo.name);
                    }
                } else if (activityInfo.applicationInfo.packageName.equals(holder.context.getPackageName())) {
                    if (holder.primaryComponent == null) {
                        holder.primaryComponent = new ComponentName(holder.context.getPackageName(), activityInfo.name);
                    }
                } else if (infoLabel.equalsIgnoreCase(holder.shareId)) {
                    // primaryComponent can come from this package or from a label matching
                    // shareId; whichever appears first in the list is kept.
                    if (holder.primaryComponent == null) {
                        holder.primaryComponent = new ComponentName(activityInfo.applicationInfo.packageName,
                                activityInfo.name);
                    }
                } else if (infoLabel.equalsIgnoreCase(holder.shareCategory)) {
                    // fallbackComponent is filled only when the label matches shareCategory and no
                    // earlier branch matched.
                    if (holder.fallbackComponent == null) {
                        holder.fallbackComponent = new ComponentName(activityInfo.applicationInfo.packageName,
                                activityInfo.name);
                    }
                }
            }
        }
    }

}
