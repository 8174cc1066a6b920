/*
 * Pairs a list of result items with optional MetaData; the single-argument constructor leaves
 * metaData null. The list reference is stored and returned as given, not copied.
 */
package com.yahoo.mobile.client.share.search.data;

import java.util.ArrayList;

public class SearchResult {
	private MetaData metaData = null;
	private ArrayList<? extends Object> items;

	public SearchResult(ArrayList<? extends Object> items) {
		this.items = items;
	}
	
	public SearchResult(MetaData metaData, ArrayList<? extends Object> items) {
		this.items = items;
		this.metaData = metaData;
	}
	
	public MetaData getMetaData() {
		return metaData;
	}
	
	public ArrayList<? extends Object> getItems() {
		return items;
	}
}
