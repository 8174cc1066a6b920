/*
 * Assembles the request URLs for the search client by formatting an environment-supplied template
 * with the locale's search host, then appending query parameters through Uri.Builder. An empty
 * host falls back to "en-US". Each public builder pulls the query text, adult filter and feature
 * flags from SearchQuery, ImageManager and LocaleConfig. Several builders pass the builder through
 * Environment.addEnvironmentParams before turning it into a string. The crumbs stored by setCrumbs
 * are shared static state read by the add, delete-all and search-request builders; until they are
 * set, those URLs are built without crumb parameters.
 */
package com.yahoo.mobile.client.share.search.util;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.yahoo.mobile.client.share.search.common.CrumbParser;
import com.yahoo.mobile.client.share.search.config.Environment;
import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.search.config.LocaleConfig;
import com.yahoo.mobile.client.share.search.data.SearchQuery;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the urls used by the search client.
 */
public class SearchUrls
{

    // Pagination page size at which the following search requests will be made.
    public static final int pageSize = DeviceConfig.useSmallPageSize ? 50 : 80;

    /**
     * Null until setCrumbs stores a value; while null, every builder that reads it simply leaves
     * its crumb parameter out.
     */
    private static Crumbs crumbs;

    public static String getBaseUrl()
    {
        return Environment.getInstance().getSearchUrl();
    }

    /**
     * Builds the base search url
     * 
     * @param context
     * @param query
     * @param startCursor
     * @return
     */
    public static String buildSearchUrl(Context context, SearchQuery query, int startCursor, boolean allowImageSearch, boolean allowVideoSearch)
    {
        // Delegates with the current ImageManager adult filter and video dedup mode and no
        // additional parameters.
        return buildFullSearchUrl(context, query, startCursor, allowImageSearch, allowVideoSearch, ImageManager.getAdultFilter(context), ImageManager.getVideoDedupMode(), null);
    }

    /**
     * Builds the base search url with added GET parameters
     * 
     * @param context
     * @param query
     * @param startCursor
     * @param allowVideoSearch
     * @param additionalParams
     * @return
     */
    public static String buildSearchUrlWithParams(Context context, SearchQuery query, int startCursor, boolean allowImageSearch, boolean allowVideoSearch,
            Map<String, String> additionalParams)
    {

        // Same delegation as buildSearchUrl, but the caller's map is forwarded and appended before
        // the query's own extras.
        return buildFullSearchUrl(context, query, startCursor, allowImageSearch, allowVideoSearch, ImageManager.getAdultFilter(context), ImageManager.getVideoDedupMode(), additionalParams);
    }

