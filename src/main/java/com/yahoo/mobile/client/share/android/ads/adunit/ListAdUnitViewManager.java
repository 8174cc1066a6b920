/*
 * Single-ad manager variant built only for positive getFlags. Its selectPage computes and forwards
 * the position but, unlike the parent, does not call onViewShown, so selecting a page here does
 * not load the ad. It reports view type 2.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import android.content.Context;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;

public class ListAdUnitViewManager extends SingleAdUnitViewManager {

    public static ListAdUnitViewManager createList(AdEnvironment context, AdUnit unit) {
        if (unit.getFlags() <= 0) {
            return null;
        }

        return new ListAdUnitViewManager(context, unit);
    }

    protected ListAdUnitViewManager(AdEnvironment context, AdUnit unit) {
        super(context, unit);
    }

    @Override
    void selectPage(Context context, int position) {
        this.position = createPosition(position);

        if (presenter != null) {
            presenter.setPosition(this.position);
        }
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
