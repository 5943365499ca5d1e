package com.elmera.bidmything;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.Controllers.Authentication.Home;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.World.WorldActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.models.Card.CardData;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Setup shared by the card-viewing tests: a premium owner's card with items, then a guest. */
public abstract class CardFlowBase extends AppTestBase {
    /** The owner's Authorization value, for calls as the owner later. */
    protected String ownerToken;
    /** The guest's dashboard, from which World was opened. */
    protected DashboardActivity guestDashboard;

    /** A premium owner makes a card with items ("type|value|label", file/image "type|url") through the app's calls, then signs out. */
    protected int ownerCard(String name, int theme, String access, String... items) throws IOException {
        DashboardActivity dashboard = registerPremium("Olga Owner", "olga@example.com");
        ownerToken = SharedPreferencesHelper.getFormattedToken();
        CardInterface api = cardApi(ownerToken);
        List<CardData> cards = api.doPostAddCard(String.valueOf(BaseActivity.getLoginData().getId()), name, "1").execute().body().getData();
        String id = String.valueOf(cards.get(cards.size() - 1).getId());
        for (String item : items) {
            String[] it = item.split("\\|");
            if (it.length == 2) {
                api.doPostAddCardItem(id, it[1], "-", "", "", "-", it[0]).execute();
            } else {
                api.doPostAddCardItem(id, it[1], it[2], "", "-", it[0]).execute();
            }
        }
        api.doPostUpdateCardTheme(id, theme).execute();
        api.doPostUpdateCardAccess(id, access).execute();
        dashboard.logout();
        return Integer.parseInt(id);
    }

    /** The card as the server now holds it. */
    protected CardData serverCard(int id) {
        try {
            return cardApi(ownerToken).doPostGetCard(ownerToken, String.valueOf(id)).execute().body().getData();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers the guest, opens World from the dashboard and taps the named card; returns the started Intent. */
    protected Intent guestOpensFromWorld(String cardName) {
        Intent toDashboard = register("Gus Guest", "gus@example.com");
        guestDashboard = Robolectric.buildActivity(DashboardActivity.class, toDashboard).setup().get();
        click(guestDashboard, R.id.world_btn);
        WorldActivity world = Robolectric.buildActivity(WorldActivity.class, nextStarted(guestDashboard, WorldActivity.class).intent).setup().get();
        RecyclerView list = world.findViewById(R.id.card_tiles);
        waitFor(() -> texts(list).contains(cardName));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(cardName)) list.getChildAt(i).performClick();
        }
        return shadowOf(world).getNextStartedActivity();
    }

    /** Opens a card link as the signed-in user: Home keeps the card, the dashboard starts the viewer. */
    protected Intent openLink(int id, Class<?> viewer) {
        Home home = Robolectric.buildActivity(Home.class, new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.SHARE_LINK_FREE + id))).setup().get();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, nextStarted(home, DashboardActivity.class).intent).setup().get();
        return nextStarted(dashboard, viewer).intent;
    }

    /** Taps a share button, picks the option in the share dialog and returns the text sent to the share sheet. */
    protected static String shareVia(Activity a, View button, int option) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Every text shown under the view. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
