/*
 * Maps an integer card type to a new card instance, passing the same type number and the category
 * filter to each card's constructor; types 0 to 5 are supported, and any other value yields null
 * after an error log.
 */
package com.yahoo.doubleplay.view.stream;

import android.content.Context;
import android.util.Log;

import com.yahoo.doubleplay.model.CategoryFilters;

/**
 * Creates instances of the various ContentCard subtypes that are supported in the framework.
 */
public class ContentCardFactory {

  public static ContentCard create(final Context context, int cardType, CategoryFilters filter) {
    ContentCard newCard;

    // Example: cardType 3 builds NewThumbContentCard(context, 3, filter). Callers must handle the
    // null returned for unknown types such as 6 or -1.
    switch (cardType) {
      case 0:
        newCard = new HeroContentCard(context, 0, filter);
        break;

      case 1:
        newCard = new PollContentCard(context, 1, filter);
        break;

      case 2:
        newCard = new BeforeAfterContentCard(context, 2, filter);
        break;

      case 3:
        newCard = new NewThumbContentCard(context, 3, filter);
        break;

      case 4:
        newCard = new NewVideoContentCard(context, 4, filter);
        break;
      case 5:
        newCard = new NewGalleryContentCard(context, 5, filter);
        break;
      default:
        Log.e("ContentCardFactory",
            "Factory cannot construct a card of the requested type.  Bailing out");
        newCard = null;
        break;

    }
    return newCard;
  }
}
