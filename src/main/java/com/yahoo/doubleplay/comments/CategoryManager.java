package com.yahoo.doubleplay.comments;

import android.content.Context;
import android.graphics.Bitmap;

import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.config.FeatureConfigManager;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.mobile.client.android.ymagine.BitmapFactory;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

/**
 * Manage category data and implements category related logic.
 * <p>
 * This class also manages a list of loaded categories for quick category lookup in other parts
 * of the application.
 * <p>
 * {@code loadedCategories} -- list of all category keys
 *
 */
public class CategoryManager {

    /**
     * Fallback selection used when nothing is stored; getSelectedCategories joins it as "ALL,
     * SAVED".
     */
    private static final String[] DEFAULT_CATEGORIES = new String[] {
        "ALL",
        "SAVED"
    };

    /**
     * Created lazily inside the synchronized getInstance.
     */
    private static CategoryManager instance;

    Context appContext;
    /**
     * Category keys (not display text), filled by CategoryLoader on the thread started in init.
     */
    List<String> loadedCategories;
    /**
     * Cached once in init; CategoryLoader and syncCategories read it to decide how unselected
     * categories are handled.
     */
    boolean attEnabled;
    private String defaultCategory;
    private String fallbackCategory;
    /**
     * In-memory ", "-joined selection set by storeSelected; only used as the default when no
     * selection preference is stored.
     */
    private String selectedCategories;
    /**
     * In-memory ", "-joined list built by updateUnselected; only used when no saved selection
     * exists.
     */
    private String unselectedCategories;
    private CategoryState filterState;
    private int blurRadius;
    private Bitmap blurredBackground;

    /**
     * Everything else stays null or zero until init and the loader thread have run.
     */
    private CategoryManager() {
        loadedCategories = new ArrayList<String>();
        selectedCategories = null;
        unselectedCategories = null;
        blurRadius = 0;
    }

    /**
     * Get the instance of this singleton. Use this over the private constructor to ensure that
     * the data is initialized properly upon first instantiation.
     *
     * @return The CategoryManager singleton
     */
    public static synchronized CategoryManager getInstance() {
        if (instance == null) {
            instance = new CategoryManager();
        }
        return instance;
    }

    /**
     * Initialize state of instance. Logic is about caching data and checking status dependencies.
     *
     * @param context The context to use for getting preferences
     */
    public void init(Context context) {
        // Kept as the application context so this singleton does not hold on to an activity.
        appContext = context.getApplicationContext();

        String categoryKey = getCurrentCategoryName();
        // State is built before loading starts so getFilters and getCategoryName work at once;
        // mode 0 falls back to ALL for an unknown key.
        filterState = new CategoryState(this, categoryKey, 0);

        // caching of configuration tests
        attEnabled = AppBase.getBoolean("IS_ATT");

        // Pixel radius read before any call to setBlurredBackground can use it.
        blurRadius = context.getResources().getDimensionPixelSize(DimenRes.frost_background_radius);

        // Runs last because the loader reads appContext and attEnabled, which are set above.
        startLoading();
    }

    /**
     * Set the category state with category key (or registry key) and update preferences.
     *
     * @param categoryKey The lookup key
     * @param mode The state mode, either 0 (standard) or 1 (dynamic)
     */
    public void setCategory(String categoryKey, int mode) {
        String prefKey = FeatureConfigManager.getSelectedCategoryKey();
        // Persisted key is what getCurrentCategoryName restores on the next init.
        PrefsStore.getInstance().putString(prefKey, categoryKey);
        filterState = new CategoryState(this, categoryKey, mode);
    }

    /**
     * Save the list of selected categories to preferences
     *
     * @param selectedCategories The list of selected categories
     */
    public void saveSelected(List<String> selectedCategories) {
        // A null or empty list leaves the stored selection unchanged, so the selection is never
        // cleared here.
        if (selectedCategories != null && !selectedCategories.isEmpty()) {
            String prefKey = FeatureConfigManager.getSelectedCategoriesKey();
            // List.toString gives "[NEWS, SPORTS]"; stripping the brackets gives "NEWS, SPORTS",
            // the ", "-separated form every reader splits on.
            PrefsStore.getInstance().putString(prefKey, stripBrackets(selectedCategories.toString()));
        }
    }

