/*
 * Target with no fields of its own, routed to TargetMapper.mapView.
 */
package com.yahoo.mobile.client.android.mapper;

public class ViewTarget extends TargetBase {
}
