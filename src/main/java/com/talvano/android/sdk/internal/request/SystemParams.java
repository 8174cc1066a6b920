/*
 * Holds the system entries of the client settings: temperature units, a location flag, the current
 * GMT time and the data language. All values are stored as strings. RequestModel.toJson refreshes
 * now through Request.updateTime before each serialization.
 */
package com.talvano.android.sdk.internal.request;

import com.talvano.android.sdk.api.UnitSystem;
import com.talvano.android.sdk.internal.model.JsonMap;
import com.talvano.android.sdk.internal.util.JsonHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

public class SystemParams extends JsonMap {

    final ClientSettings settings;

    SystemParams(ClientSettings settings) {
        super();
        this.settings = settings;

        // Nothing is stored yet, so this writes the default "imperial".
        setTempUnits(getTempUnits());
        put("currentLocationAvailable", Boolean.toString(false));
    }

    public void updateNow() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(new SimpleTimeZone(0,"GMT"));
        // Formats in GMT with the pattern yyyy-MM-dd HH:mm:ss and no zone suffix.
        String gmtTime = sdf.format(new Date());
        put("now", gmtTime);
    }

    public void setTempUnits(UnitSystem unitSystem) {
        String lower = unitSystem.toString().toLowerCase(Locale.US);
        put("temp_units", lower);
    }

    public UnitSystem getTempUnits() {
        // A stored value that is not a constant name in some letter case makes valueOf throw
        // IllegalArgumentException.
        String string = get("temp_units");
        // The value is stored in lower case, the enum constants are upper case
        return JsonHelper.isEmpty(string) ?	UnitSystem.IMPERIAL : UnitSystem.valueOf(string.toUpperCase(Locale.US));
    }

    /**
     * Set from RequestHeader.setCulture with a two-letter language, e.g. "en" for "en-US".
     */
    void setDataLanguage(String dataLanguage) {
        put("data_language", dataLanguage);
    }

}
