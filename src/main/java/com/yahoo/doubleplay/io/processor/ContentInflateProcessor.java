/*
 * Turns stored stream placeholders into full articles. handleIntent copies the intent extras into
 * fields, asks the provider for the stream items, joins their type-0 uuids and queues a newsitems
 * request. ContentsResponseListener then calls parseContents and handleContents, which store
 * articles, comments and page rows, record unresolved uuids and post a StreamSizeEvent. When no
 * items come back, it instead posts StreamSizeEvent or NoStreamEvent, depending on how many
 * uninflated items the provider counts after contentId.
 */
package com.yahoo.doubleplay.io.processor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.events.NoStreamEvent;
import com.yahoo.doubleplay.io.events.StreamSizeEvent;
import com.yahoo.doubleplay.io.request.HrRequestBuilder;
import com.yahoo.doubleplay.io.request.RequestBuilder;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.CommentInfo;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentFeed;
import com.yahoo.doubleplay.model.content.MoreItem;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.common.net.VolleyQueueManager;
import com.yahoo.mobile.common.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Processes contents for a given category or stream.
 *
 */
public class ContentInflateProcessor extends BaseProcessor {

    /**
     * Set by readExtras on every handleIntent and read again when the response arrives, so the
     * cache key written to comes from the latest intent handled by this instance.
     */
    private CategoryFilters filters;
    private String lang, region;
    private String contentId;
    private int size;
    private StreamDao provider;

    /**
     * The provider is fetched once from the ProviderFactory singleton, so every instance shares
     * the same StreamDao.
     */
    public ContentInflateProcessor(Context context) {
        provider = ProviderFactory.getInstance(context);
    }

    @Override
    protected void handleIntent(Context context, Intent intent) {
        readExtras(intent);
        // A missing key_category_filters extra makes filters null; the resulting
        // NullPointerException reaches BaseProcessor.process, which logs it and broadcasts the
        // unknown-error action.
        List<MoreItem> entities = loadContentIds(filters, contentId, size);
        if (entities != null && entities.size() > 0) {
            String uuids = joinIds(entities);
            Map<String, String> params = buildParams(uuids, lang, region);
            Response.Listener<JSONObject> listener = createListener(context, entities);

            RequestBuilder builder;
            // The endpoint depends on the filters' string form: exactly LOCAL selects the local
            // news path, and anything else selects homerun.
            if(filters.toString().equals("LOCAL")){
                builder = new HrRequestBuilder()
                        .setPath("v2/localnews/newsitems")
                        .setQueryParams(params)
                        .setResponseCallback(listener);
            }else{
                builder = new HrRequestBuilder()
                        .setPath("v2/homerun/newsitems")
                        .setQueryParams(params)
                        .setResponseCallback(listener);
            }
            VolleyQueueManager.addToQueue(builder.build());
        } else {
            // No stream for us. Clean up and notify
            int newStreamSize = provider.countUninflatedItemsAfter(filters.getCacheKey(), contentId);
            // The single-argument StreamSizeEvent constructor sets the size to -1, so subscribers
            // get the filters but no count.
            if (newStreamSize > 0) {
                AppLog.error("InflateContentProcessor", "getStreamSizeAfterId(category, cid) => " + newStreamSize);
                EventBus.getDefault().post(new StreamSizeEvent(filters));
            } else {
                EventBus.getDefault().post(new NoStreamEvent());
            }
        }
    }

    private Response.Listener<JSONObject> createListener(Context context, List<MoreItem> ids) {
        return new ContentsResponseListener(this, context, ids);
    }

    private void readExtras(Intent intent) {
        contentId = intent.getStringExtra("key_content_cid");
        filters = intent.getParcelableExtra("key_category_filters");
        // When the extra is absent, at most 10 is the size passed to the provider query.
        size = intent.getIntExtra("key_contents_size", 10);
        lang = intent.getStringExtra("key_lang");
        region = intent.getStringExtra("key_region");
    }

