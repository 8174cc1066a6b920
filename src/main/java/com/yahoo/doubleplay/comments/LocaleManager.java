/*
 * A singleton that picks the app's locale as a "language-COUNTRY" tag. init reads the device
 * configuration and the supported-locale string array, and builds both a set and a country-to-tag
 * map from them; setLocale, getSelectedLocale and most instance methods need init first. A tag is
 * accepted when it is in that set or is English for one of the listed Middle East countries.
 * getSelectedLocale falls back from the in-memory choice to PrefsStore and then to the device
 * locale. saveLocale persists the choice, and getResolvedLocale maps a few tags through
 * LocaleOverrides.
 */
package com.yahoo.doubleplay.comments;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.yahoo.doubleplay.MiscResources;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class manages the Locale selection for the app.
 */
public class LocaleManager {
 
    private static LocaleManager instance;

    /**
     * A copy-on-write list lets notifyListeners iterate while listeners are added or removed.
     */
    private List<LocaleChangeListener> listeners = new CopyOnWriteArrayList<LocaleChangeListener>();

    /**
     * Null until setLocale, a PrefsStore read or device detection fills it.
     */
    private String selectedLocale = null;
    /**
     * Non-null once init has run, and used as the initialization check.
     */
    private Locale locale;
    private Context context;

    /**
     * These static fields are null before init; getSupportedLocales and getLocaleForCountry handle
     * that by returning an empty list or null.
     */
    private static String[] supportedLocales;
    private static Set<String> supportedSet;
    private static Map<String, String> localeNames;

    private static final Map<String, String> localeOverrides = new LocaleOverrides();

    private static final String[] middleEastCountries = new String[]{"AE", "BH", "DZ", "EG", "JO", "KW", "LB", "LY", "MA", "OM", "PS", "QA", "SA", "SD", "SY", "TN", "YE"};

    private static final String KEY_LOCALE = "key_locale";
 
    private LocaleManager() {
    }

