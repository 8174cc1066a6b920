/*
 * An analytics event that builds its parameters and sends them when track runs.
 */
package com.yahoo.mobile.common.tracking;

interface Trackable {
    void track();
}