    /**
     * Save the list of unselected categories to preferences
     *
     * @param unselectedCategories The list of unselected categories
     */
    public void saveUnselected(List<String> unselectedCategories) {
        if (unselectedCategories != null) {
            String prefKey = FeatureConfigManager.getUnselectedCategoriesKey();
            // Unlike saveSelected, an empty list clears the preference by storing null.
            if (unselectedCategories.isEmpty()) {
                PrefsStore.getInstance().putString(prefKey, null);
            } else {
                PrefsStore.getInstance()
                        .putString(prefKey, stripBrackets(unselectedCategories.toString()));
            }
        }
    }

    /**
     * Set the background bitmap and blur it with the configured radius
     *
     * @param bitmap The bitmap to blur, may be {@code null}
     */
    public void setBlurredBackground(Bitmap bitmap) {
        blurredBackground = bitmap;
        // A null bitmap clears the background without calling blur.
        if (bitmap != null) {
            blurredBackground = BitmapFactory.blur(blurredBackground, blurRadius);
        }
    }

    /**
     * Safely returns a {@link com.yahoo.doubleplay.model.ArticleMetadata} for a given category
     * key.
     *
     * @param categoryKey The category key
     * @param filters The filters object
     * @return The matching category, the default, or {@code null} if categoryKey is invalid
     */
    public ArticleMetadata getFeedForCategory(String categoryKey, CategoryFilters filters) {
        return resolveCategory(categoryKey, filters);
    }

    /**
     * Safely returns a {@link com.yahoo.doubleplay.model.ArticleMetadata} for a given category
     * key.
     *
     * @param categoryKey The category key
     * @param filters The filters object
     * @return The matching article metadata, the default, or {@code null} if categoryKey is
     * invalid
     */
    public ArticleMetadata getFeedForFilters(String categoryKey, CategoryFilters filters) {
        return resolveCategory(categoryKey, filters);
    }

    /**
     * Returns the selected categories as a String array
     *
     * @return String array of categories used in the join
     */
    public String[] getSelectedCategoryArray() {
        String categories = getSelectedCategories();
        String[] categoryList = DEFAULT_CATEGORIES;
        if (StringUtils.isNotBlank(categories)) {
            // Splits on ", " exactly, matching stripBrackets output: "ALL, SAVED, NEWS" gives
            // three entries. When blank, the shared constant array itself is returned.
            categoryList = categories.split(", ");
        }
        return categoryList;
    }

    /**
     * Read unselected categories from preferences
     *
     * @return The raw list of unselected categories as a String
     */
    public String getUnselectedCategories() {
        // Once a selection is stored only the preference counts; before that the in-memory list
        // from updateUnselected is the default.
        String list = (getSavedSelection() != null) ? readUnselectedPref(null)
                : readUnselectedPref(unselectedCategories);
        return list;
    }

    /**
     * Read selected categories from preferences
     *
     * @return The raw list of selected categories as a String
     */
    public String getSelectedCategories() {
        String list = readSelectedPref(selectedCategories);

        // if the list is empty return the defaults; all, saved
        if (StringUtils.isBlank(list)) {
            // Produces "ALL, SAVED".
            list = stripBrackets(Arrays.asList(DEFAULT_CATEGORIES).toString());
        }
        return list;
    }

    /**
     * @return The filters object
     */
    public CategoryFilters getFilters() {
        return filterState.getFilters();
    }

    /**
     * @return The category key
     */
    public String getCategoryName() {
        return filterState.getCategoryName();
    }

    /**
     * Generates a preference key for the last refresh time
     *
     * @param filters The filter object
     * @return The preference key, or {@code null} if there are no filters
     */
    public String getRefreshKey(CategoryFilters filters) {
        // Filters whose toString is "NEWS" give "NEWS_lastrefreshtime".
        String key = (filters == null) ? null : filters.toString() + "_lastrefreshtime";
        return key;
    }

    /**
     * Category state should have a valid key and be one of the featured categories
     *
     * @return If the state is valid
     */
    public boolean hasValidCategory() {
        return (filterState != null && filterState.isCategoryValid());
    }

    /**
     * @return If the current filter is a special filter
     */
    public boolean isFilterSupported() {
        // Requires init to have run; filterState is null before that.
        return isSpecialFilter(filterState.getFilters());
    }

    /**
     * Checks whether the filter is the saved section.
     *
     * @param filters The filter object
     * @return If the filter is the saved section
     */
    public boolean isSpecialFilter(CategoryFilters filters) {
        final boolean result;
        if (filters == null) {
            result = false;
        } else {
            result = CategoryRegistry.isSavedSection(filters.toString());
        }
        return result;
    }

