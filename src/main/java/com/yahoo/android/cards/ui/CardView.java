package com.yahoo.android.cards.ui;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;

/**
 * The view of one card: a header with the card's title, the card's content and a footer that
 * opens the card's app. Subclasses bind their content in setCard.
 */
public class CardView<C extends Card> extends LinearLayout {
    public C card;
    /** Set while the card's settings screen is open. */
    public boolean editing;
    /** Set while the card shows its onboarding prompt. */
    public boolean onboardingVisible;
    /** The server's type of the card last bound. */
    protected String cardType;
    private TextView titleTextView;

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleTextView = (TextView) findViewById(CardsViewIds.card_title_textview);
    }

    public C getCard() {
        return card;
    }

    /**
     * Binds the card: its title, and a footer tap that opens the card's app, deep link or page.
     */
    public void setCard(C card) {
        this.card = card;
        if (titleTextView != null) {
            titleTextView.setText(card.getTitle(getContext()));
        }
        View footer = findViewById(CardsViewIds.card_footer_layout);
        if (footer != null) {
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCard();
                }
            });
        }
        setEditClickListener();
    }

    /** Hook for cards with settings: wires their edit icon. */
    public void setEditClickListener() {
    }

    void openCard() {
        C shown = getCard();
        if (shown != null) {
            Uri deeplink = shown.getDeeplink() != null ? Uri.parse(shown.getDeeplink()) : null;
            Uri url = shown.getUrl() != null ? Uri.parse(shown.getUrl()) : null;
            CardManager.getInstance().handleDeepLink(getContext(), shown, deeplink, url, true);
        }
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * True while this card is shown on screen.
     */
    public boolean isCardVisible() {
        return isViewOnScreen(this);
    }

    /**
     * True when the view is shown and at least part of it lies on screen.
     */
    public boolean isViewOnScreen(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Takes the card off the list shown and off the screen.
     */
    public void dismissCard() {
        CardList shownCards = CardManager.getInstance().getCardFilter();
        if (shownCards != null) {
            shownCards.remove(card);
        }
        setVisibility(View.GONE);
        onDismiss();
    }

    /** Hook called once the user has dismissed the card. */
    protected void onDismiss() {
    }

    /**
     * Fixes the card's height to its measured height, so an animation can change it.
     */
    public void prepareForAnimation() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = getMeasuredHeight();
            setLayoutParams(params);
        }
    }

    /** Called once the card has been put on screen. */
    public void onCardShown() {
        loadImages();
    }

    public void onPause() {
        unloadImages();
    }

    public void onResume() {
        loadImages();
    }

    public void loadImages() {
    }

    public void unloadImages() {
    }
}
