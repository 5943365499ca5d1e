/*
 * Feeds the dashboard's navigation drawer list. Row 0 is a profile header built from the logged-in
 * user's data, and each later row maps to one NavigationItem from a fixed menu. A row's click is
 * resolved at tap time by looking up the item at position minus one and switching on its option.
 * The result starts an activity, shows a dialog through DialogHelper, shares an invite link, or
 * hands logout and exit to the owning DashboardActivity. The stored premium flag drives the
 * header's premium icon, a strikethrough on Go Premium, and which entry notifyDataSetChanged
 * drops.
 */
package com.elmera.bidmything.Controllers.Dashboard;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Controllers.AboutUs.AboutUsActivity;
import com.elmera.bidmything.Controllers.Bookmarks.BookmarkActivity;
import com.elmera.bidmything.Controllers.ContactUs.ContactUsActivity;
import com.elmera.bidmything.Controllers.Premium.SubscriptionListActivity;
import com.elmera.bidmything.Controllers.Profile.ProfileActivity;
import com.elmera.bidmything.Helpers.DialogHelper;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.ShareHelper;
import com.elmera.bidmything.databinding.GoPremiumLayoutBinding;
import com.elmera.bidmything.databinding.PrivacyPolicyBinding;
import com.elmera.bidmything.databinding.TermsNConditionsBinding;
import com.elmera.bidmything.models.Dashboard.NavOptions;
import com.elmera.bidmything.models.Dashboard.NavigationItem;
import com.elmera.bidmything.web.ServerResponseListener;

import java.util.ArrayList;

import okhttp3.Headers;

public class NavigationDrawerAdapter extends BaseAdapter implements ServerResponseListener {

    private static final String DEVICE = "device";
    public DashboardActivity activity;
    /**
     * Menu entries in display order. Drawer row n shows entry n-1 because the header takes row 0,
     * so removing an entry shifts every later row up by one.
     */
    ArrayList<NavigationItem> data = new ArrayList<NavigationItem>() {{
        add(new NavigationItem(NavOptions.PROFILE, "Profile"));
        add(new NavigationItem(NavOptions.ABOUT, "About Us"));
        add(new NavigationItem(NavOptions.BOOKMARKS, "My Directory"));
        add(new NavigationItem(NavOptions.GO_PREMIUM, "Go Premium"));
        add(new NavigationItem(NavOptions.SUBSCRIPTIONS, "Subscriptions"));
        add(new NavigationItem(NavOptions.REFER_N_EARN, "Refer and Earn"));
        add(new NavigationItem(NavOptions.TERMS_N_CONDITIONS, "Terms and Conditions"));
        add(new NavigationItem(NavOptions.PRIVACY_POLICY, "Privacy Policy"));
        add(new NavigationItem(NavOptions.CONTACT_US, "Contact Us"));
        add(new NavigationItem(NavOptions.EXIT, "Exit"));
        add(new NavigationItem(NavOptions.LOGOUT, "Logout"));
    }};

    public NavigationDrawerAdapter(DashboardActivity activity) {
        // The activity is used for navigation, dialogs, logout, closing the drawer and finishing.
        this.activity = activity;
    }

