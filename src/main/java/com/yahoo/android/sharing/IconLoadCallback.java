/*
 * Applies icons fetched for apps that are not installed to ShareManager's pending targets and then
 * refreshes the share layout. ShareManager.loadMissingIcons passes one instance to the logo
 * fetcher. For each loaded icon, the matching pending target gets its label and icon and joins the
 * priority-sorted shareTargets list, and the layout is redrawn from getShareProviders.
 */
package com.yahoo.android.sharing;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.yahoo.android.sharing.logo.IconLoadListener;
import com.yahoo.android.sharing.layout.ProviderSelectionListener;
import com.yahoo.android.sharing.layout.ShareLayout;

import java.util.Collections;

class IconLoadCallback implements IconLoadListener {
    final ShareManager manager;
    final ShareLayout layout;
    final ProviderSelectionListener selectionListener;

    IconLoadCallback(ShareManager manager, ShareLayout layout,
            ProviderSelectionListener selectionListener) {
        this.manager = manager;
        this.layout = layout;
        this.selectionListener = selectionListener;
    }

    @Override
    public void onIconLoaded(String packageName, String label, Bitmap icon) {
        ShareTarget target;
        // Icons are dropped if they are null or if the layout is missing or no longer visible.
        if (icon != null && layout != null && layout.isLayoutVisible()) {
            target = manager.pendingTargets.get(packageName);
            if (target != null && target.getIcon() == null) {
                target.setLabel(label);
                target.setIcon(new BitmapDrawable(manager.getContext()
                        .getResources(), icon));
                // The contains check keeps a target from being added twice, and re-sorting
                // restores priority order.
                if (!manager.shareTargets.contains(target)) {
                    manager.shareTargets.add(target);
                    Collections.sort(manager.shareTargets,
                            ShareManager.targetComparator);
                }
                layout.setShareItems(manager.getShareProviders(),
                        selectionListener);
            }
        }
    }
}
