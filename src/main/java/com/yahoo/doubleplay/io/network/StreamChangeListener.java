/*
 * Contract for saving or removing one stream item by id.
 */
package com.yahoo.doubleplay.io.network;

public interface StreamChangeListener {
    public void saveStream(String streamId, String cid);

    public void removeStream(String streamId, String cid);
}
