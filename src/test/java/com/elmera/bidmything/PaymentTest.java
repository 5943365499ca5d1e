package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PaymentTest extends AppTestBase {

    @Test
    public void paidCheckoutCompletesOrderOnServerAndSavesPremium() {
        registerPremium("Ann", "ann@example.com");
        assertTrue(server.isPremium("ann@example.com"));
        assertTrue(SharedPreferencesHelper.isPremium());
    }

    @Test
    public void unpaidCheckoutLeavesUserFree() {
        register("Bob", "bob@example.com");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.startPayment("", 0);
        completeCheckout(dashboard);
        waitFor(() -> true);
        assertFalse(server.isPremium("bob@example.com"));
        assertFalse(SharedPreferencesHelper.isPremium());
    }
}
