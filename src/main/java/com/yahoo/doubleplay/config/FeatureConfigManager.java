/*
 * Keeps a feature-config JSON for each locale in PrefsStore and turns its categories array into
 * ArticleMetadata entries. ensureDefaultConfig seeds the store from a bundled asset when nothing
 * is stored for a supported locale. saveConfig writes the full JSON and also stores the default
 * and initial category system names under derived keys. getCategories reads the stored JSON for
 * the resolved locale and parses each category, caching new ones in CategoryRegistry. Parse and
 * read errors go to CrashManager silently, and the caller gets an empty or partial result.
 */
package com.yahoo.doubleplay.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;

import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.exception.ApiException;
import com.yahoo.doubleplay.io.database.ControllerFactory;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.ArticleMetadataBuilder;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.util.JsonUtils;
import com.yahoo.mobile.common.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeatureConfigManager {
    /**
     * Created lazily by getInstance. The manager keeps no per-instance state, so everything it
     * reads or writes lives in PrefsStore and CategoryRegistry.
     */
    private static FeatureConfigManager instance = null;
    
    private static final String FEATURE_CONFIG_KEY = "doubleplay_feature_config_v2_";
    private static final String DEFAULT_ASSET_FOLDER = "doubleplay_config";
    private static final String DEFAULT_CATEGORY_KEY = "default_category_system_name";
    private static final String INITIAL_CATEGORY_KEY = "initial_category_system_name";
    private static final String UNSELECTED_CATEGORIES_KEY = "UnselectedCategoriesList";
    private static final String SELECTED_CATEGORIES_KEY = "SelectedCategoriesList";
    private static final String SELECTED_CATEGORY_KEY = "SelectedCategory";

    /**
     * ensureDefaultConfig seeds only the locales in this set from the bundled asset; other locales
     * get nothing seeded.
     */
    private static final Set<String> supportedLocales = new SupportedLocaleSet();

    public static synchronized FeatureConfigManager getInstance() {
        if (null == instance) {
            instance = new FeatureConfigManager();
        }
        return instance;
    }

    private FeatureConfigManager() {
    }

    public static String getConfigKey(String locale) {
        // A null locale yields the bare prefix; "en-US" yields doubleplay_feature_config_v2_en-US.
        return FEATURE_CONFIG_KEY + (locale == null ? "" : locale);
    }

    /**
     * saveConfig passes a config key here, not a bare locale. For en-US the result is
     * doubleplay_feature_config_v2_en-USdefault_category_system_name. A blank argument falls back
     * to the resolved locale's config key, which gives the same string.
     */
    public static String getDefaultCategoryKey(String locale) {
        if (StringUtils.isBlank(locale)) {
            locale = getConfigKey(LocaleManager.getInstance().getResolvedLocale());
        }
        return locale + DEFAULT_CATEGORY_KEY;
    }

    /**
     * Uses the same scheme as getDefaultCategoryKey but with the initial-category suffix.
     */
    public static String getInitialCategoryKey(String locale) {
        if (StringUtils.isBlank(locale)) {
            locale = getConfigKey(LocaleManager.getInstance().getResolvedLocale());
        }
        return locale + INITIAL_CATEGORY_KEY;
    }

    public static String getUnselectedCategoriesKey() {
        // Appends the bare resolved locale without the config prefix, e.g.
        // UnselectedCategoriesListen-US.
        return UNSELECTED_CATEGORIES_KEY + LocaleManager.getInstance().getResolvedLocale();
    }

    public static String getSelectedCategoriesKey() {
        return SELECTED_CATEGORIES_KEY + LocaleManager.getInstance().getResolvedLocale();
    }

    public static String getSelectedCategoryKey() {
        return SELECTED_CATEGORY_KEY + LocaleManager.getInstance().getResolvedLocale();
    }

    public void fetchFeatureConfig(Context context) {
        ControllerFactory.getController(context).loadFeatureConfig();
    }

    public String getFeatureConfigJson() {
        String locale = LocaleManager.getInstance().getResolvedLocale();
        String configKey = getConfigKey(locale);
        return PrefsStore.getInstance().getString(configKey, null);
    }

    public List<ArticleMetadata> getCategories(Context applicationContext) {
        return parseCategories(applicationContext, false);
    }

    public void ensureDefaultConfig(Context applicationContext) {
        String locale = LocaleManager.getInstance().getResolvedLocale();
        String configKey = getConfigKey(locale);
        String featureConfigJson = PrefsStore.getInstance().getString(configKey, null);
        // Seeds only when nothing is stored for this locale, so an existing stored config is not
        // overwritten by the asset. An unsupported locale is left empty.
        if (featureConfigJson == null && supportedLocales.contains(locale)) {
            // The config key is also used as the asset file name, so for en-US the file read is
            // doubleplay_config/doubleplay_feature_config_v2_en-US.
            loadDefaultConfig(applicationContext, DEFAULT_ASSET_FOLDER, configKey);
        }
    }

    public static void saveConfig(String configKey, JSONObject configJson)
            throws JSONException {
        if (configJson != null) {
            // The whole JSON is stored before the category names are read. If either name is
            // missing, getString throws JSONException to the caller after the config has already
            // been saved.
            PrefsStore.getInstance().putString(configKey, configJson.toString());

            // Save system names for default and initial categories
            String defaultCategory = configJson.getString(DEFAULT_CATEGORY_KEY);
            String initialCategory = configJson.getString(INITIAL_CATEGORY_KEY);

            // A blank name leaves any previously stored name for that key unchanged.
            if (StringUtils.isNotBlank(defaultCategory)) {
                String defaultCategoryKey = getDefaultCategoryKey(configKey);
                PrefsStore.getInstance().putString(defaultCategoryKey, defaultCategory);
            }

            if (StringUtils.isNotBlank(initialCategory)) {
                String initialCategoryKey = getInitialCategoryKey(configKey);
                PrefsStore.getInstance().putString(initialCategoryKey, initialCategory);
            }
        }
    }

    private List<ArticleMetadata> parseCategories(
            Context applicationContext, boolean isMagazine) {
        
        // A blank or absent config returns an empty immutable list; otherwise a fresh mutable list
        // is filled.
        List<ArticleMetadata> mdList = Collections.emptyList();
        String featureConfigJson = getFeatureConfigJson();
        if (!StringUtils.isBlank(featureConfigJson)) {
            mdList = new ArrayList<ArticleMetadata>();
            try {
                JSONObject jObj = new JSONObject(featureConfigJson);
                JSONArray catArr = jObj.getJSONArray("categories");

                if (catArr != null && catArr.length() > 0) {
                    int len = catArr.length();
                    for (int i = 0; i < len; ++i) {
                        try {
                            JSONObject category = catArr.getJSONObject(i);
                            if (category != null) {
                                String categoryType = JsonUtils.optString(category, "categoryType");
                                boolean isMagzineCategory = ("magazine".equals(categoryType));
                                
                                // With isMagazine false, which is what getCategories passes, every
                                // category passes this test. With true, only categories whose
                                // categoryType is "magazine" pass.
                                if (!isMagazine || isMagzineCategory) {
                                    ArticleMetadata md = parseCategory(applicationContext, category, isMagzineCategory);
                                    if (md != null) {
                                        mdList.add(md);
                                    }
                                }
                            } else {
                                String msg = String.format(Locale.ROOT, "Categories array does not have valid category at index: %d", i);
                                throw new JSONException(msg);
                            }
                             
                        } catch (JSONException je) {
                            // A failure in one category is reported silently and the loop moves on
                            // to the next. This includes IllegalArgumentException from
                            // Color.parseColor on a malformed color.
                            CrashManager.handleSilentExceptionGlobal(je);
                        } catch (IllegalArgumentException iae) {
                            CrashManager.handleSilentExceptionGlobal(iae);
                        }
                    }
                } else {
                    // An empty array is reported like malformed JSON. In both cases the outer
                    // catch leaves the list empty.
                    String msg = String.format(Locale.ROOT, "Invalid or empty list for key: %s", "categories");
                    throw new JSONException(msg);
                }
            } catch (JSONException je) {
                CrashManager.handleSilentExceptionGlobal(je);
            }
        }
        return mdList;
    }

    private ArticleMetadata parseCategory(Context applicationContext, JSONObject category, boolean isMagazine) throws JSONException {
        ArticleMetadata md;

        String sysName = category.getString("systemName");
        if (StringUtils.isBlank(sysName)) {
            String msg = String.format(Locale.ROOT, "Invalid value for required property: %s in category: %s", "systemName", category.toString());
            throw new JSONException(msg);
        }
        
        // The lookup uses the upper-cased system name, which is also the key new entries are
        // stored under. A category already registered is returned as is, and the rest of this JSON
        // is not read.
        md = CategoryRegistry.getInstance(applicationContext).getCategory(sysName.toUpperCase(Locale.US));
        
        if(null == md) {
            // serverCategoryKey and displayName are required. A null value throws here, and
            // parseCategories then skips the category.
            String id = JsonUtils.optString(category, "serverCategoryKey");
            if (id == null) {
                String msg = String.format(Locale.ROOT, "Missing or invalid value for required property: %s in category: %s", "serverCategoryKey", category.toString());
                throw new JSONException(msg);
            }

            String title = JsonUtils.optString(category, "displayName");
            if (title == null) {
                String msg = String.format(Locale.ROOT, "Missing or invalid value for required property: %s in category: %s", "displayName", category.toString());
                throw new JSONException(msg);
            }

            // Get the default theme
            JSONObject themes = JsonUtils.optJsonObject(category, "themes");
            JSONObject themeJson = JsonUtils.optJsonObject(themes, "default");

            // Parse out the different icons and colors
            String highlightColor = JsonUtils.optString(themeJson, "color");
            String streamOnIconUrl = parseUrl(JsonUtils.optJsonObject(themeJson, "sidebarSelectedIcon"));
            String streamOffIconUrl = parseUrl(JsonUtils.optJsonObject(themeJson, "sidebarIcon"));
            String titleIconUrl = parseUrl(JsonUtils.optJsonObject(themeJson, "categoryLabelIcon"));
            String sidebarImageUrl = JsonUtils.optString(themeJson, "backgroundImageURL");

            JSONArray navigationColorArray = JsonUtils.optJsonArray(themeJson, "navigationBarColorList");
            String startGradientColor = null;
            String endGradientColor = null;
            // Gradient colors are taken only when at least two entries exist, and extra entries
            // are ignored. With fewer entries both stay null, which parseColor turns into 0.
            if (navigationColorArray != null && navigationColorArray.length() > 1) {
                startGradientColor = (String) navigationColorArray.get(0);
                endGradientColor = (String) navigationColorArray.get(1);
            }

            // ArticleMetadata fields are reused to carry category data. The three colors travel as
            // ints in margin, textSize and imageRes, and the off-state icon fills both subtitle
            // and caption.
            md = new ArticleMetadataBuilder()
                    .withKey(sysName.toUpperCase(Locale.US))
                    .withText(title)
                    .withSummary(streamOnIconUrl) // On state icon
                    .withSubtitle(streamOffIconUrl) // Off state icon
                    .withCaption(streamOffIconUrl)
                    .withUrl(titleIconUrl) // Title icon
                    .withTag(sidebarImageUrl) // Sidebar bg
                    .withMargin(parseColor(highlightColor)) // Highlight color
                    .withTextSize(parseColor(startGradientColor)) // Gradient start
                    .withImageRes(parseColor(endGradientColor)) // Gradient end
                    .withFeatured(isMagazine)
                    .withLabel(id) // server category key
                    .withContext(applicationContext)
                    .build();
            // Caching here means later calls hit the registry lookup above instead of building the
            // entry again.
            CategoryRegistry.getInstance(applicationContext).putCategory(md.getKey(), md);
        }
        
        return md;
    }

    /**
     * Returns null when the context or asset manager is missing, when the stream reports no
     * available bytes, or when opening or reading fails.
     */
    private String readAssetFile(Context applicationContext, String filePath, String fileName) {
        String configJson = null;
        try {
            AssetManager manager = null;
            if (applicationContext != null) {
                manager = applicationContext.getAssets();
            }
            if (manager != null) {
                InputStream input = manager.open(filePath + File.separator + fileName);
                try {
                    // The buffer is sized from available() and filled by a single read, then
                    // decoded as UTF-8.
                    int size = input.available();
                    if (size > 0) {
                        byte[] buffer = new byte[size];
                        input.read(buffer);
    
                        // byte buffer into a string
                        configJson = new String(buffer, "UTF-8");
                    }
                } finally {
                    input.close();
                }
            }
        } catch (IOException e) {
            CrashManager.handleSilentExceptionGlobal(
                    new ApiException("Error loading DoublePlay default feature config from filesystem", e));
        }
        return configJson;
    }

    private String parseUrl(JSONObject imageJson) {
        // Returns null for a null theme entry or for one without "url"; the missing-url case is
        // also reported silently.
        String url = null;
        if (imageJson != null) {
            try {
                url = imageJson.getString("url");
            } catch (JSONException e) {
                CrashManager.handleSilentExceptionGlobal(
                        new ApiException("Error searching for URL in feature config response", e));
            }
        }
        return url;
    }

    private void loadDefaultConfig(Context applicationContext, String dir, String locale) {
        // A null result from readAssetFile is dropped by parseAndSave's blank check.
        String configString = readAssetFile(applicationContext, dir, locale);
        parseAndSave(locale, configString);
    }

    private void parseAndSave(String configKey, String json) {
        // A blank key or blank JSON means there is nothing to save, for example when the asset
        // could not be read.
        if (StringUtils.isBlank(configKey) || StringUtils.isBlank(json)) {
            return;
        }
        try {
            JSONObject configJson = new JSONObject(json);
            // A JSONException from saveConfig, such as a missing category name, is caught here
            // too, but the full config has already been stored by then.
            saveConfig(configKey, configJson);
        } catch (JSONException e) {
            CrashManager.handleSilentExceptionGlobal(
                    new ApiException("Error parsing default feature configuration file", e));
        }
    }    

    private int parseColor(String color) {
        int colorValue = 0;
        if (StringUtils.isNotBlank(color)) {
            // Colors may use 0x in place of #, so 0xFF336699 becomes #FF336699, which
            // Color.parseColor reads as ARGB. Blank input gives 0, and malformed input throws
            // IllegalArgumentException.
            colorValue = Color.parseColor(color.replace("0x", "#"));
        }
        return colorValue;
    }
}
