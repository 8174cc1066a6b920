package com.yahoo.mobile.client.share.activity;

import java.util.Observable;

class SelectionObservable extends Observable {

    final UserCardAdapter adapter;

    SelectionObservable(UserCardAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Always reports a change, so notifyObservers reaches observers without setChanged being
     * called first.
     */
    @Override
    public boolean hasChanged() {
        return true;
    }
}
