package com.yahoo.mobile.common.views;

import android.view.View;

import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;

/**
 * Opens the article that the feature header shows.
 */
class FeatureCardClickListener implements View.OnClickListener {
    final BigTopFeatureCard card;

    FeatureCardClickListener(BigTopFeatureCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        Content content = card.contentAt(card.boundPosition);
        if (content != null) {
            BigTopCardManager.getInstance().launchContentActivity(v.getContext(), card.boundPosition,
                    content.getUuid());
        }
    }
}
