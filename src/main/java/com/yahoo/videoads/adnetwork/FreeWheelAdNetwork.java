/*
 * Builds the FreeWheel VAST request by replacing the ${...} placeholders in AdConfig.urlTemplate.
 * The values come from the "NETWORK.<k>." metadata entries for FREEWHEEL_VAST, a seconds
 * timestamp, and the content ids in AdConfig.fwCaid and fwCsid. The AdCallMetadata argument is not
 * read.
 */
package com.yahoo.videoads.adnetwork;

import com.yahoo.videoads.core.AdCallMetadata;
import com.yahoo.videoads.core.AdConfig;
import com.yahoo.videoads.network.AdUtil;

import java.util.GregorianCalendar;

public class FreeWheelAdNetwork implements AdNetwork {

	/**
	 * Value passed to AdUtil.getKeyForValue to find the metadata key prefix.
	 */
	private String networkName = "FREEWHEEL_VAST";
	private AdUtil urlHelper = new AdUtil();
  
	@Override
	public String getAdUrl(AdCallMetadata adCallMetadata) {
		return buildFreeWheelUrl();
	}
  
	/*
	 * Builds the FreeWheel ad url
	 */
	private String buildFreeWheelUrl() {
		// urlTemplate must be non-null, and every value substituted below must be non-null,
		// because String.replace throws NullPointerException on a null argument.
		String url = AdConfig.urlTemplate;
		String urlKey = "NETWORK." + urlHelper.getKeyForValue(networkName) + ".";

		if (AdConfig.metadata.containsKey(urlKey + "EnableSSL") && "true".equals(AdConfig.metadata.get(urlKey + "EnableSSL"))) {
			url = url.replace("${vid_ap_fw_server_url}", urlHelper.getMetadataValue(urlKey + "AdServerUrl").replace("http://", "https://"));
		} else {
			url = url.replace("${vid_ap_fw_server_url}", urlHelper.getMetadataValue(urlKey + "AdServerUrl"));
		}
		url = url.replace("${vid_ap_fwnw}", urlHelper.getMetadataValue(urlKey + "YahooNetworkId"));
		url = url.replace("${vid_ap_fwmetr}", urlHelper.getMetadataValue(urlKey + "CapabilitySupportFlags"));
		url = url.replace("${vid_ap_fwresp}", urlHelper.getMetadataValue(urlKey + "ResponseType"));
		url = url.replace("${vid_ap_fwsfid}", urlHelper.getMetadataValue(urlKey + "SiteSectionFallbackId"));
		url = url.replace("${vid_ap_fwssnw}", urlHelper.getMetadataValue(urlKey + "SiteSectionNetworkId"));

		// One timestamp is taken so that ${vid_ap_fwpvrn} and ${vid_ap_fwvprn} carry the same
		// value.
		long nodeIVal = new GregorianCalendar().getTimeInMillis() / 1000L;
		url = url.replace("${vid_ap_fwpvrn}", Long.toString(nodeIVal));

		if (AdConfig.fwCaid == null) {
			url = url.replace("${vid_cl_fwcaid}", "");
		} else {
			url = url.replace("${vid_cl_fwcaid}", AdConfig.fwCaid);
		}

		// fwCsid wins when it is non-empty. Otherwise SiteSectionMapping is used only if
		// OverrideSAPI is exactly "true", and in any other case the field is blanked.
		if (AdConfig.fwCsid != null && !"".equals(AdConfig.fwCsid)) {
			url = url.replace("${vid_cl_fwcsid}", AdConfig.fwCsid);
		} else if (AdConfig.metadata.containsKey(urlKey + "OverrideSAPI") && "true".equals(AdConfig.metadata.get(urlKey + "OverrideSAPI"))) {
			url = url.replace("${vid_cl_fwcsid}", urlHelper.getMetadataValue(urlKey + "SiteSectionMapping"));
		} else {
			url = url.replace("${vid_cl_fwcsid}", "");
		}

		url = url.replace("${vid_ap_fwcrtp}", urlHelper.getMetadataValue(urlKey + "CustomResponseType"));
		url = url.replace("${vid_ap_fwvprn}", Long.toString(nodeIVal));
		url = url.replace("${vid_ap_fwafid}", urlHelper.getMetadataValue(urlKey + "VideoAssetFallbackId"));
		// Each placeholder includes its closing brace, so replacing ${vid_ap_fwflag} leaves
		// ${vid_ap_fwflag1} untouched and the order of these calls does not matter.
		url = url.replace("${vid_ap_fwflag}", urlHelper.getMetadataValue(urlKey + "ImpressionFlags"));
		url = url.replace("${vid_ap_fwasnw}", urlHelper.getMetadataValue(urlKey + "VideoAssetNetworkId"));
		url = url.replace("${vid_ap_fwprof}", urlHelper.getMetadataValue(urlKey + "PlayerProfile"));
		url = url.replace("${vid_ap_fwtpcl}", urlHelper.getMetadataValue(urlKey + "SlotTimePositionClass"));
		url = url.replace("${vid_ap_fwslau}", urlHelper.getMetadataValue(urlKey + "CustomAdUnitName"));
		url = url.replace("${vid_ap_fwslid}", urlHelper.getMetadataValue(urlKey + "SlotCustomId"));
		url = url.replace("${vid_ap_fwptgt}", urlHelper.getMetadataValue(urlKey + "SlotType"));
		// Filled from the same SlotTimePositionClass entry as ${vid_ap_fwtpcl}.
		url = url.replace("${vid_ap_fwtpos}", urlHelper.getMetadataValue(urlKey + "SlotTimePositionClass"));
		url = url.replace("${vid_ap_fwflag1}", urlHelper.getMetadataValue(urlKey + "SlotFlags"));
		url = url.replace("${vid_ap_fwslid2}", urlHelper.getMetadataValue(urlKey + "SlotCustomId2"));
		url = url.replace("${vid_ap_fwptgt2}", urlHelper.getMetadataValue(urlKey + "SlotType2"));
		url = url.replace("${vid_ap_fwtpos2}", urlHelper.getMetadataValue(urlKey + "SlotTimePosition2"));
		url = url.replace("${vid_ap_fwflag2}", urlHelper.getMetadataValue(urlKey + "SlotFlags2"));
		url = url.replace("${vid_ap_fww2}", urlHelper.getMetadataValue(urlKey + "SlotWidth2"));
		url = url.replace("${vid_ap_fwh2}", urlHelper.getMetadataValue(urlKey + "SlotHeight2"));
		// Any template placeholder not listed here is returned still in its ${...} form.
		url = url.replace("${vid_ap_addlslot}", urlHelper.getMetadataValue(urlKey + "AdditionalSlotParams"));

		return url;

	}
}
