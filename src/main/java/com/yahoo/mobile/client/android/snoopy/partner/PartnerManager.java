/*
 * Gathers install-time facts about the app and the current user behind one lazily created,
 * process-wide instance. The constructor reads the preinstall status, the installation partner
 * value, the partner meta-data and the stored install referrer once, and keeps them in final
 * fields. Account state and the B cookie are instead looked up on every call. The referrer comes
 * from the preferences that InstallReferrerBroadcastReceiver writes, so a referrer saved after the
 * instance exists is not seen by it.
 */
package com.yahoo.mobile.client.android.snoopy.partner;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.yahoo.mobile.client.android.snoopy.BCookieHelper;
import com.yahoo.mobile.client.android.snoopy.LogLevel;
import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.account.SsoAccountManager;

/**
 * Singleton that gives access to the different pieces of information related to
 * installation and partners.
 */
public class PartnerManager {
    private final boolean preinstalled;
    private final String installationPartner;
    private final MetaInfo metaInfo;
    private final String installReferrer;
    private final Context context;
    /**
     * Set once by getInstance under the class lock and never replaced.
     */
    private static PartnerManager instance = null;

    /**
     * Gates the debug output of the lookups below, which print only at levels at or above
     * YSNLogLevelBasic.
     */
    private LogLevel logLevel = LogLevel.YSNLogLevelNone;

    /**
     * Runs the three lookups first and then reads the referrer. Each lookup yields false or null
     * for a null context, and a null application context or missing preferences leaves the
     * referrer null.
     */
    private PartnerManager(final Context context, final LogLevel logLevel) {
        preinstalled = checkPreinstalled(context);
        installationPartner = resolveInstallationPartner(context);
        metaInfo = readMetaInfo(context);
        this.logLevel = logLevel;
        this.context = context;

        if((context == null) || (context.getApplicationContext() == null))
            installReferrer = null;
        else {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("com.yahoo.mobile.client.android.snoopy.partner", Context.MODE_PRIVATE);
            if(prefs == null)
                installReferrer = null;
            else
                installReferrer = prefs.getString("INSTALL_REFERRER", null);
        }
    }

    /**
     * Only the first call builds the instance, so context and logLevel arguments from later calls
     * are ignored. context must be non-null because its application context is taken before any
     * check.
     */
    public static synchronized PartnerManager getInstance(final Context context, final LogLevel logLevel) {
        if (null == instance) {
            instance = new PartnerManager(context.getApplicationContext(), logLevel);
        }

        return instance;
    }

    // Checks whether the application has been preinstalled or not.
    public boolean isPreinstalled() {
        // True from either system flag or a partner value of exactly "preinstalled". That value
        // makes isPartnerInstall false, while a value such as "xyz" makes it true.
        return (preinstalled || (installationPartner != null && "preinstalled".equals(installationPartner)));
    }

    // Checks whether the application has been installed thanks to a partner or
    // not.
    public boolean isPartnerInstall() {
        return (installationPartner != null && !"preinstalled".equals(installationPartner));
    }

    // Gets the partner Identifier (such as the carrier Id for instance).
    public String getPartnerId() {
        // Null whenever none of the four meta values was found, because readMetaInfo then returns
        // no object.
        return (metaInfo == null) ? null : metaInfo.partnerId;
    }

    // Gets the campaign Identifier.
    public String getCampaignId() {
        return (metaInfo == null) ? null : metaInfo.campaignId;
    }

    public String getInstallReferrer() { return installReferrer; }

    // The signed-in account on this device, or null when signed out.
    private AccountSessionApi getActiveAccount() {
        SsoAccountManager manager = SsoAccountManager.getInstance(context);
        String sessionId = manager.getSessionId();
        // An empty session id counts as signed out, the same as a null one, so no account lookup
        // is made.
        return (sessionId == null || sessionId.length() == 0) ? null : manager.getAccount(sessionId);
    }

    // Gets the signed-in user's guid, or null when signed out.
    public String getUserId() {
        AccountSessionApi account = getActiveAccount();
        return account == null ? null : account.getGuid();
    }

