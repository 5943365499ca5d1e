/*
 * Covers how a card opens in the designer screen for someone other than its owner and for the
 * owner. A public card opens read-only for a guest and counts one view; a private card offers an
 * access request, which the owner answers through the card API before a reopened copy shows the
 * items; the owner's own opening keeps the editing controls and counts no view. Cards, links,
 * server-side card state and the owner's token come from the card-flow base class, and every
 * screen is built anew with Robolectric so it loads its state from the test server.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.elmera.bidmything.Controllers.Authentication.Home;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.models.CardAccessRequest.AccessRequestData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class GuestViewTest extends CardFlowBase {

    /**
     * Only VISIBLE counts: GONE and INVISIBLE both read as not shown, and an id missing from the
     * layout throws.
     */
    private static boolean shown(DesignerActivity d, int id) {
        return d.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void guestSeesOthersPublicCardReadOnlyAndAViewIsCounted() throws Exception {
        int id = ownerCard("Olga Studio", 0, "public", "3|olga@studio.example|Mail");
        Intent open = guestOpensFromWorld("Olga Studio");
        assertEquals(DesignerActivity.class.getName(), open.getComponent().getClassName());

        DesignerActivity d = Robolectric.buildActivity(DesignerActivity.class, open).setup().get();
        // The items arrive from the server after setup, so the test polls for the item value
        // before checking anything else.
        waitFor(() -> texts(d.findViewById(R.id.recycler)).contains("olga@studio.example"));
        // The view count is read back from the server's copy of the card and polled, since the
        // count is recorded separately from loading the items.
        waitFor(() -> serverCard(id).getViews() == 1);
        // A guest must see none of the editing, menu, statistics or profile controls.
        assertFalse(shown(d, R.id.item_add) || shown(d, R.id.submit) || shown(d, R.id.fab_menu)
                || shown(d, R.id.menu_layout) || shown(d, R.id.stats_layout) || shown(d, R.id.profile_btn));
        // A public card needs no access, so the request panel stays hidden too.
        assertFalse(shown(d, R.id.request_layout));
    }

    /**
     * Builds a fresh designer screen from the card's link for whoever is signed in, so each call
     * reloads access state from the server.
     */
    private DesignerActivity openByLink(int id) {
        return Robolectric.buildActivity(DesignerActivity.class, openLink(id, DesignerActivity.class)).setup().get();
    }

    @Test
    public void privateCardOffersRequestThenShowsRequestedAndAGrantGivesTheItems() throws Exception {
        int id = ownerCard("Hidden Desk", 0, "private", "2|5550101|Phone");
        // Registering switches the session to a new account that does not own the card.
        register("Gus Guest", "gus@example.com");

        DesignerActivity d = openByLink(id);
        Button request = d.findViewById(R.id.request_access_button);
        // The panel and its first label appear only after the server answers, so both are awaited
        // together.
        waitFor(() -> shown(d, R.id.request_layout) && request.getText().toString().equals("Request Access"));
        assertTrue(request.isEnabled());
        // Before access is granted the private card's item must not be listed.
        assertFalse(texts(d.findViewById(R.id.recycler)).contains("5550101"));

        request.performClick();
        waitFor(() -> request.getText().toString().equals("Access Requested"));
        // After one request the button is disabled, so the same guest cannot send it twice.
        assertFalse(request.isEnabled());

        // Read with the owner's token: exactly one pending request, carrying the requester's name
        // as registered.
        List<AccessRequestData> pending = cardApi(ownerToken).doGetCardRequests(id).execute().body().getData();
        assertEquals(1, pending.size());
        assertEquals("Gus Guest", pending.get(0).getRequester().getName());
        // Answers that request as the owner; the reopened screen below must then show the item.
        cardApi(ownerToken).doPutCardRequest(id, pending.get(0).getId(), 1).execute();

        // A new screen instance is needed because the first one loaded its access state before the
        // answer.
        DesignerActivity again = openByLink(id);
        waitFor(() -> texts(again.findViewById(R.id.recycler)).contains("5550101"));
        assertFalse(shown(again, R.id.request_layout));
    }

    @Test
    public void ownerOpeningOwnCardKeepsEditingAndCountsNoView() throws Exception {
        int id = ownerCard("Own Desk", 0, "public", "3|me@own.example|Mail");
        // Signs in through the home screen with the owner's credentials, waiting until the
        // dashboard starts so the session is the owner's before the card opens.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        type(home, R.id.home_email, "olga@example.com");
        type(home, R.id.home_password, "secret");
        click(home, R.id.home_sign_in);
        nextStarted(home, DashboardActivity.class);
        DesignerActivity d = openByLink(id);
        waitFor(() -> texts(d.findViewById(R.id.recycler)).contains("me@own.example"));
        assertTrue(shown(d, R.id.fab_menu) && shown(d, R.id.submit) && shown(d, R.id.stats_layout));
        // Checked after the items have loaded, the server's count must still be zero for the
        // owner's own opening.
        assertEquals(0, serverCard(id).getViews());
    }
}
