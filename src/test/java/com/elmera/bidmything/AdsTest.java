/*
 * Checks that the dashboard shows a banner AdView to a free user, removes it when the disable-ads
 * broadcast arrives, and adds none for a premium user.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppTestBase {

    /**
     * Counts only the AdView children of the banner container, so other views there don't change
     * the result.
     */
    private static int banners(DashboardActivity d) {
        ViewGroup container = d.findViewById(R.id.banner_container);
        int n = 0;
        for (int i = 0; i < container.getChildCount(); i++) if (container.getChildAt(i) instanceof AdView) n++;
        return n;
    }

    @Test
    public void freeUserSeesAdsOnDashboardUntilAdsAreDisabled() {
        DashboardActivity dashboard = dashboard("Gus Guest", "gus@example.com");
        assertEquals(1, banners(dashboard));

        LocalBroadcastManager.getInstance(dashboard).sendBroadcast(new Intent("disable_ads_action"));
        // The broadcast is handled on the main looper, so the test polls for the change instead of
        // asserting at once.
        waitFor(() -> banners(dashboard) == 0);
    }

    @Test
    public void premiumUserGetsNoBanner() {
        registerPremium("Olga Owner", "olga@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(0, banners(dashboard));
    }
}
