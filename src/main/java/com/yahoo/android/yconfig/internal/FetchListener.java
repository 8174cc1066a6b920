/*
 * Fetch-state callbacks: failures per attempt, success after storing, finish at DONE.
 */
package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.ConfigError;

public interface FetchListener {
    void onFailure(ConfigError error);

    void onSuccess();

    void onFinished();
}
