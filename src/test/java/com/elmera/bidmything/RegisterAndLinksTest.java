/*
 * Covers sign-up on the Home screen and what a link opened there leads to. registerFromLink starts
 * Home with an ACTION_VIEW Intent, registers a fixed user and returns the next screen. The tests
 * then build that screen from the returned Intent to see the link acted on. A card link is
 * expected to leave BaseActivity.shareIntent holding the shared card, which the dashboard turns
 * into a designer launch; an invite link leaves no shareIntent and stores its code for the plans
 * screen.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.Controllers.Authentication.Home;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Controllers.Premium.PremiumPlansActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.models.Card.CardData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterAndLinksTest extends AppTestBase {

    /** Opens Home with a link, registers Bob there and returns the screen Home started. */
    private Intent registerFromLink(String link) {
        Home home = Robolectric.buildActivity(Home.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Home's pending start-up work is drained before any field is typed into.
        drain(home);
        type(home, R.id.home_name, "Bob");
        type(home, R.id.home_email, "bob@example.com");
        type(home, R.id.home_password, "secret");
        click(home, R.id.home_register);
        // Registration answers asynchronously, so the test waits until Home has started something.
        // peek leaves the Intent in the queue for the get below.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The e-mail is fixed, so a test can call this only once; a second call would hit the
        // duplicate-address rejection checked in the next test.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void registerSignsTheNewUserIn() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        type(home, R.id.home_email, "cat@example.com");
        // Only the e-mail is filled, so validation flags both the name and the password fields.
        click(home, R.id.home_register);
        assertNotNull(((EditText) home.findViewById(R.id.home_name)).getError());
        assertNotNull(((EditText) home.findViewById(R.id.home_password)).getError());

        type(home, R.id.home_name, "Cat");
        // A mobile number is typed here so the test can check it is stored with the login data.
        type(home, R.id.home_mobile, "9876543210");
        type(home, R.id.home_password, "secret");
        click(home, R.id.home_register);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        assertEquals(DashboardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A non-empty token, the saved profile and non-empty config categories show that sign-in
        // completed as part of registration.
        assertFalse(SharedPreferencesHelper.getToken().isEmpty());
        assertEquals("Cat", SharedPreferencesHelper.getLoginData().getName());
        assertEquals("9876543210", SharedPreferencesHelper.getLoginData().getMobile());
        assertFalse(SharedPreferencesHelper.getConfigData().getCategories().isEmpty());

        // A second account with the same e-mail: the server's error is shown.
        signOut();
        Home again = Robolectric.buildActivity(Home.class).setup().get();
        type(again, R.id.home_name, "Other");
        type(again, R.id.home_email, "cat@example.com");
        type(again, R.id.home_password, "secret");
        click(again, R.id.home_register);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already registered"));
        // The rejected sign-up must not move on to any screen.
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void cardLinkIsFetchedAndOpenedByTheDashboardAfterSignIn() {
        DashboardActivity owner = registerPremium("Ann", "ann@example.com");
        click(owner, R.id.card_add_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.card_name)).setText("Ann's shop");
        AutoCompleteTextView category = dialog.findViewById(R.id.category);
        category.setText(BaseActivity.getConfigData().getCategories().get(0).getName());
        // The listener is called directly with a null parent and view, so only position 0, the
        // first category, carries meaning.
        category.getOnItemClickListener().onItemClick(null, null, 0, 0);
        dialog.findViewById(R.id.card_add_btn).performClick();
        RecyclerView tiles = owner.findViewById(R.id.card_tiles);
        waitFor(() -> tiles.getAdapter().getItemCount() == 1);
        // The row is created and bound by hand rather than taken from laid-out children, then
        // clicked as a tap would.
        RecyclerView.ViewHolder row = tiles.getAdapter().createViewHolder(tiles, 0);
        tiles.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        // The card the designer opens with carries the server-given id that the share link below
        // is built from.
        CardData card = (CardData) nextStarted(owner, DesignerActivity.class).intent.getSerializableExtra("intent_card");

        signOut();
        Intent next = registerFromLink(Constants.SHARE_LINK_FREE + card.getId());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // shareIntent is static on BaseActivity, so the value set while Home handled the link is
        // still there when the dashboard is built.
        assertNotNull(BaseActivity.shareIntent);
        CardData shared = (CardData) BaseActivity.shareIntent.getSerializableExtra("intent_card");
        assertEquals(card.getId(), shared.getId());
        assertEquals("Ann's shop", shared.getName());

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        Intent opened = nextStarted(dashboard, DesignerActivity.class).intent;
        assertEquals(card.getId(), ((CardData) opened.getSerializableExtra("intent_card")).getId());
    }

    @Test
    public void inviteLinkKeepsItsCodeForThePlansScreen() {
        dashboard("Ann", "ann@example.com");
        String code = BaseActivity.getLoginData().getReferralCode();

        signOut();
        Intent next = registerFromLink(Constants.SHARE_LINK_INVITE + code);
        assertEquals(code, SharedPreferencesHelper.getInviteCode());
        // An invite link sets no shareIntent, so a value left behind by a card link would fail
        // this check.
        assertNull(BaseActivity.shareIntent);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        PremiumPlansActivity plans = plansScreen(dashboard);
        // The field is waited for before it is read, because the plans screen may fill its views
        // later.
        waitFor(() -> plans.findViewById(R.id.invite_code_field) != null);
        assertEquals(code, ((EditText) plans.findViewById(R.id.invite_code_field)).getText().toString());
    }
}
