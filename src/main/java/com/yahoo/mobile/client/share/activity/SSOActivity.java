/*
 * Shows the accounts held by the shared account manager as a list, and lets the user sign in with
 * one tap, add an account through the web sign-in, or enter an edit mode to select accounts and
 * sign them out. refreshState loads and filters the accounts, falls back to the web sign-in when
 * none remain, and builds the list adapter. The editMode flag, the top-bar buttons and the
 * adapter's selection are kept in step by enterEditMode, exitEditMode and update, the observer
 * callback that receives the selection count. Web sign-in results come back through
 * onActivityResult under request code 909, and onSignInError routes errors to runnables posted on
 * the handler.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.yahoo.mobile.client.android.resources.Drawables;
import com.yahoo.mobile.client.android.resources.Id;
import com.yahoo.mobile.client.android.resources.Layouts;
import com.yahoo.mobile.client.android.account.resources.Strings;
import com.yahoo.mobile.client.android.account.resources.Styles;
import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.account.LoginStatus;
import com.yahoo.mobile.client.share.account.ProfileCallback;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.account.ViewSource;
import com.yahoo.mobile.client.share.accountmanager.AccountDialogs;
import com.yahoo.mobile.client.share.accountmanager.AccountErrors;
import com.yahoo.mobile.client.share.accountmanager.AccountFilter;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.imagecache.DefaultImageCacheLoaderFactory;
import com.yahoo.mobile.client.share.imagecache.ImageCache;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class SSOActivity extends BaseSignInActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, Observer {

    private View editAccountButton;
    private View removeAccountButton;
    private View editExitButton;
    private View addAccountButton;

    private PopupWindow dropdownMenu;
    private View dropdownRemoveButton;
    /**
     * Natural width of the dropdown menu minus that of the edit button, both measured in
     * initViews; e.g. 200 and 48 pixels give 152.
     */
    private int dropdownOffset;

    private ListView accountListView;
    /**
     * True while accounts are being selected for sign-out. It changes what item clicks, long
     * clicks and Back do, and while it is set refreshState keeps the current adapter instead of
     * building a new one.
     */
    private boolean editMode;
    private ImageCache imageCache;
    /**
     * Built in refreshState; its selected items are the accounts that the sign-out dialog and
     * removeAllAccounts act on.
     */
    UserCardAdapter adapter;

    /**
     * The open sign-out confirmation, or null after exitEditMode; onConfigurationChanged checks it
     * to decide whether to reopen it.
     */
    Dialog signOutDialog;
    protected String TAG = "SSOActivity";
    
    @Override
    protected void onStart() {
        super.onStart();
        AccountUtils.logSimpleEvent("asdk_sso_screen");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // When both flags are set, the upgrade path wins; both paths read the same "upgrade_info"
        // extra.
        if (getIntent().getBooleanExtra("need_upgrade", false)) {            
            startSignUpFromJson(getIntent().getStringExtra("upgrade_info"));
        }else if (getIntent().getBooleanExtra("need_reverify", false)) {
            startSignUpForUpgrade(getIntent().getStringExtra("upgrade_info"));
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebuild the layout for the new configuration and re-show the
        // sign-out dialog if it was open.
        boolean dialogWasShowing = false;
        // The dialog is dismissed before the layout is rebuilt, and showSignOutDialog later
        // inflates a new one from the adapter's current selection.
        if (signOutDialog != null && signOutDialog.isShowing()) {
            signOutDialog.dismiss();
            dialogWasShowing = true;
        }

        // setupListeners only sets the content view, so it must run before initViews, which looks
        // up views in that layout.
        setupListeners();
        initViews();
        // Reattaches the existing adapter rather than building one, so the selection and edit mode
        // survive the rotation, and reapplies the edit-mode top bar.
        refreshAccountList();

        if (dialogWasShowing) {
            showSignOutDialog();
        }
    }

    @Override
    protected void onStop() {
        // Leaving the screen closes the popup, leaves edit mode (which also closes the sign-out
        // dialog) and clears the selection, so the normal list is shown on return.
        if (dropdownMenu != null && dropdownMenu.isShowing()) {
            dropdownMenu.dismiss();
        }

        exitEditMode();
        if (adapter != null) {
            adapter.clearSelection();
        }

        super.onStop();
    }

    @Override
    protected void setupListeners() {
        setContentView(Layouts.account_sso_view);
    }

    @Override
    protected void initViews() {
        contentView = findViewById(Id.account_sign_in_screen);
        if (contentView != null) {
            contentView.setOnClickListener(this);
        }

        accountListView = (ListView) findViewById(Id.select_ids_listview);

        editAccountButton = findViewById(Id.edit_account_button);
        editAccountButton.setOnClickListener(this);
        // The edit and remove buttons take opposite states: edit mode shows remove and hides edit.
        editAccountButton.setVisibility(editMode ? View.INVISIBLE : View.VISIBLE);

        removeAccountButton = findViewById(Id.remove_account_button);
        removeAccountButton.setOnClickListener(this);
        removeAccountButton.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);

        editExitButton = findViewById(Id.edit_mode_exit);
        editExitButton.setOnClickListener(this);

        addAccountButton = findViewById(Id.add_account);
        addAccountButton.setOnClickListener(this);

        // Initialize the popup menu
        View menuView = getLayoutInflater().inflate(Layouts.account_menu_dropdown, null);
        // Measuring with UNSPECIFIED gives each view its natural size before layout, which
        // dropdownOffset is computed from.
        menuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        editAccountButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        dropdownOffset = menuView.getMeasuredWidth() - editAccountButton.getMeasuredWidth();

        dropdownRemoveButton = menuView.findViewById(Id.dropdown_remove);
        dropdownRemoveButton.setOnClickListener(this);

        dropdownMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key events, and a background drawable lets a touch outside it
        // dismiss it.
        dropdownMenu.setFocusable(true);
        dropdownMenu.setBackgroundDrawable(new ColorDrawable());

        FrameLayout containSSODelegate = (FrameLayout) findViewById(Id.accountMiddleContainer);
        ViewSource sso = SsoAccountManager.getDelegate();
        // The delegate view goes in only while the container holds just its one layout child, so
        // it is added at most once per inflated layout. Index 0 places it behind that child, and
        // the container background is cleared so the delegate view shows.
        if (sso != null && containSSODelegate.getChildCount() == 1) {
            View v = sso.getView();
            if (v != null) {
                containSSODelegate.addView(v, 0, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                containSSODelegate.setBackgroundDrawable(null);
            }
        }
    }

    @Override
    protected void refreshState() {
        accountManager = SsoAccountManager.getInstance(this);
        Set<AccountSessionApi> accounts = accountManager.getAllAccounts();
        // The intent's filter is applied to this set before the empty check, so a filter that
        // leaves no accounts also leads to the web sign-in.
        AccountFilter.fromBundle(getIntent().getExtras()).removeFilteredAccounts(accounts);
        if (Utils.isEmptyCollection(accounts)) {   // SSO doesn't have any account, fall back to old flow
            if (!isFinishing()) {
                // startSignInWeb finishes this activity; it is skipped when the activity is
                // already finishing.
                startSignInWeb(yid);
            }
        } else {
            if (!Utils.isEmptyString(yid)) {
                AccountSessionApi account = accountManager.getAccount(yid);
                
                // An account with a provider token but no token is signed in at once on the splash
                // layout. keepSignedIn makes the progress message name the yid, and it makes a
                // failure end the activity.
                if (Utils.isEmptyString(account.getToken())
                        && !Utils.isEmptyString(account.getProviderToken())) {
                    setContentView(Layouts.account_splash_view);
                    keepSignedIn = true;
                    showLoggingInDialog();
                }
            }

             List<AccountSessionApi> usersInfo = new ArrayList<AccountSessionApi>(accounts);
             // Sorted before the adapter is built, so the list order comes from AccountComparator
             // and not from the set.
             Collections.sort(usersInfo, new AccountComparator(SSOActivity.this));

            // Each new adapter gets a new image cache and this activity as the observer of its
            // selection, so update always follows the adapter in use.
            if (!editMode) {
                imageCache = new DefaultImageCacheLoaderFactory().createImageCache(getApplicationContext());
                adapter = new UserCardAdapter(this, usersInfo, getLayoutInflater(), imageCache);
                adapter.getSelectionObservable().addObserver(this);
                accountListView.setAdapter(adapter);
                accountListView.setOnItemClickListener(this);
                accountListView.setOnItemLongClickListener(this);
            }
        }
    }

    /**
     * Re-draw listview with current adapter
     */
    private void refreshAccountList() {
        // After a re-inflation the ListView is new, so the adapter and both listeners must be
        // attached again.
        accountListView.setAdapter(adapter);
        accountListView.setOnItemClickListener(this);
        accountListView.setOnItemLongClickListener(this);

        if (editMode) {
            // The remove button follows the selection count: 0 selected keeps it invisible, and 1
            // or more shows it.
            removeAccountButton.setVisibility(adapter.getSelectedItems().size() > 0 ? View.VISIBLE : View.INVISIBLE);
            editExitButton.setVisibility(View.VISIBLE);
            addAccountButton.setVisibility(View.GONE);
            editAccountButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == editExitButton) {
            exitEditMode();
            // Leaving edit mode does not clear the selection by itself, so each exit path clears
            // it too.
            adapter.clearSelection();
        } else if (v == removeAccountButton) {
            AccountUtils.logEvent("asdk_sso_remove_account", true, null);
            showSignOutDialog();
        } else if (v == addAccountButton) {
            AccountUtils.logEvent("asdk_sso_add_account", true, null);
            // An empty yid leaves out the account_yid extra, so the web sign-in is not tied to an
            // account.
            startSignInForResult("");
        } else if (v == editAccountButton) {
            // Enabling selection happens only when entering edit mode; a click while already in
            // edit mode does nothing.
            if (!editMode) {
                adapter.enableSelection();
                enterEditMode();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SsoAccountItem user = (SsoAccountItem) adapter.getItem(position);

        // In edit mode a tap only toggles the item's selection. Otherwise the account's state
        // picks the path: signed in means an immediate success, a token or provider token means a
        // single-tap sign-in behind a progress dialog, and neither means the web sign-in for that
        // username.
        if (editMode) {
            adapter.toggleItemSelection(user);
        } else {
            // Stored in the field because showLoggingInDialog and onSignInError later read yid.
            yid = user.account.getYid();
            String userName = user.account.getUsername();
            boolean isSignedIn = user.account.isSignedIn();
            boolean hasToken = !Utils.isEmptyString(user.account.getToken());

            if (isSignedIn) {
                signInMode = LoginType.SINGLETAP;
                // The callback is fetched before the account is made active and cleared right
                // after onRedirect, so that callback fires at most once.
                ProfileCallback callback = accountManager.getCallback();
                accountManager.setActiveAccount(userName);
                if (callback != null) {
                    callback.onRedirect(yid);
                    accountManager.clearCallback();
                }
                handleSignInResult(LoginStatus.SUCCESS, 0, userName);
            } else if (hasToken) {
                showLoggingInDialog();
            } else if (!Utils.isEmptyString(user.account.getProviderToken())) { // special case
                showLoggingInDialog();
            } else {
                // The username goes in as the account_yid extra of the web sign-in.
                startSignInForResult(userName);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in edit mode only leaves edit mode and clears the selection, consuming the key;
        // otherwise the default handling, including onBackPressed, runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            exitEditMode();
            if (adapter != null) {
                adapter.clearSelection();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        SsoAccountItem user = (SsoAccountItem) adapter.getItem(position);
        // A long press outside edit mode selects that item and enters edit mode. The remove button
        // is shown right away because one item is now selected, and returning true consumes the
        // press. In edit mode it returns false.
        if (!editMode) {
            adapter.startSelection(user);
            enterEditMode();
            removeAccountButton.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    private void showSignOutDialog() {
        // With no selection no dialog is shown. One selected account gets the singular message
        // and, when the content height is at least 150, its picture and name; two or more get the
        // plural message and no picture. For example, 3 selected gives the plural text and no
        // image.
        if (adapter.getSelectedItems().size() < 1) {
            return;
        }

        final boolean isConfirmingAll = adapter.getSelectedItems().size() > 1;
        final boolean showUserImage = !isConfirmingAll
                && LayoutUtils.getContentHeight(getApplicationContext()) >= 150;

        // Inflate the confirmation dialog.
        View dialogView = getLayoutInflater().inflate(Layouts.account_sso_confirm_dlg, null);

        // Configure the user info card.
        if (showUserImage) {
            // With exactly one selection, the first item of the selection is the account being
            // confirmed.
            AccountSessionApi userAccount = adapter.getSelectedItems().iterator().next().account;

            ImageView userImage = (ImageView) dialogView.findViewById(Id.sso_confirm_dlg_image);
            String imageUri = userAccount.getImageUri();
            if (imageUri != null) {
                imageCache.setImage(userImage, Uri.parse(imageUri));
            }
            // If the image view still has no drawable right after the cache call, or there was no
            // URI, the unknown-user picture is used.
            if (userImage.getDrawable() == null) {
                userImage.setImageResource(Drawables.account_profile_user_unknown);
            }
            userImage.setVisibility(View.VISIBLE);

            TextView usernameText = (TextView) dialogView.findViewById(Id.sso_confirm_dlg_uid);
            usernameText.setText(userAccount.getUsername());
            usernameText.setVisibility(View.VISIBLE);
            usernameText.setTextColor(LayoutUtils.getBackgroundColor());
        }

        // Show the name of the app which launched this activity, if available.
        TextView messageText = (TextView) dialogView.findViewById(Id.sso_confirm_dlg_message);
        CharSequence caller = AccountUtils.getAppLabel(getApplicationContext());
        // With an app label, the "_app" message variant is formatted with it using Locale.US;
        // without one, the plain variant is shown.
        if (android.text.TextUtils.isEmpty(caller)) {
            messageText.setText(isConfirmingAll ? getString(Strings.account_sign_out_confirm_multiple) : getString(Strings.account_sign_out_confirm));
        } else {
            final String msgFormat = isConfirmingAll ?
                    getString(Strings.account_sign_out_confirm_multiple_app) : getString(Strings.account_sign_out_confirm_app);
            messageText.setText(String.format(Locale.US, msgFormat, caller));
        }
        messageText.setTextColor(LayoutUtils.getBackgroundColor());

        // Show the modified confirmation dialog.
        signOutDialog = new Dialog(this);
        // The dialog is built with a null message, then its standard message view is swapped for
        // dialogView at the same index in its parent, so the custom content sits where the message
        // was.
        AccountDialogs.showTwoButtonDialog(signOutDialog,
                null,
                getString(Strings.cancel),
                new CancelRemoveClickListener(this),
                getString(Strings.account_sign_out),
                new RefreshClickListener(this));
        View dialogMessage = signOutDialog.findViewById(Id.account_custom_dialog_message);
        ViewGroup content = (ViewGroup) dialogMessage.getParent();
        int dialogIndex = content.indexOfChild(dialogMessage);
        content.removeView(dialogMessage);
        content.addView(dialogView, dialogIndex);
        signOutDialog.show();
    }

    /**
     * Helper method to remove all selected accounts.
     */
    final void removeAllAccounts() {
        // The loop walks a copy of the selection, so it does not depend on whether removeItem also
        // changes the adapter's selected set. Each account is signed out on the device, dropped
        // from the list, and logged with one event.
        for (SsoAccountItem account : new ArrayList<SsoAccountItem>(adapter.getSelectedItems())) {
            accountManager.signOutDevice(account.account.getYid());
            adapter.removeItem(account);
            AccountUtils.logEvent("asdk_sso_remove_account_confirm", true, null);
        }

        exitEditMode();
        adapter.clearSelection();
    }

    /**
     * Redirect to the web-based sign-in flow and finish this activity.
     */
    final void startSignInWeb(String yid) {
        // Passes the cookies, sign-in URL and method, plus the caller's notify_listener flag, then
        // finishes so this screen does not stay behind the web sign-in.
        final Intent webLogin = new Intent(this, SignInWebActivity.class);

        webLogin.putExtra("intent_para_bcookie", accountManager.getBCookie());
        webLogin.putExtra("intent_para_fcookie", accountManager.getFcCookie());
        webLogin.putExtra("intent_para_fscookie", accountManager.getFscCookie());
        webLogin.putExtra("signin_uri", SsoAccountManager.getWebLoginUrl());
        webLogin.putExtra("signin_method", "signin");
        webLogin.putExtra("notify_listener", getIntent().getBooleanExtra("notify_listener", false));
        if (!Utils.isEmptyString(yid)) {
            webLogin.putExtra("account_yid", yid);
        }

        startActivity(webLogin);
        finish();
    }

    /**
     * @param yid If not empty, passed to the web sign-in as the account to sign in
     */
    final void startSignInForResult(String yid) {
        // Unlike startSignInWeb, this keeps this activity open, passes no notify_listener, and
        // expects the result under request code 909.
        final Intent webLogin = new Intent(this, SignInWebActivity.class);
        webLogin.putExtra("intent_para_bcookie", accountManager.getBCookie());
        webLogin.putExtra("intent_para_fcookie", accountManager.getFcCookie());
        webLogin.putExtra("intent_para_fscookie", accountManager.getFscCookie());
        webLogin.putExtra("signin_uri", SsoAccountManager.getWebLoginUrl());
        webLogin.putExtra("signin_method", "signin");
        if (!Utils.isEmptyString(yid)) {
            webLogin.putExtra("account_yid", yid);
        }

        startActivityForResult(webLogin, 909);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result carrying "slcc_login" is passed to the caller whatever the request code.
        // For 909, OK finishes with OK, 803 finishes without setting a result, and anything else
        // clears yid so a later sign-in does not reuse it.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("slcc_login")) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 909) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else if (resultCode == 803) {
                finish();
            } else {
                yid = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A pending callback is told of the cancel through onError(0, null) and cleared before the
        // default Back handling closes the screen.
        if (hasPendingNotification()) {
            accountManager.getCallback().onError(0, null);
            accountManager.clearCallback();
        }
        super.onBackPressed();
    }

    protected void showLoggingInDialog() {
        String msg;
        // keepSignedIn is set on the direct sign-in path in refreshState, so the message then
        // names the yid being signed in.
        if (keepSignedIn) {
            msg = String.format(getString(Strings.account_logging_into_yahoo_as), yid);
        } else {
            msg = getString(Strings.account_logging_into_yahoo);
        }

        // dismiss any existing progress dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = new ProgressDialog(SSOActivity.this, Styles.Theme_Account_Dialog);
        progressDialog.setTitle("");
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(true);
        progressDialog.setOnCancelListener(new DialogCancelListener(this));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        
        // The single-tap sign-in starts after the dialog is shown; its errors come back through
        // onSignInError.
        super.signInWithMode(null, LoginType.SINGLETAP);
    }

    @Override
    protected void onSignInError(int errorCode, String errorMessage) {
        // Code 102 first logs the account out for this app id, then goes through the checks below
        // like any other code.
        if (errorCode == 102) {
            SsoAccountManager.getInstance(this).getAccount(yid).logoutApp(false, SsoAccountManager.getInstance(this).getAppId());
        }

        // 100 and 200 show the session-expired dialog, with errorMessage passed as the user argument.
        if (errorCode == 100
                || errorCode == 200) {
            if (!isFinishing()) {
                postSessionExpired(errorMessage);
            }
        } else if (keepSignedIn && !isFinishing()) {
            Toast.makeText(getApplicationContext(),
                    Strings.account_unable_to_sign_in,
                    Toast.LENGTH_LONG).show();
            finish();
        } else {
            // Network errors show a dialog with the message, airplane mode starts the retry step,
            // network authentication needed starts the account-unavailable step, and any other
            // code shows a toast.
            switch (errorCode) {
            case AccountErrors.ACCOUNT_NO_INTERNET_CONNECTION:
            case AccountErrors.ACCOUNT_NETWORK_TIMEOUT:
            case AccountErrors.ACCOUNT_NETWORK_UNREACHABLE:
                postSignInError(errorMessage);
                break;
            case AccountErrors.ACCOUNT_LOGIN_AIRPLANE_MODE:
                postSignInRetry();
                break;
            case AccountErrors.ACCOUNT_NETWORK_AUTHENTICATION_NEEDED:
            case AccountErrors.ACCOUNT_NETWORK_AUTHENTICATION_NEEDED_V2:
                postAccountUnavailable();
                break;
            default:
                postGenericError(errorMessage);
                break;
            }
        }
    }

    /** After error 2301 the account's password is asked again on the web sign-in. */
    final void retrySignIn() {
        // yid is kept, so the web sign-in opens for the same account and its result returns under
        // 909.
        startSignInForResult(yid);
    }

    /** After 2303 or 2306 the account cannot sign in here: the web sign-in starts without it. */
    final void switchToWebSignIn() {
        // null leaves out account_yid, and startSignInWeb also finishes this activity.
        startSignInWeb(null);
    }

    private void postSignInRetry() {
        // Each post* method hands the UI work to the handler rather than running it inside the
        // error callback.
        handler.post(new FirstStepRunnable(this));
    }

    private void postAccountUnavailable() {
        handler.post(new SecondStepRunnable(this));
    }

    private void postSessionExpired(String user) {
        handler.post(new SessionExpiredRunnable(this, user));
    }

    private void postSignInError(String errorMsg) {
        handler.post(new ErrorDialogRunnable(this, errorMsg));
    }

    private void postGenericError(String errorMsg) {
        handler.post(new ToastRunnable(this, errorMsg));
    }

    /**
     * When switching to edit mode, change the top bar presentation. Do not
     * alter the listview.
     */
    private void enterEditMode() {
        // Only the top bar changes here; the remove button is left to the callers, which show it
        // from the long click or from the selection count in update.
        editMode = true;
        editExitButton.setVisibility(View.VISIBLE);
        addAccountButton.setVisibility(View.GONE);
        editAccountButton.setVisibility(View.INVISIBLE);
    }

    /**
     * When user exits edit mode, restore the top bar and dismiss the
     * confirmation dialog.
     */
    private void exitEditMode() {
        // signOutDialog is also set to null, so a later configuration change will not reopen it;
        // the selection is left for the callers to clear.
        editMode = false;
        removeAccountButton.setVisibility(View.INVISIBLE);
        editExitButton.setVisibility(View.GONE);
        addAccountButton.setVisibility(View.VISIBLE);

        // Dismiss the confirmation dialog if active.
        if (signOutDialog != null && signOutDialog.isShowing()) {
            signOutDialog.dismiss();
        }
        signOutDialog = null;

        editAccountButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void update(Observable observable, Object data) {
        // data is the selection count sent by the adapter's observable as an Integer; e.g. 0 hides
        // the remove button and 2 shows it.
        int numSelections = ((Integer) data).intValue();
        removeAccountButton.setVisibility(numSelections > 0 ? View.VISIBLE : View.INVISIBLE);
    }

}
