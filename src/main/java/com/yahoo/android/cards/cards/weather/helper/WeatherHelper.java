/*
 * Translates numeric weather condition codes into two separate lookups, a drawable icon and a
 * category string, and adds small temperature and time utilities. getWeatherIconRes and
 * getWeatherCategory are independent switch tables over the same codes 0 to 47, so editing one
 * does not change the other. parseDate turns an "HH:mm" string into a Calendar through one shared
 * formatter, and isWithinRange compares Calendars with inclusive bounds. Apart from that
 * formatter, no method keeps state between calls.
 */
package com.yahoo.android.cards.cards.weather.helper;

import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.android.cards.util.ThreadLocalDateFormat;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

/**
 * Helper methods for weather codes, temperatures and times
 */
public class WeatherHelper {

    /**
     * One formatter shared by every parseDate call. Its pattern reads only hours and minutes, and
     * the locale is fixed to US rather than taken from the device default.
     */
    private static final ThreadLocalDateFormat timeParser = new ThreadLocalDateFormat("HH:mm", Locale.US);

    /**
     * Converts by F = C × 1.8 + 32 in float arithmetic and rounds to the nearest int. For example,
     * 21 gives 37.8 + 32 = 69.8, returned as 70, and -40 gives -40.
     */
    public static int celsiusToFahrenheit(int celsius) {
        return Math.round((celsius * 1.8f) + 32);
    }

    /**
     * Returns the weather icon based on the weather code
     * 
     * @param code
     *            The weather code
     * @param isDay
     *            Whether the current time is day time or not
     * @return the drawable resource id of the icon
     */
    public static int getWeatherIconRes(int code, boolean isDay) {
        // Each case picks a day or a night drawable. Where both branches name the same resource,
        // isDay has no effect. Only some codes, such as 20, 25, 29 to 34, 36 to 39 and 47, have
        // distinct day and night icons.
        switch (code) {
        case 0:
            return isDay ? DrawableResources.weather_card_tornado_day_night : DrawableResources.weather_card_tornado_day_night;
        case 1:
            return isDay ? DrawableResources.weather_card_hurricane_day_night : DrawableResources.weather_card_hurricane_day_night;
        case 2:
            return isDay ? DrawableResources.weather_card_hurricane_day_night : DrawableResources.weather_card_hurricane_day_night;
        case 3:
            return isDay ? DrawableResources.weather_card_thundershowers_day_night : DrawableResources.weather_card_thundershowers_day_night;
        case 4:
            return isDay ? DrawableResources.weather_card_thunderstorm_day_night : DrawableResources.weather_card_thunderstorm_day_night;
        case 5:
            return isDay ? DrawableResources.weather_card_snow_rain_mix_day_night : DrawableResources.weather_card_snow_rain_mix_day_night;
        case 6:
            return isDay ? DrawableResources.weather_card_freezing_rain_day_night : DrawableResources.weather_card_freezing_rain_day_night;
        case 7:
            return isDay ? DrawableResources.weather_card_sleet_mix_day_night : DrawableResources.weather_card_sleet_mix_day_night;
        case 8:
            return isDay ? DrawableResources.weather_card_freezing_rain_day_night : DrawableResources.weather_card_freezing_rain_day_night;
        case 9:
            return isDay ? DrawableResources.weather_card_light_rain_day_night : DrawableResources.weather_card_light_rain_day_night;
        case 10:
            return isDay ? DrawableResources.weather_card_freezing_rain_day_night : DrawableResources.weather_card_freezing_rain_day_night;
        case 11:
            return isDay ? DrawableResources.weather_card_rain_day_night : DrawableResources.weather_card_rain_day_night;
        case 12:
            return isDay ? DrawableResources.weather_card_rain_day_night : DrawableResources.weather_card_rain_day_night;
        case 13:
            return isDay ? DrawableResources.weather_card_flurries_day_night : DrawableResources.weather_card_flurries_day_night;
        case 14:
            return isDay ? DrawableResources.weather_card_flurries_day_night : DrawableResources.weather_card_flurries_day_night;
        case 15:
            return isDay ? DrawableResources.weather_card_snow_day_night : DrawableResources.weather_card_snow_day_night;
        case 16:
            return isDay ? DrawableResources.weather_card_snow_day_night : DrawableResources.weather_card_snow_day_night;
        case 17:
            return isDay ? DrawableResources.weather_card_hail_day_night : DrawableResources.weather_card_hail_day_night;
        case 18:
            return isDay ? DrawableResources.weather_card_sleet_day_night : DrawableResources.weather_card_sleet_day_night;
        case 19:
            return isDay ? DrawableResources.weather_card_dust_day_night : DrawableResources.weather_card_dust_day_night;
        case 20:
            // Code 20 is the first case whose branches differ: isDay true gives the sun variant
            // and false gives the moon variant.
            return isDay ? DrawableResources.weather_card_fog_sun_day : DrawableResources.weather_card_fog_moon_night;
        case 21:
            return isDay ? DrawableResources.weather_card_fog_day_night : DrawableResources.weather_card_fog_day_night;
        case 22:
            return isDay ? DrawableResources.weather_card_smoky_day_night : DrawableResources.weather_card_smoky_day_night;
        case 23:
            return isDay ? DrawableResources.weather_card_windy_day_night : DrawableResources.weather_card_windy_day_night;
        case 24:
            return isDay ? DrawableResources.weather_card_windy_day_night : DrawableResources.weather_card_windy_day_night;
        case 25:
            return isDay ? DrawableResources.weather_card_clear_day : DrawableResources.weather_card_clear_night;
        case 26:
            return isDay ? DrawableResources.weather_card_cloudy_day_night : DrawableResources.weather_card_cloudy_day_night;
        case 27:
            return isDay ? DrawableResources.weather_card_mostly_cloudy_day_night : DrawableResources.weather_card_mostly_cloudy_day_night;
        case 28:
            return isDay ? DrawableResources.weather_card_mostly_cloudy_day_night : DrawableResources.weather_card_mostly_cloudy_day_night;
        case 29:
            return isDay ? DrawableResources.weather_card_partly_cloudy_day : DrawableResources.weather_card_partly_cloudy_night;
        case 30:
            return isDay ? DrawableResources.weather_card_partly_cloudy_day : DrawableResources.weather_card_partly_cloudy_night;
        case 31:
            return isDay ? DrawableResources.weather_card_clear_day : DrawableResources.weather_card_clear_night;
        case 32:
            return isDay ? DrawableResources.weather_card_clear_day : DrawableResources.weather_card_clear_night;
        case 33:
            return isDay ? DrawableResources.weather_card_fair_day : DrawableResources.weather_card_fair_night;
        case 34:
            return isDay ? DrawableResources.weather_card_fair_day : DrawableResources.weather_card_fair_night;
        case 35:
            return isDay ? DrawableResources.weather_card_hail_day_night : DrawableResources.weather_card_hail_day_night;
        case 36:
            return isDay ? DrawableResources.weather_card_clear_day : DrawableResources.weather_card_clear_night;
        case 37:
            return isDay ? DrawableResources.weather_card_scattered_thundershowers_day : DrawableResources.weather_card_scattered_thundershowers_night;
        case 38:
            return isDay ? DrawableResources.weather_card_scattered_thundershowers_day : DrawableResources.weather_card_scattered_thundershowers_night;
        case 39:
            return isDay ? DrawableResources.weather_card_scattered_thundershowers_day : DrawableResources.weather_card_scattered_thundershowers_night;
        case 40:
            return isDay ? DrawableResources.weather_card_thunderstorm_day_night : DrawableResources.weather_card_thunderstorm_day_night;
        case 41:
            return isDay ? DrawableResources.weather_card_flurries_day_night : DrawableResources.weather_card_flurries_day_night;
        case 42:
            return isDay ? DrawableResources.weather_card_heavy_snow_day_night : DrawableResources.weather_card_heavy_snow_day_night;
        case 43:
            return isDay ? DrawableResources.weather_card_heavy_snow_day_night : DrawableResources.weather_card_heavy_snow_day_night;
        case 44:
            // Code 44 gets the same N/A icon as the default branch, so an icon alone cannot tell
            // it apart from an unknown code.
            return isDay ? DrawableResources.weather_card_na : DrawableResources.weather_card_na;
        case 45:
            return isDay ? DrawableResources.weather_card_scattered_showers_day_night : DrawableResources.weather_card_scattered_showers_day_night;
        case 46:
            return isDay ? DrawableResources.weather_card_snow_day_night : DrawableResources.weather_card_snow_day_night;
        case 47:
            return isDay ? DrawableResources.weather_card_scattered_thundershowers_day : DrawableResources.weather_card_scattered_thundershowers_night;
        default:
            return isDay ? DrawableResources.weather_card_na : DrawableResources.weather_card_na; // unknown codes fall back to N/A
        }
    }

