/*
 * Empty marker interface with no members; implementers gain only the type.
 */
package com.yahoo.mobile.client.share.android.ads;

public interface AdExtension {
}
