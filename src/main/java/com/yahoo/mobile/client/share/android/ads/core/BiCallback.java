package com.yahoo.mobile.client.share.android.ads.core;

/** Callback that receives two values. */
public interface BiCallback<First, Second> {
  /**
   * Both results arrive together in one call, in type-parameter order.
   */
  void onResult(First first, Second second);
}
