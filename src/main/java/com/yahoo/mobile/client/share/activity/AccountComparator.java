/*
 * Orders account objects so that the one whose name equals the session id comes first and the rest
 * sort by name, ignoring case. compare casts both arguments to AccountSessionApi and passes them
 * to compareByCurrentFirst.
 */
package com.yahoo.mobile.client.share.activity;

import com.yahoo.mobile.client.share.account.AccountSessionApi;

import java.util.Comparator;

/**
 * Sorts the current account first, the rest by name ignoring case.
 */
class AccountComparator implements Comparator {
    final SSOActivity activity;
    private final String currentYid;

    AccountComparator(SSOActivity a) {
        activity = a;
        // The session id is read once from the activity's account manager, so a later change of
        // session does not affect a comparator that already exists.
        currentYid = activity.accountManager.getSessionId();
    }

    @Override
    public int compare(Object account1, Object account2) {
        return compareByCurrentFirst((AccountSessionApi) account1, (AccountSessionApi) account2);
    }

    public int compareByCurrentFirst(AccountSessionApi account1, AccountSessionApi account2) {
        if (account1.getAccountName().equals(currentYid)) {
            return -1;
        } else if (account2.getAccountName().equals(currentYid)) {
            return 1;
        } else {
            return account1.getAccountName().compareToIgnoreCase(account2.getAccountName());
        }
    }
}