    /**
     * If not yet found in {@code loadedCategories} we add LOCAL to the categories list and save.
     */
    public void addLocalCategory() {
        // Only runs when a local city is stored; the contains check keeps LOCAL from being added
        // twice.
        if (getLocalCategory() != null && loadedCategories != null
            && !loadedCategories.contains("LOCAL")) {
            loadedCategories.add("LOCAL");

            // ensure that the selected categories contains LOCAL too
            String cats = getSelectedCategories();
            // Copied into a LinkedList because the list from Arrays.asList is fixed-size and add
            // would throw.
            List<String> categories = new LinkedList<String>(Arrays.asList(cats.split(", ")));
            if (!categories.contains("LOCAL")) {
                categories.add("LOCAL");
                // Updates only the in-memory selection, not the preference.
                storeSelected(categories);
            }
        }
    }

    /**
     * Get the blurred bitmap.
     *
     * @return The blurred bitmap
     */
    public Bitmap getBlurredBackground() {
        return blurredBackground;
    }

    /**
     * Start a separate thread to load content for categories
     */
    private void startLoading() {
        // The loader writes this manager's fields from the new thread.
        new Thread(new CategoryLoader(this)).start();
    }

    /**
     * Compile categories from saved, unselected and loaded.
     */
    final void syncCategories() {
        // Working copy so the removals below leave loadedCategories intact.
        List<String> cats = new ArrayList<String>(loadedCategories);

        // Read without a default, so null means no selection was ever saved.
        String selected = getSavedSelection();
        String unselected = getUnselectedCategories();
        List<String> savedList;
        List<String> unselectedList;

        // Three cases: a saved selection exists; none exists but attEnabled and an unselected list
        // are set; otherwise every loaded category is selected.
        if (selected != null) {
            // Mutable copy so the iterator can remove entries.
            savedList = new LinkedList<String>(Arrays.asList(selected.split(", ")));

            // toss any that don't exist
            ListIterator<String> iter = savedList.listIterator();
            // Drops keys that are no longer loaded: saved "NEWS, OLD" with loaded [NEWS, SPORTS]
            // leaves [NEWS].
            while (iter.hasNext()) {
                String item = iter.next();
                if (!cats.contains(item)) {
                    iter.remove();
                }
            }

            // switch away from a category that is no longer in the saved list
            if (!savedList.contains(filterState.getCategoryName())) {
                // Requires filterState from init; the new state uses defaultCategory, loaded by
                // loadSavedKeys beforehand.
                filterState = createCategoryState(savedList);
            }

            if (unselected != null) {
                unselectedList = new LinkedList<String>(Arrays.asList(unselected.split(", ")));

                // toss any that don't exist
                ListIterator<String> unselIter = unselectedList.listIterator();
                while (unselIter.hasNext()) {
                    String item = unselIter.next();
                    if (!cats.contains(item)) {
                        unselIter.remove();
                    }
                }
                // store the unselected list with only the existing categories
                saveUnselected(unselectedList);

                // Remove unselected from the loaded category list
                cats.removeAll(unselectedList);
            }
            // remove saved selection from the loaded category list
            cats.removeAll(savedList);

            // add remains from loaded category list to selected
            if (!cats.isEmpty()) {
                // Newly loaded categories are appended after the user's saved order, so the
                // example yields [NEWS, SPORTS].
                savedList.addAll(cats);
            }
            // An empty result is not written, because saveSelected ignores empty lists.
            saveSelected(savedList);
        } else if (attEnabled && (unselected != null)) {
                // get remains of loaded list and treat as selected
                savedList = new LinkedList<String>(Arrays.asList(unselected.split(", ")));
                // Selection becomes the loaded keys minus the unselected ones, kept only in
                // memory.
                cats.removeAll(savedList);
                storeSelected(cats);
        } else {
            // With no stored selection, the whole loaded list becomes the in-memory default.
            storeSelected(loadedCategories);
        }
    }

    /**
     * Iterates the list of category keys and adds them to the {@link Set}. Side effect of also
     * adding a local news category if necessary.
     *
     * @param categories The collection of category keys
     */
    void collectCategories(Set<ArticleMetadata> categories) {
        // LOCAL entries from the config are replaced with the stored-city version, or dropped when
        // no city is stored.
        List<ArticleMetadata> cats = FeatureConfigManager.getInstance().getCategories(appContext);

        for (ArticleMetadata cat : cats) {
            if (CategoryRegistry.isLocal(cat)) {
                // Note: this stores the LOCAL with the formatted city name
                cat = getLocalCategory();
                if (cat != null) {
                    categories.add(cat);
                }
            } else {
                categories.add(cat);
            }
        }
    }