    public static synchronized LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }

        return instance;
    }
 
    public void init(Context ctx) {
        if (ctx == null) {
            throw new IllegalArgumentException("Context used to initialize LocaleManager is invalid");
        }

        // applyLocale later updates this application context's resources.
        context = ctx.getApplicationContext();

        Resources res = ctx.getResources();
 
        if (res != null && res.getConfiguration() != null) {
            locale = res.getConfiguration().locale;
        } else {
            // Provide default value in very unlikely case of resources being
            // unavailable.
            locale = new Locale("en", "US");
        }

        if (res != null) {
            supportedLocales = res.getStringArray(MiscResources.supported_locales);
        } else {
            // With no resources the set is empty, so only Middle East English tags are accepted.
            supportedLocales = new String[0];
        }
        supportedSet = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(supportedLocales)));
        localeNames = buildLocaleNames();
    }

    public static List<String> getSupportedLocales() {
        List<String> supported = supportedLocales != null ? Arrays.asList(supportedLocales) : Collections.<String>emptyList();
        return supported;
    }

    public static String getLocaleForCountry(String country) {
        // For example, "AE" maps to "en-AE"; an unknown country, or any call before init, gives
        // null.
        String localeName = localeNames != null ? localeNames.get(country) : null;
        return localeName;
    }

    /**
     * A tag outside the set that is not Middle East English is ignored without notifying anyone.
     * An accepted tag notifies listeners even when it is unchanged, and it is not persisted until
     * saveLocale is called.
     */
    public void setLocale(String tag) {
        if (locale == null) {
            throw new IllegalStateException("LocaleManager must be initialized before setting locale");
        }

        if (supportedSet.contains(tag)) {
            selectedLocale = tag;

            notifyListeners();
        } else if (isSupportedEnglishRegion(tag)) {
            selectedLocale = joinLocale("en", countryOf(tag));

            notifyListeners();
        }
    }
 
    /**
     * Changes the default locale and the app resources' configuration but not selectedLocale;
     * "pt-BR" becomes Locale("pt", "BR"). It needs init to have set context.
     */
    public void applyLocale(String localeTag) {
        final Locale locale = new Locale(languageOf(localeTag), countryOf(localeTag));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
 
        context.getResources().updateConfiguration(config, null);
    }
 
    public String getSelectedLocale() {
        if (locale == null) {
            throw new IllegalStateException("LocaleManager must be initialized before getting locale");
        }

        // Whatever PrefsStore returns is cached, so PrefsStore is read only while selectedLocale
        // is null, and a non-blank stored tag is returned without a support check.
        if (selectedLocale == null) {
            selectedLocale = PrefsStore.getInstance().getString(KEY_LOCALE, null);
        } else {
            return selectedLocale;
        }

        if (StringUtils.isBlank(selectedLocale)) {
            if (isDeviceLocaleSupported()) {
                detectDeviceLocale();
            } else {
                // This uses the locale captured at init, not the current default; if that tag is
                // unsupported, selectedLocale keeps whatever was read from PrefsStore.
                final String country = locale.getCountry();

                String local = joinLocale(locale.getLanguage(), country);

                if (supportedSet.contains(local)) {
                    selectedLocale = local;
                }
            }
        }
 
        return selectedLocale;
    }

    public String getResolvedLocale() {
        String selectedLocale = getSelectedLocale();

        // "zh-TW" resolves to "zh-Hant-TW"; tags without an override come back unchanged.
        String resolvedLocale = localeOverrides.get(selectedLocale);

        resolvedLocale = resolvedLocale != null ? resolvedLocale : selectedLocale;

        return resolvedLocale;
    }

    public boolean isUsEnglish() {
        return isUsEnglishTag(getSelectedLocale());
    }

    public String getSelectedLanguage() {
        return languageOf(getSelectedLocale());
    }

    /**
     * Everything before the last dash is the language, so "zh-Hant-TW" gives "zh-Hant" and "fr"
     * gives "fr". A blank tag, or one with an empty prefix such as "-US", gives "en".
     */
    public static String languageOf(String tag) {
        if (StringUtils.isNotBlank(tag)) {
            final String defaultLanguage = "en";

            int countryMarkerPos = tag.lastIndexOf("-");

            tag = countryMarkerPos >= 0 ? tag.substring(0, countryMarkerPos) : tag;

            return StringUtils.isNotBlank(tag) ? tag : defaultLanguage;
        } else {
            return "en";
        }
    }

    /**
     * Everything after the last dash is the country, so "en-US" gives "US". With no dash the whole
     * tag comes back, so "fr" gives "fr", and "en-" gives "US".
     */
    public static String countryOf(String tag) {
        if (StringUtils.isNotBlank(tag)) {
            final String defaultCountry = "US";

            int countryMarkerPos = tag.lastIndexOf("-") + 1;

            tag = tag.substring(countryMarkerPos);

            return StringUtils.isNotBlank(tag) ? tag : defaultCountry;
        } else {
            return "US";
        }
    }

    /**
     * "en-AE" is true, while "ar-AE" and "en-US" are false.
     */
    public static boolean isSupportedEnglishRegion(String tag) {
        boolean retval = false;
        String language = languageOf(tag);
        if ("en".equals(language)) {
            for (String country : middleEastCountries) {
                if (country.equals(countryOf(tag))) {
                    retval = true;
                    break;
                }
            }
        }
        return retval;
    }

    /**
     * A Locale without a country becomes "<language>-US", so Locale("en") is false; the supported
     * set is not consulted here.
     */
    public static boolean isSupportedLocale(Locale l) {
        return isSupportedEnglishRegion(toLocaleTag(l));
    }

    /**
     * This reads the current default locale, which applyLocale can change, and it is false when
     * the language or country is blank.
     */
    public boolean isDeviceLocaleSupported() {
        boolean retval = false;
        String deviceLanguage = Locale.getDefault().getLanguage();
        String deviceCountry = Locale.getDefault().getCountry();
        if (!StringUtils.isBlank(deviceCountry) && !StringUtils.isBlank(deviceLanguage)) {
            String locale = joinLocale(deviceLanguage, deviceCountry);
            if (supportedSet.contains(locale)) {
                retval = true;
            } else if (isSupportedEnglishRegion(locale)) {
                retval = true;
            }
        }
        return retval;
    }

    /**
     * This writes selectedLocale as it stands, which may still be null.
     */
    public void saveLocale() {
        PrefsStore.getInstance().putString(KEY_LOCALE, selectedLocale);
    }

    /**
     * An unsupported device locale leaves selectedLocale unchanged.
     */
    public void detectDeviceLocale() {
        Locale deviceLocale = Locale.getDefault();

        String locale = joinLocale(deviceLocale.getLanguage(), deviceLocale.getCountry());

        if (supportedSet.contains(locale)) {
            selectedLocale = locale;
        } else if (isSupportedEnglishRegion(locale)) {
            selectedLocale = joinLocale("en", countryOf(locale));
        }
    }

    private static boolean isUsEnglishTag(String tag) {
        return "en-US".equals(tag);
    }

    private static String joinLocale(String language, String country) {
        return language + "-" + country;
    }

    private static String toLocaleTag(Locale locale) {
        String country = locale.getCountry();
        country = StringUtils.isBlank(country) ? "US" : country;
        return joinLocale(locale.getLanguage(), country);
    }

    /**
     * Supported tags that share a country overwrite each other in array order.
     */
    private static Map<String, String> buildLocaleNames() {
        Map<String, String> names = new HashMap<String, String>();
        // build available names from list of supported locales
        for (String locale : supportedLocales) {
            String country = countryOf(locale);
            names.put(country, locale);
        }

        // include Middle East countries
        for (String country : middleEastCountries) {
            // Middle East entries are added last, so they replace a supported tag for the same
            // country.
            names.put(country, joinLocale("en", country));
        }
        return Collections.unmodifiableMap(names);
    }

    private void notifyListeners() {
        if (!listeners.isEmpty()) {
            for (LocaleChangeListener listener : listeners) {
                listener.onLocaleChanged();
            }
        }
    }
}
