package com.yahoo.doubleplay.adapter;

import android.text.util.Linkify;

import com.yahoo.doubleplay.model.content.RelatedStory;

import java.util.regex.Matcher;

/**
 * A transform filter for one story: whatever text Linkify matched, the link target becomes that
 * story's link, and the matched text and URL are ignored.
 */
class BreakingNewsLinkFilter implements Linkify.TransformFilter {

    final BreakingNewsAdapter adapter;
    final RelatedStory newsItem;

    BreakingNewsLinkFilter(BreakingNewsAdapter adapter, RelatedStory newsItem) {
        this.adapter = adapter;
        this.newsItem = newsItem;
    }

    @Override
    public final String transformUrl(final Matcher match, final String url) {
        return newsItem.getLink();
    }
}
