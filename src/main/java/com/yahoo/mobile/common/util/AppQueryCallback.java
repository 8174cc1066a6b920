/*
 * Callback interface that receives the AppsResponse which AppQueryHandler delivers after a
 * successful app query.
 */
package com.yahoo.mobile.common.util;

import com.yahoo.mobile.client.share.eyc.model.AppsResponse;

public interface AppQueryCallback {
    public void onResult(AppsResponse pResult);
}
