/*
 * Takes the user interest list from the intent, stores it through the provider, then submits the
 * same list through InterestUpdater, in that order.
 */
package com.yahoo.doubleplay.io.processor;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.provider.InterestUpdater;

public class UserInterestsProcessor extends BaseProcessor {
    @Override
    protected void handleIntent(Context context, Intent intent) {
        List userInterests = (List)intent.getSerializableExtra("key_user_interests");
        ProviderFactory.getInstance(context).insertUserInterests(userInterests);
        InterestUpdater.submitInterests(userInterests);
    }
}
