/*
 * Uses AdConfig.urlTemplate unchanged as the MME ad request URL, ignoring the call metadata.
 */
package com.yahoo.videoads.adnetwork;

import com.yahoo.videoads.core.AdCallMetadata;
import com.yahoo.videoads.core.AdConfig;

public class MmeAdNetwork implements AdNetwork {

	@Override
	public String getAdUrl(AdCallMetadata adCallMetadata) {
		return AdConfig.urlTemplate;
	}
}
