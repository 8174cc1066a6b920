/*
 * Mutable holder for the tracking fields of one notification. Setters return this so calls can be
 * chained, and a null string marks a field as absent, so it is left out of both the intent extras
 * and the event parameters.
 */
package com.yahoo.platform.mobile.tracking;

public class YwaNotificationParams {
	
	private String contentTitle = null;
	private String topic = null;
	private String messageId = null;
	private boolean local = false;
	/**
	 * No setter exists, so every instance reports 10.
	 */
	private int samplingPercentage = 10;
	
	public String getContentTitle() {
		return contentTitle;
	}
	public YwaNotificationParams setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
		return this;
	}
	public String getTopic() {
		return topic;
	}
	public YwaNotificationParams setTopic(String topic) {
		this.topic = topic;
		return this;
	}
	public String getMessageId() {
		return messageId;
	}
	public YwaNotificationParams setMessageId(String messageId) {
		this.messageId = messageId;
		return this;
	}
	public boolean isLocal() {
		return local;
	}
	public YwaNotificationParams setLocal(boolean local) {
		this.local = local;
		return this;
	}
	public int getSamplingPercentage() {
		return samplingPercentage;
	}

}
