/*
 * Walks the bookmark flow across two users. A premium owner adds two cards and a free user
 * bookmarks both from World. My Directory then lists, opens, unbookmarks and refreshes them.
 * Finally a stopped server exercises the failure paths.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmera.bidmything.Controllers.Bookmarks.BookmarkActivity;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.models.Card.CardData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BookmarkTest extends CardTestBase {

    @Test
    public void myDirectoryListsTogglesAndOpensBookmarks() throws Exception {
        DashboardActivity ann = registerPremium("Ann", "ann@example.com");
        addCard(ann, "Ann Shop", "Business");
        addCard(ann, "Ann Cafe", "Business");
        // Signing out clears the token and the user, so a second account can register within the
        // same test.
        signOut();
        DashboardActivity ben = dashboard("Ben", "ben@example.com");
        RecyclerView world = WorldTest.openWorld(ben, 2).findViewById(R.id.card_tiles);
        // Each tap waits for the row's icon to change to bookmark_minus, the icon the directory
        // rows then show.
        toggleBookmark(world, "Ann Shop", R.drawable.bookmark_minus);
        toggleBookmark(world, "Ann Cafe", R.drawable.bookmark_minus);

        BookmarkActivity dir = Robolectric.buildActivity(BookmarkActivity.class, tap(ben, "My Directory")).setup().get();
        RecyclerView list = dir.findViewById(R.id.bookmark_tiles);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("Ann Shop", "Ann Cafe"), names(list));
        assertEquals(R.drawable.bookmark_minus, bookmarkIcon(row(list, "Ann Shop")));

        row(list, "Ann Shop").performClick();
        // Tapping a row opens the designer, with the card itself under intent_card.
        Intent open = shadowOf(dir).getNextStartedActivity();
        assertEquals(DesignerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Ann Shop", ((CardData) open.getSerializableExtra("intent_card")).getName());

        toggleBookmark(list, "Ann Shop", R.drawable.bookmark_plus);
        // Kept so that awaitList can recognise the refreshed list by its new adapter.
        RecyclerView.Adapter before = list.getAdapter();
        pullToRefresh(dir, R.id.bookmark_card_refresh);
        // The unbookmarked card leaves the list only after the refresh.
        assertEquals(List.of("Ann Cafe"), awaitList(list, before));

        // A failed bookmark call frees the screen and says so.
        server.stop();
        row(list, "Ann Cafe").findViewById(R.id.bookmark_btn).performClick();
        // The loader shown for the bookmark call must close once that call fails.
        Dialog loader = ShadowDialog.getLatestDialog();
        waitFor(() -> !loader.isShowing());
        assertEquals(dir.getString(R.string.negativeResponseMessage), ShadowToast.getTextOfLatestToast());
        // So does a failed refresh of the list.
        pullToRefresh(dir, R.id.bookmark_card_refresh);
        // A failed refresh must still stop the spinner.
        waitFor(() -> !((SwipeRefreshLayout) dir.findViewById(R.id.bookmark_card_refresh)).isRefreshing());
    }
}
