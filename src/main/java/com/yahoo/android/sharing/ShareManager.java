/*
 * Builds the ordered list of apps offered for sharing and hands the chosen content to the selected
 * provider. The constructor reads package names from string resources, assigns priorities and may
 * add a not-installed pending target. queryShareActivities then asks the PackageManager which
 * activities accept ACTION_SEND, turns them into installed targets, keeps the pending targets that
 * have icons and sorts everything by priority. getShareProviders wraps the sorted targets, and
 * loadMissingIcons fetches icons for pending entries through IconLoadCallback, which also mutates
 * the package-private shareTargets and pendingTargets. prepareShareProvider picks the content for
 * the provider the user selected.
 */
package com.yahoo.android.sharing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.yahoo.android.sharing.logo.AppLogoFetcher;
import com.yahoo.android.sharing.provider.AppIntentProvider;
import com.yahoo.android.sharing.provider.ShareProvider;
import com.yahoo.android.sharing.layout.ProviderSelectionListener;
import com.yahoo.android.sharing.layout.ShareLayout;
import com.yahoo.mobile.client.share.app.AppBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the apps that can handle a share intent and prepares the share
 * provider that was selected.
 */
public class ShareManager {

    /** Context of Current Activity */
    private Context context;
    private ShareContent content;
    /**
     * Per-package content overrides; the map stays empty unless the constructor receives a
     * non-null map, which then replaces it.
     */
    private Map<String, ShareContent> contentByPackage = new HashMap<String, ShareContent>();
    
    /**
     * Installed targets plus pending targets that have icons, kept sorted by priority;
     * buildTargets rebuilds it and IconLoadCallback extends it.
     */
    List<ShareTarget> shareTargets = new ArrayList<ShareTarget>();
            
    static final TargetComparator targetComparator = new TargetComparator();

    private AppLogoFetcher iconLoader;
    /**
     * Maps a package name to its sort priority; lower values sort earlier.
     */
    private Map<String, Integer> priorities = new HashMap<String, Integer>();
    /**
     * Targets for apps not found by the activity query, keyed by package name; they enter
     * shareTargets only once they have an icon.
     */
    Map<String, ShareTarget> pendingTargets = new HashMap<String, ShareTarget>();
    private String facebookPackage;
    private String facebookAppName;
    private String tumblrPackage;
    private String yahooMailAppName;
    private String yahooMailPackage;
    private String twitterPackage;
    private String flickrPackage;
    /**
     * Overwritten with the SB_PARTNER_NAME value each time isPartnerBranded runs.
     */
    private String partnerName = "";

    public ShareManager(Context context, ShareContent content, Map<String, ShareContent> contentByPackage) {
        this.context = context;
        this.content = content;
        // Order matters: the package names must be loaded before priorities and the default target
        // are keyed by them.
        loadPackageNames();
        registerPriorities();
        addDefaultTargets();
        if(contentByPackage != null)
            this.contentByPackage = contentByPackage;
    }

    private void loadPackageNames() {
        facebookPackage = getContext().getResources().getString(
                StringIds.sharing_facebook_package);
        facebookAppName = getContext().getResources().getString(
                StringIds.sharing_facebook_app_name);
        tumblrPackage = getContext().getResources().getString(
                StringIds.sharing_tumblr_package);
        yahooMailAppName = getContext().getResources().getString(
                StringIds.sharing_yahoo_mail_app_name);
        yahooMailPackage = getContext().getResources().getString(
                StringIds.sharing_yahoo_mail_package);
        twitterPackage = getContext().getResources().getString(
                StringIds.sharing_twitter_package);
        flickrPackage = getContext().getResources().getString(
                StringIds.sharing_flickr_package);
    }

    private void registerPriorities() {
        // Fixed priorities are yahooMailPackage 1, twitterPackage 2, facebookPackage 3,
        // tumblrPackage 4 and flickrPackage 5; buildTargets gives every other package 7.
        setPriority(facebookPackage, Integer.valueOf(3));
        setPriority(tumblrPackage, Integer.valueOf(4));

        setPriority(yahooMailPackage, Integer.valueOf(1));
        setPriority(tumblrPackage, Integer.valueOf(4));
        setPriority(twitterPackage, Integer.valueOf(2));
        setPriority(flickrPackage, Integer.valueOf(5));
    }

    private void addDefaultTargets() {
        // The mail target is offered only when no partner brand is set; it starts pending with
        // priority 1 and no icon.
        if (!isPartnerBranded()) {
            addPendingTarget(yahooMailPackage, yahooMailAppName, 1);
        }

    }

    private boolean isPartnerBranded() {
        this.partnerName = AppBase.getStringValue("SB_PARTNER_NAME");
        // Branded means a non-blank name other than exactly "yahoo". For example, null, "  " or
        // "yahoo" give false, while "Yahoo" gives true because equals is case-sensitive.
        return (partnerName != null && !partnerName.trim().equals("") && !partnerName
                .equals("yahoo"));
    }

