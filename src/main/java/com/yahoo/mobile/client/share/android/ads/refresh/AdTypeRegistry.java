/*
 * Supplies event listeners by position as a process-wide singleton: position 1 yields one shared
 * mini browser action, and every other position is resolved by the inherited registry.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import com.yahoo.mobile.client.share.android.ads.core.loader.ActionRegistry;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdEventListener;

public class AdTypeRegistry extends ActionRegistry {
    
    /**
     * Static, so every lookup of position 1 gets this same instance.
     */
    private static final MiniBrowserAction cache = new MiniBrowserAction();
    
    public static AdTypeRegistry getInstance() {
        return AdTypeRegistryHolder.INSTANCE;
    }
    
    /**
     * Return the listener for the given position; position 1 resolves to the mini browser action.
     */
    @Override
    public AdEventListener itemAt(int position) {
        AdEventListener listener = null;
        
        switch (position) {
        
            case 1:
                listener = cache;
                break;
            default:
                listener = super.itemAt(position);
        }
        
        return listener;
    }
}
