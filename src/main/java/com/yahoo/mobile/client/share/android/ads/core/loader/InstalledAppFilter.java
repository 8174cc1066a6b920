/*
 * Filters app-install ads by whether their package is already on the device, reporting the result
 * of the check to the event logger; ads of any other type pass untouched.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import android.content.pm.PackageManager;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdSourceFilter;
import com.yahoo.mobile.client.share.android.ads.core.AdKind;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.Logger;

public class InstalledAppFilter implements AdSourceFilter {

    @Override
    public boolean accept(AdContext context, AdSource ad) {

        // Only type-2 ads carry a package name, so other types are accepted without a lookup or a
        // report.
        if (2 != ad.getType()) {
            return true;
        }

        Logger logger = context.getLogger();

        String app = ((AdKind)ad).getPackageName();
        boolean result = false;
        // A null package name skips the lookup and counts as not installed, so the ad is kept and
        // reported with 1005.
        if(app != null) {
            final PackageManager packageManager = context.getContext().getPackageManager();

            try {
                // getPackageInfo throws NameNotFoundException for an unknown package, which leaves
                // result false.
                packageManager.getPackageInfo(app, 0);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        logger.logWarning("ymad2", "[CPIAdFilter.filter] app: " + app + " - installed? " + result);
        AdListener m = context.getEventLogger();
        if(result) {
            m.onLoad(ad, 1004, app, "", false);
        }else {
            m.onLoad(ad, 1005, app, "", false);
        }
        // app-install ads are dropped when the app is already installed
        return result ? false : true;
    }
}
