package com.elmera.bidmything;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.World.WorldActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.web.RetroFitHelper;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Setup shared by the card-viewing tests: a premium owner's card with items, then a guest. */
public abstract class CardFlowBase extends AppTestBase {
    /** The owner's Authorization value, kept for calls made as the owner after the guest signs in. */
    protected String ownerToken;
    /** The guest's dashboard, from which World was opened. */
    protected DashboardActivity guestDashboard;

    protected static CardInterface api(String token) {
        return RetroFitHelper.getClient(Constants.BASE_URL, token).create(CardInterface.class);
    }

    /**
     * A premium owner creates a card with theme and access and the given items through the app's
     * card calls, then signs out on the dashboard. Items are {typeId, value, label} or, for file
     * and image items, {typeId, fileUrl}. Returns the card id.
     */
    protected int ownerCard(String name, int theme, String access, String[]... items) throws IOException {
        DashboardActivity dashboard = registerPremium("Olga Owner", "olga@example.com");
        ownerToken = SharedPreferencesHelper.getFormattedToken();
        CardInterface api = api(ownerToken);
        List<CardData> cards = api.doPostAddCard(String.valueOf(BaseActivity.getLoginData().getId()), name, "1").execute().body().getData();
        String id = String.valueOf(cards.get(cards.size() - 1).getId());
        for (String[] it : items) {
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
    protected CardData serverCard(int id) throws IOException {
        return api(ownerToken).doPostGetCard(ownerToken, String.valueOf(id)).execute().body().getData();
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
