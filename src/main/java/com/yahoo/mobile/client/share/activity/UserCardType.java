/*
 * The two card kinds used by UserCardAdapter, each holding its layout resource; the adapter uses
 * the ordinal as the view type, with USER_CARD_ACTIVE at position 0 and USER_CARD elsewhere.
 */
package com.yahoo.mobile.client.share.activity;

import com.yahoo.mobile.client.android.resources.Layouts;

/**
 * Represents the types of user cards.
 * 
 */
public enum UserCardType {
    USER_CARD(Layouts.account_sso_user_card), USER_CARD_ACTIVE(
            Layouts.account_sso_user_card_active);

    int layoutResId;

    UserCardType(int layRes) {
        layoutResId = layRes;
    }

}
