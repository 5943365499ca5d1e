/*
 * Opens the theme-1 card viewer as a guest on cards built through the owner's account and checks
 * what it shows and does. openRichCard makes a public card holding many item kinds, two profile
 * images and two video links, then waits for quick links to appear. The tests check section counts
 * and show-more buttons, the Intents the action buttons start, the request-access flow of a
 * private card, the video player launch and the failure path with the server stopped. viewer holds
 * the open controller so closeViewer can end it after each test.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmera.bidmything.Controllers.DisplayThemes.CardDisplayTheme1;
import com.elmera.bidmything.Helpers.YoutubePlayerActivity;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.models.CardAccessRequest.AccessRequestData;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ThemedViewerTest extends CardFlowBase {
    /**
     * Set by openRichCard so later server checks can look up the same card.
     */
    private int cardId;
    /**
     * Holds whichever viewer was stored last; a test that builds a second viewer ends the first
     * one itself.
     */
    private ActivityController<CardDisplayTheme1> viewer;

    /** Ends the viewer so its banner timer stops before the next test. */
    @After
    public void closeViewer() {
        // Null when a test never stored a viewer here, so the guard skips the teardown.
        if (viewer != null) viewer.pause().stop().destroy();
    }

    /** A theme-1 card with every kind of item, opened by a guest from World. */
    private CardDisplayTheme1 openRichCard() throws Exception {
        String up = Constants.BASE_URL + "uploads/";
        // Each item is given as pipe-separated fields for ownerCard. Three gallery images and two
        // video links leave something for each show-more button to reveal.
        cardId = ownerCard("Olga Studio", 1, "public", "2|5550101|Phone", "3|olga@studio.example|Mail",
                "9|9876543210|Chat", "4|olga.example|Web", "5|12.9,77.6|Office", "10|olgafb|Fb", "15|olgatw|Tw",
                "8|Olga Ltd|Company", "1|Open 9-5|Hours", "6|" + up + "menu.pdf", "7|" + up + "a.png",
                "7|" + up + "b.png", "7|" + up + "c.png", "18|https://youtu.be/abc123|Intro", "18|www.youtube.com/watch?v=def456|Tour");
        // Two profile images give the banner pager a second page to move to.
        cardApi(ownerToken).doPostSetCardProfile(String.valueOf(cardId), up + "p1.png").execute();
        cardApi(ownerToken).doPostSetCardProfile(String.valueOf(cardId), up + "p2.png").execute();
        Intent open = guestOpensFromWorld("Olga Studio");
        assertEquals(CardDisplayTheme1.class.getName(), open.getComponent().getClassName());
        viewer = Robolectric.buildActivity(CardDisplayTheme1.class, open).setup();
        CardDisplayTheme1 v = viewer.get();
        // Waiting for the first quick link gives the asynchronous item load time to finish before
        // the tests read the screen.
        waitFor(() -> ((ViewGroup) v.findViewById(R.id.quick_links)).getChildCount() > 0);
        return v;
    }

    private static int count(CardDisplayTheme1 v, int list) {
        return ((RecyclerView) v.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void themedViewerShowsEverySectionFromTheServer() throws Exception {
        CardDisplayTheme1 v = openRichCard();
        assertEquals("Olga Studio", ((TextView) v.findViewById(R.id.card_name)).getText().toString());
        assertEquals("Olga Ltd", ((TextView) v.findViewById(R.id.card_company)).getText().toString());
        assertEquals(5, ((ViewGroup) v.findViewById(R.id.quick_links)).getChildCount());
        assertEquals(2, ((ViewGroup) v.findViewById(R.id.social_links)).getChildCount());

        // The gallery starts with two of the three images. Show more reveals the third and then
        // hides itself.
        assertEquals(2, count(v, R.id.galleryList));
        v.findViewById(R.id.gallery_show_more).performClick();
        assertEquals(3, count(v, R.id.galleryList));
        assertEquals(View.GONE, v.findViewById(R.id.gallery_show_more).getVisibility());
        // Videos start with one of the two links, and show more reveals the other.
        assertEquals(1, count(v, R.id.videoList));
        v.findViewById(R.id.videos_show_more).performClick();
        assertEquals(2, count(v, R.id.videoList));

        // Files come last among the other items.
        waitFor(() -> texts(v.findViewById(R.id.recycler)).contains("menu.pdf"));
        List<String> rows = texts(v.findViewById(R.id.recycler));
        assertTrue(rows.contains("Open 9-5") && rows.contains("olga.example"));
        // Items shown as social links or as videos are left out of the general list.
        assertFalse(rows.contains("olgafb") || rows.contains("Intro"));
        assertEquals("menu.pdf", rows.get(rows.size() - 1));

        ViewPager banner = v.findViewById(R.id.profile_pager);
        // The pager is expected to move to the second profile image on its own, driven by the
        // banner timer that closeViewer stops.
        waitFor(() -> banner.getCurrentItem() == 1);
    }

    @Test
    public void themedViewerActionsOpenDialerMailChatWebMapContactsAndShare() throws Exception {
        CardDisplayTheme1 v = openRichCard();
        // Both permissions are granted before any click, so the buttons below are not held back by
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE);
        ViewGroup quick = v.findViewById(R.id.quick_links);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < quick.getChildCount(); i++) {
            quick.getChildAt(i).findViewById(R.id.social_button).performClick();
            // Each quick-link click starts one Intent, read straight away so the list keeps the
            // buttons' order.
            opened.add(shadowOf(v).getNextStartedActivity().getData().toString());
        }
        assertEquals(List.of("tel:5550101", "mailto:olga@studio.example", "https://api.whatsapp.com/send?phone=+919876543210",
                "http://olga.example", "http://maps.google.com/maps?q=loc:12.9,77.6 (Office)"), opened);

        v.findViewById(R.id.floating_button_add_contact).performClick();
        Intent contact = shadowOf(v).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("Olga Studio", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        // The first data row of the insert Intent carries the phone number.
        assertEquals("5550101", contact.<ContentValues>getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA).get(0).getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));

        v.findViewById(R.id.floating_button_call).performClick();
        assertEquals("tel:5550101", shadowOf(v).getNextStartedActivity().getData().toString());
        // After these two buttons are used, the server is expected to count one save and one
        // contact for the card.
        waitFor(() -> serverCard(cardId).getSaves() == 1 && serverCard(cardId).getContacts() == 1);

        String text = shareVia(v, v.findViewById(R.id.floating_button_share), R.id.link_share);
        // The share text must carry the free share link with an x query and end with the card
        // name.
        assertTrue(text, text.contains(Constants.SHARE_LINK_FREE + cardId + "?x=") && text.endsWith("Olga Studio"));
    }

    @Test
    public void privateThemedCardHidesItsContentAndRequestsAccessUntilGranted() throws Exception {
        int id = ownerCard("Hidden Studio", 1, "private", "2|5550101|Phone");
        register("Gus Guest", "gus@example.com");
        // The guest opens the private card by its link rather than finding it through World.
        viewer = Robolectric.buildActivity(CardDisplayTheme1.class, openLink(id, CardDisplayTheme1.class)).setup();
        CardDisplayTheme1 v = viewer.get();
        TextView request = v.findViewById(R.id.request_access_button);
        waitFor(() -> v.findViewById(R.id.request_layout).getVisibility() == View.VISIBLE);
        assertEquals("Request Access", request.getText().toString());
        // While access is missing, the card body and the bottom bar stay hidden.
        assertEquals(View.GONE, v.findViewById(R.id.nested_scroll_view).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.bottom_bar).getVisibility());

        request.performClick();
        waitFor(() -> request.getText().toString().equals("Access Requested"));
        assertFalse(request.isEnabled());
        // The owner sees the guest's pending request and answers it through the API with the value
        // 1.
        List<AccessRequestData> pending = cardApi(ownerToken).doGetCardRequests(id).execute().body().getData();
        assertEquals("Gus Guest", pending.get(0).getRequester().getName());
        cardApi(ownerToken).doPutCardRequest(id, pending.get(0).getId(), 1).execute();

        // The first viewer is ended before the second one is stored in viewer, so closeViewer has
        // only the new one left to end.
        viewer.pause().stop().destroy();
        viewer = Robolectric.buildActivity(CardDisplayTheme1.class, openLink(id, CardDisplayTheme1.class)).setup();
        CardDisplayTheme1 again = viewer.get();
        // After the answer, reopening shows the card's single quick link and no request panel.
        waitFor(() -> ((ViewGroup) again.findViewById(R.id.quick_links)).getChildCount() == 1);
        assertEquals(View.GONE, again.findViewById(R.id.request_layout).getVisibility());
    }

    /** A short link and a watch-page link (id in its "v" parameter) each play their own video. */
    @Test
    public void videoRowOpensThePlayerWithTheVideoId() throws Exception {
        CardDisplayTheme1 v = openRichCard();
        RecyclerView videos = v.findViewById(R.id.videoList);
        v.findViewById(R.id.videos_show_more).performClick();
        // Rows are read from the RecyclerView's laid-out children, so the test waits until both
        // rows exist.
        waitFor(() -> videos.getChildCount() > 1);
        String[] ids = {"abc123", "def456"};
        for (int i = 0; i < ids.length; i++) {
            // Clicking a row's cell1 starts the player for that row's link.
            videos.getChildAt(i).findViewById(R.id.cell1).performClick();
            Intent play = shadowOf(v).getNextStartedActivity();
            assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
            YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, play).setup().get();
            // Row order follows the order the links were added: the short link first, then the
            // watch page.
            assertEquals(ids[i], ((YouTubePlayerView) player.findViewById(R.id.youtube_player_view)).getVideoId());
        }
    }

    /** No card in the intent ends the screen; a failed items call stops the loader and says so; the files button waits for items. */
    @Test
    public void viewerWithoutCardFinishesAndAFailedItemsCallIsReported() throws Exception {
        // This viewer is built with no Intent extras and is not stored, so closeViewer never
        // touches it.
        assertTrue(Robolectric.buildActivity(CardDisplayTheme1.class).setup().get().isFinishing());
        ownerCard("Olga Studio", 1, "public", "2|5550101|Phone");
        Intent open = guestOpensFromWorld("Olga Studio");
        // The card is found through World first; then the server stops, so only the viewer's own
        // items call fails.
        server.stop();
        viewer = Robolectric.buildActivity(CardDisplayTheme1.class, open).setup();
        CardDisplayTheme1 v = viewer.get();
        v.findViewById(R.id.bottom_menu_files).performClick();
        waitFor(() -> v.getString(R.string.negativeResponseMessage).equals(ShadowToast.getTextOfLatestToast()));
        // Two seconds of main-looper time let the loader's dismissal run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
