/*
 * Fills a share layout with an event's provider name, title, time range, invite creator and
 * location. setEvent must run after inflation, because it uses the text views cached in
 * onFinishInflate without null checks. Only the event title keeps its earlier text when the event
 * has none; the other fields are rebuilt or hidden on each call.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.event.model.Event;
import com.yahoo.android.cards.cards.event.model.EventLocation;
import com.yahoo.android.cards.cards.event.model.EventTime;
import com.yahoo.mobile.client.share.util.Utils;

public class EventShareView extends LinearLayout {

    private TextView time;
    private TextView location;
    private TextView locationAddress;
    private TextView title;
    private TextView creator;
    private TextView creatorLabel;
    private TextView whereLabel;
    private TextView eventTitle;

    public EventShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EventShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventShareView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        title = (TextView) findViewById(CardsViewIds.card_title_textview);
        eventTitle = (TextView) findViewById(CardsViewIds.event_card_title);
        time = (TextView) findViewById(CardsViewIds.event_card_time);
        creator = (TextView) findViewById(CardsViewIds.event_card_creator);
        location = (TextView) findViewById(CardsViewIds.event_card_location_name);
        locationAddress = (TextView) findViewById(CardsViewIds.event_card_location_address);
        whereLabel = (TextView) findViewById(CardsViewIds.event_card_where_label);
        creatorLabel = (TextView) findViewById(CardsViewIds.event_card_creator_label);
    }

    public void setEvent(Event event) {
        title.setText(event.getProviderName(getContext()));

        if (!Utils.isEmptyString(event.getTitle())) {
            eventTitle.setText(event.getTitle());
        }

        EventTime time1 = event.getStartTime();
        EventTime time2 = event.getEndTime();

        final boolean mustShowEnd;
        // The start uses the short date through the date-at format, followed by a space and the
        // start time, with each part skipped when empty.
        String numericDate1 = time1.getShortDate();
        String textDate1 = time1.getTimeText();
        StringBuilder timeFrameBuffer = new StringBuilder();

        if (!Utils.isEmptyString(numericDate1)) {
            timeFrameBuffer.append(String.format(getResources().getString(CardResourceIds.card_event_date_at), numericDate1));
            timeFrameBuffer.append(" ");
        }

        if (!Utils.isEmptyString(textDate1)) {
            timeFrameBuffer.append(textDate1);
        }

        //Have an end time?
        if (time2 != null) {
            String numericDate2 = time2.getShortDate();
            String textDate2 = time2.getTimeText();

            // An end on a different non-empty date adds the end date and time, giving start date
            // and time - end date and time. A same or empty end date falls through to mustShowEnd.
            if (!Utils.isEmptyString(numericDate2) && !numericDate2.equals(numericDate1)) {
                //Different dates, append date
                mustShowEnd = false; //End date and time are already appended
                timeFrameBuffer.append(" - ");
                timeFrameBuffer.append(String.format(getResources().getString(CardResourceIds.card_event_date_at), numericDate2));
                timeFrameBuffer.append(" ");
                if (!Utils.isEmptyString(textDate2)) {
                    timeFrameBuffer.append(textDate2);
                }
            } else {
                //Else, display the time for the end date
                mustShowEnd = true;
            }

            //Check if should display the end time portion
            if (mustShowEnd && !Utils.isEmptyString(textDate2) && !textDate2.equals(textDate1)) {
                timeFrameBuffer.append(" - ");
                timeFrameBuffer.append(textDate2);
            }
        }

        time.setText(timeFrameBuffer.toString());

        // The creator rows are hidden first and shown only for invite events with a creator, so a
        // reused view never keeps an earlier creator.
        creatorLabel.setVisibility(View.GONE);
        creator.setVisibility(View.GONE);
        if ("invite".equals(event.getType()) && !Utils.isEmptyString(event.getCreator())) {
            creatorLabel.setVisibility(View.VISIBLE);
            creator.setVisibility(View.VISIBLE);
            creator.setText(event.getCreator());
        }

        // The where label shows whenever a name or an address shows.
        EventLocation eventLocation = event.getLocation();
        if (eventLocation == null) {
            whereLabel.setVisibility(View.GONE);
            location.setVisibility(View.GONE);
            locationAddress.setVisibility(View.GONE);
        } else {
            if (!Utils.isEmptyString(eventLocation.getName())) {
                location.setVisibility(View.VISIBLE);
                whereLabel.setVisibility(View.VISIBLE);
                location.setText(eventLocation.getName());
            } else {
                location.setVisibility(View.GONE);
            }

            if (!Utils.isEmptyString(eventLocation.getDisplayAddress())) {
                locationAddress.setVisibility(View.VISIBLE);
                whereLabel.setVisibility(View.VISIBLE);
                locationAddress.setText(eventLocation.getDisplayAddress());
            } else {
                // With neither a name nor an address, the raw location fills the name row as a
                // fallback; if that is empty too, the where label is hidden.
                locationAddress.setVisibility(View.GONE);

                if (Utils.isEmptyString(eventLocation.getName())) {
                    //Use the raw location as location name as backup
                    if (!Utils.isEmptyString(eventLocation.getRawLocation())) {
                        location.setVisibility(View.VISIBLE);
                        whereLabel.setVisibility(View.VISIBLE);
                        location.setText(eventLocation.getRawLocation());                     
                    } else {
                        whereLabel.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
