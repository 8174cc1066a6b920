/*
 * Single no-argument callback telling a listener that an action happened.
 */
package com.yahoo.doubleplay.fragment;

public interface ActionCallback {

    public void onAction();
}
