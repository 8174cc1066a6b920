/*
 * Callbacks for a link being long pressed or clicked, given its url.
 */
package com.yahoo.doubleplay.view.content;

public interface UrlActionListener {
    void onLinkLongPressed(String url);

    void onLinkClicked(String uri);
}
