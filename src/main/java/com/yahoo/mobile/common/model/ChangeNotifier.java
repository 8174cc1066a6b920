/*
 * Widens Observable.setChanged to public, so callers outside a subclass can mark a change before
 * notifying observers.
 */
package com.yahoo.mobile.common.model;

import java.util.Observable;

public class ChangeNotifier extends Observable {

    @Override
    public void setChanged() {
        super.setChanged();
    }
}
