package com.yahoo.android.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.editmode.transition.CardEditController;
import com.yahoo.android.cards.editmode.transition.EditState;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.util.CardPreferences;

/**
 * Shows the cards: a scroll view (cards_scroll_view) holding one view per shown card in a column
 * (cards_linear_layout), and the reorder list (cards_edit_listview) that edit mode swaps in. A
 * long press on a card starts edit mode. While attached, it is the card manager's container.
 */
public class CardsContainerView extends FrameLayout {
    private ScrollView scrollView;
    private LinearLayout cardsContainer;
    private View reorderListView;
    private MotionEvent lastDown;

    public CardsContainerView(Context context) {
        super(context);
    }

    public CardsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scrollView = (ScrollView) findViewById(CardsViewIds.cards_scroll_view);
        cardsContainer = (LinearLayout) findViewById(CardsViewIds.cards_linear_layout);
        reorderListView = findViewById(CardsViewIds.cards_edit_listview);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CardManager.getInstance().setCardsContainerView(this);
        CardManager.getInstance().setVisible(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        CardManager.getInstance().setVisible(false);
        super.onDetachedFromWindow();
    }

    /**
     * Keeps the last touch, so edit mode can carry the gesture on into the reorder list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastDown = MotionEvent.obtain(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Shows the cards of the list that the user has not hidden, in the user's saved order. A card keeps its
     * view (found by its card view id) when it has one here already.
     */
    public void setCards(CardList cards) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        CardPreferences.applyCardOrder(cards);
        int index = 0;
        synchronized (cards) {
            for (Card card : cards.getCards()) {
                if (!CardPreferences.isCardVisible(card.getKey())) {
                    continue;
                }
                CardView view = (CardView) cardsContainer.findViewById(card.getCardViewId());
                if (view == null) {
                    view = card.newView(inflater, cardsContainer);
                    if (view == null) {
                        // a card without a card view id (search) builds its view with createView
                        View created = card.createView(getContext());
                        if (!(created instanceof CardView)) {
                            continue;
                        }
                        view = (CardView) created;
                        view.setCard(card);
                    }
                    view.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return startEditMode((CardView) v);
                        }
                    });
                } else {
                    cardsContainer.removeView(view);
                }
                cardsContainer.addView(view, index++);
                card.bindView(view);
                view.onCardShown();
            }
        }
        // Views of cards no longer in the list go.
        if (cardsContainer.getChildCount() > index) {
            cardsContainer.removeViews(index, cardsContainer.getChildCount() - index);
        }
    }

    final boolean startEditMode(CardView view) {
        if (CardEditController.state == EditState.IN_PROGRESS) {
            return false;
        }
        MotionEvent touch = lastDown != null ? lastDown
                : MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getX(), view.getY(), 0);
        new CardEditController(view, touch).collapse(this);
        return true;
    }

    /** Runs the task once the container's pending layout and scrolling have been done. */
    public void runWhenReady(Runnable task) {
        post(task);
    }

    public void scrollToPosition(int x, int y) {
        scrollView.smoothScrollTo(x, y);
    }

    public View getReorderListView() {
        return reorderListView;
    }

    public ViewGroup getCardsContainer() {
        return cardsContainer;
    }

    public ScrollView getCardsScrollView() {
        return scrollView;
    }
}
