/*
 * Loads a user's interests from the stream database off the main thread. The single user id given
 * to execute() reaches loadInterests through doInBackground, and the list returned by the provider
 * becomes the task result.
 */
package com.yahoo.doubleplay.io.loader;

import android.content.Context;
import android.os.AsyncTask;

import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.doubleplay.provider.StreamDao;

import java.util.List;

/**
 * Task class to load user's interests from db.
 */
public class UserInterestsTask extends AsyncTask<String, Void, List<UserInterest>> {

    private final StreamDao provider;

    /**
     * Constructor
     * 
     * @param context - Application context
     */
    public UserInterestsTask(Context context) {
        provider = ProviderFactory.getInstance(context);
    }

    @Override
    protected List<UserInterest> doInBackground(String... args) {
        return loadInterests(args);
    }

    protected List<UserInterest> loadInterests(String... userIds) {

        // Only arrays of length zero or one pass this check. An empty array passes and then fails
        // at index 0 with ArrayIndexOutOfBoundsException.
        if (userIds == null || userIds.length > 1) {
            throw new IllegalArgumentException("LoadUserInterestFromDbTask takes one single argument.");
        }

        String userId = userIds[0];

        return provider.queryUserInterests(userId);
    }

}