    /**
     * Build search url with parameters
     * 
     * @param context
     * @param query
     * @param startCursor
     * @param allowVideoSearch
     * @param adultFilter
     * @param videoDedupMode
     * @param additionalParams
     * @return
     */
    public static String buildFullSearchUrl(Context context, SearchQuery query, int startCursor, boolean allowImageSearch, boolean allowVideoSearch,
            String adultFilter, String videoDedupMode, Map<String, String> additionalParams)
    {

        // The query must not be null here, unlike buildSearchRequestUrl, which tolerates a null
        // query.
        String queryTerm = query.getText();
        String host = LocaleConfig.getSearchHostUrl(context);

        if (host.equals(""))
        {
            host = "en-US";
        }

        // The template goes through String.format with the host as its only argument, so the host
        // lands wherever the environment's URL puts its format specifier.
        Uri.Builder builder = Uri.parse(String.format(getBaseUrl(), host)).buildUpon();

        // Set the default values
        builder.appendQueryParameter("p", queryTerm).appendQueryParameter("b", String.valueOf(startCursor)).appendQueryParameter("vm", adultFilter)
                .appendQueryParameter("nocache", "1");
        // Time zone offset in hours
        builder.appendQueryParameter("ctz", String.valueOf((Calendar.getInstance().get(Calendar.ZONE_OFFSET) + Calendar.getInstance().get(Calendar.DST_OFFSET))
                / 1000 / 3600L));

        // Set voice value
        boolean isExactQuery = query.isExact();
        builder.appendQueryParameter("voice", ((isExactQuery) ? "1" : "0"));

        // Add location if available
        Location loc = query.getLocation();
        if (loc != null)
        {
            // Latitude comes first, joined by a comma in Location's default double formatting, for
            // example "37.4,-122.1".
            builder.appendQueryParameter("geo", loc.getLatitude() + "," + loc.getLongitude());
        }

        // Add extra information
        if (additionalParams != null)
        {
            // appendQueryParameter adds rather than replaces, so a key present both here and in
            // the query extras appears twice in the URL, caller value first.
            for (String key : additionalParams.keySet())
            {
                builder.appendQueryParameter(key, additionalParams.get(key));
            }
        }

        // Add any extra information
        HashMap<String, String> extraInfo = query.getExtras();
        if (extraInfo != null)
        {
            for (String key : extraInfo.keySet())
            {
                builder.appendQueryParameter(key, extraInfo.get(key));
            }
        }

        // Add the environment parameters
        builder = Environment.getInstance().addEnvironmentParams(context, builder);

        // Add the timestamp
        builder.appendQueryParameter("cts", String.valueOf(System.currentTimeMillis()));

        // The noml parameter is left out entirely when nothing is excluded, rather than being sent
        // empty.
        String typeString = getExcludedTypes(context, allowImageSearch, allowVideoSearch);
        if (!typeString.isEmpty())
        {
            builder.appendQueryParameter("noml", typeString);
        }

        return builder.build().toString();

    }

    /**
     * A type is excluded when the caller forbids it or the locale disables it. Traced: images
     * allowed and enabled with video forbidden gives "vid"; both forbidden gives "img,vid"; both
     * allowed and enabled gives "". The comma is only written when "img" is already present.
     */
    public static String getExcludedTypes(Context context, boolean allowImageSearch, boolean allowVideoSearch)
    {

        String typeString = "";
        if (!allowImageSearch || !LocaleConfig.isImageSearchEnabled(context))
        {
            typeString += "img";
        }
        if (!allowVideoSearch || !LocaleConfig.isVideoSearchEnabled(context))
        {
            if (!typeString.isEmpty())
            {
                typeString += ",";
            }
            typeString += "vid";
        }

        return typeString;
    }

    private static String getImageUrlTemplate()
    {
        return Environment.getInstance().getImageSearchUrl();
    }

    public static String buildImageUrl(Context context, SearchQuery query, int pageIndex, int resultsPerPage)
    {

        // Delegates with the ImageManager adult filter as the mode.
        return buildImageUrlWithMode(context, query, pageIndex, resultsPerPage, ImageManager.getAdultFilter(context));
    }

    public static String buildImageUrlWithMode(Context context, SearchQuery query, int pageIndex, int resultsPerPage, String adultMode)
    {

        String queryTerm = query.getText();
        String host = LocaleConfig.getSearchHostUrl(context);

        if (host.equals(""))
        {
            host = "en-US";
        }

        // Here b carries pageIndex exactly as passed, and n the requested results per page, both
        // as decimal strings.
        Uri.Builder builder = Uri.parse(String.format(getImageUrlTemplate(), host)).buildUpon();

        // Set the default values
        builder.appendQueryParameter("p", queryTerm).appendQueryParameter("o", "js").appendQueryParameter("native", "1")
                .appendQueryParameter("b", String.valueOf(pageIndex)).appendQueryParameter("vm", adultMode).appendQueryParameter("n", String.valueOf(resultsPerPage))
                .appendQueryParameter("voice", ((query.isExact()) ? "1" : "0"));

        // Environment parameters are appended before the Flickr restriction, so the imgs and imgsr
        // pair ends up last in the query.
        builder = Environment.getInstance().addEnvironmentParams(context, builder);

        // Restrict image results to Flickr
        if (LocaleConfig.isImageSearchPoweredByFlickr(context))
        {
            builder.appendQueryParameter("imgs", "yahoohq").appendQueryParameter("imgsr", "flickr");
        }

        return builder.build().toString();

    }