    /**
     * Starts from the current time and overwrites it with the parsed value. If parsing throws
     * ParseException, the error is logged and the returned calendar still holds the moment of the
     * call, so the caller gets a Calendar instead of an exception and cannot tell the failure from
     * the return value.
     */
    public static Calendar parseDate(String str) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(timeParser.parseDate(str));
        }
        catch (ParseException e) {
            // The raw input is included in the log message, and the exception goes no further than
            // this catch.
            Logger.logError("WeatherHelper", "Unable to parse date: " + str);
        }
        return calendar;
    }

    /**
     * Inclusive on both ends, because before and after are strict comparisons. With start 06:00
     * and end 18:00, both 06:00 and 18:00 return true and 18:01 returns false. Nothing checks that
     * start precedes end; if start is after end, no date satisfies both conditions and the result
     * is false.
     */
    public static boolean isWithinRange(Calendar date, Calendar start, Calendar end) {
        return !date.after(end) && !date.before(start);
    }

	/**
	 * Maps a weather code to its weather category
	 * 
	 * @param code
	 *            The weather code
	 * @return the category name
	 */
    public static String getWeatherCategory(int code) {
        // Each of the codes 0 to 47 appears in exactly one group below, so the return after the
        // switch is reached only for codes outside that range, negatives included.
        switch (code) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 38:
        case 37:
        case 47:
        case 39:
        case 45: {
            return "storm";
        }
        case 5:
        case 6:
        case 8:
        case 10:
        case 11:
        case 12:
        case 35:
        case 40:
     	case 42:
     	case 9:

			{
           		return "rain";

            
        }
        // Mixed and frozen precipitation codes such as 7, 17 and 18 are grouped with snow here.
        case 15:
        case 16:
        case 41:
        case 43:
     	case 46:
     	case 17:
        case 18:
        case 7:
		case 13:
		case 14:
			{
			return "snow";
		}
     	case 20:
     	case 21:
     	case 22:
     	case 19:
			{
			return "foggy";
		}
     	// Code 44 has no dedicated icon, yet it is categorised as cloudy here rather than falling
     	// through to the final return.
     	case 23:
 		case 24:
 		case 28:
 		case 27:
 		case 26:
 		case 30:
 		case 29:
 		case 44:

			{
			return "cloudy";
		}
 		case 32:
 		case 31:
 		case 36:
 		case 34:
 		case 33:
 		case 25:
		{
			return "clear";
		}
        }

        // Unknown codes come out as "clear", whereas getWeatherIconRes returns the N/A icon for
        // them. For example, both -1 and 3200 yield "clear".
        return"clear";

       
    }

}
