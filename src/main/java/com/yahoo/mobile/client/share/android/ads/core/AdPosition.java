package com.yahoo.mobile.client.share.android.ads.core;

import com.yahoo.mobile.client.share.android.ads.core.loader.Ad;

/**
 * Position of an ad: sequence number, range group and optional start index
 * 
 */
public class AdPosition {

  /** Sequence number of ad */
  final public long sequenceNumber;

  /** Range group, or -1 when none */
  final public int rangeGroup;

  /**
   * True only when the three-argument constructor was used.
   */
  final public boolean hasStartIndex;

  /** Start index, or -1 when not known */
  final public int startIndex;


  public AdPosition(long sn, int rangeGroup, int startIndex) {
    this.sequenceNumber = sn;
    this.rangeGroup = rangeGroup;
    this.hasStartIndex = true;
    this.startIndex = startIndex;
  }

  /** Can be used when start index is not known */
  public AdPosition(long sn, int rangeGroup) {
    this.sequenceNumber = sn;
    this.rangeGroup = rangeGroup;
    this.hasStartIndex = false;
    this.startIndex = -1;
  }

  public String toDescriptiveString(AdSource adSource) {
    return toDescriptiveString(adSource, null, null);
  }

  public String toDescriptiveString(AdSource adSource, String[] names, String[] desc) {
    StringBuilder builder = new StringBuilder();
    // Prints the number relative to the ad's sequence base, so sequenceNumber 105 with base 100
    // prints "sn:5"; a source that is not an Ad prints -1.
    builder.append("{ sn:").append(adSource instanceof Ad ? sequenceNumber - ((Ad) adSource).getSequence() : -1L);
    if (rangeGroup != -1) {
      builder.append(", rg:").append(rangeGroup);
    }
    if (hasStartIndex) {
      builder.append(", st:").append(startIndex);
    }
    // Pairs are added only when both arrays are non-null, non-empty and of equal length; otherwise
    // they are dropped. Example output: "{ sn:5, rg:2, st:0, k:v }".
    if (names != null && desc != null && names.length != 0 && desc.length != 0 && names.length == desc.length) {
      for (int i = 0; i < names.length; i++) {
        builder.append(", ").append(names[i]).append(":").append(desc[i]);
      }
    }
    builder.append(" }");
    return builder.toString();
  }
}
