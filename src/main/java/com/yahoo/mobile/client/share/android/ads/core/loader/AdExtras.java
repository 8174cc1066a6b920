/*
 * A plain String-to-Object HashMap; Ad keeps its feedback state in one.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import java.util.HashMap;

public class AdExtras extends HashMap<String, Object> {
   public AdExtras() {}
}