    /**
     * Updates the unselected category preference.
     *
     * @param cats The collection of category keys
     */
    void updateUnselected(Set<ArticleMetadata> cats) {
        List<String> unselectedList = new ArrayList<String>();
        // captures whether we have any selection
        String selected = readSelectedPref(null);
        String unselected = getUnselectedCategories();

        // The immutable empty list is only read below.
        List<String> unselectedCategories = (unselected == null) ?
            Collections.<String>emptyList() : new ArrayList<String>
                (Arrays.asList(unselected.split(", ")));
        List<String> cList = new ArrayList<String>(unselectedCategories);

        for (ArticleMetadata featured : cats) {
            // Upper-cased with a fixed English locale so matching does not depend on the device
            // locale; this compares display text, not getKey.
            String featuredKey = featured.getText().toUpperCase(Locale.ENGLISH);

            // Any new story-pack sections coming in from config
            if (featured.isFeatured()) {
                // If saved and unselected are previously null then the user had no selection yet
                // so we assume default to all new categories, otherwise hide new category because it is not in the user's selected categories
                if (selected == null || unselected == null
                    || Arrays.asList(selected.split(", ")).contains(featuredKey)
                    || unselectedCategories.contains(featuredKey)) {
                    unselectedList.add(featuredKey);
                } else {
                    // If it is not in the selected list then this is a new story pack added to the
                    // config that needs to be added to the unselected list
                    cList.add(featuredKey);
                    // Writes the stored unselected list plus every new key so far straight to
                    // preferences.
                    saveUnselected(cList);
                }
            }
        }
        // [NEWS, TECH] becomes "NEWS, TECH"; an empty list becomes "".
        this.unselectedCategories = stripBrackets(unselectedList.toString());
    }

    /**
     * Save selected categories to save preferences
     *
     * @param cats The list of categories to save
     */
    private void storeSelected(List<String> cats) {
        // A null or empty list keeps the previous value.
        if (cats != null && !cats.isEmpty()) {
            selectedCategories = stripBrackets(cats.toString());
        }
    }

    /**
     * Read the local news category from preferences
     *
     * @return The local category with the stored city name, or {@code null}
     */
    private ArticleMetadata getLocalCategory() {
        ArticleMetadata category = null;

        // if there was local news then add LOCAL category but make sure mappings are up to date
        String locCity = PrefsStore.getInstance().getString("key_local_news_location", null);
        if (StringUtils.isNotBlank(locCity)) {
            category = CategoryRegistry.getInstance(appContext).getCategory("LOCAL");

            // set the localized string here
            if (category != null) {
                // Display text becomes the stored city name.
                category.setText(locCity);
            }
        }

        return category;
    }

    /**
     * Look up the category in the registry. Assumes a standard category state.
     *
     * @param categoryKey The category key
     * @param filters The category filters
     * @return The article metadata
     */
    private ArticleMetadata resolveCategory(String categoryKey, CategoryFilters filters) {
        ArticleMetadata category = null;

        if (filters != null) {
            String filterKey = filters.toString();
            // The ALL and SAVED filter keys are never looked up through the filter branch.
            Set<String> specials = new HashSet<String>(2);
            specials.add("SAVED");
            specials.add("ALL");

            // && binds tighter than ||, so the filter key is used when categoryKey is blank, or
            // when there is a category filter without an author filter that is not ALL or SAVED.
            if (StringUtils.isBlank(categoryKey)
                    || filters.hasCategoryFilter() && !filters.hasAuthorFilter()
                        && !specials.contains(filterKey)) {
                // skip the filter lookup while the current category is the local one
                if (!CategoryRegistry.isLocalName(filterState.getCategoryName())) {
                    category = CategoryRegistry.getInstance(appContext).getCategory(filterKey);
                }
            } else {
                // Looks up the key upper-cased with a fixed locale.
                category = CategoryRegistry.getInstance(appContext)
                        .getCategory(categoryKey.toUpperCase(Locale.US));
            }
        }

        // if the category is still null then the supplied categoryKey is invalid so return the
        // default which is the
        // default category specified in the feature config or NEWS as the implied default category
        category = (category == null) ? getDefaultCategory() : category;

        return category;
    }

    /**
     * Read the saved selection without a default value.
     *
     * @return The raw list of selected categories as a String
     */
    private String getSavedSelection() {
        return readSelectedPref(null);
    }

