/*
 * Header card that shows a bookmark icon and a message saying whether saved items exist. The
 * PositionCard's position chooses the text: above zero gives the filled string, otherwise the
 * empty one. Its header background is a gradient drawable, with no image URI.
 */
package com.yahoo.mobile.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.android.cards.model.Card;
import com.yahoo.mobile.client.android.homerun.e.PositionCard;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.util.SvgDrawableCache;

public class BigTopMySavesCard extends BigTopCard {

    private Context cardContext;
    private TextView bookmarkText;

    public BigTopMySavesCard(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.cardContext = context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.mysaves_bigtop_card, this, true);

        ImageView bookmarkView = (ImageView) findViewById(R.id.mysaves_card_bookmark_image);
        // The bookmark SVG is loaded once here; updates change only the text.
        bookmarkView.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, R.raw.bigtop_mysaves_bookmark));

        bookmarkText = (TextView) findViewById(R.id.mysaves_card_bookmark_text);
    }

    @Override
    public void onCardUpdated(Card card) {

        // The card must be a PositionCard, or the cast throws.
        PositionCard pc = (PositionCard) card;

        // A position of zero or less selects the empty-bookmark text.
        if (pc.getPosition() > 0) {
            // there are bookmarks
            bookmarkText.setText(R.string.bookmark_filled);
        }
        else {
            // there are no bookmarks
            bookmarkText.setText(R.string.bookmark_empty);
        }
    }

    @Override
    public String getImageUri() {
        return null;
    }

    @Override
    public Drawable getImageDrawable() {
        return this.cardContext.getResources().getDrawable(R.drawable.bigtop_mysaves_gradient);
    }

    /**
     * Views and clicks are not logged for this card.
     */
    @Override
    public void logView() {
    }

    @Override
    public void logClick() {
    }

    @Override
    public void clearContent() {
    }
}
