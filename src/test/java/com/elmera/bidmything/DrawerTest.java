/*
 * Exercises the dashboard's navigation drawer under Robolectric, checking that each entry leads
 * where its label says: the header's name and photo, sharing, the two policy dialogs, the exit
 * prompt, logout, the premium-dependent entries and the contact and about screens. Small static
 * helpers read the drawer's ListView adapter directly, treating position 0 as the header and every
 * later position as a labelled row, so tests can pick entries by their visible text. Each test
 * starts from a dashboard built by the shared base class and checks started intents, shown dialogs
 * and saved preferences rather than drawn pixels.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elmera.bidmything.Controllers.AboutUs.AboutUsActivity;
import com.elmera.bidmything.Controllers.Authentication.Home;
import com.elmera.bidmything.Controllers.ContactUs.ContactUsActivity;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Profile.ProfileActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.models.Authentication.LoginData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerTest extends AppTestBase {

    /**
     * Looked up on the activity passed in each time, so helpers work on whichever dashboard a test
     * is holding.
     */
    private static ListView drawer(DashboardActivity d) {
        return d.findViewById(R.id.left_drawer);
    }

    private static View header(DashboardActivity d) {
        // Position 0 of the adapter is the header; passing null as the view to recycle makes the
        // adapter hand back a view built for this call rather than one the list holds.
        return drawer(d).getAdapter().getView(0, null, drawer(d));
    }

    /**
     * Starts at 1 to skip the header, so an adapter with getCount() of 6 yields five labels,
     * positions 1 to 5, in drawer order; a row without a nav_item view makes findViewById return
     * null and the cast chain throw.
     */
    static List<String> labels(DashboardActivity d) {
        ListAdapter a = drawer(d).getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 1; i < a.getCount(); i++) {
            labels.add(((TextView) a.getView(i, null, drawer(d)).findViewById(R.id.nav_item)).getText().toString());
        }
        return labels;
    }

    /**
     * getComponent() is null for an implicit intent such as the share chooser, so this is only
     * called on intents aimed at a named screen.
     */
    private static String screen(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void drawerEntriesDoWhatTheySay() {
        DashboardActivity d = dashboard("Ann", "ann@example.com");
        View header = header(d);
        assertEquals("Ann", ((TextView) header.findViewById(R.id.profile_name)).getText().toString());
        // Drains what the dashboard started while setting up, so the next started activity read
        // below is the one the photo click starts.
        drain(d);
        header.findViewById(R.id.profile_image).performClick();
        Intent profile = shadowOf(d).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), screen(profile));
        // The profile screen receives the signed-in user as a serializable extra under
        // "user_data", and the e-mail proves it is the same account.
        assertEquals("ann@example.com", ((LoginData) profile.getSerializableExtra("user_data")).getEmail());

        Intent share = tap(d, "Refer and Earn");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the shared text is read from
        // the inner intent; it must hold the invite link followed directly by the user's referral
        // code.
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(Constants.SHARE_LINK_INVITE + BaseActivity.getLoginData().getReferralCode()));

        // Both policy entries go through the same flow: tap yields null for them, the latest
        // dialog must show the entry's own title among its texts, and its close button must
        // dismiss it.
        for (String policy : Arrays.asList("Terms and Conditions", "Privacy Policy")) {
            assertNull(tap(d, policy));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).contains(policy));
            dialog.findViewById(R.id.close_button).performClick();
            assertFalse(dialog.isShowing());
        }

        assertNull(tap(d, "Exit"));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with the positive button should finish the dashboard; waitFor polls because
        // finishing is not immediate.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(d::isFinishing);
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndReturnsHome() {
        DashboardActivity d = dashboard("Ann", "ann@example.com");
        // The start-up calls answer first, so none of them saves the user again after logout.
        waitFor(() -> SharedPreferencesHelper.getLoginData().getReferralCode() != null && SharedPreferencesHelper.getLoginData().getFcmToken() != null);
        tap(d, "Logout");
        // The logout must start the home screen; its intent is kept so that screen can be built
        // exactly as the app would open it.
        Intent back = nextStarted(d, Home.class).intent;
        drain(d);
        // Building home from that intent and finding nothing started next shows it does not skip
        // ahead to the dashboard, since the saved user is gone.
        Home home = Robolectric.buildActivity(Home.class, back).setup().get();
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertNull(SharedPreferencesHelper.getLoginData());
        assertTrue(d.isFinishing());
        // The token the helper still formats after logout must be answered with 401, so the
        // session ended on the server as well as on the device.
        assertEquals(401, RulesTest.statusWithToken(SharedPreferencesHelper.getFormattedToken()));

        // The next account on this install sends its own device token.
        dashboard("Ben", "ben@example.com");
        waitFor(() -> server.fcmTokenOf("ben@example.com") != null);
    }

    @Test
    public void premiumUsersSeeSubscriptionsAndTheBadgeInsteadOfGoPremium() {
        // A free account must see Go Premium, no Subscriptions entry and a hidden premium badge.
        DashboardActivity free = dashboard("Bob", "bob@example.com");
        assertFalse(labels(free).contains("Subscriptions"));
        assertTrue(labels(free).contains("Go Premium"));
        assertEquals(View.GONE, header(free).findViewById(R.id.premium_icon).getVisibility());

        signOut();
        DashboardActivity paid = registerPremium("Ann", "ann@example.com");
        // Right after registering a premium account, the dashboard it opens already drops Go
        // Premium.
        assertFalse(labels(paid).contains("Go Premium"));

        // A dashboard built without an intent has only the saved session to go on, so it must show
        // the badge and Subscriptions from that alone.
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertFalse(labels(d).contains("Go Premium"));
        assertEquals(View.VISIBLE, header(d).findViewById(R.id.premium_icon).getVisibility());
        assertTrue(labels(d).contains("Subscriptions"));
    }

    @Test
    public void contactUsAndAboutUsOpenWithTheirText() {
        DashboardActivity d = dashboard("Ann", "ann@example.com");
        // The intent tap returns for each entry is used to build the target screen, whose decor
        // view must then contain its string resource.
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, tap(d, "Contact Us")).setup().get();
        assertTrue(texts(contact.getWindow().getDecorView()).contains(contact.getString(R.string.contact_us_text)));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, tap(d, "About Us")).setup().get();
        assertTrue(texts(about.getWindow().getDecorView()).contains(about.getString(R.string.screens_about_text)));
    }
}
