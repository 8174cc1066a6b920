/*
 * Shows one flight route's details over the arrow-topped panel painted in onDraw. setStatus fills
 * the flight, terminal, gate and confirmation values, then picks one of three child arrangements:
 * a cancelled layout, a custom layout with only the confirmation code for departed, landed or
 * zero-duration routes, or the inflated above, divider and below rows with drive time or layover.
 * Arrangements are swapped with removeAllViews and addView, so the views found in onFinishInflate
 * are kept in fields for re-adding; onFinishInflate must therefore run before setStatus.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.AttrIds;
import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.Dimens;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.cards.flight.model.FlightStatus;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.android.cards.util.LocationProvider;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Locale;

/**
 * Shows the current status of a flight. The background is a filled rectangle with a bordered arrow
 * rising from its top edge, {@link #arrowOffset} pixels from the left.
 */
public class FlightStatusView extends LinearLayout {
    /**
     * Fills the whole panel, arrow included; its colour comes from a styled attribute or from the
     * built-in default.
     */
    private Paint fillPaint;
    /**
     * Strokes only the top outline, meaning the two flat edges and the arrow's two sides.
     */
    private Paint borderPaint;
    private TextView flightValue;
    private TextView terminalValue;
    private TextView gateValue;
    private TextView confirmationValue;
    private TextView confirmationLabel;
    /**
     * Both text colours stay 0 unless they are read from XML attributes, because the one-argument
     * constructor passes null attrs.
     */
    private int contentTextColor;
    private int footerTextColor;
    /**
     * Rebuilt from scratch in every onDraw, since its shape depends on the current width and
     * height.
     */
    private Path arrowPath;
    int arrowHeight;
    int arrowWidth;
    /**
     * Pixel sizes of the arrow: the offset is the x of its left base corner, the width spans the
     * base, and the height is how far it rises above the panel's top edge.
     */
    int arrowOffset;
    /**
     * Held for the layout inflater that creates the cancelled and custom layouts.
     */
    private Context context;
    private TextView driveTimeLabel;
    private TextView driveTimeValue;
    private View divider;
    /**
     * Captured from the inflated layout so they can be re-added after removeAllViews has swapped
     * in another arrangement.
     */
    private View aboveView;
    private View belowView;
    /**
     * Inflated the first time they are needed and reused by later setStatus calls.
     */
    private View cancelledView;
    private View customView;

    /**
     * Without attributes, the background falls back to the default colour and both text colours
     * stay 0.
     */
    public FlightStatusView(final Context context) {
        super(context);
        this.context = context;
        initFromAttributes(null);
    }

