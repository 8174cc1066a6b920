/*
 * Touch handler that lets the user drag a handle view sideways to resize a target view, while it
 * animates a content view's width and scales another view in or out. Each move event shifts the
 * handle by the pointer's horizontal travel and sets the target's width to the handle's center x.
 * A qualifying move also calls expand, and lifting the finger calls collapse and stores the final
 * handle x under the source key. The width animations reach contentView through
 * WidthUpdateListener, and the collapsed flag keeps expand and collapse alternating.
 */
package com.yahoo.mobile.common.gesture;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.comments.ContentFlagStore;

/**
 * This class enables touch listeners for dragging a view to resize the target view
 */
public class DragResizeListener implements View.OnTouchListener {

    private View dragView = null;
    private View parentView = null;
    private View targetView = null;
    private View animatedView = null;
    /**
     * Package-visible because WidthUpdateListener sets its layout width on every animation frame.
     */
    View contentView;
    /**
     * When true, every move is measured from the touch-down x rather than from the previous event,
     * and that distance is added to the handle's current x.
     */
    private boolean keepTouchX = false;

    /**
     * The pointer whose coordinates drive the drag; it switches to another finger when this one
     * lifts.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float touchX;
    private float touchY;
    private float startX;

    private int animDuration;
    private Context context;
    private boolean collapsed = true;
    private String source;
    /**
     * Width that expand animates to, kept so collapse starts its animation from the same value.
     */
    private int expandedWidth;

    public DragResizeListener(Context context, View dragView, View parentView, View targetView, View animatedView,
                              boolean keepTouchX, View allowedView) {
        this.dragView = dragView;
        this.parentView = parentView;
        this.targetView = targetView;
        this.animatedView = animatedView;
        this.keepTouchX = keepTouchX;
        this.context = context;
        contentView = allowedView;
        animDuration = 400; // Set animation duration to 400ms
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Get pressed coordinates and record start x position of drag view
        int pointerId;
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);

                if (activePointerId != MotionEvent.INVALID_POINTER_ID &&
                        event.getPointerCount() > 0) {
                    final float x = event.getX(0);
                    final float y = event.getY(0);

                    touchX = x;
                    touchY = y;
                }

                startX = dragView.getX();

                break;
            case MotionEvent.ACTION_MOVE:

                int pointerIndex = event.findPointerIndex(activePointerId);

                if (pointerIndex != MotionEvent.INVALID_POINTER_ID) {
                    if (event.getPointerCount() > pointerIndex) {
                        final float x = event.getX(pointerIndex);
                        final float y = event.getY(pointerIndex);

                        float magX = Math.abs(x - touchX); // Horizontal distance moved
                        float magY = Math.abs(y - touchY);

                        // Expands unless vertical travel exceeds horizontal travel by 0.7 px or
                        // more. For example, magX 10 and magY 5 give -5, so it expands, and a move
                        // with no travel at all also expands. The grandparent is then told not to
                        // intercept, so an enclosing scrolling container does not take over the
                        // gesture.
                        if ((magY) - magX < .7) {
                            expand();
                            parentView.getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        startX = dragView.getX();
                        // Get original coordinates of drag view
                        float dragViewX0 = dragView.getX();
                        float dragViewX1 = dragViewX0 + dragView.getMeasuredWidth();

                        // Get pointer moved distance
                        float moveDist = x - touchX;

                        // Get new edges after moving drag view
                        float newDragViewX0 = dragViewX0 + dragView.getMeasuredWidth() / 2 + moveDist;
                        // Both edges reduce to the handle's center plus the move. For example, x
                        // 100, width 40 and move 15 give 135 for each. width/2 is integer
                        // division, so a 41 px handle uses 20.
                        float newDragViewX1 = dragViewX1 - dragView.getMeasuredWidth() / 2 + moveDist;

                        // Allow drag when new x0 >= 0 and new x1 > 0 and new x1 <= width of the parent view
                        if ((newDragViewX0 >= 0) && (newDragViewX1 > 0) &&
                                (newDragViewX1 <= (parentView.getMeasuredWidth()))) {

                            // Move drag view along the x-axis
                            startX = startX + moveDist;
                            dragView.setX(startX);

                            RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams)targetView.getLayoutParams();
                            // The target's width follows the handle's center: a handle moved to
                            // 115 with width 40 makes the target round(115 + 20) = 135 px.
                            rparams.width = Math.round(dragView.getX() + dragView.getMeasuredWidth() / 2);

                            targetView.setLayoutParams(rparams);

                            // Unless configured to keep it, the reference x follows the pointer
                            if (!keepTouchX) {
                                touchX = x;
                            }
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                collapse();
                // collapse runs first, then the handle position at release is stored under source.
                ContentFlagStore.putFloat(source, startX);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Clears the tracked pointer, so findPointerIndex returns -1 and moves are ignored
                // until the next ACTION_DOWN.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                pointerId = event.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, tracking continues with the other of the
                    // first two pointers, and touchX keeps its old value.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
        }

        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private ValueAnimator createWidthAnimator(int start, int finalWidth) {
        ValueAnimator animator = ValueAnimator.ofInt(start, finalWidth);
        animator.addUpdateListener(new WidthUpdateListener(this));
        return animator;
    }

    private void expand() {
        // The flag limits this to once per collapsed period, so the stream of move events does not
        // restart the animation.
        if (collapsed) {
            collapsed = false;
            // Example: content 200 px and animated view 48 px give 200 - 48 + 5 = 157 px.
            expandedWidth = contentView.getMeasuredWidth() - animatedView.getMeasuredWidth() + 5;
            ValueAnimator widthAnimator = createWidthAnimator(contentView.getWidth(), expandedWidth);
            Animation scaleOut = AnimationUtils.loadAnimation(context, AnimResources.zoom_out);
            scaleOut.setDuration(animDuration);
            widthAnimator.setDuration(animDuration);
            widthAnimator.start();
            animatedView.startAnimation(scaleOut);
        }
    }

    private void collapse() {
        if (!collapsed) {
            collapsed = true;
            // Measuring with UNSPECIFIED specs gives the content's natural width, which is the
            // value collapse animates back to.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(widthSpec, heightSpec);
            ValueAnimator widthAnimator = createWidthAnimator(expandedWidth, contentView.getMeasuredWidth());
            Animation scaleIn = AnimationUtils.loadAnimation(context, AnimResources.zoom_in);
            widthAnimator.setDuration(animDuration);
            scaleIn.setDuration(animDuration);
            widthAnimator.start();
            animatedView.startAnimation(scaleIn);
        }
    }
}
