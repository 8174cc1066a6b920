package com.yahoo.mobile.client.share.activity;

import java.util.Observable;

class SelectionObservable extends Observable {

    final UserCardAdapter adapter;

    SelectionObservable(UserCardAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Always reports a change; notifyObservers marks the observable as changed itself, so
     * callers need not call setChanged first.
     */
    @Override
    public boolean hasChanged() {
        return true;
    }

    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
