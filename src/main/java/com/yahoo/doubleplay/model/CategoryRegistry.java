/*
 * Builds a single shared table of display metadata for every feed section and magazine section,
 * keyed by fixed upper-case strings, and hands it out through getInstance. The private constructor
 * feeds string, drawable and colour resources into one ArticleMetadataBuilder per entry and stores
 * each built object in an insertion-ordered map. Callers first get the registry from getInstance,
 * then read entries with getCategory or hasCategory, and may add or replace entries with
 * putCategory, which changes the same map that every later caller sees. The static helpers
 * isSavedSection, isLocalName and isLocal test keys by name alone and never read the map.
 */
package com.yahoo.doubleplay.model;

import android.content.Context;
import android.content.res.Resources;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.StringRes;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lazily created singleton whose only state is the categories map of its one instance. The class
 * exposes no way to remove an entry, so after construction the map can only gain keys or have
 * values replaced.
 */
public class CategoryRegistry {
    /**
     * Null until the first getInstance call. From then on it always points to the same registry,
     * so the context passed to any later call has no effect.
     */
    private static CategoryRegistry instance = null;
    /**
     * LinkedHashMap keeps the order in which keys were first put, so the entries sit in
     * constructor order: ALL first, the plain feed sections next, and the autos magazine entry
     * last. Lookups match keys exactly and are case-sensitive. The map is private and is reached
     * only through getCategory, putCategory and hasCategory.
     */
    private Map<String, ArticleMetadata> categories = new LinkedHashMap<String, ArticleMetadata>();

    /**
     * Only getInstance calls this, and it passes the application context. Every builder receives
     * that context through withContext. Because the constructor runs once, each colour below is
     * resolved a single time and is never looked up again.
     */
    private CategoryRegistry(Context context) {
        // One Resources object serves every getColor call below. Each res.getColor turns a colour
        // resource id into a colour int before the builder receives it. StringRes and
        // DrawableResources values, by contrast, are passed to the builder as ids without being
        // resolved.
        Resources res = context.getResources();
        // First entry put, so it heads the map's order. Like every entry after it, it passes its
        // bar_start colour to withTextSize and its bar_end colour to withImageRes.
        categories.put("ALL", new ArticleMetadataBuilder()
                .withKey("ALL")
                .withTitleRes(StringRes.dpsdk_all_stories)
                .withIconRes(DrawableResources.category_all)
                .withHeight(DrawableResources.category_all_selected)
                .withPadding(DrawableResources.sidebar_category_allstories_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_all_stories))
                .withMaxLines(DrawableResources.category_all_white)
                .withTextSize(res.getColor(ColorResources.all_stories_bar_start))
                .withImageRes(res.getColor(ColorResources.all_stories_bar_end))
                .withLabel("")
                .withContext(context)
                .build());

