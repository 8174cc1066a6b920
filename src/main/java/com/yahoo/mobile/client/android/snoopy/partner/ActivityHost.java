package com.yahoo.mobile.client.android.snoopy.partner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the partner values that a partner build declares as application meta-data, named
 * prefix + key (for example "meta.partner_id").
 */
final class ActivityHost {

    private ActivityHost() {
    }

    static String getPartnerValue(Context context, String prefix, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(prefix + key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
