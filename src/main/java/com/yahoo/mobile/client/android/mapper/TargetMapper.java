/*
 * Callback that ViewStyleManager invokes with its current target on registration.
 */
package com.yahoo.mobile.client.android.mapper;

public interface TargetMapper {

    void mapView(ViewTarget target);

    void mapItem(ItemTarget item);
}
