/*
 * Parses one leg of a flight from JSON: airline, airport and id fields, the two scheduled local
 * timestamps, and an optional detail object with gates, delays, coordinates and live status. Times
 * become epoch millis plus a fixed-offset TimeZone, and estimated times add the delay minutes from
 * detail. Each route keeps a link to the previous leg, which drives layover time, isFirstRoute and
 * the single directions request made for the first leg. Failures in the main fields become
 * CardException, while JSON errors inside detail are only logged.
 */
package com.yahoo.android.cards.cards.flight.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.DirectionsRequest;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.util.GeoPoint;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.android.cards.util.ThreadLocalDateFormat;

import java.text.ParseException;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightRoute {

    /**
     * Parses the scheduled timestamps, which end in a UTC offset such as +05:30 or -08:00.
     */
    private static final ThreadLocalDateFormat DATE_FORMAT = new ThreadLocalDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
    private static String TAG = "Route";
    /**
     * Written by DirectionCallback and returned by getDirection; it stays 0 until that callback
     * succeeds.
     */
    float totalDistance;
    private final AirlineInfo airline = new AirlineInfo();
    private final ArrivalInfo arrival = new ArrivalInfo();
    private final DepartureInfo departure = new DepartureInfo();
    private FlightStatus status = FlightStatus.UNKNOWN;
    /**
     * For a route parsed from JSON, exactly one of hasDetail and detailAbsent is true and
     * detailLoaded follows hasDetail; a null json leaves all three false.
     */
    private boolean detailLoaded;
    private boolean hasDetail;
    private boolean detailAbsent;

    /**
     * Null for the first leg and set only by the constructor.
     */
    private FlightRoute previousRoute;
    private String flightNumber;
    private String reservationNumber;
    private String url;
    private String flightStatusUrl;
    private String deeplink;
    private String id;

    final Handler handler = new Handler(Looper.getMainLooper());

    public FlightRoute(Context context, JSONObject json, FlightRoute previousRoute) throws CardException {
        if (json == null) {
            // An early return leaves strings and time zones null, times and delays at zero and
            // status UNKNOWN.
            return;
        }

        this.previousRoute = previousRoute;

        try {
            // optString yields an empty string for absent keys, so none of these fields is null
            // after parsing.
            airline.airlineLogo = json.optString("airline_logo");
            airline.airlineCode = json.optString("airline_code");
            airline.airlineName = json.optString("airline");
            airline.checkInUrl = json.optString("check_in_url");
            airline.airlineUrl = json.optString("airline_url");
            airline.airlinePhoneNumber = json.optString("airline_phone_number");
            departure.departureAirport = json.optString("departure_airport");
            flightNumber = json.optString("flight_number");
            arrival.arrivalAirport = json.optString("arrival_airport");
            arrival.arrivalCity = json.optString("arrival_city");
            departure.departureCity = json.optString("departure_city");
            reservationNumber = json.optString("reservation_number");
            url = json.optString("url");
            deeplink = json.optString("deeplink");
            id = json.optString("id");
            flightStatusUrl = json.optString("flight_status_url");

            // Both scheduled times are required: getString throws when a key is absent, and the
            // catch turns that into CardException.
            parseDepartureTime(json.getString("scheduled_departure_time_local"));
            parseArrivalTime(json.getString("scheduled_arrival_time_local"));

            // detailLoaded is set once parseDetail returns, and parseDetail swallows
            // JSONException, so it is true even if detail parsing stopped partway; a detail value
            // that is not an object gives parseDetail a null and aborts the whole route.
            if (json.has("detail")) {
                hasDetail = true;
                parseDetail(context, json.optJSONObject("detail"));
                detailLoaded = true;
            } else {
                detailAbsent = true;
            }
        } catch (Exception e) {
            throw new CardException("Can not parse the 'flight' card", e);
        }
    }

    private void parseArrivalTime(String source) throws ParseException {
        arrival.arrivalTimeLocal = source;
        arrival.arrivalMillis = DATE_FORMAT.parseDate(source).getTime();
        // The time zone is taken from the UTC offset at the end of the timestamp
        int separatorIndex = source.lastIndexOf('+');
        if (separatorIndex < 0) {
            separatorIndex = source.lastIndexOf('-');
        }
        // A timestamp ending in -08:00 has no '+', so the last '-' starts the offset and the zone
        // becomes GMT-08:00, since the hyphens of the date part come earlier; one ending in +05:30
        // gives GMT+05:30.
        arrival.arrivalTimeZone = TimeZone.getTimeZone("GMT" + source.substring(separatorIndex));
    }

    private void parseDepartureTime(String source) throws ParseException {
        departure.departureTimeLocal = source;
        departure.departureMillis = DATE_FORMAT.parseDate(source).getTime();
        // The time zone is taken from the UTC offset at the end of the timestamp
        int separatorIndex = source.lastIndexOf('+');
        if (separatorIndex < 0) {
            separatorIndex = source.lastIndexOf('-');
        }
        departure.departureTimeZone = TimeZone.getTimeZone("GMT" + source.substring(separatorIndex));
    }

    public String getCheckInUrl() {
        return airline.checkInUrl;
    }

    public String getAirlineUrl() {
        return airline.airlineUrl;
    }

    public String getAirlineCode() {
        return airline.airlineCode;
    }

    public String getAirlineName() {
        return airline.airlineName;
    }

    public String getArrivalAirport() {
        return arrival.arrivalAirport;
    }

    public String getDepartureAirport() {
        return departure.departureAirport;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public long getEstimatedArrivalMillis() {
        // Scheduled time plus delay, where 60000L keeps the product in long; a 15-minute delay
        // adds 900000 ms, and the delay is 0 without detail.
        return arrival.arrivalMillis + (arrival.arrivalDelayMinutes * 60000L);
    }

    public TimeZone getArrivalTimeZone() {
        return arrival.arrivalTimeZone;
    }

    public TimeZone getDepartureTimeZone() {
        return departure.departureTimeZone;
    }

    public long getEstimatedDepartureMillis() {
        return departure.departureMillis + (departure.departureDelayMinutes * 60000L);
    }

    public LatLng getDepartureLatLng() {
        return departure.departureLatLng;
    }

    public String getArrivalTimeLocal() {
        return arrival.arrivalTimeLocal;
    }

    public String getDepartureTimeLocal() {
        return departure.departureTimeLocal;
    }

    public String getArrivalTerminal() {
        return arrival.arrivalTerminal;
    }

    public String getArrivalGate() {
        return arrival.arrivalGate;
    }

    public String getDepartureTerminal() {
        return departure.departureTerminal;
    }

    public String getDepartureGate() {
        return departure.departureGate;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public int getArrivalDelayMinutes() {
        return arrival.arrivalDelayMinutes;
    }

    public int getDepartureDelayMinutes() {
        return departure.departureDelayMinutes;
    }

    public boolean isDetailLoaded() {
        return detailLoaded;
    }

    public boolean hasDetail() {
        return hasDetail;
    }

    public boolean isDetailAbsent() {
        return detailAbsent;
    }

    public String getId() {
        return id;
    }

    public String getAirlinePhoneNumber() {
        return airline.airlinePhoneNumber;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getUrl() {
        return url;
    }

    public long getLayoverMillis() {
        // Gap between the previous leg's estimated arrival and this leg's estimated departure,
        // floored at 0. For example, if the previous leg is due at 10:00 with a 20-minute delay
        // (10:20) and this one leaves at 11:00 on time, the result is 2400000 ms; overlapping legs
        // give 0.
        return previousRoute != null ?
                Math.max(0, getEstimatedDepartureMillis() - previousRoute.getEstimatedArrivalMillis()) :
                0;
    }

    public float getDirection() {
        return totalDistance;
    }

    public boolean isFirstRoute() {
        return previousRoute == null;
    }

    public boolean hasArrived() {
        // Compares the clock with the scheduled arrival only; the arrival delay is not added here.
        return System.currentTimeMillis() - arrival.arrivalMillis > 0;
    }

    public FlightStatus getStatus() {
        return status;
    }

    public String getFlightStatusUrl() {
        return flightStatusUrl;
    }

    public void parseDetail(Context context, JSONObject detail) {
        try {
            // Missing gates and terminals get a dash placeholder string, and missing delays become
            // 0.
            arrival.arrivalGate = detail.optString("arrival_gate", "\u2015 \u2015");
            departure.departureGate = detail.optString("departure_gate", "\u2015 \u2015");
            arrival.arrivalTerminal = detail.optString("arrival_terminal", "\u2015 \u2015");
            departure.departureTerminal = detail.optString("departure_terminal", "\u2015 \u2015");
            arrival.arrivalDelayMinutes = detail.optInt("arrival_gate_delay_minutes", 0);
            departure.departureDelayMinutes = detail.optInt("departure_gate_delay_minutes", 0);
            // A position of (-180, -180) means the airport location is unknown
            if (detail.has("arrival_airport_latitude") && detail.has("arrival_airport_longitude")) {
                double lat = detail.getDouble("arrival_airport_latitude");
                double lon = detail.getDouble("arrival_airport_longitude");
                if (lat == -180d && lon == -180d) {
                    arrival.arrivalLatLng = null;
                } else {
                    arrival.arrivalLatLng = new LatLng(lat, lon);
                }
            }
            if (detail.has("departure_airport_latitude") && detail.has("departure_airport_longitude")) {
                double lat = detail.getDouble("departure_airport_latitude");
                double lon = detail.getDouble("departure_airport_longitude");
                if (lat == -180d && lon == -180d) {
                    departure.departureLatLng = null;
                } else {
                    departure.departureLatLng = new LatLng(lat, lon);
                }
            }

            // Without current_status the status stays UNKNOWN.
            if (detail.has("current_status")) {
                status = FlightStatus.fromLabel(detail.getString("current_status"));
                // A scheduled flight with a departure delay, or an active one with an arrival
                // delay, becomes DELAYED: "scheduled" with departure_gate_delay_minutes 10 gives
                // DELAYED, and with 0 it stays SCHEDULED.
                if (status != FlightStatus.LANDED
                        && ((status == FlightStatus.SCHEDULED && departure.departureDelayMinutes > 0)
                        || (status == FlightStatus.ACTIVE && arrival.arrivalDelayMinutes > 0))) {
                    status = FlightStatus.DELAYED;
                }
            }

            // Only the first leg asks for directions, from the backend's current location to its
            // departure airport, and only when both positions are known; the request is started
            // here during parsing.
            if (previousRoute == null) {
                GeoPoint startLocation = CardManager.getInstance().getBackend().getLocation();
                if (departure.departureLatLng != null && startLocation != null) {
                    LatLng origin = new LatLng(startLocation.getLatitude(),
                            startLocation.getLongitude());
                    new DirectionsRequest(context, origin, departure.departureLatLng,
                            new DirectionCallback(this)).run();
                }
            }
        } catch (JSONException e) {
            // A JSON error stops the remaining steps, so later fields keep their defaults and
            // status or directions may be skipped, while the route still counts as having loaded
            // detail.
            Logger.logInfo(TAG, e.getMessage(), e);
        }
    }
}
