/*
 * Supplies the view that the share flow renders into a bitmap. getView inflates the event share
 * layout and gives it the event, and getWidth reports the card width used for the snapshot.
 */
package com.yahoo.android.cards.cards.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.event.model.Event;
import com.yahoo.android.cards.cards.event.ui.EventShareView;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.android.cards.util.ViewSnapshotBuilder;

final class EventShareViewFactory implements ViewSnapshotBuilder {

    final Context context;
    final Event event;

    EventShareViewFactory(Context context, Event event) {
        this.context = context;
        this.event = event;
    }

    @Override
    public View getView() {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with a null root because the view is never attached to a parent. It only exists
        // to be drawn into the share image.
        EventShareView eventView = (EventShareView) inflater.inflate(LayoutIds.event_card_share_view, null);

        eventView.setEvent(event);

        return eventView;
    }

    @Override
    public int getWidth() {
        return CardUtils.getCardWidth(context);
    }
}
