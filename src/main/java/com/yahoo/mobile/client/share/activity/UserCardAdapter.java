/*
 * List adapter that draws one card per account session for the SSO account picker and supports a
 * multi-select mode. The constructor wraps each AccountSessionApi in an SsoAccountItem, and
 * getView fills each card from its item, loading the profile image asynchronously through
 * ProfileImageCallback. Selection state lives in selectedItems and the selectionMode flag, which
 * are shared with SelectionCheckChangeListener, which edits the set from checkbox taps.
 * startSelection or enableSelection turns the mode on, toggleItemSelection flips single items, and
 * clearSelection turns it off. Set changes are announced with the new count through
 * selectionObservable, while redraws go through notifyDataSetChanged.
 */
package com.yahoo.mobile.client.share.activity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.account.resources.Dimens;
import com.yahoo.mobile.client.android.resources.Drawables;
import com.yahoo.mobile.client.android.resources.Id;
import com.yahoo.mobile.client.android.resources.Integers;
import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.imagecache.ImageCache;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

/**
 * Stores list of accounts.
 * 
 */
public class UserCardAdapter extends BaseAdapter {
    /**
     * Kept in the order given to the constructor; position 0 is drawn with the active card layout.
     */
    private final List<SsoAccountItem> items = new ArrayList<SsoAccountItem>();
    // Cache the long-pressed and checked items for efficient retrieval.
    final Set<SsoAccountItem> selectedItems;
    /**
     * A SelectionObservable, which marks itself changed on every notify, so observers always
     * receive the count passed in.
     */
    final Observable selectionObservable;
    private final LayoutInflater inflater;
    private final ImageCache imageCache;

    /**
     * Read once from an integer resource at construction; ProfileImageCallback uses it to round
     * loaded profile bitmaps.
     */
    int roundCornerRadius;

    /**
     * When false, getView hides the checkboxes, toggleItemSelection ignores taps, and
     * SelectionCheckChangeListener ignores check changes.
     */
    boolean selectionMode;

    /**
     * Items are copied once from accountSessions, so later changes to that list do not show up
     * here; removals go through removeItem.
     */
    public UserCardAdapter(Context context,
            List<AccountSessionApi> accountSessions, LayoutInflater inflater, ImageCache imageCache) {
        this.selectedItems = new HashSet<SsoAccountItem>();
        this.selectionObservable = new SelectionObservable(this);
        for (AccountSessionApi account : accountSessions) {
            items.add(new SsoAccountItem(account));
        }
        this.imageCache = imageCache;
        this.roundCornerRadius = context
                .getApplicationContext()
                .getResources()
                .getInteger(
                        Integers.account_sso_image_round_corner_radius);
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return UserCardType.values().length;
    }

