/*
 * Displays one listing row inside a local card page. bind fills in the title, review count,
 * distance and rating icon, starts a photo load and wires up a tap listener. As a lazy page, the
 * row drops its photo in unloadPage and asks the card manager to cache the image at the same
 * scaled size. loadPage reloads the photo only when no drawable is shown. onFinishInflate must run
 * before bind, because bind and the page methods use the child views it looks up.
 */
package com.yahoo.android.cards.cards.local.ui;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.Dimens;
import com.yahoo.android.cards.cards.local.LocalCard;
import com.yahoo.android.cards.cards.local.listing.Listing;
import com.yahoo.android.cards.cards.local.util.RatingIcons;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.LazyPage;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.util.Utils;

public class ListingView extends RelativeLayout implements LazyPage {

    /**
     * Set by bind and read by ListingClickListener for deep links and analytics.
     */
    LocalCard card;
    /**
     * Null until the row is bound with a listing; a later bind with null leaves the previous value
     * in place.
     */
    Listing listing;

    private TextView nameView;
    private TextView reviewCountView;
    private TextView distanceView;
    private ImageView photoView;
    private ImageView ratingView;
    private View separatorView;

    public ListingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListingView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(CardsViewIds.local_card_listing_name_textview);
        reviewCountView = (TextView) findViewById(CardsViewIds.local_card_listing_review_count_textview);
        distanceView = (TextView) findViewById(CardsViewIds.local_card_listing_distance_textview);
        photoView = (ImageView) findViewById(CardsViewIds.local_card_listing_photo_imageview);
        ratingView = (ImageView) findViewById(CardsViewIds.local_card_listing_rating_imageview);
        separatorView = findViewById(CardsViewIds.local_card_listing_separator);
    }

    /**
     * A null listing hides the separator but keeps the row's earlier text, image and fields; the
     * click listener is attached in both cases.
     */
    public void bind(Listing listing, LocalCard card) {
        bindClickListener();
        if (listing == null) {
            separatorView.setVisibility(View.INVISIBLE);
        } else {
            this.card = card;
            separatorView.setVisibility(View.VISIBLE);
            this.listing = listing;
            if (!Utils.isEmptyString(this.listing.getPhotoUrl())) {
                loadPhoto(Uri.parse(this.listing.getPhotoUrl()));
            }
            nameView.setText(listing.getTitle());
            reviewCountView.setText(formatReviewCount(listing.getReviewCount()));
            distanceView.setText(formatDistance(listing.distanceFromUser()));
            ratingView.setImageDrawable((getResources().getDrawable(RatingIcons.toRatingIcon(this.listing.getRating()))));
        }
    }

    private String formatReviewCount(int reviewCount) {
        return String.format(getResources().getString(CardResourceIds.card_local_reviews), reviewCount);
    }

    private String formatDistance(float distance) {
        // A distance of Float.MAX_VALUE yields an empty label rather than a huge number.
        if(distance == Float.MAX_VALUE) {
            return "";
        }
        // Distances above 50 use the large format string: 12.3 uses the normal format and 80.0 the
        // large one, and both formats receive the float.
        String format = distance > 50 ? getResources().getString(CardResourceIds.card_local_listing_distance_large_format) :
                                        getResources().getString(CardResourceIds.card_local_listing_distance_format);
        return String.format(format, distance);
    }

    private void loadPhoto(Uri uri) {
        ImageLoadOptions options = getImageLoadOptionsForListingImage();
        CardManager.getInstance().loadImage(photoView, uri, options);
    }

    /**
     * Binds an event listener for the user tapping the listing.
     */
    private void bindClickListener() {
        setOnClickListener(new ListingClickListener(this));
    }

    /**
     * Both loadPhoto and unloadPage build their options here, so the requested and cached sizes
     * match: a square whose side is the listing image dimension in pixels.
     */
    private ImageLoadOptions getImageLoadOptionsForListingImage() {
        Resources resources = getContext().getResources();
        int dimens = resources.getDimensionPixelSize(Dimens.localCardListingImageSize);

        return CardUtils.createScaledImageOptions(getContext(), dimens, dimens);
    }

    @Override
    public void unloadPage() {
        // Clearing the drawable is what lets loadPage detect that the photo must be fetched again.
        photoView.setImageDrawable(null);

        if (listing != null && !Utils.isEmptyString(listing.getPhotoUrl())) {
            ImageLoadOptions options = getImageLoadOptionsForListingImage();
            CardManager.getInstance().cacheImage(Uri.parse(listing.getPhotoUrl()), options.getDimensions());
        }
    }

    @Override
    public void loadPage() {
        // The null-drawable check avoids reloading a photo that is still shown.
        if (listing != null && photoView.getDrawable() == null && !Utils.isEmptyString(listing.getPhotoUrl())) {
            loadPhoto(Uri.parse(listing.getPhotoUrl()));
        }
    }
}
