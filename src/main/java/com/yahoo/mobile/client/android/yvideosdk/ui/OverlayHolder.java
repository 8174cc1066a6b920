package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.layout.LayoutUtils;

/**
 * Pairs an overlay with the presenter that drives its lifecycle. Equality and hash code follow the
 * overlay alone, so two holders for the same overlay count as one in sets and maps.
 */
public class OverlayHolder {
    private final Overlay viewProvider;
    private final OverlayPresenter presenter;

    private ViewGroup container;

    public OverlayHolder(ViewContext viewContext, Overlay viewProvider, ContainerFactory containerFactory) {
        this(viewContext, viewProvider, containerFactory, new OverlayPresenter(
                containerFactory, viewProvider, viewContext));
    }

    private OverlayHolder(ViewContext viewContext, Overlay viewProvider,
                          ContainerFactory containerFactory, OverlayPresenter presenter) {
        this.viewProvider = viewProvider;
        this.presenter = presenter;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof OverlayHolder) {
            return viewProvider.equals(((OverlayHolder) o).viewProvider);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return viewProvider != null ? viewProvider.hashCode() : 0;
    }

    /**
     * Lifecycle calls go to the presenter unchanged.
     */
    public void start() {
        presenter.showWithDelay();
    }

    public void stop() {
        presenter.show();
    }

    public void pause() {
        presenter.hide();
    }

    public void resume() {
        presenter.hideWithDelay();
    }

    /**
     * Removes the view only while it is still a child of the recorded container. Otherwise nothing
     * changes and the container reference is kept.
     */
    public void removeFromContainer() {
        final View view = viewProvider.getView();
        if (container == null && view != null && view.getParent() instanceof ViewGroup) {
            container = (ViewGroup) view.getParent();
        }
        if (view != null && container != null && container.indexOfChild(view) >= 0) {
            container.removeView(view);
            container = null;
        }
    }

    public boolean isVisible() {
        final View view = viewProvider.getView();
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns whether the point (x, y), in the coordinates of {@code container}, falls on the
     * overlay view.
     *
     * @param container parent of the overlay view that serves as the coordinate system
     * @param x coordinate in the horizontal direction
     * @param y coordinate in the vertical direction
     * @return true iff a hit test succeeds
     */
    public boolean hitTest(ViewGroup container, float x, float y) {
        // Returns false without a layout check when there is no view to test.
        return viewProvider != null && viewProvider.getView() != null &&
               LayoutUtils.fitViewToGroup(container, viewProvider.getView(), x, y);
    }

    public Overlay getViewProvider() {
        return viewProvider;
    }
}