    // One extra row for the profile header at position 0
    @Override
    public int getCount() {
        return data.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Rows are built straight from data in getView, so no item object or stable id is given to
        // the list view.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View rootView;
        // A fresh view is inflated on every call and the passed-in view is not reused, because the
        // header and the menu rows use different layouts.
        if (position == 0) {
            rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_profile, viewGroup, false);
            ImageView profileImage = rootView.findViewById(R.id.profile_image);
            // The avatar opens the profile screen with the login data as user_data and a slide-up
            // animation, the same as the Profile menu entry.
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    intent.putExtra("user_data", DashboardActivity.getLoginData());
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(view.getContext(), R.anim.slide_up, R.anim.slide_down);

                    activity.startActivity(intent, options.toBundle());
                }
            });
            // Any exception while reading the profile image URL or starting Glide is logged and
            // swallowed, so the header still gets its name. With no image URL the view keeps what
            // its layout gives it.
            try {
                if (BaseActivity.getLoginData().getProfile() != null
                        && BaseActivity.getLoginData().getProfile().length() != 0) {
                    Glide.with(viewGroup.getContext()).load(BaseActivity.getLoginData().getProfile()).into(profileImage);

                }
            } catch (Exception e) {
                Log.d("----", e.getMessage());
            }
            TextView profileName = rootView.findViewById(R.id.profile_name);
            profileName.setText(BaseActivity.getLoginData().getName());
            // The premium badge is shown only while the stored premium flag is set.
            rootView.findViewById(R.id.premium_icon).setVisibility(SharedPreferencesHelper.isPremium() ? View.VISIBLE : View.GONE);
        } else {
            // Shift past the header: row 1 shows data[0], row 3 shows data[2], and so on.
            int navNamePosition = position - 1;
            rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.navigation_drawer_item, viewGroup, false);
            TextView navItem = rootView.findViewById(R.id.nav_item);
            navItem.setText(data.get(navNamePosition).label);
            // For a premium user who still sees Go Premium, the label is struck through rather
            // than hidden. OR-ing the flag keeps any paint flags already set.
            if (data.get(navNamePosition).option == NavOptions.GO_PREMIUM && SharedPreferencesHelper.isPremium()) {
                navItem.setPaintFlags(navItem.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Only the position is captured, not the item, so a click looks up whatever entry sits
            // at that index when it is tapped.
            setupListeners(rootView, position, viewGroup.getContext());
        }
        return rootView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Drops one entry before the base call redraws: the Go Premium entry for premium users,
        // otherwise one built as a Subscription entry. The match relies on NavigationItem
        // equality, and the row indexes of later entries then move up by one.
        if (SharedPreferencesHelper.isPremium())
            data.remove(new NavigationItem(NavOptions.GO_PREMIUM, "Go Premium"));
        else
            data.remove(new NavigationItem(NavOptions.SUBSCRIPTIONS, "Subscription"));
        super.notifyDataSetChanged();
    }

    private void setupListeners(View rootView, final int position, final Context context) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the drawer row, so minus one gives the menu index. For example, row
                // 4 maps to data[3], which is Go Premium in the initial list.
                final NavigationItem item = data.get(position - 1);
                switch (item.option) {
                    case PROFILE:
                        Intent intent = new Intent(activity, ProfileActivity.class);
                        intent.putExtra("user_data", DashboardActivity.getLoginData());
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_up, R.anim.slide_down);
                        activity.startActivity(intent, options.toBundle());
                        break;
                    case LOGOUT:
                        // Logout is handed to the activity, which owns the server call and session
                        // state. The stored device token goes, so the next account sends its own.
                        clearDeviceToken();
                        activity.serverLogout();
                        break;
                    case BOOKMARKS:
                        intent = new Intent(context, BookmarkActivity.class);
                        context.startActivity(intent);
                        break;
                    case CONTACT_US:
                        intent = new Intent(context, ContactUsActivity.class);
                        context.startActivity(intent);
                        break;
                    case TERMS_N_CONDITIONS:
                        openTermsAndConditions();
                        break;
                    case PRIVACY_POLICY:
                        openPrivacyPolicy();
                        break;
                    case ABOUT:
                        intent = new Intent(context, AboutUsActivity.class);
                        context.startActivity(intent);
                        break;
                    case GO_PREMIUM:
                        // The drawer is closed first so the purchase dialog does not appear over
                        // an open drawer.
                        activity.closeDrawer();
                        // Each tap builds a new PremiemViewHandler, so the coupon and discount
                        // state starts empty every time the dialog opens.
                        DialogHelper.with(activity).showCustomDialogWithBinding(GoPremiumLayoutBinding.inflate(activity.getLayoutInflater()), new PremiemViewHandler(activity));
                        break;
                    case SUBSCRIPTIONS:
                        activity.startActivity(new Intent(activity, SubscriptionListActivity.class));
                        break;
                    case REFER_N_EARN:
                        ShareHelper.shareInviteLink(activity);
                        break;
                    case EXIT:
                        // The listener given to the exit dialog finishes the dashboard activity;
                        // the dialog decides when to call it.
                        DialogHelper.with(activity)
                                .exit("Exit", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        activity.finish();
                                    }
                                }, " Do you want to exit ?");
                        break;
                }
            }
        });
    }

    /**
     * Shows the privacy policy layout in a dialog that can be dismissed with the back key or its
     * own close button.
     */
    private void openPrivacyPolicy() {
        PrivacyPolicyBinding binding = PrivacyPolicyBinding.inflate(activity.getLayoutInflater());
        DialogHelper
                .with(activity)
                .showCustomDialogWithBinding(binding, new DialogHelper.BindingViewHandler<PrivacyPolicyBinding>() {
                    @Override
                    public void init(AlertDialog dialog, PrivacyPolicyBinding binding) {
                        dialog.setCancelable(true);
                    }

                    @Override
                    public void setListeners(AlertDialog dialog, PrivacyPolicyBinding binding) {
                        binding.closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });

    }

    /**
     * Same pattern as openPrivacyPolicy, using the terms layout.
     */
    private void openTermsAndConditions() {
        TermsNConditionsBinding binding = TermsNConditionsBinding.inflate(activity.getLayoutInflater());
        DialogHelper
                .with(activity)
                .showCustomDialogWithBinding(binding, new DialogHelper.BindingViewHandler<TermsNConditionsBinding>() {
                    @Override
                    public void init(AlertDialog dialog, TermsNConditionsBinding binding) {
                        dialog.setCancelable(true);
                    }

                    @Override
                    public void setListeners(AlertDialog dialog, TermsNConditionsBinding binding) {
                        binding.closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * Device data is cleared by saving null through SharedPreferencesHelper rather than by a
     * separate remove call.
     */
    private void clearDeviceToken() {
        SharedPreferencesHelper.saveDeviceData(null);
    }

    @Override
    public void positiveResponse(String tag, Object response) {

    }

    @Override
    public void positiveResponse(String tag, String response) {

    }

    @Override
    public void negativeResponse(String tag, String message) {

    }

    @Override
    public void positiveResponse(int tag, Object response, Headers headers) {

    }

    @Override
    public void negativeResponse(int tag, String message, int code) {

    }
}
