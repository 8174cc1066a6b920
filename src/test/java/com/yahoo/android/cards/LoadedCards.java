package com.yahoo.android.cards;

import static com.yahoo.platform.mobile.MainLooper.idleUntil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardsCallback;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.ui.CardView;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Refreshes the cards as the app does and waits for the list that the cards server gives; shows a
 * card in an activity as the cards container does (newView, then bindView).
 */
public final class LoadedCards {
    private LoadedCards() {
    }

    public static CardList refresh(Context context) throws Exception {
        final AtomicReference<CardList> loaded = new AtomicReference<CardList>();
        CardManager.getInstance().refreshCards(context, new CardsCallback() {
            @Override
            public void onCardLoaded(Card card) {
            }

            @Override
            public void onCardsLoaded(CardList list) {
                loaded.set(list);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        idleUntil(() -> loaded.get() != null);
        return loaded.get();
    }

    public static CardView show(Card card) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardView view = card.newView(LayoutInflater.from(activity), new FrameLayout(activity));
        activity.setContentView(view);
        card.bindView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }
}
