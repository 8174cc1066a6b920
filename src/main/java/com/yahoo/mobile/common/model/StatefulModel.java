/*
 * Serializable base model that starts in the VALID state and owns a ChangeNotifier, which is
 * transient and so is left out of serialization.
 */
package com.yahoo.mobile.common.model;

import java.io.Serializable;

public abstract class StatefulModel implements Serializable {

    protected ValidityState state;
    private transient ChangeNotifier changeNotifier;

    public StatefulModel() {
        this.state = ValidityState.VALID;
        changeNotifier = new ChangeNotifier();
    }
}
