/*
 * Lists apps as rows with a name and a logo, and opens an app when its row is tapped. getView
 * builds each row, resolves the logo URL against the market config's "iconURL" base, and attaches
 * an AttAppClickListener that calls back into openItem. openItem opens link apps in a browser with
 * parameters from buildReferrerUrl and launches installed apps. Any other app goes to an app
 * store, or to the store's web page when no app can handle the store link.
 */
package com.yahoo.doubleplay.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.store.AppStore;
import com.yahoo.android.store.InstallSource;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.mobile.client.share.eyc.model.MarketInfo;
import com.yahoo.mobile.client.share.eyc.model.ServiceApp;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;
import com.yahoo.mobile.common.tracking.OpenTarget;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.ImageFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttAppListAdapter extends BaseAdapter {
    private Context context;
    private static LayoutInflater inflater;
    private List<ServiceApp> apps = new ArrayList<ServiceApp>();
    private MarketInfo config;
    /**
     * Package names joined into the installedapps query parameter; the list must be non-null
     * whenever a Link item is opened.
     */
    private List<String> installedApps = new ArrayList<String>();

    private static final int itemLayout = LayoutResourceIds.att_app_list_item;
    /**
     * Scratch references that are rebound on each getView call, so they only hold the views of the
     * row bound last.
     */
    private LinearLayout appContainer;
    private TextView appName;
    private ImageView appLogo;

    public AttAppListAdapter(Context context, List<ServiceApp> apps, MarketInfo marketInfo, List<String> installedApps) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.apps = apps;
        this.config = marketInfo;
        this.installedApps = installedApps;
    }

    @Override
    public int getCount() {
        // A null app list counts as empty, so the list shows no rows.
        return apps != null ? apps.size() : 0;
    }

    public ServiceApp getApp(int i) {
        // Returns null only when the list itself is null; an index out of range still throws from
        // List.get.
        return apps != null ? apps.get(i) : null;
    }

    @Override
    public Object getItem(int i) {
        return getApp(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the apps
        // themselves.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused when given; the child lookups below run in both cases.
        if (view == null) {
            view = inflater.inflate(itemLayout, parent, false);
        }

        appContainer = (LinearLayout) view.findViewById(ViewIds.llAttAppContainer);
        appName = (TextView) view.findViewById(ViewIds.tvAttAppName);
        appLogo = (ImageView) view.findViewById(ViewIds.ivAttAppLogo);

        // For an out-of-range position or a null app, a recycled row keeps the text, logo and
        // listener from its previous use.
        if (apps != null && apps.size() > position) {
            ServiceApp app = apps.get(position);
            if (app != null) {
                String iconUrlBase = null;
                if (config != null) {
                    Map<String, String> baseUrls = config.getBaseUrls();
                    if (baseUrls != null) {
                        iconUrlBase = baseUrls.get("iconURL");
                    }
                }

                String iconUrl = app.getLogoUrl();
                // A logo that URLUtil does not see as an https URL is prefixed with the base; for
                // example, base B and logo x.png give Bx.png. Without a base, the logo value is
                // used unchanged.
                if (!URLUtil.isHttpsUrl(iconUrl) && iconUrlBase != null) {
                    iconUrl = iconUrlBase + iconUrl;
                }

                appName.setText(app.getDisplayName());
                ImageFetcher.getInstance().loadWithFade(iconUrl, appLogo);
                // A new listener on each bind replaces the one left from the row's previous use.
                appContainer.setOnClickListener(new AttAppClickListener(this, app));
            }
        }

        return view;
    }

    /**
     * Action matching ignores case, and any other action does nothing. For Link, id is the page
     * address; for App, it is the package name to launch.
     */
    public void openItem(String action, String id) {
        if ("Link".equalsIgnoreCase(action)) {
            String referrer = id;
            if (referrer != null) {
                referrer = buildReferrerUrl(referrer);
            }
            // The mini browser is used when DoublePlay enables it; otherwise any app that can view
            // the URI is asked.
            Intent launchIntent = DoublePlay.getInstance().isMiniBrowserEnabled() ? YMobileMiniBrowserActivity.createIntent(context, referrer)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(referrer));
            StreamAnalytics.logAttAppLaunch(id, OpenTarget.BROWSER);
            context.startActivity(launchIntent);
        } else if ("App".equalsIgnoreCase(action)) {
            String appId = id;
            // Returns null when the package is not installed or has no launchable activity, which
            // leads to the store path.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appId);
            if (launchIntent != null) {
                StreamAnalytics.logAttAppLaunch(id, OpenTarget.APP);
                context.startActivity(launchIntent);
            } else {
                Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
                // The store is chosen from the app's install source, falling back to the constant
                // set below when fromName returns null.
                AppStore appStore = AppStore.fromName(InstallSource.getStoreName(context));
                if (appStore == null) {
                    appStore = AppStore.GOOGLE;
                }
                Uri appStoreUri = appStore.getStoreUri(appId);
                OpenTarget openTarget = OpenTarget.APPSTORE;

                appStoreIntent.setData(appStoreUri);

                // fall back to the store's web page when no app handles the store link
                List<ResolveInfo> availableHandlers =
                        context.getPackageManager().queryIntentActivities(appStoreIntent, 0);
                if (availableHandlers.isEmpty()) {
                    String webUrl = appStore.getMarketUrl(appId);
                    // The launch is then logged as a browser open instead of a store open.
                    openTarget = OpenTarget.BROWSER;
                    appStoreIntent.setData(Uri.parse(webUrl));
                }
                StreamAnalytics.logAttAppLaunch(id, openTarget);
                context.startActivity(appStoreIntent);
            }
        }
    }

    /**
     * Appends the referer, os and installedapps query parameters to the given address. Installed
     * package names are joined with underscores: [a, b, c] gives a_b_c, and an empty list gives an
     * empty value. Uri.Builder encodes each value.
     */
    private String buildReferrerUrl(String referrer) {
        Uri.Builder referrerBuilder = Uri.parse(referrer).buildUpon();
        referrerBuilder.appendQueryParameter("referer", "attLiveApp");
        referrerBuilder.appendQueryParameter("os", "android");
        StringBuilder additionalParamBuilder = new StringBuilder();
        // The first name goes in alone so that every later name is preceded by exactly one
        // underscore.
        if (!installedApps.isEmpty()) {
            additionalParamBuilder.append(installedApps.get(0));
            for (int i = 1; i < installedApps.size(); i++) {
                additionalParamBuilder.append("_");
                additionalParamBuilder.append(installedApps.get(i));
            }
        }
        referrerBuilder.appendQueryParameter("installedapps", additionalParamBuilder.toString());
        return referrerBuilder.build().toString();
    }
}
