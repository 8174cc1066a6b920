/*
 * Base for managers that turn an AdUnit into a container view. The static create picks the single,
 * carousel, banner or list manager for slot counts 1 to 4; for any other count, or when a subclass
 * factory rejects the unit, it returns null. The unit is kept for subclasses. applyAdStyle sets
 * background and padding on a container from the unit's AdStyle and AdDisplayStyle. Subclasses
 * supply view creation, binding, ownership checks, page selection, shown handling and a view type.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdGroup;
import com.yahoo.mobile.client.share.android.ads.util.AdsUtils;
import com.yahoo.mobile.client.share.android.ads.views.AdItem;
import com.yahoo.mobile.client.share.android.ads.views.AdItemListener;

public abstract class AdUnitViewManager extends AdRendererBase implements AdItemListener {
    private AdUnit adUnit;
    private static final Drawable transparentBackground;

    static {
        // One fully transparent ColorDrawable (ARGB 0) created once and shared by every styled
        // view.
        transparentBackground = new ColorDrawable(0x00000000);
    }

    public static AdUnitViewManager create(AdEnvironment adEnvironment, AdUnit adUnit) {
        AdUnitViewManager adapter = null;

        // Any slot count other than 1 to 4 falls to default and yields null.
        switch (adUnit.getSlotCount()) {
            case 1:
                adapter = SingleAdUnitViewManager.createSingle(adEnvironment, adUnit);
                break;
            case 2:
                adapter = CarouselAdUnitViewManager.createCarousel(adEnvironment, adUnit);
                break;
            case 3:
                adapter = BannerAdUnitViewManager.createBanner(adEnvironment, adUnit);
                break;
            case 4:
                adapter = ListAdUnitViewManager.createList(adEnvironment, adUnit);
                break;
            default:
                break;
        }

        return adapter;
    }

    protected AdUnitViewManager(AdEnvironment adEnvironment, AdUnit adUnit) {
        super(adEnvironment);
        this.adUnit = adUnit;
    }

    protected AdUnit getAdUnit() {
        return adUnit;
    }

    /**
     * The base has no current card; SingleAdUnitViewManager returns the source at its index.
     */
    protected AdSource getCurrentCard() {
        return null;
    }

    public static void applyAdStyle(AdItem view, AdUnit unit) {
        AdStyle as = unit.getStyle();
        // The unit must be an AdGroup; any other AdUnit makes this cast throw ClassCastException
        // before anything is applied.
        AdDisplayStyle ds = ((AdGroup) unit).getDisplayStyle();
        boolean dsApplied = false;

        // override config with server directives
        if ((as != null || ds != null) && view instanceof View) {
            View vv = (View)view;

            //
            // CLIENT-SIDE OVERRIDES
            //
            if (as != null) {
                // The AdStyle colour is applied first so that the display-style steps below can
                // replace it.
                vv.setBackgroundColor(as.getStyleFlag());
            }

            //
            // AD STYLE OVERRIDE
            //
            if (ds != null) {
                dsApplied = true;
                long flags = ds.getFlags();
                // With bit 0x1 set, the background becomes the getTextColor value; when it is
                // clear, the background is cleared to transparent.
                if ((flags & 0x1L) != 0) {
                    vv.setBackgroundColor(ds.getTextColor());
                }
                else {
                    vv.setBackgroundDrawable(transparentBackground);
                }

                if ((flags & 0x200L) != 0) {
                    // Bit 0x200 replaces any background set above, including a colour from bit
                    // 0x1, with the border drawable.
                    vv.setBackgroundDrawable(ds.getBorderDrawable());
                }
                else if ((flags & 0x1L) == 0) {
                    // keep a background color set above
                    vv.setBackgroundDrawable(transparentBackground);
                }

                // padding supplied by the server style
                if ((flags & 0x20000L) != 0) {

                    Context context = vv.getContext();
                    // The four offsets are used in setPadding order (left, top, right, bottom)
                    // after conversion with AdsUtils.dpToPx, so a non-null array needs at least
                    // four entries.
                    int[] paddingOverrides = ds.getTextOffsets();
                    if (paddingOverrides != null) {
                        int pad0 = AdsUtils.dpToPx(context, paddingOverrides[0]);
                        int pad1 = AdsUtils.dpToPx(context, paddingOverrides[1]);
                        int pad2 = AdsUtils.dpToPx(context, paddingOverrides[2]);
                        int pad3 = AdsUtils.dpToPx(context, paddingOverrides[3]);
                        vv.setPadding(pad0, pad1, pad2, pad3);
                    }
                    else {
                        // No offsets from the display style, so the padding reset below applies.
                        dsApplied = false;
                    }
                }
                else {
                    dsApplied = false;
                }
            }

            // remove all padding when the style supplies none
            if (!dsApplied) {
                // dsApplied survives only when there is a display style, bit 0x20000 is set and
                // offsets are non-null. In every other styled case, including AdStyle alone,
                // padding is zeroed. Nothing happens when the view is not a View or neither style
                // exists.
                vv.setPadding(0, 0, 0, 0);
            }
        }
    }

    public abstract View createView(Context context);

    /**
     * Called with the item's position in the host list; implementations turn it into a layout for
     * their presenters.
     */
    abstract void selectPage(Context context, int position);

    public abstract void bindView(View view, ViewGroup parent);

    public abstract boolean isOwnView(View view);

    /**
     * Implementations load the current ad for the position recorded by selectPage.
     */
    abstract void onViewShown(Context context);

    abstract int getViewType();
}
