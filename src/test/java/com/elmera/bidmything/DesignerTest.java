/*
 * Covers the designer screen as the card's owner: stats, items and banners loaded from the server,
 * theme and access changes, granting and revoking a guest's access request, and sharing. Server
 * state is seeded through cardApi() calls before openDesigner. Each UI action is checked both on
 * screen and by reading the card back from the server. alertTitle reads the latest dialog's title
 * and returns "" when that dialog has no title view.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Utils.Misc;
import com.elmera.bidmything.Utils.Constants;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.models.Card.CardData;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class DesignerTest extends DesignerTestBase {

    /** J12: stats, items and banners come from the server's card. */
    @Test
    public void ownerSeesCardStatsItemsAndBanners() throws Exception {
        addOwnCard();
        String id = String.valueOf(cardId);
        // Posts two views, one save and three contacts, which should show as 2, 1 and 3; the
        // contacts feed calls_count.
        for (String stat : new String[]{"view", "view", "save", "contact", "contact", "contact"}) {
            cardApi().doPostUpdateCardStat(id, stat).execute();
        }
        cardApi().doPostAddCardItem(id, "Welcome", "Motto", "", "-", "1").execute();
        cardApi().doPostSetCardProfile(id, Constants.BASE_URL + "uploads/a.png").execute();

        DesignerActivity designer = openDesigner();
        assertEquals("2", ((TextView) designer.findViewById(R.id.views_count)).getText().toString());
        assertEquals("1", ((TextView) designer.findViewById(R.id.saves_count)).getText().toString());
        assertEquals("3", ((TextView) designer.findViewById(R.id.calls_count)).getText().toString());

        // Tapping stats opens the detail panel; after one second of simulated time its width must
        // be 81 dp, converted with Misc.dpToPx.
        click(designer, R.id.stats_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Misc.dpToPx(81), designer.findViewById(R.id.stat_detail_layout).getLayoutParams().width);

        RecyclerView recycler = designer.findViewById(R.id.recycler);
        // The two rows are the header and the seeded item.
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("Motto", ((TextView) row(recycler, 1).findViewById(R.id.item_label)).getText().toString());
        assertEquals("Welcome", ((TextView) row(recycler, 1).findViewById(R.id.item_value)).getText().toString());
        // one banner page and the owner's add slot
        assertEquals(2, ((ViewPager) designer.findViewById(R.id.profile_pager)).getAdapter().getCount());
    }

    private static String alertTitle() {
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        return title == null ? "" : title.getText().toString();
    }

    /**
     * Reads which drawable resource the menu image was created from, so the lock and unlock icons
     * can be checked by resource id.
     */
    private static int icon(DesignerActivity designer, int id) {
        return shadowOf(((ImageView) designer.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** J15: theme dialog, access toggle and the access-request list with grant/revoke. */
    @Test
    public void changesThemeAccessAndRequests() throws Exception {
        // A guest registers first and its API client is kept; clearing the token and cached login
        // lets addOwnCard register the owner as a separate user.
        register("Guest", "guest@example.com");
        CardInterface guest = cardApi();
        SharedPreferencesHelper.saveToken("");
        BaseActivity.loginData = null;
        addOwnCard();
        DesignerActivity designer = openDesigner();

        click(designer, R.id.item_theme);
        ShadowDialog.getLatestDialog().findViewById(R.id.theme2).performClick();
        waitFor(() -> "Theme Changed".equals(alertTitle()));
        // Picking theme2 must store GREEN_CREAM's ordinal on the server.
        assertEquals(CardData.Theme.GREEN_CREAM.ordinal(), serverCard(cardId).getTheme());

        // A public card shows the lock icon; one tap makes it private, swaps to unlock and shows
        // the request-list button.
        assertEquals(R.drawable.lock, icon(designer, R.id.menu_option_access));
        click(designer, R.id.menu_option_access);
        waitFor(() -> alertTitle().equals("Your card access has been changed to private"));
        assertEquals("private", serverCard(cardId).getAccess());
        assertEquals(R.drawable.unlock, icon(designer, R.id.menu_option_access));
        assertEquals(View.VISIBLE, designer.findViewById(R.id.menu_option_request_list).getVisibility());

        // No requests yet: only the message shows; a refresh after a request shows the request instead.
        click(designer, R.id.menu_option_request_list);
        Dialog requests = ShadowDialog.getLatestDialog();
        RecyclerView list = requests.findViewById(R.id.request_list);
        SwipeRefreshLayout refresh = requests.findViewById(R.id.request_list_refresh);
        // Waits for the first load of the request list to finish before checking for the
        // empty-list message.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, requests.findViewById(R.id.request_list_message).getVisibility());
        String id = String.valueOf(cardId);
        // After the guest asks for access, the guest's item read must still return error code 14
        // until access is granted.
        guest.doPostCardRequestAccess(cardId).execute();
        assertEquals(14, guest.doPostGetCardItems(id, "").execute().body().getErrorCode());
        pullToRefresh(refresh);
        waitFor(() -> row(list, 0) != null);
        assertEquals(View.GONE, requests.findViewById(R.id.request_list_message).getVisibility());
        assertEquals("guest@example.com", ((TextView) row(list, 0).findViewById(R.id.request_user_email)).getText().toString());
        // Each switch tap toggles access, and the switch is enabled again once the server has
        // replied. The first tap grants access, so the read succeeds; the second revokes it, so
        // code 14 returns.
        row(list, 0).findViewById(R.id.request_switch).performClick();
        waitFor(() -> row(list, 0).findViewById(R.id.request_switch).isEnabled());
        assertTrue(guest.doPostGetCardItems(id, "").execute().body().isSuccess());
        row(list, 0).findViewById(R.id.request_switch).performClick();
        waitFor(() -> row(list, 0).findViewById(R.id.request_switch).isEnabled());
        assertEquals(14, guest.doPostGetCardItems(id, "").execute().body().getErrorCode());

        requests.dismiss();
        // A second access tap goes back to public, restoring the lock icon and hiding the request
        // list.
        click(designer, R.id.menu_option_access);
        waitFor(() -> alertTitle().equals("Your card access has been changed to public"));
        assertEquals("public", serverCard(cardId).getAccess());
        assertEquals(R.drawable.lock, icon(designer, R.id.menu_option_access));
        assertEquals(View.GONE, designer.findViewById(R.id.menu_option_request_list).getVisibility());
    }

    /** J16: QR code full screen, deep link and cloud link reach the share sheet. */
    @Test
    public void sharesCardByQrDeepLinkAndCloudLink() throws Exception {
        addOwnCard();
        DesignerActivity designer = openDesigner();
        // The expected link is the free share prefix followed by the card id.
        String link = Constants.SHARE_LINK_FREE + cardId;

        click(designer, R.id.submit);
        Dialog share = ShadowDialog.getLatestDialog();
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
        // The QR bitmap's pixels are handed to ZXing, and the decoded text must equal the share
        // link.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(binary).getText());
        // Tapping the QR opens a separate full-screen dialog, which is a different dialog from the
        // share sheet.
        share.findViewById(R.id.qr_image).performClick();
        Dialog fullScreen = ShadowDialog.getLatestDialog();
        assertNotSame(share, fullScreen);
        assertTrue(fullScreen.isShowing());
        fullScreen.dismiss();
        share.dismiss();

        // The deep-link share text must carry "Link:-", the link and a newline, and the share
        // dialog must close. The cloud link from profile_btn carries the same link plus a "?x="
        // query.
        assertTrue(shareVia(designer, designer.findViewById(R.id.submit), R.id.deep_link).contains("Link:-" + link + "\n"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shareVia(designer, designer.findViewById(R.id.profile_btn), R.id.link_share).contains("Link:-" + link + "?x="));
    }
}
