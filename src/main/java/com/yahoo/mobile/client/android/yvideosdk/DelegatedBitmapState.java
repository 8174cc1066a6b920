package com.yahoo.mobile.client.android.yvideosdk;

import android.graphics.Bitmap;

import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * A state implementation that delegates all the bitmap handling to the external implementor
 */
final class DelegatedBitmapState extends BitmapState {

    private final String tag = DelegatedBitmapState.class.getSimpleName();

    // the external delegate
    private BitmapProvider provider;

    // the target player to provide to the delegate
    private PlayerFacade target;

    /**
     * Constructs a new bitmap state with external bitmap delegate support
     * @param targetPlayer the player handed to the delegate
     * @param settings the saved state settings
     * @param delegate the external implementor of the bitmap handler
     */
    DelegatedBitmapState(PlayerFacade targetPlayer,
                         StateSettings settings, BitmapProvider delegate) {
        super(settings);

        // The provider is not null-checked here; create only builds this class with a non-null
        // handler.
        this.provider = delegate;
        this.target = targetPlayer;
    }

    @Override
    Bitmap getBitmap() {
        AppLog.debug(tag, "getting current bitmap for state");

        // Nothing is cached here; each call asks the provider, keyed by the target player, so the
        // provider owns the bitmap.
        return provider.getBitmap(target);
    }

    @Override
    void onBitmapReady(Bitmap newBitmap) {
        AppLog.debug(tag, "setting current bitmap for state");

        provider.setBitmap(target, newBitmap);
    }
}
