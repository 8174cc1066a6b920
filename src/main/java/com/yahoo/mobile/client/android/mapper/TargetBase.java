/*
 * Package-private base holding the targetIndex shared by ViewTarget and ItemTarget.
 */
package com.yahoo.mobile.client.android.mapper;

class TargetBase {
    public int targetIndex;
}
