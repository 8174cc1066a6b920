/*
 * Background task that renders the card's itinerary to a bitmap, saves it as a JPEG file, and then
 * opens a share dialog for that image on the UI thread. onPreExecute sets the card's
 * shareInProgress flag and shareItinerary clears it; ShareItineraryClickListener checks that flag
 * to block a second share. imagePath carries the saved file path from the background step to the
 * UI step.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.sharing.ImageShareContent;
import com.yahoo.android.sharing.ShareDialogFragment;
import com.yahoo.mobile.client.share.search.ui.view.ViewUtils;
import com.yahoo.mobile.client.share.util.Utils;

class ShareItineraryTask extends AsyncTask<Void, Void, Void> {
        final ShareItineraryClickListener parent;
        /**
         * Stays null when no bitmap was captured or no file path came back, and then no dialog is
         * shown.
         */
        String imagePath;

        ShareItineraryTask(ShareItineraryClickListener parent) {
            this.parent = parent;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return renderItinerary(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            shareItinerary(result);
        }

        @Override
        protected void onPreExecute() {
            parent.card.shareInProgress = true;
        }

        // Render itinerary to bitmap
        protected Void renderItinerary(Void... params) {
            Bitmap itinerary = parent.card.captureItinerary();
            if (itinerary != null) {
                String imageName;
                // The file is named after the first route: airline name A and flight number 123
                // give "A 123.jpg". Without routes a fixed name is used.
                if (!ViewUtils.isEmpty(parent.card.card.getTrips().getRoutes()))
                {
                    FlightRoute flight = parent.card.card.getTrips().getRoutes().get(0);
                    imageName = flight.getAirlineName() + " " + flight.getFlightNumber() + ".jpg";
                }
                else{
                    imageName = "itinerary.jpg";
                }
                imagePath = ShareDialogFragment.saveBitmapToFile(itinerary, imageName, Bitmap.CompressFormat.JPEG, 100);
            }
            return null;
        }

        // Share itinerary bitmap
        protected void shareItinerary(Void result) {
            if (imagePath != null) {
                ImageShareContent imageShareContent = new ImageShareContent();
                imageShareContent.setImagePath(imagePath);
                // The link field of the shared content holds the itinerary title string resource.
                imageShareContent.setLink(parent.card.getResources().getString(CardResourceIds.card_flight_share_itinerary_title));
                parent.card.shareDialog = ShareDialogFragment.newInstance(imageShareContent, ShareDialogFragment.DEFAULT_MODE);
                parent.card.shareDialog.show(parent.activity.getSupportFragmentManager(), "ShareItinerary");

                if (!Utils.isEmptyList(parent.card.card.getTrips().getRoutes()))
                {
                    CardAnalytics.logFlightShare(parent.card.card.getIndex(),
                            parent.card.card.getTrips().getRoutes().get(0).getAirlineName());
                }
            }
            // The flag is cleared whether or not a dialog was shown, so a failed capture does not
            // block later taps.
            parent.card.shareInProgress = false;
        }
    }