    public FlightStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFromAttributes(attrs);
    }

    /**
     * Loads the arrow sizes, sets up both paints and reads the three colours.
     * setWillNotDraw(false) is required because a LinearLayout otherwise skips onDraw, and the
     * panel would not be painted.
     */
    private void initFromAttributes(AttributeSet attrs) {
        arrowOffset = getContext().getResources().getDimensionPixelSize(Dimens.flightCardStatusArrowOffset);
        arrowHeight = getContext().getResources().getDimensionPixelSize(Dimens.flightCardStatusArrowHeight);
        arrowWidth = getContext().getResources().getDimensionPixelSize(Dimens.flightCardStatusArrowWidth);
        arrowPath = new Path();

        fillPaint = new Paint();
        borderPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(getResources().getColor(ColorResources.card_border_color));
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        int bgColor = -1426984463;
        if (attrs != null) {
            int[] attrIds = new int[] {
                    AttrIds.cards_flight_status_info_bgcolor,
                    AttrIds.cards_footer_text_color,
                    AttrIds.cards_content_text_color
            };
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attrIds);
            // Indexes 0 to 2 follow the order of attrIds; each missing attribute falls back to the
            // default given here.
            bgColor = typedArray.getColor(0, -1426984463);
            footerTextColor = typedArray.getColor(1, Color.BLACK);
            contentTextColor = typedArray.getColor(2, Color.BLACK);
            // Recycling releases the TypedArray, so it has to come after all the reads.
            typedArray.recycle();
        }
        fillPaint.setColor(bgColor);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline starts at the left edge at arrowHeight, runs along to the arrow, up to the
        // apex at (arrowOffset + arrowWidth/2, 0) and back down, then around the right, bottom and
        // left edges. With offset 40, width 20 and height 10, the base runs from x 40 to x 60 at y
        // 10 and the apex sits at (50, 0).
        arrowPath.reset();
        arrowPath.moveTo(0, arrowHeight);
        arrowPath.lineTo(arrowOffset, arrowHeight);
        arrowPath.lineTo(arrowOffset + arrowWidth / 2, 0);
        arrowPath.lineTo(arrowOffset + arrowWidth, arrowHeight);
        arrowPath.lineTo(getWidth(), arrowHeight);
        arrowPath.lineTo(getWidth(), getHeight());
        arrowPath.lineTo(0, getHeight());
        arrowPath.close();
        canvas.drawPath(arrowPath, fillPaint);
        // Only these four top segments are stroked; the sides and the bottom get no border.
        canvas.drawLine(0, arrowHeight, arrowOffset, arrowHeight, borderPaint);
        canvas.drawLine(arrowOffset, arrowHeight, arrowOffset + arrowWidth / 2, 0, borderPaint);
        canvas.drawLine(arrowOffset + arrowWidth / 2, 0, arrowOffset + arrowWidth, arrowHeight, borderPaint);
        canvas.drawLine(arrowOffset + arrowWidth, arrowHeight, getWidth(), arrowHeight, borderPaint);
        super.onDraw(canvas);
    }

    /**
     * Every missing field shows the shared empty placeholder before any layout is chosen.
     */
    public void setStatus(FlightRoute route) {
        String empty = getContext().getString(CardResourceIds.card_flight_route_detail_empty);
        String flightVal = Utils.isEmptyString(route.getFlightNumber()) ? empty : route.getFlightNumber();
        String  confirmationVal = Utils.isEmptyString(route.getReservationNumber()) ? empty : route.getReservationNumber();

        String gateVal = Utils.isEmptyString(route.getDepartureGate()) ? empty : route.getDepartureGate();
        String terminalVal = Utils.isEmptyString(route.getDepartureTerminal()) ? empty : route.getDepartureTerminal();
        // The airline code is prefixed directly: code AA and number 100 give AA100, and an empty
        // number still gets the code in front of the placeholder.
        if (!Utils.isEmptyString(route.getAirlineCode())) {
            flightVal = route.getAirlineCode() + flightVal;
        }

        flightValue.setText(flightVal);
        confirmationValue.setText(confirmationVal);
        terminalValue.setText(terminalVal);
        gateValue.setText(gateVal);

        // A cancelled status is checked before the departure-time test, so a cancelled route that
        // has already departed still gets the cancelled layout.
        if (route.getStatus() == FlightStatus.CANCELLED) {
            if (cancelledView == null) {
                LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                cancelledView = inf.inflate(LayoutIds.flight_card_status_cancelled, null);
            }
            ((TextView) cancelledView.findViewById(CardsViewIds.flight_card_status_cancelled_flight_data))
                    .setText(getContext().getString(CardResourceIds.card_flight_status_cancelled_text, flightVal));
            ((TextView) cancelledView.findViewById(CardsViewIds.flight_card_status_cancelled_confirm_data))
                    .setText(confirmationVal);
            // Children are replaced only when no view with the cancelled id is attached, so
            // repeated calls rebind the text without rebuilding the layout.
            if (findViewById(CardsViewIds.flight_card_status_cancelled) == null) {
                removeAllViews();
                addView(cancelledView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else if (route.getEstimatedDepartureMillis() < System.currentTimeMillis() || route.getStatus() == FlightStatus.LANDED) {
            if (customView == null) {
                LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                customView = inf.inflate(LayoutIds.flight_card_status_custom, null);
            }
            bindCustomView(customView, confirmationVal);
        } else {
            // The standard rows are restored only when the below view is missing, e.g. after an
            // earlier call switched to the cancelled or custom layout. Above and below get height
            // 0 with weight 1 so they split the height equally, while the divider keeps the layout
            // params it already had.
            if (findViewById(CardsViewIds.flight_card_status_below) == null) {
                removeAllViews();
                addView(aboveView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                addView(divider);
                addView(belowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            // Visibility and the listener are reset because setStatus may run again on this view;
            // otherwise it would keep an earlier route's click handler.
            driveTimeLabel.setVisibility(View.VISIBLE);
            driveTimeValue.setVisibility(View.VISIBLE);
            driveTimeValue.setOnClickListener(null);

            int durationMins;
            // The first route shows the drive time to the departure airport, taking getDirection
            // as minutes; later routes show the layover instead.
            if (route.isFirstRoute()) {
                String label = getContext().getString(CardResourceIds.card_flight_route_detail_drive_time, route.getDepartureAirport());
                driveTimeLabel.setText(label);
                findViewById(CardsViewIds.card_flight_location_image_view).setVisibility(VISIBLE);
                durationMins = (int) route.getDirection();
            } else {
                String label = getContext().getString(CardResourceIds.card_flight_layover, route.getDepartureAirport());
                driveTimeLabel.setText(label);
                findViewById(CardsViewIds.card_flight_location_image_view).setVisibility(GONE);
                long durationMillis = route.getLayoverMillis();
                // Milliseconds become whole minutes: 5,400,000 ms gives 90.
                durationMins = (int) (durationMillis / 1000 / 60);
            }
            // 90 minutes gives hour 1 and minute 30; the resulting text is lowercased in the
            // default locale.
            int hour = durationMins / 60;
            int minute = durationMins % 60;
            String flightDuration = CardUtils.getFlightDurationText(getContext(), hour, minute).toLowerCase(Locale.getDefault());
            LocationProvider locationProvider = CardManager.getInstance().getBackend();
            // A zero duration swaps in the custom layout, hides the location icon and replaces the
            // duration text with a fixed string.
            if (durationMins == 0) {
                // show custom layout
                findViewById(CardsViewIds.card_flight_location_image_view).setVisibility(GONE);
                driveTimeValue.setTextColor(contentTextColor);
                if (customView == null) {
                    LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    customView = inf.inflate(LayoutIds.flight_card_status_custom, null);
                }
                bindCustomView(customView, confirmationVal);
                flightDuration = "\u2015 \u2015";
            } else if (locationProvider.isLocationEnabled()) {
                if (route.isFirstRoute()) {
                    driveTimeValue.setTextColor(footerTextColor);
                    driveTimeValue.setOnClickListener(new RouteMapClickListener(this, route, locationProvider));
                } else {
                    driveTimeValue.setTextColor(contentTextColor);
                }
            } else {
                // With location off, the first route shows the set-location text and opens the
                // system location settings on tap.
                if (route.isFirstRoute()) {
                    flightDuration = getContext().getString(CardResourceIds.card_set_location);
                    driveTimeValue.setOnClickListener(new LocationSettingsClickListener(this));
                    driveTimeValue.setTextColor(footerTextColor);
                } else {
                    driveTimeValue.setTextColor(contentTextColor);
                }
            }
            // The text is set on every path of this branch, including the zero-duration case.
            driveTimeValue.setText(flightDuration);
        }
    }

    /**
     * Writes the confirmation code and, only when no view with the landed id is attached, rebuilds
     * the children as above, divider and custom view; only the custom view takes the weighted
     * remaining height.
     */
    private void bindCustomView(View customView, String confirmationVal) {
        ((TextView) customView.findViewById(CardsViewIds.flight_card_status_confirmation_code)).setText(confirmationVal);
        if (findViewById(CardsViewIds.flight_card_status_landed) == null) {
            removeAllViews();
            addView(aboveView);
            addView(divider);
            addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    /**
     * Resolves every child view that setStatus writes to. Each route item has a label in row1 and
     * a value in row2, and the labels are set only once, here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        divider = findViewById(CardsViewIds.flight_card_status_divider);
        aboveView = findViewById(CardsViewIds.flight_card_status_above);
        belowView = findViewById(CardsViewIds.flight_card_status_below);

        View view = findViewById(CardsViewIds.flight_card_route_flight);
        TextView textView = (TextView) view.findViewById(CardsViewIds.flight_card_status_item_row1);
        textView.setText(CardResourceIds.card_flight_route_detail_flight);
        flightValue = (TextView) view.findViewById(CardsViewIds.flight_card_status_item_row2);

        view = findViewById(CardsViewIds.flight_card_route_terminal);
        textView = (TextView) view.findViewById(CardsViewIds.flight_card_status_item_row1);
        textView.setText(CardResourceIds.card_flight_route_detail_terminal);
        terminalValue = (TextView) view.findViewById(CardsViewIds.flight_card_status_item_row2);

        view = findViewById(CardsViewIds.flight_card_route_gate);
        textView = (TextView) view.findViewById(CardsViewIds.flight_card_status_item_row1);
        textView.setText(CardResourceIds.card_flight_route_detail_gate);
        gateValue = (TextView) view.findViewById(CardsViewIds.flight_card_status_item_row2);

        view = findViewById(CardsViewIds.flight_card_route_confirmation);
        confirmationLabel = (TextView) view.findViewById(CardsViewIds.flight_card_status_item_row1);
        confirmationLabel.setText(CardResourceIds.card_flight_route_detail_confirmation);
        confirmationValue = (TextView) view.findViewById(CardsViewIds.flight_card_status_item_row2);

        driveTimeLabel = (TextView) findViewById(CardsViewIds.flight_card_status_drive_time_row1) ;
        driveTimeValue = (TextView) findViewById(CardsViewIds.flight_card_status_drive_time_row2);
        // Both drive-time text views are rendered in a software layer.
        driveTimeLabel.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        driveTimeValue.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