    private List<MoreItem> loadContentIds(CategoryFilters filters, String cid, int size) {
        return provider.queryEntities(filters.getCacheKey(), cid, size);
    }


    /**
     * Keeps only type-0 items, in list order. For example, A (type 0), B (type 1) and C (type 0)
     * give "A,C". If no item is type 0, the result is an empty string and the request still goes
     * out.
     */
    private String joinIds(List<MoreItem> items) {
        List<String> list = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (MoreItem item : items) {
                if (item.getType() == 0) {
                    list.add(item.getUuid());
                }
            }
        }
        return TextUtils.join(",", list);
    }

    private Map<String, String> buildParams(String uuids, String lang, String region) {
        Map<String, String> params = new HashMap<>();
        params.put("uuids", uuids);
        params.put("device_os", "2");
        // lang and region are added together or not at all; if either is blank, neither is sent.
        if (StringUtils.isNotBlank(lang)
                && StringUtils.isNotBlank(region)) {
            params.put("lang", lang);
            params.put("region", region);
        }
        return params;
    }

    /**
     * A null contents list is treated as empty. removeUnresolvedIds runs before the emptiness
     * check, so an empty response still records every requested type-0 uuid as unresolved.
     * Articles, polls and the page row are written only when at least one content arrived.
     */
    private boolean inflateContents(ContentFeed feed, List<MoreItem> requestedItems) {
        List<Content> contents = feed.getContents() != null ? feed.getContents() : new ArrayList<Content>();
        List<CommentInfo> comments = feed.getCommentInfos();
        // validate resolved articles
        removeUnresolvedIds(contents, requestedItems);

        boolean result = false;
        if (contents != null && contents.size() > 0) {
            // persist articles
            provider.insertArticles(contents);

            // persist comments
            provider.insertPolls(comments);

            // update page
            provider.insertArticlesPage(contents, 2, filters.getCacheKey());

            result = true;
        }
        return result;
    }

    /**
     * removes data from stream if it could not be inflated
     *
     * @param contents
     * @param requestedItems
     */
    private void removeUnresolvedIds(List<Content> contents, List<MoreItem> requestedItems) {
        // Requested type-0 uuids go into a set, so duplicates count once. Only when fewer contents
        // than uuids arrive are the returned uuids removed and the rest stored with type -1. For
        // example, request A, B and C, receive A and C: 2 is less than 3, so B is written back
        // under the cache key as MoreItem(B, null, -1).
        AppLog.debug("InflateContentProcessor", String.format("Inflated %d contents out of %d IDs.", contents.size(), requestedItems.size()));
        Set<String> requestedUuids = new HashSet<>();
        for (MoreItem item : requestedItems) {
            if (item.getType() == 0) {
                requestedUuids.add(item.getUuid());
            }
        }
        if (contents.size() < requestedUuids.size()) {
            for (Content content : contents) {
                requestedUuids.remove(content.getUuid());
            }
            List<MoreItem> unresolved = new ArrayList<>();
            for (String id : requestedUuids) {
                unresolved.add(MoreItem.create(id, null, -1));
            }
            AppLog.warn("InflateContentProcessor", String.format("Unable to inflate %d IDs.", unresolved.size()));
            provider.insertEntities(filters.getCacheKey(), unresolved);
        }
    }

    /**
     * If inflateContents throws, the exception is logged and no StreamSizeEvent is posted. On
     * success, the event always carries size -1.
     */
    void handleContents(Context context, List requestedItems, ContentFeed feed) {
        try {
            inflateContents(feed, requestedItems);

            // post stream size event
            EventBus.getDefault().post(new StreamSizeEvent(filters));
        } catch (Exception ex) {
            AppLog.error("InflateContentProcessor", String.format("Unable to process contents due to: %s.", ex.getMessage()));
        }
    }

    /**
     * Package-private so ContentsResponseListener can parse before handing the feed to
     * handleContents.
     */
    ContentFeed parseContents(JSONObject json) {
        return ContentFeed.fromJson(json);
    }
}