    protected void queryShareActivities() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Image content looks up image/jpeg receivers; every other content type, PlainShareContent
        // included, looks up text/plain receivers.
        if(content instanceof ImageShareContent){
         shareIntent.setType("image/jpeg");
        }else
        shareIntent.setType("text/plain");
        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(shareIntent, 0);
        buildTargets(list);
    }

    protected List<AppIntentProvider> getShareProviders() {
        List<AppIntentProvider> providers = new ArrayList<AppIntentProvider>(
                shareTargets.size());
        // offset is each target's position in the sorted list, so the first provider gets 0, the
        // second 1, and so on.
        int offset = 0;
        for (ShareTarget t : shareTargets) {
            providers.add(new AppIntentProvider(t, offset++));
        }
        return providers;
    }

    private void buildTargets(List<ResolveInfo> list) {
        // Clearing first makes a repeated query replace the list rather than append to it.
        shareTargets.clear();
        PackageManager packageManager = getContext().getPackageManager();
        for (ResolveInfo info : list) {
            String packageName = info.activityInfo.applicationInfo.packageName;
            // An installed app loses its pending entry, so a package found by the query is not
            // listed again from pendingTargets.
            pendingTargets.remove(packageName);
            addResolvedTarget(
                    packageManager,
                    packageName,
                    info,
                    priorities.containsKey(packageName) ? priorities
                            .get(packageName).intValue() : 7);
        }

        // Pending targets still without an icon are left out here; IconLoadCallback adds them when
        // their icon arrives.
        for (ShareTarget target : pendingTargets.values()) {
            if (target.getIcon() != null) {
                shareTargets.add(target);
            }
        }
        Collections.sort(shareTargets, targetComparator);
    }

    /**
     * Creates a not-installed entry with a label and priority but no icon or ResolveInfo.
     */
    private void addPendingTarget(String packageName, String label, int prority) {
        ShareTarget target = new ShareTarget();
        target.setInstalled(false);
        target.setLabel(label);
        target.setPackageName(packageName);
        target.setPriority(prority);
        pendingTargets.put(packageName, target);
    }

    private void addResolvedTarget(PackageManager packageManager,
            String packageName, ResolveInfo info, int priority) {
        // Creates an installed entry whose label and icon come from the resolved activity; the
        // ResolveInfo is kept with it.
        ShareTarget target = new ShareTarget();
        target.setInstalled(true);
        target.setPackageName(packageName);
        target.setLabel(info.loadLabel(packageManager).toString());
        target.setIcon(info.loadIcon(packageManager));
        target.setResolveInfo(info);
        target.setPriority(priority);
        shareTargets.add(target);
    }

    protected void loadMissingIcons(final Dialog dialog,
            final ShareLayout layout, final ProviderSelectionListener selectionListener) {

        // Collects only the pending packages that still lack an icon.
        Set<String> missingPackages = new HashSet<String>();
        for (Map.Entry<String, ShareTarget> entry : pendingTargets.entrySet()) {
            if (entry.getValue().getIcon() == null) {
                missingPackages.add(entry.getKey());
            }
        }

        // Any running fetch is cancelled first, so an older fetch stops before a new one starts.
        if (iconLoader != null) {
            iconLoader.cancel();
            iconLoader = null;
        }

        // When nothing is missing, no fetcher is created and iconLoader stays null.
        if (!missingPackages.isEmpty()) {
            iconLoader = new AppLogoFetcher(getContext(),
                    missingPackages, new IconLoadCallback(
                            this, layout,
                            selectionListener));
            iconLoader
                    .queryApps("yahoo");
        }
    }

    private void setPriority(String packageName, Integer priority) {
        priorities.put(packageName, priority);
    }

    /**
     * 
     * @return Activity Context
     */
    final Context getContext() {
        return this.context;
    }

    /**
     * Prepares shareProvider to be used at the time of share. Clients need to
     * call it when a specific provider is selected.
     * 
     * @param shareProvider the selected provider
     */
    public void prepareShareProvider(ShareProvider shareProvider) {
        // A null provider only logs a warning and shares nothing.
        if (shareProvider == null) {
            Log.w("Share", "Share provider is null");
            return;
        }
        shareProvider.setContext(getContext());
        ShareContent shareContent = content;
        // For app providers, a non-null override in contentByPackage for that package replaces the
        // default content; otherwise the constructor's content is shared.
        if(shareProvider instanceof AppIntentProvider){
            String packageName = ((AppIntentProvider) shareProvider).getShareInfo().getPackageName();
            if(contentByPackage.get(packageName) != null){
                shareContent = contentByPackage.get(packageName);
            }
        }
        shareProvider.share(shareContent);
    }
    

    /**
     * Stops any running icon fetch; calling it again, or when no fetch is running, does nothing.
     */
    public void cancelIconLoading() {
        if (iconLoader != null) {
            iconLoader.cancel();
            iconLoader = null;
        }
    }

}