        // Saved-stories entry. The MYSAVES entry below repeats these arguments exactly.
        categories.put("SAVED", new ArticleMetadataBuilder()
                .withKey("SAVED")
                .withTitleRes(StringRes.dpsdk_feed_section_saved_stories)
                .withIconRes(DrawableResources.category_saved)
                .withHeight(DrawableResources.category_saved_selected)
                .withPadding(DrawableResources.sidebar_category_mysaves_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_mysaves))
                .withMaxLines(DrawableResources.category_saved_white)
                .withTextSize(res.getColor(ColorResources.mysaves_bar_start))
                .withImageRes(res.getColor(ColorResources.mysaves_bar_end))
                .withLabel("SAVED")
                .withContext(context)
                .build());

        // Stored under a second key but built with withKey("SAVED") and the same title, drawables,
        // colours and label as SAVED. A lookup of either key therefore returns a separately built
        // object with identical settings. isSavedSection accepts both names.
        categories.put("MYSAVES", new ArticleMetadataBuilder()
                .withKey("SAVED")
                .withTitleRes(StringRes.dpsdk_feed_section_saved_stories)
                .withIconRes(DrawableResources.category_saved)
                .withHeight(DrawableResources.category_saved_selected)
                .withPadding(DrawableResources.sidebar_category_mysaves_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_mysaves))
                .withMaxLines(DrawableResources.category_saved_white)
                .withTextSize(res.getColor(ColorResources.mysaves_bar_start))
                .withImageRes(res.getColor(ColorResources.mysaves_bar_end))
                .withLabel("SAVED")
                .withContext(context)
                .build());

        // Unlike the feed sections, the local entry calls neither withTitleRes nor withIconRes. It
        // passes the single category_local drawable to withHeight, withPadding and withMaxLines.
        // For withMargin it reuses the news category colour, and its label is NEWS rather than its
        // key.
        categories.put("LOCAL", new ArticleMetadataBuilder()
                .withKey("LOCAL")
                .withHeight(DrawableResources.category_local)
                .withPadding(DrawableResources.category_local)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_news))
                .withMaxLines(DrawableResources.category_local)
                .withImageRes(res.getColor(ColorResources.local_news_bar_end))
                .withTextSize(res.getColor(ColorResources.local_news_bar_start))
                .withLabel("NEWS")
                .withContext(context)
                .build());

        // Identical to LOCAL, including withKey("LOCAL"), so both local map keys yield metadata
        // built with the same key. isLocalName treats the two names alike.
        categories.put("LOCALNEWS", new ArticleMetadataBuilder()
                .withKey("LOCAL")
                .withHeight(DrawableResources.category_local)
                .withPadding(DrawableResources.category_local)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_news))
                .withMaxLines(DrawableResources.category_local)
                .withImageRes(res.getColor(ColorResources.local_news_bar_end))
                .withTextSize(res.getColor(ColorResources.local_news_bar_start))
                .withLabel("NEWS")
                .withContext(context)
                .build());
        // NEWS and the two local entries share news_feed_category_color_news for withMargin and
        // the label NEWS. Only NEWS sets a title, an icon and its own news bar colours.
        categories.put("NEWS", new ArticleMetadataBuilder()
                .withKey("NEWS")
                .withTitleRes(StringRes.dpsdk_feed_section_news)
                .withIconRes(DrawableResources.category_news)
                .withHeight(DrawableResources.category_news_selected)
                .withPadding(DrawableResources.sidebar_category_news_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_news))
                .withMaxLines(DrawableResources.category_news_white)
                .withTextSize(res.getColor(ColorResources.news_bar_start))
                .withImageRes(res.getColor(ColorResources.news_bar_end))
                .withLabel("NEWS")
                .withContext(context)
                .build());
        // From here through TECHNOLOGY each entry follows one pattern. The title comes from the
        // dpsdk_feed_section resource, withIconRes takes the category drawable, withHeight the
        // selected drawable, withPadding the sidebar selector and withMaxLines the white drawable.
        // The label equals the map key.
        categories.put("BUSINESS", new ArticleMetadataBuilder()
                .withKey("BUSINESS")
                .withTitleRes(StringRes.dpsdk_feed_section_business)
                .withIconRes(DrawableResources.category_business)
                .withHeight(DrawableResources.category_business_selected)
                .withPadding(DrawableResources.sidebar_category_business_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_business))
                .withMaxLines(DrawableResources.category_business_white)
                .withTextSize(res.getColor(ColorResources.business_bar_start))
                .withImageRes(res.getColor(ColorResources.business_bar_end))
                .withLabel("BUSINESS")
                .withContext(context)
                .build());
        // The key and label are CELEBRITY, while every resource in this entry is named for
        // celebrities. Looking up "CELEBRITIES" therefore finds nothing.
        categories.put("CELEBRITY", new ArticleMetadataBuilder()
                .withKey("CELEBRITY")
                .withTitleRes(StringRes.dpsdk_feed_section_celebrities)
                .withIconRes(DrawableResources.category_celebrities)
                .withHeight(DrawableResources.category_celebrities_selected)
                .withPadding(DrawableResources.sidebar_category_celebrities_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_celebrities))
                .withMaxLines(DrawableResources.category_celebrities_white)
                .withTextSize(res.getColor(ColorResources.celebrities_bar_start))
                .withImageRes(res.getColor(ColorResources.celebrities_bar_end))
                .withLabel("CELEBRITY")
                .withContext(context)
                .build());
        categories.put("ENTERTAINMENT", new ArticleMetadataBuilder()
                .withKey("ENTERTAINMENT")
                .withTitleRes(StringRes.dpsdk_feed_section_entertainment)
                .withIconRes(DrawableResources.category_entertainment)
                .withHeight(DrawableResources.category_entertainment_selected)
                .withPadding(DrawableResources.sidebar_category_entertainment_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_entertainment))
                .withMaxLines(DrawableResources.category_entertainment_white)
                .withTextSize(res.getColor(ColorResources.entertainment_bar_start))
                .withImageRes(res.getColor(ColorResources.entertainment_bar_end))
                .withLabel("ENTERTAINMENT")
                .withContext(context)
                .build());
        categories.put("FINANCE", new ArticleMetadataBuilder()
                .withKey("FINANCE")
                .withTitleRes(StringRes.dpsdk_feed_section_finance)
                .withIconRes(DrawableResources.category_finance)
                .withHeight(DrawableResources.category_finance_selected)
                .withPadding(DrawableResources.sidebar_category_finance_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_finance))
                .withMaxLines(DrawableResources.category_finance_white)
                .withTextSize(res.getColor(ColorResources.finance_bar_start))
                .withImageRes(res.getColor(ColorResources.finance_bar_end))
                .withLabel("FINANCE")
                .withContext(context)
                .build());
        categories.put("MEDIA", new ArticleMetadataBuilder()
                .withKey("MEDIA")
                .withTitleRes(StringRes.dpsdk_feed_section_media)
                .withIconRes(DrawableResources.category_media)
                .withHeight(DrawableResources.category_media_selected)
                .withPadding(DrawableResources.sidebar_category_media_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_media))
                .withMaxLines(DrawableResources.category_media_white)
                .withTextSize(res.getColor(ColorResources.media_bar_start))
                .withImageRes(res.getColor(ColorResources.media_bar_end))
                .withLabel("MEDIA")
                .withContext(context)
                .build());
        categories.put("SCIENCE", new ArticleMetadataBuilder()
                .withKey("SCIENCE")
                .withTitleRes(StringRes.dpsdk_feed_section_science)
                .withIconRes(DrawableResources.category_science)
                .withHeight(DrawableResources.category_science_selected)
                .withPadding(DrawableResources.sidebar_category_science_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_science))
                .withMaxLines(DrawableResources.category_science_white)
                .withTextSize(res.getColor(ColorResources.science_bar_start))
                .withImageRes(res.getColor(ColorResources.science_bar_end))
                .withLabel("SCIENCE")
                .withContext(context)
                .build());
        categories.put("SOCIETY", new ArticleMetadataBuilder()
                .withKey("SOCIETY")
                .withTitleRes(StringRes.dpsdk_feed_section_society)
                .withIconRes(DrawableResources.category_society)
                .withHeight(DrawableResources.category_society_selected)
                .withPadding(DrawableResources.sidebar_category_society_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_society))
                .withMaxLines(DrawableResources.category_society_white)
                .withTextSize(res.getColor(ColorResources.society_bar_start))
                .withImageRes(res.getColor(ColorResources.society_bar_end))
                .withLabel("SOCIETY")
                .withContext(context)
                .build());
        categories.put("SPORTS", new ArticleMetadataBuilder()
                .withKey("SPORTS")
                .withTitleRes(StringRes.dpsdk_feed_section_sports)
                .withIconRes(DrawableResources.category_sports)
                .withHeight(DrawableResources.category_sports_selected)
                .withPadding(DrawableResources.sidebar_category_sports_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_sports))
                .withMaxLines(DrawableResources.category_sports_white)
                .withTextSize(res.getColor(ColorResources.sports_bar_start))
                .withImageRes(res.getColor(ColorResources.sports_bar_end))
                .withLabel("SPORTS")
                .withContext(context)
                .build());
        // TECHNOLOGY is the last plain feed section. The magazine entries that follow have
        // two-word keys and lowercase labels, and they are the only entries that call
        // withFeatured(true). Tech through parenting also pass an icn_stream drawable to
        // withWidth. Style and parenting pass their category drawable to withPadding where the
        // others use a sidebar selector. The last five, makers through autos, set no drawable at
        // all: only key, title, the three colours, the featured flag, label and context.
        categories.put("TECHNOLOGY", new ArticleMetadataBuilder()
                .withKey("TECHNOLOGY")
                .withTitleRes(StringRes.dpsdk_feed_section_technology)
                .withIconRes(DrawableResources.category_technology)
                .withHeight(DrawableResources.category_technology_selected)
                .withPadding(DrawableResources.sidebar_category_technology_icon_selector)
                .withMargin(res.getColor(ColorResources.news_feed_category_color_technology))
                .withMaxLines(DrawableResources.category_technology_white)
                .withTextSize(res.getColor(ColorResources.technology_bar_start))
                .withImageRes(res.getColor(ColorResources.technology_bar_end))
                .withLabel("TECHNOLOGY")
                .withContext(context)
                .build());

        // Tech magazine
        categories.put("YAHOO TECH", new ArticleMetadataBuilder()
                .withKey("YAHOO TECH")
                .withTitleRes(StringRes.dpsdk_magazine_tech_no_trans)
                .withIconRes(DrawableResources.magazine_category_tech)
                .withHeight(DrawableResources.magazine_category_tech)
                .withPadding(DrawableResources.sidebar_magazine_tech_icon_selector)
                .withMargin(res.getColor(ColorResources.magazine_category_color_tech))
                .withMaxLines(DrawableResources.magazine_category_tech)
                .withWidth(DrawableResources.icn_stream_tech)
                .withTextSize(res.getColor(ColorResources.magazine_tech_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_tech_bar_end))
                .withFeatured(true)
                .withLabel("tech")
                .withContext(context)
                .build());

        // Food magazine
        categories.put("YAHOO FOOD", new ArticleMetadataBuilder()
                .withKey("YAHOO FOOD")
                .withTitleRes(StringRes.dpsdk_magazine_food_no_trans)
                .withIconRes(DrawableResources.magazine_category_food)
                .withHeight(DrawableResources.magazine_category_food)
                .withPadding(DrawableResources.sidebar_magazine_food_icon_selector)
                .withMargin(res.getColor(ColorResources.magazine_category_color_food))
                .withMaxLines(DrawableResources.magazine_category_food)
                .withWidth(DrawableResources.icn_stream_food)
                .withTextSize(res.getColor(ColorResources.magazine_food_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_food_bar_end))
                .withFeatured(true)
                .withLabel("food")
                .withContext(context)
                .build());

        // Beauty magazine
        categories.put("YAHOO BEAUTY", new ArticleMetadataBuilder()
                .withKey("YAHOO BEAUTY")
                .withTitleRes(StringRes.dpsdk_magazine_beauty_no_trans)
                .withIconRes(DrawableResources.magazine_category_beauty)
                .withHeight(DrawableResources.magazine_category_beauty)
                .withPadding(DrawableResources.sidebar_magazine_beauty_icon_selector)
                .withMargin(res.getColor(ColorResources.magazine_category_color_beauty))
                .withMaxLines(DrawableResources.magazine_category_beauty)
                .withWidth(DrawableResources.icn_stream_beauty)
                .withTextSize(res.getColor(ColorResources.magazine_beauty_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_beauty_bar_end))
                .withFeatured(true)
                .withLabel("beauty")
                .withContext(context)
                .build());

        // Movies magazine
        categories.put("YAHOO MOVIES", new ArticleMetadataBuilder()
                .withKey("YAHOO MOVIES")
                .withTitleRes(StringRes.dpsdk_magazine_movies_no_trans)
                .withIconRes(DrawableResources.magazine_category_movies)
                .withHeight(DrawableResources.magazine_category_movies)
                .withPadding(DrawableResources.sidebar_magazine_movies_icon_selector)
                .withMargin(res.getColor(ColorResources.magazine_category_color_movies))
                .withMaxLines(DrawableResources.magazine_category_movies)
                .withWidth(DrawableResources.icn_stream_movies)
                .withTextSize(res.getColor(ColorResources.magazine_movies_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_movies_bar_end))
                .withFeatured(true)
                .withLabel("movies")
                .withContext(context)
                .build());

        // Health magazine
        categories.put("YAHOO HEALTH", new ArticleMetadataBuilder()
                .withKey("YAHOO HEALTH")
                .withTitleRes(StringRes.dpsdk_magazine_health_no_trans)
                .withIconRes(DrawableResources.magazine_category_health)
                .withHeight(DrawableResources.magazine_category_health)
                .withPadding(DrawableResources.sidebar_magazine_health_icon_selector)
                .withMargin(res.getColor(ColorResources.magazine_category_color_health))
                .withMaxLines(DrawableResources.magazine_category_health)
                .withWidth(DrawableResources.icn_stream_health)
                .withTextSize(res.getColor(ColorResources.magazine_health_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_health_bar_end))
                .withFeatured(true)
                .withLabel("health")
                .withContext(context)
                .build());

        // Travel magazine
        categories.put("YAHOO TRAVEL", new ArticleMetadataBuilder()
                .withKey("YAHOO TRAVEL")
                .withTitleRes(StringRes.dpsdk_magazine_travel_no_trans)
                .withIconRes(DrawableResources.magazine_category_travel)
                .withHeight(DrawableResources.magazine_category_travel)
                .withPadding(DrawableResources.sidebar_magazine_travel_icon_selector)
                .withMargin(res.getColor(ColorResources.magazine_category_color_travel))
                .withMaxLines(DrawableResources.magazine_category_travel)
                .withWidth(DrawableResources.icn_stream_travel)
                .withTextSize(res.getColor(ColorResources.magazine_travel_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_travel_bar_end))
                .withFeatured(true)
                .withLabel("travel")
                .withContext(context)
                .build());

        // Style magazine
        categories.put("YAHOO STYLE", new ArticleMetadataBuilder()
                .withKey("YAHOO STYLE")
                .withTitleRes(StringRes.dpsdk_magazine_style_no_trans)
                .withIconRes(DrawableResources.magazine_category_style)
                .withHeight(DrawableResources.magazine_category_style)
                .withPadding(DrawableResources.magazine_category_style)
                .withMargin(res.getColor(ColorResources.magazine_category_color_style))
                .withMaxLines(DrawableResources.magazine_category_style)
                .withWidth(DrawableResources.icn_stream_style)
                .withTextSize(res.getColor(ColorResources.magazine_style_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_style_bar_end))
                .withFeatured(true)
                .withLabel("style")
                .withContext(context)
                .build());

        // Parenting magazine
        categories.put("YAHOO PARENTING", new ArticleMetadataBuilder()
                .withKey("YAHOO PARENTING")
                .withTitleRes(StringRes.dpsdk_magazine_parenting_no_trans)
                .withIconRes(DrawableResources.magazine_category_parenting)
                .withHeight(DrawableResources.magazine_category_parenting)
                .withPadding(DrawableResources.magazine_category_parenting)
                .withMargin(res.getColor(ColorResources.magazine_category_color_parenting))
                .withMaxLines(DrawableResources.magazine_category_parenting)
                .withWidth(DrawableResources.icn_stream_parenting)
                .withTextSize(res.getColor(ColorResources.magazine_parenting_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_parenting_bar_end))
                .withFeatured(true)
                .withLabel("parenting")
                .withContext(context)
                .build());

        // Makers magazine
        categories.put("YAHOO MAKERS", new ArticleMetadataBuilder()
                .withKey("YAHOO MAKERS")
                .withTitleRes(StringRes.dpsdk_magazine_makers_no_trans)
                .withMargin(res.getColor(ColorResources.magazine_category_color_makers))
                .withTextSize(res.getColor(ColorResources.magazine_makers_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_makers_bar_end))
                .withFeatured(true)
                .withLabel("makers")
                .withContext(context)
                .build());

        // Music magazine
        categories.put("YAHOO MUSIC", new ArticleMetadataBuilder()
                .withKey("YAHOO MUSIC")
                .withTitleRes(StringRes.dpsdk_magazine_music_no_trans)
                .withMargin(res.getColor(ColorResources.magazine_category_color_music))
                .withTextSize(res.getColor(ColorResources.magazine_music_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_music_bar_end))
                .withFeatured(true)
                .withLabel("music")
                .withContext(context)
                .build());

        // TV magazine
        categories.put("YAHOO TV", new ArticleMetadataBuilder()
                .withKey("YAHOO TV")
                .withTitleRes(StringRes.dpsdk_magazine_tv_no_trans)
                .withMargin(res.getColor(ColorResources.magazine_category_color_tv))
                .withTextSize(res.getColor(ColorResources.magazine_tv_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_tv_bar_end))
                .withFeatured(true)
                .withLabel("tv")
                .withContext(context)
                .build());

        // Politics magazine
        categories.put("YAHOO POLITICS", new ArticleMetadataBuilder()
                .withKey("YAHOO POLITICS")
                .withTitleRes(StringRes.dpsdk_magazine_politics_no_trans)
                .withMargin(res.getColor(ColorResources.magazine_category_color_politics))
                .withTextSize(res.getColor(ColorResources.magazine_politics_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_politics_bar_end))
                .withFeatured(true)
                .withLabel("politics")
                .withContext(context)
                .build());

        // Autos magazine
        categories.put("YAHOO AUTOS", new ArticleMetadataBuilder()
                .withKey("YAHOO AUTOS")
                .withTitleRes(StringRes.dpsdk_magazine_autos_no_trans)
                .withMargin(res.getColor(ColorResources.magazine_category_color_autos))
                .withTextSize(res.getColor(ColorResources.magazine_autos_bar_start))
                .withImageRes(res.getColor(ColorResources.magazine_autos_bar_end))
                .withFeatured(true)
                .withLabel("autos")
                .withContext(context)
                .build());
    }

    /**
     * On the first call, builds the whole table from the argument's application context, so the
     * stored builders hold the application-wide context rather than the caller's, such as an
     * activity. Every later call returns that same object and never reads its argument. A null
     * context on the first call throws NullPointerException at getApplicationContext, while a null
     * on a later call is never dereferenced.
     */
    public static CategoryRegistry getInstance(Context context) {
        if (instance == null) {
            // The first caller bears the cost of every builder call and every getColor lookup in
            // the constructor at once.
            instance = new CategoryRegistry(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Case-insensitive match against both saved-section names, with null giving false rather than
     * an exception. For example, "mysaves" gives true, while "SAVED " with a trailing space gives
     * false, because equalsIgnoreCase compares whole strings. It never reads the map, so its
     * answer stays the same even if putCategory has replaced or added entries.
     */
    public static boolean isSavedSection(String catKey) {
        return catKey != null && ("SAVED".equalsIgnoreCase(catKey) || "MYSAVES".equalsIgnoreCase(catKey));
    }

    /**
     * Delegates to isLocalName with whatever getKey returns, so the answer depends on the metadata
     * object itself, not on the map key it was fetched under. Both local entries were built with
     * withKey("LOCAL"). A null argument throws NullPointerException, because getKey is called on
     * it without a check.
     */
    public static boolean isLocal(ArticleMetadata categoryData) {
        return isLocalName(categoryData.getKey());
    }

    /**
     * Null-tolerant, case-insensitive test for the two local names. For example, "localnews" and
     * "Local" give true, while "LOCAL NEWS" gives false because of the space.
     */
    public static boolean isLocalName(String catKey) {
        return catKey != null && ("LOCAL".equalsIgnoreCase(catKey)
                || "LOCALNEWS".equalsIgnoreCase(catKey));
    }


    /**
     * Exact, case-sensitive lookup that returns null for any key not stored. Unlike the static
     * helpers, getCategory("saved") returns null, since only "SAVED" is stored. Callers need a
     * null check or a prior hasCategory call. The object returned is the shared one the map holds,
     * not a fresh one.
     */
    public ArticleMetadata getCategory(String key) {
        return categories.get(key);
    }

    /**
     * Adds or replaces an entry in the shared singleton map, so every later getCategory from any
     * caller sees the change. A new key is appended after the autos entry in the map's order,
     * while a replaced key keeps its place. The key argument is not checked against the key
     * metaData was built with. Passing null metaData stores a null value, after which hasCategory
     * reports the key as present while getCategory returns null.
     */
    public void putCategory(String key, ArticleMetadata metaData) {
        categories.put(key, metaData);
    }

    /**
     * Tests whether the key is present, not whether its value is non-null, and matches case
     * exactly. Every key the constructor stores is present from the start. For example,
     * hasCategory("MYSAVES") is true while hasCategory("mysaves") is false, even though
     * isSavedSection("mysaves") is true.
     */
    public boolean hasCategory(String key) {
        return categories.containsKey(key);
    }
}
