package com.yahoo.mobile.client.share.activity;

import com.yahoo.mobile.client.share.account.AccountSessionApi;

/**
 * This class reflect the items shown in SSO List
 * 
 */
public class SsoAccountItem {

    /**
     * No equals override, so selection and removal compare items by identity.
     */
    AccountSessionApi account;

    SsoAccountItem(AccountSessionApi account) {
        this.account = account;
    }
}
