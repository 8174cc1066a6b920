package com.yahoo.mobile.client.share.accountmanager;

import android.content.Intent;
import android.os.Bundle;

import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Representation of a simple filter for YID accounts.
 * An account matches a filter on an exact YID or username match.
 */
public class AccountFilter {

    private final Set<String> filters = new HashSet<String>();

    /**
     * @param filter a list of filter objects (could be null or empty, then nothing is filtered.)
     */
    public AccountFilter(final Collection<String> filter) {
        if(filter != null) {
            filters.addAll(filter);
        }
    }

    public static final AccountFilter fromBundle(Bundle extras) {
        ArrayList<String> tmpFilter = null;
        if(extras != null) {
            tmpFilter = extras.getStringArrayList("ssoAccountFilter");
        }

        return new AccountFilter(tmpFilter);
    }

    /**
     * Remove filtered accounts from the given input.
     * @param accounts the collection to be updated.
     */
    public void removeFilteredAccounts(final Collection<AccountSessionApi> accounts) {
        // An empty filter removes nothing
        if(!Utils.isEmptyCollection(filters)) {
            final Iterator<AccountSessionApi> itr = accounts.iterator();
            while(itr.hasNext()) {
                final AccountSessionApi account = itr.next();
                for(final String filterString : filters) {
                    if(filterString.equals(account.getYid())) {
                        itr.remove();
                        break;
                    }
                    else if(filterString.equals(account.getUsername())) {
                        itr.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Put filters into intent for later activity creation flows.
     * @param intent  non-null intent for later activity use
     */
    public void putIntoIntent(Intent intent) {
        if(!Utils.isEmptyCollection(filters)) {
            intent.putStringArrayListExtra("ssoAccountFilter", new ArrayList<String>(filters));
        }
    }
}
