package com.yahoo.mobile.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.yahoo.doubleplay.ResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

import java.util.ArrayList;

/**
 * Provides drag and drop sorting for ListViews.
 */

public class DynamicListView extends ListView {

    /**
     * The blur radius of the shadow beneath the dragged item.
     */
    private static float shadowRadius = 15.0f;

    /**
     * The number of pixels to offset the shadow below the dragged item.
     * <p>
     * This gives the illusion that the dragged item is "above" the other items.
     */
    private static float shadowOffset = 10.0f;

    /**
     * The opacity of the shadow (0 is fully transparent, 255 is opaque).
     */
    private static int shadowAlpha = 50;

    /* Evaluator for item position animations */
    private static final TypeEvaluator<Rect> RECT_PROPERTY = new RectEvaluator();

    /**
     * This is used to drag around a view that represents an element in the
     * underlying ListView.
     */
    BitmapDrawable hoverDrawable;

    /**
     * The bounds of the hover drawable, including its shadow.
     */
    private Rect hoverBounds;

    /**
     * The original bounds of the dragged item view.
     */
    private Rect originalBounds;
    /**
     * Backing list that checkSwap reorders in place; its indices are list positions minus the
     * header count. It is passed to the sort callback.
     */
    private ArrayList itemList;

    /**
     * Receives itemList through onItemsAdded in notifySortStarted and through onItemsRemoved in
     * notifySortFinished.
     */
    private ItemListCallback itemListCallback;

    /**
     * Base value for the auto-scroll step.
     */
    private final int dragThresholdDp = 40;

    private final int dragDelayMs = 150;

    /**
     * The latest y-value of the active pointer while moving.
     */
    private int currentY = -1;

    /**
     * The y-value from which the current drag movement is measured.
     */
    int downY = -1;

    /**
     * The initial x-value when this view is first touched.
     */
    int downX = -1;

    /**
     * The y coordinate offset of the hover view.
     */
    int dragOffsetY = 0;

    /**
     * True from startDrag until stopDrag or cancelDrag. autoScrolling is cleared on each move
     * before checkAutoScroll recomputes it.
     */
    boolean dragging = false;
    boolean autoScrolling = false;

    /**
     * Pixels moved per smoothScrollBy call while the hover drawable sits at an edge. Set in the
     * constructor, e.g. 40 / density 2.0 gives 20.
     */
    private int scrollStepPx = 0;

    /**
     * Sentinel for the item ids below. updateNeighborIds also stores -1 for neighbours whose view
     * type is not 0, so such rows stop auto-scroll the same way the list ends do.
     */
    private final int unsetValue = -1;

    /**
     * The id of the item in the ListView above the hover view
     */
    long aboveItemId = -1;

    /**
     * The id of the item in the ListView that is currently being dragged
     */
    long dragItemId = -1;
    /**
     * the id of the item in the ListView beneath the hover {@link View}
     */
    long belowItemId = -1;

    /**
     * ACTION_MOVE is ignored while activePointerId holds this value.
     */
    private final int unsetPointer = MotionEvent.INVALID_POINTER_ID;

    private int activePointerId = unsetPointer;

    /**
     * Set when a drop has to wait until the list has stopped scrolling.
     */
    boolean pendingDrop = false;
    /**
     * The list's scroll state, set by DynamicListScrollListener. While it is not idle, stopDrag
     * only sets pendingDrop instead of animating the drop.
     */
    int scrollState = 0;

    /**
     * -1 means there is no handle; the constructor then installs the long-click drag listener.
     */
    private int dragHandleId = -1;

    /**
     * When true, ACTION_DOWN starts a drag on any row, not only on the handle.
     */
    private boolean dragOnLongPress = false;
    private AdapterView.OnItemLongClickListener longClickListener = new ItemLongClickListener(this);
    private AbsListView.OnScrollListener scrollListener = new DynamicListScrollListener(this);


    //--------------------------------------------------------------------------------------------
    //------------------------------------CONSTRUCTORS------------------------------------------
    //--------------------------------------------------------------------------------------------
    public DynamicListView(Context context) {
        this(context, null);
    }

    public DynamicListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Installs the long-click drag listener when the XML flag is true (its default) or when no
     * handle id is given, so with no attributes long-press dragging is on.
     */
    public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(scrollListener);

        // scroll step scaled by the screen density
        scrollStepPx = (int) (dragThresholdDp / context.getResources().getDisplayMetrics().density);

