package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.Controllers.Bookmarks.BookmarkActivity;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.models.Card.CardData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class BookmarkTest extends CardTestBase {

    /** Opens My Directory from the dashboard drawer and waits for its list. */
    private static BookmarkActivity openDirectory(DashboardActivity d) {
        ((DrawerLayout) d.findViewById(R.id.drawer_layout)).openDrawer(d.findViewById(R.id.left_drawer), false);
        ListView nav = d.findViewById(R.id.left_drawer);
        for (int i = 1; i < nav.getAdapter().getCount(); i++) {
            View item = nav.getAdapter().getView(i, null, nav);
            if (((TextView) item.findViewById(R.id.nav_item)).getText().toString().equals("My Directory")) item.performClick();
        }
        Intent intent = nextStarted(d, BookmarkActivity.class).intent;
        BookmarkActivity b = Robolectric.buildActivity(BookmarkActivity.class, intent).setup().get();
        RecyclerView list = b.findViewById(R.id.bookmark_tiles);
        waitFor(() -> list.getAdapter() != null);
        return b;
    }

    @Test
    public void myDirectoryListsTogglesAndOpensBookmarks() throws Exception {
        DashboardActivity ann = registerPremium("Ann", "ann@example.com");
        addCard(ann, "Ann Shop", "Business");
        addCard(ann, "Ann Cafe", "Business");
        signOut();
        register("Ben", "ben@example.com");
        DashboardActivity ben = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView world = WorldTest.openWorld(ben, 2).findViewById(R.id.card_tiles);
        toggleBookmark(world, "Ann Shop", R.drawable.bookmark_minus);

        BookmarkActivity dir = openDirectory(ben);
        RecyclerView list = dir.findViewById(R.id.bookmark_tiles);
        assertEquals(List.of("Ann Shop"), names(list));
        assertEquals(R.drawable.bookmark_minus, bookmarkIcon(row(list, "Ann Shop")));

        row(list, "Ann Shop").performClick();
        Intent open = shadowOf(dir).getNextStartedActivity();
        assertEquals(DesignerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Ann Shop", ((CardData) open.getSerializableExtra("intent_card")).getName());

        toggleBookmark(list, "Ann Shop", R.drawable.bookmark_plus);
        RecyclerView.Adapter before = list.getAdapter();
        pullToRefresh(dir, R.id.bookmark_card_refresh);
        assertEquals(List.of(), awaitList(list, before));
    }

    @Test
    public void bookmarkedFlagIsPerViewerAndGoesWithTheCard() throws Exception {
        DashboardActivity ann = registerPremium("Ann", "ann@example.com");
        addCard(ann, "Ann Shop", "Business");
        String cardId = String.valueOf(myServerCard("Ann Shop").getId());
        CardInterface annApi = cardApi();
        signOut();
        register("Ben", "ben@example.com");
        String benId = String.valueOf(BaseActivity.getLoginData().getId());
        CardInterface benApi = cardApi();
        assertTrue(benApi.doPostAddBookmark(cardId, benId).execute().body().isSuccess());
        assertEquals(1, benApi.doPostGetWorldCards(benId, "1", "", "").execute().body().getData().get(0).getBookmarked());
        signOut();
        register("Cid", "cid@example.com");
        String cidId = String.valueOf(BaseActivity.getLoginData().getId());
        assertEquals(0, cardApi().doPostGetWorldCards(cidId, "1", "", "").execute().body().getData().get(0).getBookmarked());
        assertTrue(cardApi().doPostGetBookmarks(cidId).execute().body().getData().isEmpty());

        // A second add toggles it off; a third on again, and deleting the card drops it.
        benApi.doPostAddBookmark(cardId, benId).execute();
        assertTrue(benApi.doPostGetBookmarks(benId).execute().body().getData().isEmpty());
        benApi.doPostAddBookmark(cardId, benId).execute();
        assertEquals(1, benApi.doPostGetBookmarks(benId).execute().body().getData().size());
        assertTrue(annApi.doPostRemoveCard(cardId).execute().body().isSuccess());
        assertTrue(benApi.doPostGetBookmarks(benId).execute().body().getData().isEmpty());
    }
}
