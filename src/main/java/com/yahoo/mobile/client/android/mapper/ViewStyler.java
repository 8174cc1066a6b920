/*
 * Registration and availability contract that Postcards calls through, implemented by
 * ViewStyleManager.
 */
package com.yahoo.mobile.client.android.mapper;

import android.content.Context;

public interface ViewStyler {

    void unregister(String tag);

    void register(String tag, TargetMapper mapper);

    boolean isAvailable(Context context);
}
