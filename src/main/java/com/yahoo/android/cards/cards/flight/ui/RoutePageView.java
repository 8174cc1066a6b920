/*
 * Shows one flight leg: departure and arrival airports with local times, a coloured status label
 * and an embedded FlightStatusView. The constructor's attributes pick the icon in onFinishInflate,
 * which also resolves the child views, and bindFlight fills them for each route. The label first
 * gets date-based text in the default 24-hour colour, chosen as layover length, today, tomorrow or
 * a MM/dd/yy date. The flight status then overrides it, but only when the trip's first-route
 * detail exists and has loaded, which is also the only case that shows the status panel.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.AttrIds;
import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.cards.flight.FlightCard;
import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.util.CardUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressLint("NewApi")
public class RoutePageView extends LinearLayout {
    private TextView  arrivalCityName;
    private TextView departureCityName;
    private TextView arrivalTimeText;
    private TextView departureTimeText;
    private TextView statusText;
    /**
     * Read from the theme attribute; when true, the white icon is used. The one-argument
     * constructor leaves it false.
     */
    boolean transparent;
    ImageView iconView;
    FlightStatusView statusView;

    public RoutePageView(Context context) {
        super(context);
    }

    /**
     * Both attribute constructors read the same single boolean; index 0 matches the one-entry
     * attrIds array.
     */
    public RoutePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] attrIds = new int[] {
                AttrIds.cards_theme_transparent,
        };
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attrIds);
        transparent = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public RoutePageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int[] attrIds = new int[] {
                AttrIds.cards_theme_transparent,
        };
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attrIds);
        transparent = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    /**
     * Resolves the children by id and must run before bindFlight, which writes to them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        arrivalCityName = (TextView) findViewById(CardsViewIds.flight_card_arrival_city_name);
        arrivalTimeText = (TextView) findViewById(CardsViewIds.flight_card_arrival_city_time);
        departureCityName = (TextView) findViewById(CardsViewIds.flight_card_departure_city_name);
        departureTimeText = (TextView) findViewById(CardsViewIds.flight_card_departure_city_time);
        statusText = (TextView) findViewById(CardsViewIds.flight_status_textview);
        statusView = (FlightStatusView) findViewById(CardsViewIds.flight_card_route_status);
        iconView = (ImageView) findViewById(CardsViewIds.flight_card_icon);
        if (transparent) {
            iconView.setImageResource(DrawableResources.flight_24hr_icon_white);
        } else {
            iconView.setImageResource(DrawableResources.flight_24hr_icon);
        }

        // A listener with an empty handler still makes the page clickable.
        setOnClickListener(new RoutePageClickListener(this));
        statusText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        departureTimeText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        arrivalTimeText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void bindFlight(FlightRoute flightRoute, FlightCard flightCard) {
        arrivalCityName.setText(flightRoute.getArrivalAirport());
        departureCityName.setText(flightRoute.getDepartureAirport());
        // Locale.US keeps the h:mma output in one form, e.g. 3:05PM. The zone is switched between
        // the two format calls so each time is shown in its own airport's zone.
        SimpleDateFormat sdf = new SimpleDateFormat("h:mma", Locale.US);
        sdf.setTimeZone(flightRoute.getArrivalTimeZone());
        arrivalTimeText.setText(sdf.format(flightRoute.getEstimatedArrivalMillis()));
        sdf.setTimeZone(flightRoute.getDepartureTimeZone());
        departureTimeText.setText(sdf.format(flightRoute.getEstimatedDepartureMillis()));
        String timeString;
        // One Calendar in the device's default zone first yields today's date, then is reset to
        // the departure instant so the flight's date can be read from it.
        Calendar today = Calendar.getInstance();
        int todayDate = today.get(Calendar.DAY_OF_MONTH);
        int todayMonth = today.get(Calendar.MONTH);
        int todayYear = today.get(Calendar.YEAR);
        today.setTimeInMillis(flightRoute.getEstimatedDepartureMillis());
        int flightDate = today.get(Calendar.DAY_OF_MONTH);
        int flightMonth = today.get(Calendar.MONTH);
        int flightYear = today.get(Calendar.YEAR);
        Calendar tomorrow = Calendar.getInstance();
        // Adding one to the day rolls over through the lenient Calendar, so 31 January becomes 1
        // February; only the date fields are compared later.
        tomorrow.set(todayYear, todayMonth, todayDate + 1);
        // Reset on every bind, because the unknown-status case below may have hidden the label for
        // an earlier route.
        statusText.setVisibility(View.VISIBLE);

        // Default colour for the date-based text; only the status switch below replaces it.
        int backgroundColor =  getContext().getResources().getColor(ColorResources.flight_status_24hr);

        // A positive layover wins over any date text: 5,400,000 ms gives 90 minutes, shown as 1
        // hour 30 minutes after the layover label.
        if (flightRoute.getLayoverMillis() > 0) {
            long lMillis = flightRoute.getLayoverMillis();
            long lSeconds = lMillis / 1000;
            int lMinutes = (int) (lSeconds / 60);
            int hours = lMinutes / 60;
            int minutes = lMinutes % 60;
            timeString = getContext().getString(CardResourceIds.card_flight_status_layover) + " " + CardUtils.getFlightDurationText(getContext(), hours, minutes);
        } else if (todayDate == flightDate && todayMonth == flightMonth && todayYear == flightYear) {
            timeString = getContext().getString(CardResourceIds.card_tag_today);
        } else if (tomorrow.get(Calendar.DAY_OF_MONTH) != flightDate || tomorrow.get(Calendar.MONTH) != flightMonth ||
                tomorrow.get(Calendar.YEAR) != flightYear) {
            // When the flight is neither today nor tomorrow, its departure is formatted as
            // MM/dd/yy, still in the departure zone set on sdf above.
            sdf.applyPattern("MM/dd/yy");
            timeString = sdf.format(flightRoute.getEstimatedDepartureMillis());
        } else {
            timeString = getContext().getString(CardResourceIds.card_tag_tomorrow);
        }

        // The status overrides and the status panel apply only when the first route has detail and
        // it has loaded; otherwise the panel is GONE and the date text stays.
        if (flightCard.getTrips().isFirstRouteHasDetail() && flightCard.getTrips().isFirstRouteDetailLoaded()) {
            statusView.setStatus(flightRoute);
            switch(flightRoute.getStatus()) {
                case ACTIVE:
                case SCHEDULED:
                    backgroundColor = getContext().getResources().getColor(ColorResources.flight_status_on_time);
                    timeString = getContext().getString(CardResourceIds.card_flight_status_on_time);
                    break;
                case CANCELLED:
                case NOT_OPERATIONAL:
                    backgroundColor = getContext().getResources().getColor(ColorResources.flight_status_cancelled);
                    timeString = getContext().getString(CardResourceIds.card_flight_status_cancelled);
                    break;
                case DELAYED:
                    backgroundColor = getContext().getResources().getColor(ColorResources.flight_status_delayed);
                    timeString = getContext().getString(CardResourceIds.card_flight_status_delayed);
                    // Before departure the departure delay is shown, between departure and arrival
                    // the arrival delay, and after arrival just the delayed label; a delay of 75
                    // minutes gives 1 hour 15 minutes.
                    if (System.currentTimeMillis() < flightRoute.getEstimatedDepartureMillis()) {
                        int delayMinutes = flightRoute.getDepartureDelayMinutes();
                        timeString = getContext().getString(CardResourceIds.card_flight_status_delayed) + " " +
                                CardUtils.getFlightDurationText(getContext(), delayMinutes / 60, delayMinutes % 60);
                    } else if (System.currentTimeMillis() < flightRoute.getEstimatedArrivalMillis()) {
                        int delayMinutes = flightRoute.getArrivalDelayMinutes();
                        timeString = getContext().getString(CardResourceIds.card_flight_status_delayed) + " " +
                                CardUtils.getFlightDurationText(getContext(), delayMinutes / 60, delayMinutes % 60);
                    }
                    break;
                case LANDED:
                    backgroundColor = getContext().getResources().getColor(ColorResources.flight_status_landed);
                    timeString = getContext().getString(CardResourceIds.card_flight_status_landed);
                    break;
                case DIVERTED:
                case REDIRECTED:
                    backgroundColor = getContext().getResources().getColor(ColorResources.flight_status_delayed);
                    timeString = getContext().getString(CardResourceIds.card_flight_status_diverted);
                    break;
                // These states hide the label with INVISIBLE, so it keeps its space, and leave the
                // date text and default colour in place; statuses not listed here also keep them.
                case DATA_SOURCE_NEEDED:
                case UNKNOWN:
                    statusText.setVisibility(View.INVISIBLE);
                    break;
            }
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
        // Colour and text are applied on every path, including when the label is hidden.
        statusText.setBackgroundColor(backgroundColor);
        statusText.setText(timeString);
    }
}
