/*
 * Card manager listener tied to one LocalCardView; it adds no behavior of its own.
 */
package com.yahoo.android.cards.cards.local.ui;

import com.yahoo.android.cards.fetch.CardListener;

class LocalCardListener extends CardListener {
    final LocalCardView cardView;
    
    LocalCardListener(LocalCardView cardView) {
        this.cardView = cardView;
    }
}
