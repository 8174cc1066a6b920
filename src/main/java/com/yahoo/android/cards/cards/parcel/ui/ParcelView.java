/*
 * Binds one Parcel to an inflated page layout. It shows a seller title with an accessibility
 * description, a coloured status badge, the expected delivery date or date range, and a
 * ParcelItemsView for the items. Child views are looked up in onFinishInflate, so setParcel must
 * be called after inflation. loadPage and unloadPage just forward to the items view.
 */
package com.yahoo.android.cards.cards.parcel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.cards.parcel.model.Parcel;
import com.yahoo.android.cards.ui.LazyPage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ParcelView extends LinearLayout implements LazyPage {
    private TextView statusText;
    private TextView deliveryDateText;
    private ParcelItemsView itemsView;

    public ParcelView(Context context) {
        super(context);
    }

    public ParcelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParcelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // These lookups run once after inflation. Without the matching layout children they return
        // null, and setParcel would then throw.
        statusText = (TextView)findViewById(CardsViewIds.parcel_status_text);
        deliveryDateText = (TextView)findViewById(CardsViewIds.parcel_delivery_date);
        itemsView = (ParcelItemsView)findViewById(CardsViewIds.parcel_card_items);
    }

    public void setParcel(Parcel p) {
        String title = getResources().getString(CardResourceIds.card_parcel_seller_text, p.getOrder().getSeller());
        TextView cardTitleText = (TextView)findViewById(CardsViewIds.card_title_textview);
        cardTitleText.setText(title);
        cardTitleText.setContentDescription(getResources().getString(
                CardResourceIds.card_accessibility_header_format, title));

        // The badge defaults to the unknown text on purple, and any status not listed in the
        // switch keeps that default. PROCESSING and SHIPPED change only the text and stay purple.
        // A null status throws in the switch.
        statusText.setText(getResources().getString(CardResourceIds.card_parcel_status_unknown));
        statusText.setBackgroundColor(getResources().getColor(ColorResources.card_parcel_status_purple));

        switch (p.getOrder().getStatus()) {
            case PROCESSING:
                statusText.setText(getResources().getString(CardResourceIds.card_parcel_status_processing));
                break;
            case SHIPPED:
                statusText.setText(getResources().getString(CardResourceIds.card_parcel_status_shipped));
                break;
            case DELIVERED:
                statusText.setText(getResources().getString(CardResourceIds.card_parcel_status_delivered));
                statusText.setBackgroundColor(getResources().getColor(ColorResources.card_parcel_status_green));
                break;
            case AVAILABLE:
                statusText.setText(getResources().getString(CardResourceIds.card_parcel_status_available));
                statusText.setBackgroundColor(getResources().getColor(ColorResources.card_parcel_status_green));
                break;
            case RETURNED:
                statusText.setText(getResources().getString(CardResourceIds.card_parcel_status_returned));
                statusText.setBackgroundColor(getResources().getColor(ColorResources.card_parcel_status_orange));
                break;
            case CANCELLED:
                statusText.setText(getResources().getString(CardResourceIds.card_parcel_status_cancelled));
                statusText.setBackgroundColor(getResources().getColor(ColorResources.card_parcel_status_red));
                break;
        }

        // A date range prints as two upper-cased "MMM d" dates joined by " - ". A single date goes
        // through formatDeliveryDate. With no dates, the unknown text is shown.
        final boolean hasExpectedFrom = p.getExpectedArrivalFrom() != null;
        final boolean hasExpectedUntil = p.getExpectedArrivalUntil() != null;
        // Locale.US fixes the month and weekday names in English regardless of the device locale.
        // The pattern is applied before each use because formatDeliveryDate switches the pattern
        // on this shared instance.
        final SimpleDateFormat formatter = new SimpleDateFormat("MMM d", Locale.US);

        if(hasExpectedFrom && hasExpectedUntil) {
            // If both from/until date exist and are identical, show the date
            if(p.getExpectedArrivalFrom().equals(p.getExpectedArrivalUntil())) {
                deliveryDateText.setText(formatDeliveryDate(formatter, p.getExpectedArrivalFrom()));

            // If they are different, use a range of the from and until dates
            } else {
                formatter.applyPattern("MMM d");
                String from = formatter.format(p.getExpectedArrivalFrom()).toUpperCase();
                String until = formatter.format(p.getExpectedArrivalUntil()).toUpperCase();
                deliveryDateText.setText(from + " - " + until);
            }

        // Otherwise, display whichever date we have
        } else if(hasExpectedFrom) {
            deliveryDateText.setText(formatDeliveryDate(formatter, p.getExpectedArrivalFrom()));
        } else if(hasExpectedUntil) {
            deliveryDateText.setText(formatDeliveryDate(formatter, p.getExpectedArrivalUntil()));
        } else {
            deliveryDateText.setText(getResources().getString(CardResourceIds.card_parcel_unknown_text));
        }

        // The items row is rebuilt from scratch on every bind.
        itemsView.setParcelItems(p.getItems());
    }

    /**
     * Returns the weekday name, a comma and a space, then the month and day in upper case, in the
     * form "Weekday, MMM D". The formatter is left on the "EEEE, " pattern afterwards.
     */
    private String formatDeliveryDate(SimpleDateFormat formatter, Date d) {
        formatter.applyPattern("MMM d");
        String day = formatter.format(d).toUpperCase();
        formatter.applyPattern("EEEE, ");
        String dayOfWeek = formatter.format(d);
        return(dayOfWeek + day);
    }

    @Override
    public void unloadPage() {
        itemsView.unloadPage();
    }

    @Override
    public void loadPage() {
        itemsView.loadPage();
    }
}