    /**
     * SsoAccountItem does not override equals, so only the same instance is removed; the list is
     * refreshed only if something was actually removed.
     */
    public void removeItem(SsoAccountItem item) {
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Out-of-range positions throw explicitly; for example, position 3 with three items throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            throw new IndexOutOfBoundsException();
        }
        return items.get(position);
    }

    /**
     * The id is the position, so ids shift when an item before it is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position 0 maps to USER_CARD_ACTIVE and every other position to USER_CARD; getViewTypeCount
     * returns both enum values so the list recycles views separately for each layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? UserCardType.USER_CARD_ACTIVE.ordinal()
                : UserCardType.USER_CARD.ordinal();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final SsoAccountItem item = (SsoAccountItem) getItem(position);
        final UserCardType cardType = UserCardType.values()[getItemViewType(position)];
        final View ssoView;
        // Because the list recycles by view type, a recycled view already has this type's layout;
        // only a null view is inflated, and it gets no parent.
        if (view == null) {
            ssoView = inflater.inflate(cardType.layoutResId, null);
        } else {
            ssoView = view;
        }

        TextView nameView = (TextView) ssoView.findViewById(Id.sso_name);
        TextView emailView = (TextView) ssoView.findViewById(Id.sso_email);
        ImageView profileView = (ImageView) ssoView.findViewById(Id.imageProfile);

        CompoundButton checkboxView = (CompoundButton) ssoView.findViewById(Id.checkbox);
        // The touch-area runnable is posted to the view's queue, so it runs after this method
        // returns, and it widens the checkbox by the same dimension on all four sides.
        ssoView.post(Utils.expandTouchArea(
                inflater.getContext(),
                ssoView,
                checkboxView,
                Dimens.account_sso_checkbox_tap_area_expansion,
                Dimens.account_sso_checkbox_tap_area_expansion,
                Dimens.account_sso_checkbox_tap_area_expansion,
                Dimens.account_sso_checkbox_tap_area_expansion));

        String imageUrl = item.account.getImageUri();
        if (!Utils.isEmptyString(imageUrl)) {
            // The load is asynchronous; when it finishes, ProfileImageCallback sets the rounded
            // bitmap on this profileView.
            imageCache.submitAsync(Uri.parse(imageUrl), new ProfileImageCallback(this, profileView), null, null);
        }

        // No profile image available. Show default.
        if (Utils.isEmptyString(imageUrl) || profileView.getDrawable() == null) {
            // A recycled view keeps its earlier drawable, so the placeholder is set when there is
            // no image URL or no drawable.
            profileView.setImageResource(Drawables.account_profile_user_unknown);
        }

        String username = item.account.getUsername();

        // if useranme is blank, get from account manager
        if (Utils.isEmptyString(username)) {
            username = item.account.getAccount().name;
        }

        String displayName = AccountUtils.getDisplayName(item.account);

        // For example, an account with no display name and username ann shows ann as the name and
        // hides the email line.
        if (Utils.isEmptyString(displayName)) {
            displayName = username;
        }

        nameView.setText(displayName);

        // The second line shows the username only when it differs from the name shown; for
        // example, the display name Ann Lee with the username ann shows both lines.
        if (!Utils.objectsEqual(displayName, username)) {
            emailView.setText(username);
            emailView.setVisibility(View.VISIBLE);
        } else {
            emailView.setVisibility(View.GONE);
        }

        // Card layouts without a checkbox skip this whole block.
        if (checkboxView != null) {
            if (!selectionMode) {
                // INVISIBLE rather than GONE keeps the card's layout the same width in both modes.
                checkboxView.setVisibility(View.INVISIBLE);
            } else {
                checkboxView.setVisibility(View.VISIBLE);
                // Reset listener before updating checked value. 
                checkboxView.setOnCheckedChangeListener(null);
                // With no listener attached, restoring the checked state of a recycled view cannot
                // fire the previous item's listener and change the selection.
                checkboxView.setChecked(selectedItems.contains(item));
                // A new listener on each bind ties the checkbox to the item shown now.
                checkboxView.setOnCheckedChangeListener(new SelectionCheckChangeListener(this,
                        item));
            }
        }

        return ssoView;
    }

    /**
     * A read-only view of the live set, so it reflects selection changes made later.
     */
    public Set<SsoAccountItem> getSelectedItems() {
        return Collections.unmodifiableSet(selectedItems);
    }

    /**
     * Starts selection mode with the long-pressed item selected. If the adapter is already in
     * selection mode, the call does nothing and does not add the item. Observers are not notified
     * here; the list is only redrawn.
     */
    public void startSelection(SsoAccountItem item) {
        if (item == null) {
            throw new NullPointerException("Null long-pressed item");
        }

        if (!selectionMode) {
            selectionMode = true;
            selectedItems.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Flips one item's selection while in selection mode; for example, with two items selected,
     * tapping a third notifies 3 and tapping it again notifies 2. Outside selection mode, taps are
     * ignored.
     */
    public void toggleItemSelection(SsoAccountItem item) {
        if (item == null) {
            throw new NullPointerException("Null pressed item");
        }

        if (selectionMode) {
            // contains picks the branch, so the remove or add that follows always changes the set
            // and observers always receive the new count.
            if (selectedItems.contains(item)) {
                if (selectedItems.remove(item)) {
                    // Only notify if the selected set changes.
                    selectionObservable.notifyObservers(selectedItems.size());
                }

            } else {
                if (selectedItems.add(item)) {
                    // Only notify if the selected set changes.
                    selectionObservable.notifyObservers(selectedItems.size());
                }
            }

            // Redraws so the visible checkboxes match the updated set.
            notifyDataSetChanged();
        }

    }

    /**
     * Leaves selection mode and empties the set without notifying selection observers; it does
     * nothing when selection mode is already off.
     */
    public void clearSelection() {
        if (selectionMode) {
            selectionMode = false;
            if (!selectedItems.isEmpty()) {
                selectedItems.clear();
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Turns selection mode on without selecting any item and redraws, even if the mode was already
     * on.
     */
    public void enableSelection() {
        selectionMode = true;
        notifyDataSetChanged();
    }

    public Observable getSelectionObservable() {
        return selectionObservable;
    }

}
