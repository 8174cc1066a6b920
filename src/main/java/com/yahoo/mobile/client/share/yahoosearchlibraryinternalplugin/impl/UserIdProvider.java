/*
 * Picks a user id from the Snoopy partner manager. It returns the manager's user id when that id
 * is non-empty, and otherwise the cookie id when the user is signed in or has cookies. It returns
 * null in all other cases, including when no partner manager exists.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.text.TextUtils;

import com.yahoo.mobile.client.android.snoopy.SnoopyManager;
import com.yahoo.mobile.client.share.search.api.IdProvider;

public class UserIdProvider implements IdProvider {

    @Override
    public String getId() {
        if (SnoopyManager.getPartnerManager() != null) {
            String id = SnoopyManager.getPartnerManager().getUserId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            } else if (SnoopyManager.getPartnerManager().isSignedIn()
                    || SnoopyManager.getPartnerManager().hasCookies()) {
                return SnoopyManager.getPartnerManager().getCookieId();
            }
        }
        return null;
    }

}
