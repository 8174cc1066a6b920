/*
 * Shows one event as a pager page: title, provider logo, a relative date with a time range, the
 * invite creator and the location. The card view binds each page with bindEvent, then calls
 * loadPage and unloadPage to load or release the logo of the event kept from the last bind.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.event.EventCard;
import com.yahoo.android.cards.cards.event.model.Event;
import com.yahoo.android.cards.cards.event.model.EventLocation;
import com.yahoo.android.cards.cards.event.model.EventTime;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.LazyPage;
import com.yahoo.mobile.client.share.util.Utils;

public class EventView extends LinearLayout implements LazyPage {
	private TextView title;    
    private TextView time;
    private TextView location;
    private TextView creator;
    private TextView creatorLabel;
    private TextView whereLabel;
    private TextView locationAddress;
	private ImageView logoView;
	
    /**
     * The last bound event; it is null until bindEvent runs, and loadPage and unloadPage check for
     * that.
     */
    private Event event;
	
	public EventView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EventView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EventView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		logoView = (ImageView) findViewById(CardsViewIds.event_card_provider_logo);
        title = (TextView) findViewById(CardsViewIds.event_card_title);
        time = (TextView) findViewById(CardsViewIds.event_card_time);
        creator = (TextView) findViewById(CardsViewIds.event_card_creator);
        location = (TextView) findViewById(CardsViewIds.event_card_location_name);
        locationAddress = (TextView) findViewById(CardsViewIds.event_card_location_address);
        whereLabel = (TextView) findViewById(CardsViewIds.event_card_where_label);
        creatorLabel = (TextView) findViewById(CardsViewIds.event_card_creator_label);
	}
	
    public void bindEvent(Event event, EventCard eventCard) {
    	this.event = event;
        if (!Utils.isEmptyString(event.getTitle())) {
            title.setText(event.getTitle());
        }

        if (!Utils.isEmptyString(event.getLogoUrl())) {
        	CardManager.getInstance().loadImage(logoView, Uri.parse(event.getLogoUrl()));
        }

        EventTime time1 = event.getStartTime();
        EventTime time2 = event.getEndTime();

        String numericDate1 = time1.getNumericDate();
        String textDate1 = time1.getTimeText();
        StringBuilder timeFrameBuffer = new StringBuilder();

        // The date prefix is the today or tomorrow text when it applies, otherwise the numeric
        // start date through the date-at format. A space is appended even when no prefix was
        // added.
        if (event.startsToday()) {
            timeFrameBuffer.append(getResources().getString(CardResourceIds.card_event_date_today));
        } else if (event.startsTomorrow()) {
            timeFrameBuffer.append(getResources().getString(CardResourceIds.card_event_date_tomorrow));
        } else if (!Utils.isEmptyString(numericDate1)) {
            timeFrameBuffer.append(String.format(getResources().getString(CardResourceIds.card_event_date_at), numericDate1));
        }
        timeFrameBuffer.append(" ");

        if (!Utils.isEmptyString(textDate1)) {
            timeFrameBuffer.append(textDate1);
        }

        //Have an end time?
        if (time2 != null) {
            String numericDate2 = time2.getNumericDate();
            String textDate2 = time2.getTimeText();

            //Same date, show the second time if it differs
            if (!Utils.isEmptyString(numericDate1) && 
            		!Utils.isEmptyString(numericDate2) && 
            		numericDate1.equals(numericDate2) &&
            		!Utils.isEmptyString(textDate2) &&
            		!textDate2.equals(textDate1)) {
                timeFrameBuffer.append(" - ");
                timeFrameBuffer.append(textDate2);
            }
        }

        time.setText(timeFrameBuffer.toString());

        // Hidden first so that rebinding a non-invite event clears an earlier creator.
        creatorLabel.setVisibility(View.GONE);
        creator.setVisibility(View.GONE);
        if ("invite".equals(event.getType()) && !Utils.isEmptyString(event.getCreator())) {
            creatorLabel.setVisibility(View.VISIBLE);
            creator.setVisibility(View.VISIBLE);
            creator.setText(event.getCreator());
        }

        EventLocation eventLocation = event.getLocation();
        if (eventLocation == null) {
            whereLabel.setVisibility(View.GONE);
            location.setVisibility(View.GONE);
            locationAddress.setVisibility(View.GONE);
        } else {
            // Unlike the share view, an empty name hides the where label here (a present address
            // shows it again), and there is no raw-location fallback.
            if (!Utils.isEmptyString(eventLocation.getName())) {
                location.setVisibility(View.VISIBLE);
                whereLabel.setVisibility(View.VISIBLE);
                location.setText(eventLocation.getName());
            } else {
                location.setVisibility(View.GONE);
                whereLabel.setVisibility(View.GONE);
            }

            if (!Utils.isEmptyString(eventLocation.getDisplayAddress())) {
                locationAddress.setVisibility(View.VISIBLE);
                whereLabel.setVisibility(View.VISIBLE);
                locationAddress.setText(eventLocation.getDisplayAddress());
                // Only a shown address is made tappable, with a directions listener tied to this
                // event and card.
                setLocationClickListener(eventLocation, event, eventCard);
            } else {
                locationAddress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set on click listener for the location address view
     */
    private void setLocationClickListener(EventLocation eventLocation, Event event, EventCard eventCard) {
        locationAddress.setOnClickListener(new DirectionsClickListener(this, eventLocation, eventCard, event));
    }

	@Override
	public void unloadPage() {
		// Clears the shown logo, then prefetches the last bound event's logo URL through the card
		// manager.
		logoView.setImageDrawable(null);
		if (this.event != null) {
			String logoUrl = this.event.getLogoUrl();
			if (!Utils.isEmptyString(logoUrl)) {
	        	CardManager.getInstance().prefetchImage(Uri.parse(logoUrl));
			}
		}
	}

	@Override
	public void loadPage() {
		// Loads the last bound event's logo back into the logo view; a page that was never bound
		// is skipped.
		if (this.event != null) {
			String logoUrl = this.event.getLogoUrl();
			if (!Utils.isEmptyString(logoUrl)) {
	        	CardManager.getInstance().loadImage(logoView, Uri.parse(logoUrl));
			}
		}
	}
}