        if (attrs != null) {
            TypedArray styled = context.obtainStyledAttributes(attrs, ResourceIds.DpDynamicListView, 0, 0);
            dragHandleId = styled.getResourceId(ResourceIds.DpDynamicListView_dragViewHandleId, -1);
            boolean dragOnLongPressEnable = styled.getBoolean(ResourceIds.DpDynamicListView_dragOnLongPressEnable, true);
            if (dragOnLongPressEnable) {
                this.setOnItemLongClickListener(longClickListener);
            }
            // A TypedArray must be recycled once its values have been read.
            styled.recycle();
        }

        if (dragHandleId == -1) {
            this.setOnItemLongClickListener(longClickListener);
        }
    }

    final void startDrag(int position, View view) {
        // The adapter item must be a String. It is logged with its position before any drag state
        // changes.
        StreamAnalytics.logCategoryReorderDrag((String) getAdapter().getItem(position), position);

        dragItemId = getAdapter().getItemId(position);
        hoverDrawable = createDragDrawable(view);
        // The row is hidden so that only the hover drawable shows; it is made visible again on a
        // swap or a cancel.
        view.setVisibility(INVISIBLE);
        // Neighbours are found by id, so the dragged row must be visible when this runs.
        updateNeighborIds(dragItemId);
        dragOffsetY = 0;
        dragging = true;
    }


    //------------------------------------------------------------------------------------------------
    //=========================================UTIL METHODS============================================
    //------------------------------------------------------------------------------------------------

    /**
     * Creates the hover {@link BitmapDrawable} for the selected view, with room for its shadow
     * below it.
     *
     * @param selectedView the list item being dragged
     * @return the hover drawable
     */
    protected BitmapDrawable createDragDrawable(View selectedView) {
        int selectedViewWidth = selectedView.getWidth();
        int selectedViewHeight = selectedView.getHeight();

        int selectedViewTop = selectedView.getTop();
        int selectedViewLeft = selectedView.getLeft();

        Bitmap bmCategoryListItem = createShadowBitmap(selectedView);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmCategoryListItem);
        // Stays fixed for the whole drag; each move offsets the hover drawable from this top.
        originalBounds = new Rect(selectedViewLeft, selectedViewTop, selectedViewLeft + selectedViewWidth, selectedViewTop + selectedViewHeight);
        // The hover bounds extend shadowOffset + shadowRadius + 2 = 27 px below the row to match
        // the shadow bitmap height; a 100 px row gives 127.
        hoverBounds = new Rect(selectedViewLeft, selectedViewTop, selectedViewLeft + selectedViewWidth, selectedViewTop + selectedViewHeight + (int) shadowOffset + (int) shadowRadius + 2);
        drawable.setBounds(hoverBounds);
        return drawable;
    }

    private Bitmap createShadowBitmap(View selectedView) {
        final Bitmap selectedViewBitmap = captureView(selectedView);

        Bitmap shadowBitmap = Bitmap.createBitmap(selectedViewBitmap.getWidth(), selectedViewBitmap.getHeight() + (int) shadowOffset + (int) shadowRadius + 2,
                Bitmap.Config.ARGB_8888);
        Canvas shadowCanvas = new Canvas(shadowBitmap);
        Rect shadowRect = new Rect(0, 0, selectedViewBitmap.getWidth(), selectedViewBitmap.getHeight());
        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setAlpha(shadowAlpha);
        bitmapPaint.setShadowLayer(shadowRadius, 0, shadowOffset, Color.GRAY);
        // The shadow rect is drawn first and the row bitmap over it, so only the part of the
        // shadow below the row stays visible.
        shadowCanvas.drawRect(shadowRect, bitmapPaint);
        shadowCanvas.drawBitmap(selectedViewBitmap, 0, 0, null);

        // The captured bitmap can be recycled because its pixels have already been drawn into
        // shadowBitmap.
        selectedViewBitmap.recycle();

        return shadowBitmap;
    }

    /**
     * Returns a bitmap showing a screenshot of the view passed in.
     */
    private Bitmap captureView(View v) {
        // A view with zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Stores the ids of the items above and below the given item. Only neighbours of view type 0
     * are recorded.
     */
    void updateNeighborIds(long itemId) {
        // This is -1 when the item is not visible. The above branch then unsets aboveItemId, and
        // the below branch looks at position 0.
        int itemUnderFinger = getPositionForItemId(itemId);
        ListAdapter adapter = getAdapter();

        if (itemUnderFinger - 1 >= 0) {
            int itemViewTypeAbove = adapter.getItemViewType(itemUnderFinger - 1);
            aboveItemId = (itemViewTypeAbove == 0) ? adapter.getItemId(itemUnderFinger - 1) : -1;
        } else {
            aboveItemId = unsetValue;
        }
        if (itemUnderFinger + 1 < adapter.getCount()) {
            int itemViewTypeBelow = adapter.getItemViewType(itemUnderFinger + 1);
            belowItemId = itemViewTypeBelow == 0 ? adapter.getItemId(itemUnderFinger + 1) : -1;
        } else {
            belowItemId = unsetValue;
        }
    }

    /**
     * Retrieves the {@link android.view.View} for the item id passed in as the parameter if it is
     * currently visible to the user
     *
     * @param itemId the id of the item
     * @return the View for the position, or <code>null</code> otherwise
     */
    public View getViewForItemId(long itemId) {
        final int firstVisiblePosition = getFirstVisiblePosition();
        final ListAdapter adapter = getAdapter();
        View compatibleView;
        // Linear in the visible child count; returns the first matching child.
        for (int i = 0; i < getChildCount(); ++i) {
            compatibleView = getChildAt(i);
            //have to offset child position by first displayed one
            if (adapter.getItemId(firstVisiblePosition + i) == itemId) {
                return compatibleView;
            }
        }
        return null;
    }

    /**
     * If the item for the received parameter is currently visible, returns its position in the
     * ListView.
     *
     * @param itemId the id of the item
     * @return the position having the provided id, or -1 if it is not visible
     */
    public int getPositionForItemId(long itemId) {
        View vw = getViewForItemId(itemId);
        if (vw == null) {
            return -1;
        } else {
            return getPositionForView(vw);
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the hover stays on top. It is drawn whenever the field is
        // non-null, which can outlast dragging.
        super.dispatchDraw(canvas);
        if (hoverDrawable != null) {
            hoverDrawable.draw(canvas);
        }
    }

    //------------------------------------------------------------------------------------------------
    //=====================================TOUCH LISTENER==============================================
    //------------------------------------------------------------------------------------------------

    /**
     * Starts a drag when the drag handle is touched, toggles an item when its check box or name is
     * touched, moves the hover drawable while dragging and ends the drag on release.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so ACTION_POINTER_UP from a second finger still
        // matches its case.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Only the first pointer of the gesture drives the drag.
                activePointerId = event.getPointerId(0);
                // No new drag starts while one is running or while its hover drawable is still
                // shown.
                if (!dragging && hoverDrawable == null) {
                    int downPosition = pointToPosition(downX, downY);
                    // pointToPosition gives -1 off the rows; getChildAt then returns null and the
                    // touch is ignored.
                    View downView = getChildAt(downPosition - getFirstVisiblePosition());
                    if (null != downView) {
                        if (dragOnLongPress) {
                            startDrag(downPosition, downView);
                        }
                        View outImageView = downView.findViewById(dragHandleId);
                        View checkBoxView = downView.findViewById(ViewIds.ivCheckBox);
                        View categoryName = downView.findViewById(ViewIds.tvCategoryName);
                        if (outImageView != null) {
                            // Raw screen coordinates, matched against getLocationOnScreen results.
                            int touchXOffset = (int) event.getRawX();
                            int touchYOffset = (int) event.getRawY();
                            boolean hitDrag = false;
                            boolean hitCBox = false;
                            int[] viewOffset = new int[2];
                            int[] viewOffset2 = new int[2];
                            outImageView.getLocationOnScreen(viewOffset);
                            hitDrag = isPointInView(outImageView, touchXOffset, touchYOffset, viewOffset);
                            // The handle wins; the check box and the name are tested only when the
                            // handle was missed.
                            if (hitDrag) {
                                startDrag(downPosition, downView);
                            } else if (checkBoxView != null && categoryName != null) {
                                checkBoxView.getLocationOnScreen(viewOffset);
                                categoryName.getLocationOnScreen(viewOffset2);
                                hitCBox = isPointInView(checkBoxView, touchXOffset, touchYOffset, viewOffset);
                                hitCBox = hitCBox || isPointInView(categoryName, touchXOffset, touchYOffset, viewOffset2);
                                if (hitCBox) {
                                    // Requires a HeaderViewListAdapter wrapping a
                                    // CategoryEditAdapter; positions are shifted past the headers.
                                    HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) getAdapter();
                                    CategoryEditAdapter categoryEditAdapter = (CategoryEditAdapter) headerViewListAdapter.getWrappedAdapter();
                                    if (categoryEditAdapter != null) {
                                        categoryEditAdapter.toggleItem(downPosition - getHeaderViewsCount(), downView);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Example: action 0x0106 gives index (0x0106 & 0xff00) >> 8 = 1, meaning the
                // second pointer went up.
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                // Lifting a finger other than the tracked one does not end the drag.
                if (pointerId == activePointerId) {
                    stopDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == unsetPointer)
                    break;
                currentY = (int) event.getY(event.findPointerIndex(activePointerId));
                int deltaY = currentY - downY;

                if (dragging && hoverDrawable != null) {
                    // Hover top = original top + dragOffsetY + movement since downY, and checkSwap
                    // resets downY after each swap.
                    hoverBounds.offsetTo(originalBounds.left, originalBounds.top + dragOffsetY + deltaY);
                    hoverDrawable.setBounds(hoverBounds);
                    invalidate();
                    checkSwap();
                    autoScrolling = false;
                    checkAutoScroll();
                    // The move is not passed to ListView, so the list does not scroll under the
                    // finger; auto-scroll moves it instead.
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            case MotionEvent.ACTION_UP:
                stopDrag();
                break;
        }
        // All other events, and moves outside a drag, go to ListView.
        return super.onTouchEvent(event);
    }

    /**
     * Swaps the dragged item with its neighbour once the hover drawable has moved past the
     * neighbour's top.
     */
    final void checkSwap() {
        int deltaY = currentY - downY;
        // Same top as the hover drawable; it is compared with the neighbour tops to decide a swap.
        int draggedPos = originalBounds.top + dragOffsetY + deltaY;

        View nextView = getViewForItemId(belowItemId);
        View currentView = getViewForItemId(dragItemId);
        View previousView = getViewForItemId(aboveItemId);

        long switchItemId = unsetValue;

        // Moving past the lower neighbour's top swaps down, and passing the upper neighbour's top
        // swaps up; if both conditions hold, down wins.
        boolean switchAllowed = nextView != null && draggedPos > nextView.getTop();
        boolean switchWithPreviousView = previousView != null && draggedPos < previousView.getTop();

        if (switchAllowed || switchWithPreviousView) {
            switchItemId = switchAllowed ? belowItemId : aboveItemId;
            View switchView = switchAllowed ? nextView : previousView;
            int originalPosition = getPositionForView(currentView);

            if (switchView == null) {
                updateNeighborIds(dragItemId);
            } else {
                // List positions minus headers give itemList indices; swapItems ignores
                // out-of-range indices.
                swapItems(itemList, originalPosition - getHeaderViewsCount(), getPositionForView(switchView) - getHeaderViewsCount());
                notifyItemsChanged();

                // Later deltas are measured from the swap point instead of the original touch.
                downY = currentY;

                // Read before the layout changes, for use by the pre-draw listener.
                int switchViewStartTop = switchView.getTop();

                // The adapter's ids are stable, so the rebound rows keep their views: the dragged
                // row stays hidden at its new place and the neighbour stays shown.

                updateNeighborIds(dragItemId);

                final ViewTreeObserver observer = getViewTreeObserver();
                // Runs before the next frame is drawn and receives the swapped id, the delta and
                // the old top.
                observer.addOnPreDrawListener(new ReorderPreDrawListener(this, observer, switchItemId, deltaY, switchViewStartTop));
            }
        }
    }

    private void notifyItemsChanged() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    private void swapItems(ArrayList list, int pos1, int pos2) {
        // No-op for a null or empty list or any index outside it; e.g. with size 3 it swaps 0 and
        // 2 but ignores 2 and 3.
        if (list == null || list.size() == 0 || pos1 >= list.size() || pos2 >= list.size()
                || pos1 < 0 || pos2 < 0) {
            return;
        }
        Object party = list.get(pos1);
        list.set(pos1, list.get(pos2));
        list.set(pos2, party);
    }

    final void stopDrag() {
        View currentView = getViewForItemId(dragItemId);
        // A drop runs for an active drag or a deferred one; otherwise the gesture is handled as a
        // cancel.
        if (dragging || pendingDrop) {
            dragging = false;
            pendingDrop = false;
            autoScrolling = false;
            activePointerId = unsetPointer;
            //translate the hover Item View from wherever it is currently positioned to the position of the dragged item
            if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
                // The list is still scrolling, so the drop is deferred and pendingDrop stays set.
                pendingDrop = true;
            } else {
                // The hover target is the dragged row's current top, so that row must be visible
                // here.
                hoverBounds.offsetTo(originalBounds.left, currentView.getTop());
                ObjectAnimator valueAnimator = ObjectAnimator.ofObject(hoverDrawable, "bounds", RECT_PROPERTY, hoverBounds);
                valueAnimator.addUpdateListener(new ListInvalidateListener(this));
                valueAnimator.addListener(new ReorderAnimatorListener(this, currentView));
                valueAnimator.start();
            }
        } else {
            cancelDrag();
        }
    }

    private void cancelDrag() {
        View currentView = getViewForItemId(dragItemId);
        // Ids and the hidden row are restored only for an active drag. The flags and the pointer
        // are always reset, and notifySortFinished runs on every call.
        if (dragging) {
            this.aboveItemId = unsetValue;
            this.dragItemId = unsetValue;
            this.belowItemId = unsetValue;
            currentView.setVisibility(VISIBLE);
            this.hoverDrawable = null;
            invalidate();
        }
        dragging = false;
        autoScrolling = false;
        activePointerId = unsetPointer;

        notifySortFinished();
    }

    final void checkAutoScroll() {
        autoScrolling = autoScrollIfNeeded(hoverBounds);
    }

    private boolean autoScrollIfNeeded(Rect hoverViewRect) {

        final int verticalOffset = computeVerticalScrollOffset();
        final int height = getHeight();
        final int extent = computeVerticalScrollExtent();
        final int range = computeVerticalScrollRange();
        final int hoverViewTop = hoverViewRect.top;
        final int hoverHeight = hoverViewRect.height();

        // Scrolls up while the hover touches the top, the content is scrolled and an upper
        // neighbour exists.
        if (hoverViewTop <= 0 && verticalOffset > 0 && aboveItemId != unsetValue) {
            smoothScrollBy(-scrollStepPx, 0);
            return true;
        }
        // Scrolls down when the hover bottom reaches the view bottom and more content and a lower
        // neighbour exist. Example: top 720 + height 127 = 847 >= 800; the height includes the
        // shadow padding.
        if (hoverViewTop + hoverHeight >= height
                && (verticalOffset + extent) < range && belowItemId != unsetValue) {
            smoothScrollBy(scrollStepPx, 0);
            return true;
        }
        return false;
    }

    //==========================================================================//
    //========================DYNAMIC LIST VIEW METHODS=========================//
    //==========================================================================//

    public void setItemList(ArrayList itemList) {
        // The list is kept by reference, so swaps change the caller's list.
        this.itemList = itemList;
    }


    //======================================SETTERS================================================
    public void setDragOnLongPress(boolean dragOnLongPress) {
        // Installs the drag listener only if none is set; disabling clears any long-click
        // listener, not only this one.
        if (dragOnLongPress && getOnItemLongClickListener() == null) {
            this.setOnItemLongClickListener(longClickListener);
        } else if (!dragOnLongPress && getOnItemLongClickListener() != null) {
            this.setOnItemLongClickListener(null);
        }
    }

    public void setDragHandleId(int dragHandleId) {
        // Read on the next ACTION_DOWN; the long-click listener set by the constructor is left as
        // it is.
        this.dragHandleId = dragHandleId;
    }

    final void notifySortStarted() {

        if (itemListCallback != null) {
            itemListCallback.onItemsAdded(itemList);
        }
    }

    private void notifySortFinished() {
        if (itemListCallback != null) {
            itemListCallback.onItemsRemoved(itemList);
        }
    }

    public void setSortListener(ItemListCallback itemListCallback) {
        this.itemListCallback = itemListCallback;
    }

    private boolean isPointInView(View v, int touchXOffset, int touchYOffset, int[] viewOffset) {
        // Strict bounds, so edge pixels count as outside. A view at x 100 with width 50 accepts
        // 101 to 149.
        return touchXOffset > viewOffset[0] && touchYOffset > viewOffset[1] &&
                touchXOffset < viewOffset[0] + v.getWidth() && touchYOffset < viewOffset[1] + v.getHeight();
    }

}
