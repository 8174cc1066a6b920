/*
 * Base for stream loaders: subclasses supply refresh, loadMore and loadPage. Shared helpers fire
 * one-off requests for location, feature config, the notification banner, notification content,
 * deep-linked articles and user interests. Each helper pairs a generator's ContentRequest with its
 * deferred builder and executes it with that request as both the done and the fail handler. The
 * StreamDao is created lazily and cached behind a synchronized getter.
 */
package com.yahoo.doubleplay.io.network;

import android.content.Context;

import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.doubleplay.request.ConfigRequestGenerator;
import com.yahoo.doubleplay.request.DeepLinkContentRequestGenerator;
import com.yahoo.doubleplay.request.LocationRequestGenerator;
import com.yahoo.doubleplay.request.NotificationBannerRequestGenerator;
import com.yahoo.doubleplay.request.NotificationContentRequestGenerator;
import com.yahoo.doubleplay.request.UserInterestsRequestGenerator;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public abstract class StreamLoader {
    protected Context context;
    private StreamDao database;
    public StreamLoader(Context context) {
        // Keeps the application context, not the caller's, so a loader does not hold on to a
        // short-lived context such as an Activity.
        this.context = context.getApplicationContext();
    }

    public void loadLocalNewsLocation() {
        LocationRequestGenerator generator = new LocationRequestGenerator(context);
        // buildRequest is called twice here, once as a check and once to execute; a null result
        // means no request is sent.
        if (generator.buildRequest() == null) {
            return;
        }
        ContentRequest contentRequest = generator.request(null);
        generator.buildRequest().execute()
                .done((DoneCallback) contentRequest).fail((FailCallback) contentRequest);
    }

    public void loadFeatureConfig() {
        ConfigRequestGenerator generator = new ConfigRequestGenerator(context);
        ContentRequest contentRequest = generator.request(null);
        // Config uses buildConfigRequest rather than buildRequest.
        generator.buildConfigRequest().execute()
                .done((DoneCallback) contentRequest).fail((FailCallback) contentRequest);
    }

    public abstract void refresh(CategoryFilters filters, SuccessCallback callback);

    public abstract void loadMore(CategoryFilters filters, SuccessCallback callback);

    /**
     * Returns an int status; CategoryStreamLoader uses -1 for nothing requested and 0 for a
     * request started.
     */
    public abstract int loadPage(CategoryFilters filters, String cid, int pageSize, int offset);

    /**
     * Synchronized so that concurrent first calls create the StreamDao only once per loader, and
     * final so subclasses cannot replace this lazy lookup.
     */
    protected synchronized final StreamDao getDatabase() {
        if (database == null) {
            database = ProviderFactory.getInstance(context);
        }
        return database;
    }

    /**
     * Prunes the stored streams of the current category to their first page.
     */
    public void clearCache() {
        getDatabase().clearCache();
    }

    public void loadNotificationBanner() {
        NotificationBannerRequestGenerator messageRequestGenerator =
                new NotificationBannerRequestGenerator(context);
        ContentRequest contentRequest =
                messageRequestGenerator.request(null);
        messageRequestGenerator.buildRequest().execute().
                done((DoneCallback) contentRequest).
                fail((FailCallback) contentRequest);
    }

    public void loadStream(String cid, String nid) {
        NotificationContentRequestGenerator generator =
                new NotificationContentRequestGenerator(context, nid, cid);
        // Uses the same double buildRequest pattern as loadLocalNewsLocation; the generator takes
        // nid before cid, the reverse of this method's parameter order.
        if (generator.buildRequest() == null) {
            return;
        }
        ContentRequest contentRequest =
                generator.request(null);
        generator.buildRequest().execute()
                .done((DoneCallback) contentRequest).fail((FailCallback) contentRequest);
    }

    public void loadArticle(String deeplink) {
        DeepLinkContentRequestGenerator generator =
                new DeepLinkContentRequestGenerator(context, deeplink);
        DeferredRequestBuilder builder = generator.buildRequest();
        // Builds once and reuses the builder; a null builder skips the request.
        if (builder != null) {
            ContentRequest request = generator.request(null);
            builder.execute().done((DoneCallback) request).fail((FailCallback) request);
        }
    }

    public void loadEntities() {
        UserInterestsRequestGenerator userInterestsRequestGenerator =
                new UserInterestsRequestGenerator(context);
        ContentRequest contentRequest =
                userInterestsRequestGenerator.request(null);
        DeferredRequestBuilder deferredBuilder =
                userInterestsRequestGenerator.buildRequest();
        deferredBuilder.execute().done((DoneCallback) contentRequest).fail((FailCallback) contentRequest);
    }

}
