package com.yahoo.mobile.client.share.account.store;

import com.yahoo.mobile.client.share.account.response.SuppReg;

/**
 * In-memory store of the sign-in flow's state that is not kept with the Android account: the
 * supplemental-registration data of the last token response. Cleared on sign-out.
 */
public class AccountStore {
    private SuppReg suppReg;

    public synchronized SuppReg getSuppReg() {
        return suppReg;
    }

    public synchronized void setSuppReg(SuppReg suppReg) {
        this.suppReg = suppReg;
    }

    public synchronized void clear() {
        suppReg = null;
    }
}
