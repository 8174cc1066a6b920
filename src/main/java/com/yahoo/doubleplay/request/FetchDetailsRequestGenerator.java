/*
 * Loads full article details for stream entries that are stored only as ids. buildRequest reads up
 * to count pending items for the filter's cache key and category and keeps them in pendingItems.
 * It then builds a request whose uuids parameter lists their type 0 ids.
 * FetchDetailsResponseListener later parses the reply and calls processContents with those same
 * pendingItems, so buildRequest must run before the response arrives. processContents stores the
 * returned articles, stores again the ids that came back without content, and posts
 * StreamSizeEvent.
 */
package com.yahoo.doubleplay.request;

import android.content.Context;
import android.text.TextUtils;

import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.events.NoStreamEvent;
import com.yahoo.doubleplay.io.events.StreamSizeEvent;
import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.CommentInfo;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentFeed;
import com.yahoo.doubleplay.model.content.MoreItem;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class FetchDetailsRequestGenerator extends DeferredRequestGenerator {

    private StreamDao store;
    private CategoryFilters filters;
    private String categoryId;
    private String region;
    private String language;
    private int count;
    /**
     * Set by each buildRequest call and read by the response listener. A second buildRequest
     * before the first response arrives replaces the list that the listener compares against.
     */
    List<MoreItem> pendingItems;

    public FetchDetailsRequestGenerator(Context context, CategoryFilters filters, String categoryId, int pageSize) {
        store = ProviderFactory.getInstance(context);
        this.filters = filters;
        this.categoryId = categoryId;
        this.count = pageSize;
        // The locale is resolved once, at construction, so a generator keeps its language and
        // region even if the app locale changes later.
        this.language = LocaleManager.getInstance().getResolvedLocale();
        this.region = LocaleManager.countryOf(language);
    }

    public DeferredRequestBuilder buildRequest() {
        DeferredRequestBuilder builder = null;
        // Returns null when nothing is pending. In that case a
        // StreamSizeEvent is sent if countUninflatedItemsAfter returns a positive count; otherwise a
        // NoStreamEvent is sent.
        pendingItems = store.queryEntities(filters.getCacheKey(), categoryId, count);
        if (pendingItems != null && pendingItems.size() > 0) {
            Map<String, String> params = buildParams(joinIds(pendingItems));
            // Filters whose string form is exactly "LOCAL" use the local-details endpoint; all
            // other filters use the general one.
            ApiEndpoint uri = (filters.toString().equals("LOCAL")) ? ApiEndpoint.FETCH_LOCAL_DETAILS_URI : ApiEndpoint.FETCH_DETAILS_URI;
            builder = new DeferredRequestBuilder(uri);
            builder.setQueryParams(params);
        } else {
            int newStreamSizeAfterId = store.countUninflatedItemsAfter(filters.getCacheKey(), categoryId);
            if (newStreamSizeAfterId > 0) {
                AppLog.debug("FetchDetailsRequestGenerator", "getUninflatedStreamSizeAfterId(category, cid) => " + newStreamSizeAfterId);
                EventBus.getDefault().post(new StreamSizeEvent(filters));
            } else {
                EventBus.getDefault().post(new NoStreamEvent());
            }
        }
        return builder;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback successCallback, ErrorCallback errorCallback) {
        FetchDetailsResponseListener detailsResponseListener = new FetchDetailsResponseListener(this);
        return new ContentRequest(detailsResponseListener, requestCallback, errorCallback);
    }

    private String joinIds(List<MoreItem> moreItems) {
        List<String> ids = new ArrayList<String>();
        if (moreItems != null && moreItems.size() > 0) {
            for (MoreItem more : moreItems) {
                // Only type 0 items are sent. For example, uuids a (type 0), b (type 1) and c
                // (type 0) give "a,c". A null or empty list yields an empty string.
                if (more.getType() == 0) {
                    ids.add(more.getUuid());
                }
            }
        }
        return TextUtils.join(",", ids);
    }

    private Map<String, String> buildParams(String uuids) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuids", uuids);
        params.put("device_os", "2");
        // lang and region are sent only as a pair; if either one is blank, both are left out.
        if (StringUtils.isNotBlank(this.language) && StringUtils.isNotBlank(this.region)) {
            params.put("lang", this.language);
            params.put("region", this.region);
        }
        return params;
    }

    final ContentFeed parseContents(JSONObject responseJson) {
        return ContentFeed.fromJson(responseJson);
    }

    void processContents(List<MoreItem> pendingItems, ContentFeed contentFeed) {
        try {
            // If saving throws, the exception is logged and StreamSizeEvent is not posted, so
            // subscribers see no update for that batch.
            saveContents(contentFeed, pendingItems);
            EventBus.getDefault().post(new StreamSizeEvent(filters));
        } catch (Exception e) {
            AppLog.error("FetchDetailsRequestGenerator", String.format("Unable to process contents due to: %s.", e.getMessage()));
        }
    }

    private boolean saveContents(ContentFeed contentFeed, List<MoreItem> pendingItems) {
        boolean success = false;
        List<Content> contents = contentFeed.getContents();
        List<CommentInfo> commentInfos = contentFeed.getCommentInfos();

        // A null content list is passed on as an empty list, so every pending type 0 id is stored
        // again as not inflated.
        reportUninflated(contents != null ? contents : new ArrayList<Content>(), pendingItems);
        if (contents != null && contents.size() > 0) {
            // Articles, comment infos and page entries are written only when at least one content
            // item came back.
            store.insertArticles(contents);
            store.insertPolls(commentInfos);
            store.insertArticlesPage(contents, 2, filters.getCacheKey());
            success = true;
        }
        return success;
    }

    /**
     * Both lists must be non-null. Pending type 0 uuids (the only ones requested) that came back
     * without content are stored again with null and -1. For example, 5 pending ids and 3
     * contents store 2 entries; the set also drops duplicate uuids.
     */
    private void reportUninflated(List<Content> contents, List<MoreItem> moreItems) {
        AppLog.debug("FetchDetailsRequestGenerator", String.format("Inflated %d contents out of %d IDs.", contents.size(), moreItems.size()));
        // The check compares counts only, and the pending count includes items that are not type
        // 0. When there are at least as many contents as pending items, nothing is stored again.
        if (contents.size() < moreItems.size()) {
            Set<String> uninflatedIds = new HashSet<String>();
            for (MoreItem moreItem : moreItems) {
                if (moreItem.getType() == 0) {
                    uninflatedIds.add(moreItem.getUuid());
                }
            }
            for (Content content : contents) {
                // Removing a uuid that was never requested leaves the set unchanged.
                uninflatedIds.remove(content.getUuid());
            }
            List<MoreItem> uninflatedMoreItems = new ArrayList<MoreItem>();
            for (String uninflatedId : uninflatedIds) {
                uninflatedMoreItems.add(MoreItem.create(uninflatedId, null, -1));
            }
            AppLog.warn("FetchDetailsRequestGenerator", String.format("Unable to inflate %d IDs.", uninflatedMoreItems.size()));
            // Stored again under the filter's cache key alone; categoryId is not passed to this
            // insert.
            store.insertEntities(filters.getCacheKey(), uninflatedMoreItems);
        }
    }
}
