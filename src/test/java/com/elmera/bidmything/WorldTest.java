/*
 * Robolectric tests of the world screen, driven against the local backend server. Each test
 * registers users and cards through the base class's helpers, then opens WorldActivity with the
 * intent the dashboard started. It then checks how the screen behaves: category and name filtering
 * with empty-field errors, pull-to-refresh, which screen a tapped row opens, bookmark toggling
 * that survives a reopen, long-press deletion of an own card with the failed offline load, and
 * appending the next page.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Controllers.DisplayThemes.CardDisplayTheme1;
import com.elmera.bidmything.Controllers.World.WorldActivity;
import com.elmera.bidmything.models.Card.CardData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class WorldTest extends CardTestBase {

    /** Opens the world screen with the dashboard's world button and waits for its first page. */
    static WorldActivity openWorld(DashboardActivity d, int expected) {
        click(d, R.id.world_btn);
        Intent intent = nextStarted(d, WorldActivity.class).intent;
        // The activity is built from the intent the dashboard actually started, so it gets
        // whatever extras the dashboard put in it.
        WorldActivity w = Robolectric.buildActivity(WorldActivity.class, intent).setup().get();
        RecyclerView list = w.findViewById(R.id.card_tiles);
        // The expected count covers the first page only; BackendServer pages by 10, so 11 cards
        // first show 10 rows.
        waitFor(() -> names(list).size() == expected);
        return w;
    }

    private static List<String> search(WorldActivity w, String category, String name) {
        RecyclerView list = w.findViewById(R.id.card_tiles);
        RecyclerView.Adapter before = list.getAdapter();
        type(w, R.id.AutoFill, category);
        type(w, R.id.Enter_name, name);
        click(w, R.id.search);
        return awaitList(list, before);
    }

    @Test
    public void worldBrowsesFiltersRefreshesAndOpensCards() throws Exception {
        DashboardActivity ann = registerPremium("Ann", "ann@example.com");
        addCard(ann, "Ann Shop", "Business");
        addCard(ann, "Ann Clinic", "Health");
        // Giving this card theme 1 makes tapping it later start CardDisplayTheme1 rather than the
        // default screen.
        cardApi().doPostUpdateCardTheme(String.valueOf(myServerCard("Ann Clinic").getId()), 1).execute();
        signOut();
        DashboardActivity ben = registerPremium("Ben", "ben@example.com");
        addCard(ben, "Ben School", "Education");

        // Three rows means the world list spans both users' public cards, not just Ben's one.
        WorldActivity w = openWorld(ben, 3);
        RecyclerView list = w.findViewById(R.id.card_tiles);
        assertEquals(List.of("Ann Clinic"), search(w, "Health", ""));
        // The name filter ignores case and matches part of the name, so "SHOP" finds "Ann Shop".
        assertEquals(List.of("Ann Shop"), search(w, "", "SHOP"));
        // Filters combine: Education holds only "Ben School", whose name lacks "ann", so nothing
        // matches.
        assertEquals(List.of(), search(w, "Education", "ann"));

        // The adapter is taken before the blank search so that the refresh below is awaited
        // against it.
        RecyclerView.Adapter before = list.getAdapter();
        type(w, R.id.AutoFill, "");
        type(w, R.id.Enter_name, "");
        click(w, R.id.search);
        assertNotNull(((EditText) w.findViewById(R.id.AutoFill)).getError());
        assertNotNull(((EditText) w.findViewById(R.id.Enter_name)).getError());

        // Refreshing drops the filters and brings back all 3 cards.
        pullToRefresh(w, R.id.card_refresh);
        assertEquals(3, awaitList(list, before).size());

        row(list, "Ann Clinic").performClick();
        Intent open = shadowOf(w).getNextStartedActivity();
        assertEquals(CardDisplayTheme1.class.getName(), open.getComponent().getClassName());
        assertEquals("Ann Clinic", ((CardData) open.getSerializableExtra("intent_card")).getName());
        // Tapping one's own card opens the designer instead of a display theme.
        row(list, "Ben School").performClick();
        assertEquals(DesignerActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookmarkAndUnbookmarkOthersCardFromWorld() {
        DashboardActivity ann = registerPremium("Ann", "ann@example.com");
        addCard(ann, "Ann Shop", "Business");
        signOut();
        // Ben need not be premium: the server's bookmark toggle checks no premium flag.
        DashboardActivity ben = dashboard("Ben", "ben@example.com");

        RecyclerView list = openWorld(ben, 1).findViewById(R.id.card_tiles);
        // After adding, the row shows the minus icon; a second toggle flips it back to plus.
        toggleBookmark(list, "Ann Shop", R.drawable.bookmark_minus);
        // A fresh screen shows the server's flag.
        RecyclerView again = openWorld(ben, 1).findViewById(R.id.card_tiles);
        assertEquals(R.drawable.bookmark_minus, bookmarkIcon(row(again, "Ann Shop")));
        toggleBookmark(again, "Ann Shop", R.drawable.bookmark_plus);
        RecyclerView third = openWorld(ben, 1).findViewById(R.id.card_tiles);
        assertEquals(R.drawable.bookmark_plus, bookmarkIcon(row(third, "Ann Shop")));
    }

    @Test
    public void longPressOnOwnWorldRowDeletesCardAndFreesScreen() {
        DashboardActivity ann = registerPremium("Ann", "ann@example.com");
        addCard(ann, "Keep", "Business");
        addCard(ann, "Drop", "Business");
        WorldActivity w = openWorld(ann, 2);
        RecyclerView list = w.findViewById(R.id.card_tiles);
        // A user's own card shows no bookmark button.
        assertEquals(View.GONE, row(list, "Drop").findViewById(R.id.bookmark_btn).getVisibility());

        drain(w);
        longPress(row(list, "Drop"));
        confirmYes();
        // The delete shows a loading dialog; the list is checked only once it has closed.
        Dialog loader = ShadowDialog.getLatestDialog();
        waitFor(() -> !loader.isShowing());
        assertEquals(List.of("Keep"), names(list));
        // Deleting stays on the world screen and starts nothing.
        assertNull(shadowOf(w).getNextStartedActivity());
        // The server-side removal is awaited before reopening, so the fresh screen lists one card.
        waitFor(() -> myServerCards().size() == 1);
        openWorld(ann, 1);

        // Offline, the failed load frees the screen and the list can still be flicked.
        server.stop();
        RecyclerView none = openWorld(ann, 0).findViewById(R.id.card_tiles);
        Dialog offline = ShadowDialog.getLatestDialog();
        waitFor(() -> !offline.isShowing());
        scrollToEnd(none);
    }

    @Test
    public void worldNextPageAppendsToTheList() {
        DashboardActivity ann = registerPremium("Ann", "ann@example.com");
        // Eleven cards is one more than the page size, forcing a second page.
        for (int i = 1; i <= 11; i++) addCard(ann, "Card " + i, "Business");
        WorldActivity w = openWorld(ann, 10);
        RecyclerView list = w.findViewById(R.id.card_tiles);

        scrollToEnd(list);
        // The second page is appended rather than replacing the first, so the list grows to 11
        // with "Card 11" last.
        waitFor(() -> names(list).size() == 11);
        assertEquals("Card 11", names(list).get(10));
    }
}