    public boolean isSignedIn() {
        AccountSessionApi account = getActiveAccount();
        // A found account can still report itself signed out, so the null check alone is not
        // enough.
        return account != null && account.isSignedIn();
    }

    // Gets the device's B cookie.
    public String getCookieId() {
        return BCookieHelper.getBcookie();
    }

    public boolean hasCookies() {
        String cookie = getCookieId();
        // An empty cookie counts as no cookie.
        return cookie != null && cookie.length() > 0;
    }

    /**
     * Checks whether the application has been preinstalled or not.
     */
    private boolean checkPreinstalled(final Context context) {
        boolean preinstalled = false;

        if (null == context) {
            Log.e("PartnerManager", "Can not get the context.");
            return preinstalled;
        }

        final PackageManager packageManager = context.getPackageManager();
        if (null == packageManager) {
            Log.e("PartnerManager", "Can not get the packageManager from the context.");
            return preinstalled;
        }

        final String packageName = context.getPackageName();
        if (null == packageName) {
            Log.e("PartnerManager", "Can not get the package name of the current application.");
            return preinstalled;
        }

        try {
            final ApplicationInfo packageInfo = packageManager
                .getApplicationInfo(packageName, 0);

            if (null == packageInfo) {
                Log.e("PartnerManager", "Can not get the ApplicationInfo of the current application.");
                return preinstalled;
            }

            // A system app updated by the user carries FLAG_UPDATED_SYSTEM_APP, so either flag
            // counts as preinstalled.
            boolean isSystemApp = ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            boolean isUpdatedSystemApp = ((packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
            preinstalled = (isSystemApp || isUpdatedSystemApp);

            if (logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
                Log.d("PartnerManager", "Is " + packageName
                        + " pre-installed ? : " + preinstalled);
            }
        } catch (final PackageManager.NameNotFoundException e) {
            // An unknown package name leaves the result false.
            Log.e("PartnerManager", "Can not access the package information of the current application.", e);
        }

        return preinstalled;
    }

    /**
     * Determines whether the application has been installed thanks to a partner
     * or not.
     *
     * @param context the current context.
     *
     * @return null if this is not a partner install, else a string
     *         containing the partner value
     */
    private String resolveInstallationPartner(final Context context) {
        String value = null;

        if (null == context) {
            Log.e("PartnerManager", "Can not get the context.");
            return value;
        }

        final String packageName = context.getPackageName();
        if (null == packageName) {
            Log.e("PartnerManager", "Can not get the package name of the current application.");
            return value;
        }

        // The value is looked up under the "installation." prefix, keyed by this app's package
        // name. A null result means this is not a partner install.
        value = ActivityHost.getPartnerValue(context, "installation.", packageName);

        if (logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
            Log.d("PartnerManager", "Is " + packageName
                    + " installed thanks to a partner ? : "
                    + ((value != null) ? "yes (" + value + ")" : "no"));
        }

        return value;
    }

    /**
     * Reads the partner meta-data.
     *
     * @param context The current context.
     *
     * @return A MetaInfo object that contains meta-data or null.
     */
    private MetaInfo readMetaInfo(final Context context) {
        MetaInfo meta = null;

        if (null == context) {
            Log.e("PartnerManager", "Can not get the context.");
            return meta;
        }

        meta = new MetaInfo();
        meta.partnerId = ActivityHost.getPartnerValue(context, "meta.", "partner_id");
        meta.campaignId = ActivityHost.getPartnerValue(context, "meta.", "campaign_id");
        meta.partnerName = ActivityHost.getPartnerValue(context, "meta.", "partner_name");
        meta.hsPart = ActivityHost.getPartnerValue(context, "meta.", "hspart");

        // Partial meta-data is kept: one non-null field is enough to return the object, and the
        // other fields stay null.
        if ((meta.partnerId != null) || (meta.campaignId != null) || (meta.partnerName != null) || (meta.hsPart != null)) {
            return meta;
        } else {
            return null;
        }
    }
}
