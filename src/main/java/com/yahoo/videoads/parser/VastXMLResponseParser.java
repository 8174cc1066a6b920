package com.yahoo.videoads.parser;

import android.content.Context;

import com.yahoo.ads.events.HttpResult;
import com.yahoo.ads.events.YHttpHandler;
import com.yahoo.videoads.constants.ActionBeacon;
import com.yahoo.videoads.constants.VastTrackingEvent;
import com.yahoo.videoads.core.AdInstance;
import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.videoads.network.AdUtil;
import com.yahoo.videoads.network.YmaLog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a VAST 2.0 reply into an AdInstance. The source is either the reply itself (it starts with
 * "<") or the ad-call URL to fetch it from. Wrapper ads are followed through their VASTAdTagURI, at
 * most MAX_WRAPPERS deep, and their beacon URLs are kept along with the inline ad's.
 */
public class VastXMLResponseParser {

    private static final int MAX_WRAPPERS = 5;

    private AdUtil adUtil = new AdUtil();

    /**
     * Returns null when nothing could be fetched or the reply holds no Ad.
     */
    public AdInstance fetchVastAd(Context context, String source, String state) {
        if (source == null || source.trim().length() == 0) {
            return null;
        }
        String xml = source.trim().startsWith("<") ? source : fetch(context, source);
        AdInstance instance = null;
        LinkedList<String> redirects = new LinkedList<String>();
        while (xml != null) {
            Element ad = firstAd(xml);
            if (ad == null) {
                break;
            }
            if (instance == null) {
                instance = new AdInstance();
                instance.setRequestId(UUID.randomUUID().toString());
                instance.setAdType(state);
                instance.setAdId(ad.getAttribute("id"));
                instance.setAdMarkup(xml);
                adUtil.parseAdIdentifiers(instance, xml);
            }
            collectBeacons(ad, instance);
            NodeList tagUris = ad.getElementsByTagName("VASTAdTagURI");
            if (ad.getElementsByTagName("Wrapper").getLength() > 0 && tagUris.getLength() > 0
                    && redirects.size() < MAX_WRAPPERS) {
                String next = text(tagUris.item(0));
                redirects.add(next);
                xml = fetch(context, next);
                continue;
            }
            readInline(ad, instance);
            break;
        }
        if (instance != null && !redirects.isEmpty()) {
            HashMap<String, String> domains = new HashMap<String, String>();
            domains.put("dmn_1", adUtil.parseDomain(redirects.getFirst()));
            domains.put("dmn_n", adUtil.parseDomain(redirects.getLast()));
            instance.setDomainMapping(domains);
        }
        return instance;
    }

    private String fetch(Context context, String url) {
        HttpResult result = new YHttpHandler().fetchUrl(context, url);
        return result != null && result.statusCode == 200 ? result.body : null;
    }

    private Element firstAd(String xml) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            Document document = builder.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
            NodeList ads = document.getElementsByTagName("Ad");
            return ads.getLength() > 0 ? (Element) ads.item(0) : null;
        } catch (Exception e) {
            YmaLog.error("videoadsdk_", "VastXMLResponseParser:firstAd: VAST reply does not parse: " + e.getMessage(), LogLevel.YAHOO_SENSITIVE);
            return null;
        }
    }

    private void collectBeacons(Element ad, AdInstance instance) {
        addAll(ad.getElementsByTagName("Impression"), instance.getImpressionUrls());
        addAll(ad.getElementsByTagName("Error"), instance.getErrorUrls());
        addAll(ad.getElementsByTagName("ClickTracking"), instance.getClickTrackingUrls());
        NodeList trackings = ad.getElementsByTagName("Tracking");
        for (int i = 0; i < trackings.getLength(); i++) {
            Element tracking = (Element) trackings.item(i);
            String event = tracking.getAttribute("event");
            HashMap<String, LinkedList<String>> target = ActionBeacon.contains(event)
                    ? instance.getActionUrls() : instance.getTrackingEvents();
            if (!VastTrackingEvent.contains(event) && !ActionBeacon.contains(event)) {
                continue;
            }
            LinkedList<String> urls = target.get(event);
            if (urls == null) {
                urls = new LinkedList<String>();
                target.put(event, urls);
            }
            String url = text(tracking);
            if (url.length() > 0) {
                urls.add(url);
            }
        }
    }

    private void readInline(Element ad, AdInstance instance) {
        LinkedList<String> media = new LinkedList<String>();
        addAll(ad.getElementsByTagName("MediaFile"), media);
        if (!media.isEmpty()) {
            instance.setAdCallUrls(media);
        }
        NodeList clickThrough = ad.getElementsByTagName("ClickThrough");
        if (clickThrough.getLength() > 0) {
            instance.setNotifyUrl(text(clickThrough.item(0)));
        }
        NodeList duration = ad.getElementsByTagName("Duration");
        if (duration.getLength() > 0) {
            instance.setDuration(seconds(text(duration.item(0))));
        }
        NodeList extensions = ad.getElementsByTagName("Extension");
        for (int i = 0; i < extensions.getLength(); i++) {
            if ("crs".equalsIgnoreCase(((Element) extensions.item(i)).getAttribute("type"))) {
                instance.setCrsUrl(text(extensions.item(i)));
            }
        }
    }

    /** "HH:MM:SS" (fractions dropped) to seconds; null when it does not read. */
    private Long seconds(String hms) {
        String[] parts = hms.split("\\.")[0].split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void addAll(NodeList nodes, LinkedList<String> target) {
        for (int i = 0; i < nodes.getLength(); i++) {
            String url = text(nodes.item(i));
            if (url.length() > 0) {
                target.add(url);
            }
        }
    }

    private String text(org.w3c.dom.Node node) {
        return node.getTextContent() == null ? "" : node.getTextContent().trim();
    }
}
