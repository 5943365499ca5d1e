package com.elmera.bidmything;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.Controllers.Authentication.Home;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.World.WorldActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.models.Card.CardData;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.List;

/** Setup shared by the card-viewing tests: a premium owner's card with items, then a guest. */
public abstract class CardFlowBase extends AppTestBase {
    /** The owner's Authorization value, for calls as the owner later. */
    protected String ownerToken;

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

    /** Registers the guest, opens World from the dashboard and taps the named card; returns the started Intent. */
    protected Intent guestOpensFromWorld(String cardName) {
        DashboardActivity guest = dashboard("Gus Guest", "gus@example.com");
        click(guest, R.id.world_btn);
        WorldActivity world = Robolectric.buildActivity(WorldActivity.class, nextStarted(guest, WorldActivity.class).intent).setup().get();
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
}
