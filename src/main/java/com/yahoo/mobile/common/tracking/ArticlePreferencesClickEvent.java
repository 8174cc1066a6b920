/*
 * Sends a click on an article-preferences button. It adds the id, term and button type to the
 * common parameters exactly as given. Null values are put into the map as null, with none of the
 * empty-string substitution some sibling events use.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Event generated when user clicks on a button in the article preferences.
 */
final class ArticlePreferencesClickEvent implements Trackable {

   final String id;
   final String term;
   final String buttonType;

   ArticlePreferencesClickEvent(String id, String term, String buttonType) {
      this.id = id;
      this.term = term;
      this.buttonType = buttonType;
   }

   @Override
   public void track() {
      Map<String,Object> params = StreamAnalytics.commonParams();
      params.put("id", id);
      params.put("term", term);
      params.put("button_type", buttonType);
      StreamAnalytics.sendEventWithParams(AnalyticsEvent.ARTICLE_PREFERENCES_CLICK, params);
   }
}
