/*
 * Hands out ad renderers one slot at a time. After a caller assigns adResponse, each getAdapter
 * call scans adSlots from a saved cursor, skips slots whose unit id has no ad in the response, and
 * builds a renderer for the first slot that has one. It then looks ahead; when no later slot holds
 * an ad, or response, context or slots are missing, it resets the cursor to 0 and drops the
 * response, so calls return null until a new response is assigned. Scanning and resetting
 * synchronize on the loader, and a null result is logged as error 101015.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import com.yahoo.mobile.client.share.android.ads.video.AdContentProvider;
import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.AdSlotOptions;
import com.yahoo.mobile.client.share.android.ads.AdViewAdapter;
import com.yahoo.mobile.client.share.android.ads.core.AdResponse;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.AdAdapterProvider;

/**
 * Walks the ad slots of a response and creates a renderer for the next slot that has an ad.
 */
public class AdUnitLoader implements AdAdapterProvider, AdContentProvider {

    /**
     * Index of the next slot to examine. It only moves forward and returns to 0 in resetLoader.
     */
    private int currentSlot;
    protected AdUnitId[] adSlots;
    protected AdSlotOptions adSlotFactory;
    public AdEnvironment context;
    /**
     * Public and assigned from outside; null means there is nothing to serve and forces the
     * warning-and-reset path.
     */
    public AdResponse adResponse;

    public AdUnitLoader(AdEnvironment adLink, AdUnitId[] slots, AdSlotOptions factory) {
        context = adLink;
        
        adSlots = slots;
        adSlotFactory = factory;
        
        currentSlot = 0;
    }

    @Override
    public AdViewAdapter getAdapter() {
        AdViewAdapter unit = findNextAdUnit();

        if (unit == null) {
            // A null adapter, whether from an empty response or a finished slot list, is reported
            // as error 101015.
            context.getAdCore().getEventLogger().onError(null, 101015, "", false);
        }

        return unit;
    }

    AdViewAdapter findNextAdUnit() {
        AdViewRenderer ret = null;
        boolean shouldStop = false;

        // All four must be present and the slot array non-empty, or nothing is scanned and the
        // loader resets.
        if (adResponse != null && context != null && adSlots != null && adSlots.length != 0) {
            synchronized (this) {
                // The scan stops at the first null slot entry, so slots after a null entry are
                // never reached.
                while (adResponse != null && currentSlot < adSlots.length
                        && adSlots[currentSlot] != null) {
                    if (adResponse.getAd(adSlots[currentSlot].getUnitId()) == null) {
                        context.getAdCore().getLogger()
                                .logDebug("YMAd-DASM", "response for index (" + adSlots[currentSlot] + ") is null!");
                        currentSlot++;
                    }
                    else {
                        context.getAdCore().getLogger()
                                .logDebug("YMAd-DASM",
                                        "response for index (" + adSlots[currentSlot] + ") is found! Creating AdUnitViewManager");
                        // getAd is looked up again with the same unit id that was checked non-null
                        // above.
                        AdUnit unit = adResponse.getAd(adSlots[currentSlot].getUnitId());
                        ret = createAdUnit(context, adSlots[currentSlot], adSlotFactory, unit);
                        // The cursor moves past the used slot before the break, so the next call
                        // resumes after it.
                        currentSlot++;
                        break;
                    }
                }

                // Skip trailing slots without a response; if no slot with a response
                // remains, the loader is reset below.
                while (adResponse != null && currentSlot < adSlots.length
                        && adSlots[currentSlot] != null) {
                    if (adResponse.getAd(adSlots[currentSlot].getUnitId()) == null) {
                        currentSlot++;
                    }
                    else {
                        // Another ad remains, so the cursor stays on it and the response is kept.
                        // Example: slots A, B, C with ads for A and C only. The first call returns
                        // A and stops at C with cursor 2. The second returns C, finds nothing
                        // after it and resets. The third sees a null response and returns null.
                        shouldStop = true;
                        break;
                    }
                }
            }

            if (!shouldStop) {
                context.getAdCore().getLogger().logDebug("YMAd-DASM",
                        "Index over context limit!");

                // The reset can happen even when ret is non-null, as when the last available ad
                // was just used; that renderer is still returned.
                resetLoader();
            }
        }
        else {
            context.getAdCore().getLogger()
                    .logWarning("YMAd-DASM",
                            "Something is not right! Most likely there has been no response from the server.");
            resetLoader();
        }

        return ret;
    }

    /**
     * Creates the renderer for the given slot and its ad unit.
     */
    protected AdViewRenderer createAdUnit(AdEnvironment context, AdUnitId slot,
            AdSlotOptions factory, AdUnit content) {
        // Hook for subclasses to build a different renderer; the default delegates to
        // AdViewRenderer.create.
        return AdViewRenderer.create(context, slot, factory, content);
    }

    @Override
    public AdUnitId[] getRenditions() {
        return adSlots;
    }

    @Override
    public AdSlotOptions getSlotOptions() {
        return adSlotFactory;
    }

    protected void resetLoader() {
        synchronized (this) {
            context
                    .getAdCore()
                    .getLogger()
                    .logDebug("YMAd-DASM", "Refreshing ads from server!");

            this.currentSlot = 0;
            // Clearing the response, not just the cursor, makes the next call take the no-response
            // path until a new response is assigned.
            this.adResponse = null;
        }
    }
}
