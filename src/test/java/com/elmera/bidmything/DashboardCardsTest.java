/*
 * Drives the dashboard's card list through a simulated activity lifecycle against the test server
 * and checks what the user sees. Each test registers a premium user and adds cards through the
 * app. It then compares the on-screen rows, read with helpers from CardTestBase, to the server's
 * copy of the cards. The tests cover paging, the per-card notification dot, reloading on return,
 * pull-to-refresh, validation in the add dialog, offline start-up and delete by long press.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

public class DashboardCardsTest extends CardTestBase {

    /**
     * Returns the server-side card names in server order, so a test can wait until a deletion has
     * reached the server and not only the screen.
     */
    private static List<String> serverNames() {
        return myServerCards().stream().map(c -> c.getName()).collect(Collectors.toList());
    }

    @Test
    public void listsMyCardsPageByPageWithRefreshAndRequestDot() throws Exception {
        DashboardActivity first = registerPremium("Ann", "ann@example.com");
        // Eleven cards make a full first page of ten and a second page of one, so the partial last
        // page shows up as exactly one extra row.
        for (int i = 1; i <= 11; i++) addCard(first, "Card " + i, "Business");
        // The flag is keyed by the server id of "Card 3" as a string; only that row should show
        // the dot checked below.
        SharedPreferencesHelper.setCardNotificationAvailable(String.valueOf(myServerCard("Card 3").getId()), true);

        // onCreate and onStart each ask for page 1; they are run apart so each answer is seen.
        ActivityController<DashboardActivity> c = Robolectric.buildActivity(DashboardActivity.class).create();
        RecyclerView tiles = c.get().findViewById(R.id.card_tiles);
        // Waiting between create and start lets the create-time page-1 reply land on its own
        // before onStart asks again.
        waitFor(() -> names(tiles).size() == 10);
        // This adapter is kept so the awaitList call after start can tell the onStart reply apart
        // from the onCreate one.
        RecyclerView.Adapter created = tiles.getAdapter();
        c.start().postCreate(null).resume().visible();
        assertEquals(10, awaitList(tiles, created).size());
        assertEquals(View.VISIBLE, row(tiles, "Card 3").findViewById(R.id.card_notification).getVisibility());
        assertEquals(View.GONE, row(tiles, "Card 4").findViewById(R.id.card_notification).getVisibility());

        // Reaching the end asks for page 2; its one card must be appended in creation order, so
        // "Card 11" ends up at index 10.
        scrollToEnd(tiles);
        waitFor(() -> names(tiles).size() == 11);
        assertEquals("Card 11", names(tiles).get(10));

        // Coming back to the screen shows page 1 again, not page 2 twice.
        c.pause().stop().restart().resume();
        // Waits for the count to move off 11 and then requires exactly 10, so a return replaces
        // the list with page 1 and does not append to it.
        waitFor(() -> names(tiles).size() != 11);
        assertEquals(10, names(tiles).size());

        // Two flicks that rest at the bottom before the reply ask for page 2 once.
        tiles.scrollBy(0, 100000);
        // Each cycle leaves the list resting at the bottom before any reply arrives; if each rest
        // sent its own page-2 request, the list would grow to 12.
        for (int i = 0; i < 2; i++) {
            tiles.fling(0, 20000);
            tiles.stopScroll();
        }
        waitFor(() -> names(tiles).size() > 10);
        myServerCards(); // one more round trip, so a second reply would be in by now
        waitFor(() -> true);
        // Exactly 11 rows means a single page-2 request served both flicks.
        assertEquals(11, names(tiles).size());

        // After refresh the list must be a new ten-row page 1, not the eleven-row paged list.
        RecyclerView.Adapter paged = tiles.getAdapter();
        pullToRefresh(c.get(), R.id.card_refresh);
        assertEquals(10, awaitList(tiles, paged).size());
    }

    @Test
    public void addCardFlagsCategoryThenCreatesItOnServer() {
        DashboardActivity d = registerPremium("Ann", "ann@example.com");

        // Opened before config has loaded: the add button fetches it, and the retry offers the categories.
        SharedPreferencesHelper.saveConfig(null);
        // Clearing both the stored config and the static cache makes the add button fetch the
        // config itself.
        BaseActivity.configData = null;
        Dialog dialog = fillAddDialog(d, "Shop", null, null);
        AutoCompleteTextView category = dialog.findViewById(R.id.category);
        waitFor(() -> BaseActivity.getConfigData() != null);
        // Pressing add with no category set raises the missing-category error. The config has
        // arrived by now, so the dropdown holds one entry per category, and the dialog stays open.
        dialog.findViewById(R.id.card_add_btn).performClick();
        assertEquals("Please Select A category", String.valueOf(category.getError()));
        assertEquals(BaseActivity.getConfigData().getCategories().size(), category.getAdapter().getCount());
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // This fill must give the invalid-category error rather than the missing-category one.
        dialog = fillAddDialog(d, "Shop", "Business", "Nope");
        category = dialog.findViewById(R.id.category);
        assertEquals("Please Select A valid category", String.valueOf(category.getError()));
        dialog.dismiss();

        addCard(d, "Shop", "Technology");
        // The category picked by name is stored on the server as id 5.
        assertEquals(5, myServerCard("Shop").getCategoryId());
        // A freshly built dashboard reloads from the server, so exactly one row proves the card
        // was created only once.
        DashboardActivity again = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView tiles = again.findViewById(R.id.card_tiles);
        waitFor(() -> names(tiles).contains("Shop"));
        assertEquals(1, names(tiles).size());

        // Offline, the failed load frees the screen and the list can still be flicked.
        server.stop();
        DashboardActivity offline = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Dialog loader = ShadowDialog.getLatestDialog();
        waitFor(() -> !loader.isShowing());
        scrollToEnd(offline.findViewById(R.id.card_tiles));
    }

    @Test
    public void longPressOnDashboardRowDeletesCard() {
        DashboardActivity d = registerPremium("Ann", "ann@example.com");
        addCard(d, "Keep", "Business");
        addCard(d, "Drop", "Personal");
        RecyclerView tiles = d.findViewById(R.id.card_tiles);

        // Pending work is drained first so the "Drop" row exists before it is long-pressed.
        drain(d);
        longPress(row(tiles, "Drop"));
        confirmYes();
        // The server is checked first, then the screen; no started activity shows the long press
        // did not also open the card.
        waitFor(() -> serverNames().equals(List.of("Keep")));
        assertEquals(List.of("Keep"), names(tiles));
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
