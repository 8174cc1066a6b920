/*
 * Keeps the top-level request fields as string entries: type, version, culture, name and return
 * type. Setting the culture also pushes its two-letter language into the system parameters of the
 * owning request's client settings.
 */
package com.talvano.android.sdk.internal.request;

import com.talvano.android.sdk.internal.model.JsonMap;
import com.talvano.android.sdk.internal.util.JsonHelper;

public class RequestHeader extends JsonMap {


    /**
     * Keep track of the parent object
     */
    final Request request;

    RequestHeader(Request request) {
        super();
        this.request = request;
        // The map is still empty, so each getter returns its default: Version "0.1", culture
        // "en-US" and returnType nluOutput.
        setVersion(getVersion());
        setCulture(getCulture());
        setReturnType(getReturnType());
    }


    public void setType(String type) { put("type", type); }


    /**
     * Writes the same type key as setType, so whichever runs last wins.
     */
    public void setKind(String type) { setType(type); }


    public void setVersion(String version) { put("Version", version); }


    public String getVersion() {
        String string = get("Version");
        return JsonHelper.isEmpty(string) ? "0.1" : string;
    }


    /**
     * Sets the culture and derives the data language from its language part.
     */
    public void setCulture(String culture) {
        if (JsonHelper.isEmpty(culture))
            culture = "en-US";
        put("culture", culture);
        int dash = culture.indexOf('-');
        String dataLanguage = dash < 0 ? culture : culture.substring(0, dash);
        // Examples: "fr-CA" gives "fr", "de" gives "de", and an empty culture becomes "en-US" and
        // gives "en". "fil-PH" yields a three-letter part and leaves data_language as it was.
        if (!JsonHelper.isEmpty(dataLanguage) && dataLanguage.length() == 2)
            request.getClient().getSettings().getSystemParams().setDataLanguage(dataLanguage);
    }

    public String getCulture() {
        String string = get("culture");
        return	JsonHelper.isEmpty(string) ? "en-US" : string;
    }

    /**
     * The input (model) name of the request.
     */
    public void setName(String name) { put("name", name); }

    public String getName() { return get("name"); }

    public void setReturnType(String returnType) { put("returnType", returnType); }

    public String getReturnType() {
        String string = get("returnType");
        if (JsonHelper.isEmpty(string))
            string = "nluOutput";
        return string;
    }
}
