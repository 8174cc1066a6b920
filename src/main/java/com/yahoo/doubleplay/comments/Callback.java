/*
 * Callback with no arguments that signals some step has finished.
 */
package com.yahoo.doubleplay.comments;

public interface Callback {

    void onDone();

}
