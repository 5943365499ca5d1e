/*
 * Follows what the dashboard does when it starts for a user who has just registered. The device
 * push token is sent to the server and the referral code is fetched. A stored payment status is
 * shown once in a dialog and then cleared, and the plans fetched at start later travel with the +
 * button to the plans screen.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.models.Plan.PlanData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class StartupTest extends AppTestBase {

    @Test
    public void dashboardStartSendsTokenFetchesReferralShowsPaymentStatusOnceAndFetchesPlans() {
        Intent next = register("Ann", "ann@example.com");
        assertNull(SharedPreferencesHelper.getLoginData().getReferralCode());
        assertNull(server.fcmTokenOf("ann@example.com"));
        // The status is seeded before start so the dashboard finds a payment result waiting.
        SharedPreferencesHelper.savePaymentStatus("success");

        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, next).setup();
        DashboardActivity d = controller.get();
        waitFor(() -> SharedPreferencesHelper.getDeviceData() != null
                && SharedPreferencesHelper.getDeviceData().equals(server.fcmTokenOf("ann@example.com")));
        waitFor(() -> SharedPreferencesHelper.getLoginData().getReferralCode() != null);
        assertTrue(SharedPreferencesHelper.getLoginData().getReferralCode().length() > 0);

        int shown = ShadowDialog.getShownDialogs().size();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> texts(dialog.getWindow().getDecorView()).contains("Payment Successful")));
        assertEquals("", SharedPreferencesHelper.getPaymentStatus());
        // A full stop, restart and resume must not show the dialog again, because the status was
        // already cleared to an empty string.
        controller.pause().stop().restart().resume();
        waitFor(() -> true);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // The plans fetched at start are handed to the plans screen by the + button of a free user.
        ArrayList<?>[] plans = new ArrayList<?>[1];
        // A one-element array lets the lambda hand its result out. The plans may not have arrived
        // on the first try, so each attempt drains, clicks + again and reads the plans extra until
        // it is non-null.
        waitFor(() -> {
            drain(d);
            click(d, R.id.card_add_btn);
            return (plans[0] = (ArrayList<?>) shadowOf(d).getNextStartedActivity().getSerializableExtra("plans")) != null;
        });
        assertFalse(plans[0].isEmpty());
        assertTrue(((PlanData) plans[0].get(0)).getAmount() > 0);
    }
}
