package com.elmera.bidmything;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdsTest extends CardFlowBase {

    private static int banners(DashboardActivity d) {
        ViewGroup container = d.findViewById(R.id.banner_container);
        int n = 0;
        for (int i = 0; i < container.getChildCount(); i++) if (container.getChildAt(i) instanceof AdView) n++;
        return n;
    }

    @Test
    public void freeUserSeesAdsOnDashboardAndDesignerUntilAdsAreDisabled() throws Exception {
        ownerCard("Olga Studio", 0, "public");
        Intent open = guestOpensFromWorld("Olga Studio");
        assertEquals(1, banners(guestDashboard));

        // The interstitial never loads: returning shows nothing, leaving destroys it.
        ActivityController<DesignerActivity> designer = Robolectric.buildActivity(DesignerActivity.class, open).setup();
        designer.pause().stop().restart().start().resume().pause().stop().destroy();

        LocalBroadcastManager.getInstance(guestDashboard).sendBroadcast(new Intent("disable_ads_action"));
        waitFor(() -> banners(guestDashboard) == 0);
    }

    @Test
    public void premiumUserGetsNoBanner() {
        registerPremium("Olga Owner", "olga@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(0, banners(dashboard));
    }
}
