/*
 * Collection contract for rich embeds, looked up or tested by URL, removed by position, or
 * cleared.
 */
package com.yahoo.mobile.client.share.customviews;

public interface EmbedHolder {
    public void clear();
    public boolean isEmpty();
    public void addEmbed(RichEmbed embed);
    public RichEmbed getEmbed(String url);
    public boolean contains(String url);
    public void removeAt(int index);
}
