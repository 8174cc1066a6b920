/*
 * Wraps the single ad source at adIndex (0) in an AdSingleContainerView. The constructor creates
 * the presenter through AdPresenter.create. createView builds the container, applies the unit
 * style and inserts the presenter's view, while bindView rebinds and restyles recycled containers.
 * selectPage derives a layout from the card's layout type, hands it to the presenter and loads the
 * source through onViewShown, which does nothing until a position exists. onItemAction triggers
 * the same load.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.views.AdItem;
import com.yahoo.mobile.client.share.android.ads.views.AdItemListener;
import com.yahoo.mobile.client.share.android.ads.views.AdSingleContainerView;
import com.yahoo.mobile.client.share.android.ads.views.AdView;

public class SingleAdUnitViewManager extends AdUnitViewManager implements AdItemListener,
        com.yahoo.mobile.client.share.android.ads.views.AdSource {
    /**
     * Index into the unit's sources of the card shown; it stays 0 in this class.
     */
    protected int adIndex = 0;
    /**
     * Presenter for the current card; it determines the view type and ownership checks.
     */
    protected AdPresenter presenter;
    /**
     * Layout computed by selectPage; null until then, which blocks loading in onViewShown.
     */
    protected AdLayout position;

    public static SingleAdUnitViewManager createSingle(AdEnvironment context, AdUnit unit) {
        if (unit.getFlags() <= 0) {
            return null;
        }

        return new SingleAdUnitViewManager(context, unit);
    }

    protected SingleAdUnitViewManager(AdEnvironment context, AdUnit unit) {
        super(context, unit);

        // This runs inside the constructor, so an override of initPresenter runs before the
        // subclass's own fields are initialised.
        initPresenter();
    }

    @Override
    public View createView(Context context) {
        AdSingleContainerView view = AdSingleContainerView.create(context, this, this);
        applyAdStyle(view, this.getAdContent());

        // The presenter's view goes inside the styled container. A plain AdPresenter returns null
        // here, which the cast lets through.
        AdView adView = (AdView) presenter.createView(context);
        view.setAdView(adView);
        return view;
    }

    @Override
    public boolean isOwnView(View view) {
        if (view != null && view instanceof AdSingleContainerView) {
            // Ownership also needs the inner view to match this presenter, so a container holding
            // another presenter's view is rejected and not rebound.
            return presenter.isOwnView(((AdSingleContainerView)view).getAdView());
        }

        return false;
    }

    @Override
    public void bindView(View view, ViewGroup parent) {
        if (isOwnView(view)) {
            AdSingleContainerView viewContainer = (AdSingleContainerView)view;
            presenter.bindView(viewContainer.getAdView(), viewContainer);
            // Style is applied again on every rebind so that a recycled container takes this
            // unit's background and padding.
            applyAdStyle(viewContainer, this.getAdContent());
        }
    }

    @Override
    void selectPage(Context context, int position) {
        this.position = createPosition(position);

        if (presenter != null) {
            presenter.setPosition(this.position);
        }

        onViewShown(context);
    }

    @Override
    public AdUnit getAdContent() {
        return getAdUnit();
    }

    @Override
    protected AdSource getCurrentCard() {
        // getSources must contain an entry at adIndex; the element is cast to AdSource.
        return (AdSource) this.getAdUnit().getSources().get(adIndex);
    }

    @Override
    public void onItemAction(AdItem v, AdView view) {
        onViewShown(view.getContext());
    }

    protected void initPresenter() {
        presenter = AdPresenter.create(getEnvironment(), getCurrentCard());
    }

    protected AdLayout createPosition(int position) {
        AdLayout layout;

        // Layout types 2, 3 and 4 get a pencil layout and all others a stream layout; for example,
        // type 3 at position 7 gives createPencil(7).
        switch (getCurrentCard().getLayoutType()) {
            case 2:
            case 3:
            case 4:
                layout = AdLayout.createPencil(position);
                break;
            default:
                layout = AdLayout.createStream(position);
                break;
        }

        return layout;
    }

    @Override
    public void onViewShown(Context context) {
        // Without a position from selectPage, nothing is loaded.
        if (position != null) {
            getCurrentCard().load(context, position);
        }
    }

    @Override
    int getViewType() {
        int ret = -1;
        // Order matters: AvatarAdPresenter extends ExpandableAdRenderer, so it must be tested
        // first or avatars would report 1. Presenters matching none of the tests report -1.
        if (presenter instanceof StreamAdRenderer) {
            ret = 0;
        }
        else if (presenter instanceof AvatarAdPresenter) {
            ret = 6;
        }
        else if (presenter instanceof ExpandableAdRenderer) {
            ret = 1;
        }
        else if (presenter instanceof CardAdPresenter) {
            ret = 4;
        }
        return ret;
    }
}