    // Provide a url for fetching results
    private static String getResultsUrlTemplate()
    {
        return Environment.getInstance().getResultsUrl();
    }

    public static String buildResultsUrl(Context context, SearchQuery query)
    {
        return buildResultsUrlWithMode(context, query, ImageManager.getAdultFilter(context));
    }

    public static String buildResultsUrlWithMode(Context context, SearchQuery query, String adultMode)
    {
        String queryTerm = query.getText();
        String host = LocaleConfig.getSearchHostUrl(context);

        if (host.equals(""))
        {
            host = "en-US";
        }

        // Unlike the image URL, b is filled from query.getPageSize() and n is fixed at 30.
        Uri.Builder builder = Uri.parse(String.format(getResultsUrlTemplate(), host)).buildUpon();

        // Set the default values
        builder.appendQueryParameter("p", queryTerm).appendQueryParameter("o", "js").appendQueryParameter("native", "1")
                .appendQueryParameter("b", String.valueOf(query.getPageSize())).appendQueryParameter("vm", adultMode)
                .appendQueryParameter("n", String.valueOf(30)).appendQueryParameter("voice", ((query.isExact()) ? "1" : "0"));

        builder = Environment.getInstance().addEnvironmentParams(context, builder);

        return builder.build().toString();

    }

    /**
     * Shared root for the add and del endpoints; they concatenate their suffix with no separator,
     * so any slash before it must come from the service template.
     */
    private static String getServiceRoot(Context context)
    {
        String serviceUrl = Environment.getInstance().getServiceUrl();
        String host = LocaleConfig.getSearchHostUrl(context);

        if (host.equals(""))
        {
            host = "en-US";
        }

        return String.format(serviceUrl, host);
    }

    /**
     * The type is sent as its single character. Only 'c' also copies url and title from the query
     * extras, each only when non-null; for example, extras holding a url but no title add url
     * alone.
     */
    public static String buildAddUrl(Context context, SearchQuery query, char type)
    {
        String queryTerm = query.getText();

        Uri.Builder builder = Uri.parse(getAddUrl(context)).buildUpon();

        builder.appendQueryParameter("query", queryTerm).appendQueryParameter("type", String.valueOf(type));
        // The bcrumb value is sent only once crumbs are set; a set Crumbs whose bcrumb is null is
        // still appended.
        if (crumbs != null)
        {
            builder.appendQueryParameter(".bcrumb", crumbs.bcrumb);
        }
        if (type == 'c')
        {
            HashMap<String, String> extras = query.getExtras();
            if (extras != null)
            {
                String url = extras.get("url");
                String title = extras.get("title");
                if (url != null)
                {
                    builder.appendQueryParameter("url", url);
                }
                if (title != null)
                {
                    builder.appendQueryParameter("title", title);
                }

            }
        }
        return builder.build().toString();
    }

    /** Service url for adding a search term */
    private static String getAddUrl(Context context)
    {
        return getServiceRoot(context) + "add";
    }

    private static String getSuggestUrlTemplate()
    {
        return Environment.getInstance().getSuggestUrl();
    }

    /**
     * Asks the del endpoint to remove everything via all=1, adding .bcrumb when crumbs are set; no
     * query text is involved.
     */
    public static String buildDeleteAllUrl(Context context)
    {
        Uri.Builder builder = Uri.parse(getDeleteUrl(context)).buildUpon();

        builder.appendQueryParameter("all", "1");

        if (crumbs != null)
        {
            builder.appendQueryParameter(".bcrumb", crumbs.bcrumb);
        }
        return builder.build().toString();
    }

