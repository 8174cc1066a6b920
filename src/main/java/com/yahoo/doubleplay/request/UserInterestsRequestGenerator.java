/*
 * Requests the user's interests from the user interests endpoint and builds a ContentRequest
 * around UserInterestsResponseListener. storeInterests writes a fetched list through the provider,
 * which is taken from ProviderFactory at construction and kept private.
 */
package com.yahoo.doubleplay.request;

import android.content.Context;
import android.util.Log;

import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.doubleplay.model.content.UserInterests;
import com.yahoo.doubleplay.provider.StreamDao;

import java.util.List;

public class UserInterestsRequestGenerator
        extends DeferredRequestGenerator {
    private StreamDao provider;

    public UserInterestsRequestGenerator(Context context) {
        this.provider = ProviderFactory.getInstance(context);
    }

    public DeferredRequestBuilder buildRequest() {
        // No query parameters are set, unlike in the other generators.
        Log.d("UserInterestsRequestGenerator", "Getting user interests in background.");

        DeferredRequestBuilder request = new DeferredRequestBuilder(ApiEndpoint.USER_INTERESTS_URI);

        return request;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback onSuccessCallback, ErrorCallback onErrorCallback) {
        ContentParser responseListener = new UserInterestsResponseListener(this);
        return new ContentRequest(responseListener, this.requestCallback, onErrorCallback);
    }

    void storeInterests(UserInterests interests) {
        List<UserInterest> interestList = interests.getInterests();
        // A null or empty list is skipped, which leaves the stored interests as they are and logs
        // nothing.
        if ((interestList != null) && (interestList.size() > 0)) {
            Log.d("UserInterestsRequestGenerator", String.format("Fetched %d user interests from the server.", new Object[]{Integer.valueOf(interestList.size())}));
            this.provider.insertUserInterests(interests.getInterests());
        }
    }
}