    /**
     * Read and save preference keys for quick category lookups.
     */
    final void loadSavedKeys() {
        String cityCode = LocaleManager.getInstance().getResolvedLocale();
        // Both preference keys below come from the config key of the resolved locale.
        String configKey = FeatureConfigManager.getConfigKey(cityCode);
        String fallbackKey = FeatureConfigManager.getDefaultCategoryKey(configKey);
        String startupKey = FeatureConfigManager.getInitialCategoryKey(configKey);

        // Read by getDefaultCategory.
        fallbackCategory = PrefsStore.getInstance().getString(fallbackKey, null);

        // Read by createCategoryState.
        defaultCategory = PrefsStore.getInstance().getString(startupKey, null);
    }

    /**
     * Create a new category state.
     *
     * @param selectedList The list of selected categories.
     * @return A new category state
     */
    private CategoryState createCategoryState(List<String> selectedList) {
        CategoryState state;

        // use the default if not blank, otherwise the first selected category, else ALL
        if (StringUtils.isNotBlank(defaultCategory)) {
            state = new CategoryState(this, defaultCategory, 0);
        } else {
            if (!selectedList.isEmpty()) {
                state = new CategoryState(this, selectedList.get(0), 0);
            } else {
                state = new CategoryState(this, "ALL", 0);
            }
        }
        return state;
    }

    /**
     * Look up category based on the fallback key
     *
     * @return The article metadata
     */
    private ArticleMetadata getDefaultCategory() {
        ArticleMetadata category = null;
        // The configured fallback is tried first, then NEWS; the result may still be null.
        if (StringUtils.isNotBlank(fallbackCategory)) {
            category = CategoryRegistry.getInstance(appContext).getCategory(fallbackCategory);
        }

        if (category == null) {
            category = CategoryRegistry.getInstance(appContext).getCategory("NEWS");
        }

        return category;
    }

    /**
     * Read selected categories from preferences
     *
     * @return The raw list of selected categories as a String
     */
    private static String readSelectedPref(String defValue) {
        String prefKey = FeatureConfigManager.getSelectedCategoriesKey();
        String selected = PrefsStore.getInstance().getString(prefKey, defValue);

        // The legacy key is only consulted for US English and when the current preference is
        // blank.
        if (StringUtils.isBlank(selected) && (LocaleManager.getInstance().isUsEnglish())) {
            selected = PrefsStore.getInstance()
                    .getString("SelectedCategoriesList", defValue); // Fall back to legacy pref key
        }

        return selected;
    }

    /**
     * Read unselected categories from preferences
     *
     * @return The raw list of unselected categories as a String
     */
    private static String readUnselectedPref(String defValue) {
        String prefKey = FeatureConfigManager.getUnselectedCategoriesKey();
        String unselected = PrefsStore.getInstance().getString(prefKey, defValue);

        if (StringUtils.isBlank(unselected) && (LocaleManager.getInstance().isUsEnglish())) {
            unselected = PrefsStore.getInstance().getString("UnselectedCategoriesList", defValue); // Fall
                                                                                                    // back
                                                                                                    // to
                                                                                                    // legacy
                                                                                                    // pref key
        }

        return unselected;
    }

    /**
     * Get the stored category key or fall back to ALL
     *
     * @return The preferred category key
     */
    private static String getCurrentCategoryName() {
        String prefKey = FeatureConfigManager.getSelectedCategoryKey();
        String key = PrefsStore.getInstance().getString(prefKey, null);

        if (StringUtils.isBlank(key) && (LocaleManager.getInstance().isUsEnglish())) {
            // The legacy lookup defaults to "ALL".
            key = PrefsStore.getInstance().getString("SelectedCategory", "ALL"); // Fall
                                                                                   // back
                                                                                   // to
                                                                                   // legacy
                                                                                   // pref
                                                                                   // key
        }

        // if the stored key is blank or was blank then return ALL
        if (StringUtils.isBlank(key)) {
            // Covers non-US locales and a blank legacy value.
            key = "ALL";
        }

        return key;
    }

    /**
     * Clean up list versions of the selected categories
     *
     * @param arr The array of categories
     * @return The categories without brackets
     */
    private static String stripBrackets(String arr) {
        // "[NEWS, SPORTS]" becomes "NEWS, SPORTS"; brackets anywhere in the string are removed
        // too.
        String str = arr.replace("[", "");
        str = str.replace("]", "");
        return str;
    }
}
