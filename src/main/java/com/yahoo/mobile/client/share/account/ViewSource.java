package com.yahoo.mobile.client.share.account;

import android.view.View;

/**
 * Interface implemented by objects that expose a root view.
 */
public interface ViewSource {
    
    /**
     * Return the root {@link View}.
     */
    View getView();
}
