/*
 * Shows a transparent dialog at the top right with an account section and a menu list that depends
 * on the locale. The constructor inflates the layout and runs the setup steps: bind views, attach
 * click listeners, show either the signed-in user or the sign-in entry, and fill the list. Its
 * package-visible fields are read by the separate listener classes, which close the dialog and
 * then call the account adapter or the host activity.
 */
package com.yahoo.mobile.common.views;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yahoo.doubleplay.account.AccountSdkAdapter;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.mobile.client.android.homerun.adapter.TextListAdapter;
import com.yahoo.mobile.client.android.homerun.activity.BaseHomerunActivity;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.util.SvgDrawableCache;

public class OverflowMenuDialog extends Dialog {
    private TextView signInView;
    TextView signOutView;
    private LinearLayout userLayout;
    ImageView indicatorView;
    private ListView menuList;
    private View signOutDivider;

    /**
     * The listeners use this to reach the host activity, which also supplies the display name and
     * so must be a BaseHomerunActivity.
     */
    Fragment fragment;
    AccountSdkAdapter accountManager;

    public OverflowMenuDialog(Fragment fragment, AccountSdkAdapter accountManager) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.accountManager = accountManager;
        setContentView(R.layout.overflow_menu_dialog);
        setUp();
    }

    /**
     * Binding has to come first because every later step uses the bound views, and the list must
     * be bound before it is populated.
     */
    private void setUp() {
        bindViews();
        setListeners();
        updateUserSection();
        bindMenuList();
        populateMenu();

        // An all-zero ARGB color is fully transparent, so only the layout's own views are drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void bindViews() {
        // Anchors the dialog to the window's top right corner.
        getWindow().getAttributes().gravity = Gravity.TOP | Gravity.RIGHT;
        setContentView(R.layout.overflow_menu_dialog);
        signInView = (TextView) findViewById(R.id.tvSignin);
        signOutView = (TextView) findViewById(R.id.tvSignout);
        userLayout = (LinearLayout) findViewById(R.id.llUser);
        indicatorView = (ImageView) userLayout.findViewById(R.id.ivIndicator);
        signOutDivider = findViewById(R.id.sign_out_divider);
        // Starts with the down arrow; the user section listener swaps it for the up arrow whenever
        // it shows the sign-out entry.
        indicatorView.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), R.raw.login_arrow_down));
    }

    private void setListeners() {
        userLayout.setOnClickListener(new UserSectionClickListener(this));

        signInView.setOnClickListener(new SignInClickListener(this));

        signOutView.setOnClickListener(new SignOutClickListener(this));
    }

    private void updateUserSection() {
        if (accountManager.isSignedIn()) {
            TextView userName = (TextView) userLayout.findViewById(R.id.tvUserName);
            OrbImageView userImage = (OrbImageView) userLayout.findViewById(R.id.ivUserImage);
            // Posting to the main looper defers the image load until after this setup has
            // returned, instead of running it inside the constructor.
            new Handler(Looper.getMainLooper()).post(new LoadUserImageRunnable(this, userImage));
            // The host activity's display name of the account is shown as the user name.
            userName.setText(((BaseHomerunActivity) fragment.getActivity()).getUserDisplayName());
            userLayout.setVisibility(View.VISIBLE);
            signInView.setVisibility(View.GONE);
            signOutDivider.setVisibility(View.VISIBLE);
        } else {
            userLayout.setVisibility(View.GONE);
            signInView.setVisibility(View.VISIBLE);
            signOutDivider.setVisibility(View.GONE);
        }
    }

    private void bindMenuList() {
        menuList = (ListView) getWindow().findViewById(R.id.lvMenu);
    }

    private void populateMenu() {
        String[] menuItems;

        // US English gets the default item array; every other locale gets the general one.
        if (LocaleManager.getInstance().isUsEnglish()) {
            menuItems = getContext().getResources().getStringArray(R.array.overflow_menu_item_default);
        } else {
            menuItems = getContext().getResources().getStringArray(R.array.overflow_menu_item_general);
        }
        menuList.setAdapter(new TextListAdapter(fragment.getActivity(), R.layout.overflow_menu, menuItems));

        menuList.setOnItemClickListener(new OverflowItemClickListener(this, menuItems));
    }
}