    /**
     * Always sends an empty p value and adds no environment parameters, giving just the
     * host-formatted template plus "p=".
     */
    public static String buildSuggestUrl(Context context)
    {
        String queryTerm = "";
        String host = LocaleConfig.getSearchHostUrl(context);

        if (host.equals(""))
        {
            host = "en-US";
        }

        Uri.Builder builder = Uri.parse(String.format(getSuggestUrlTemplate(), host)).buildUpon();

        // Set the default values
        builder.appendQueryParameter("p", queryTerm);

        return builder.build().toString();

    }

    /** Service url for deleting search terms */
    private static String getDeleteUrl(Context context)
    {
        return getServiceRoot(context) + "del";
    }

    public static Crumbs getCrumbs()
    {
        return crumbs;
    }

    /**
     * Replaces the crumbs read by all later add, delete-all and search-request URLs; passing null
     * stops those crumb parameters from being sent.
     */
    public static void setCrumbs(Crumbs crumbs)
    {
        SearchUrls.crumbs = crumbs;
    }

    private static String getSearchUrlTemplate()
    {
        return Environment.getInstance().getSearchRequestUrl();
    }

    /**
     * Accepts a null query or empty text and sends an empty command; otherwise the text is
     * lower-cased using the default locale.
     */
    public static String buildSearchRequestUrl(Context context, SearchQuery query)
    {
        String host = LocaleConfig.getSearchHostUrl(context);

        if (host.equals(""))
        {
            host = "en-US";
        }

        String commandStr = (query == null || SearchUtils.isEmpty(query.getText())) ? "" : query.getText().toLowerCase();

        Uri.Builder builder = Uri.parse(String.format(getSearchUrlTemplate(), host)).buildUpon();

        // Set the default values
        builder.appendQueryParameter("queryfirst", "2").appendQueryParameter("output", "sd1").appendQueryParameter("appid", "natsearch")
                .appendQueryParameter("command", commandStr).appendQueryParameter("nresults", String.valueOf(10));

        if (crumbs != null)
        {
            // This endpoint takes crumb, whereas the add and delete-all URLs send bcrumb.
            builder.appendQueryParameter(".crumb", crumbs.crumb);
        }
        if (ImageManager.isSuggestFlagEnabled())
        {
            builder.appendQueryParameter("f", "1");
        }
        // CrumbParser.getGprid() is read twice: once to test for emptiness and again for the
        // value.
        if (!SearchUtils.isEmpty(CrumbParser.getGprid()))
        {
            builder.appendQueryParameter("gprid", CrumbParser.getGprid());
        }

        // Add the space id
        builder.appendQueryParameter("spaceid", String.valueOf(ImageManager.getSearchSettings().getSpaceConfig().getSpaceId()));

        Location loc = query != null ? query.getLocation() : null;

        if (loc != null)
        {
            // Here longitude comes first, the reverse of the geo parameter order in
            // buildFullSearchUrl.
            builder.appendQueryParameter("ll", loc.getLongitude() + "," + loc.getLatitude());
        }

        // Timestamp in seconds
        builder.appendQueryParameter("t_stmp", String.valueOf(System.currentTimeMillis() / 1000));

        return builder.build().toString();
    }

    private static String getDefaultUrlTemplate()
    {
        return Environment.getInstance().getDefaultUrl();
    }

    /**
     * Builds just the host-formatted default template plus environment parameters, with no query
     * data.
     */
    public static String buildDefaultUrl(Context context)
    {
        String host = LocaleConfig.getSearchHostUrl(context);

        if (host.equals(""))
        {
            host = "en-US";
        }

        Uri.Builder builder = Uri.parse(String.format(getDefaultUrlTemplate(), host)).buildUpon();

        builder = Environment.getInstance().addEnvironmentParams(context, builder);

        return builder.build().toString();

    }
}
