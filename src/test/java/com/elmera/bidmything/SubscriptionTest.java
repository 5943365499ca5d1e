/*
 * Exercises paying for a subscription by card and from a plan page, plus the subscriptions list
 * opened from the drawer. Both payment paths are expected to open an ACTION_VIEW link made of
 * BASE_URL, subscription/auth/ and a number. With the server stopped, both are expected to show
 * the negative-response toast with the loader dialog closed. cardForm builds the card form for a
 * freshly registered user.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Premium.PremiumPlansActivity;
import com.elmera.bidmything.Controllers.Premium.SubscriptionListActivity;
import com.elmera.bidmything.Controllers.Premium.SubscriptionPaymentActivity;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.models.Plan.PlanData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J22: card-details subscription, instant subscription and the subscriptions list. */
public class SubscriptionTest extends PremiumTestBase {

    /** Types key by key, as a user does, so the field's watcher formats as it goes. */
    private static void keys(SubscriptionPaymentActivity a, int id, String text) {
        // Each append fires the field's text watchers once, so formatting sees every intermediate
        // value.
        for (char c : text.toCharArray()) ((EditText) a.findViewById(id)).getText().append(c);
    }

    private SubscriptionPaymentActivity cardForm() {
        register("Ann", "ann@example.com");
        PlanData plan = new PlanData();
        plan.setId(2);
        // The component is named by package and class strings, and the Intent carries a plan with
        // id 2 under intent_plan.
        Intent host = new Intent().setClassName("com.elmera.bidmything", SubscriptionPaymentActivity.class.getName());
        return Robolectric.buildActivity(SubscriptionPaymentActivity.class, host.putExtra("intent_plan", plan)).setup().get();
    }

    /** The ACTION_VIEW Intent among those started so far, or null. */
    private static Intent viewStarted(Activity a) {
        // Every queued Intent is consumed, so the queue is empty afterwards. If several are views,
        // the last one wins.
        Intent next, view = null;
        while ((next = shadowOf(a).getNextStartedActivity()) != null) if (Intent.ACTION_VIEW.equals(next.getAction())) view = next;
        return view;
    }

    private static void assertAuthLinkOpened(Activity a) {
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = viewStarted(a)) != null);
        // \Q…\E quotes BASE_URL literally so its dots and slashes are not read as regex syntax. A
        // match needs one or more digits after subscription/auth/ and nothing after them, e.g.
        // subscription/auth/42.
        assertTrue(opened[0].getDataString(), opened[0].getDataString().matches("\\Q" + Constants.BASE_URL + "\\Esubscription/auth/\\d+"));
    }

    /** Waits for the failure toast after a call made with the server gone; the loader is closed by then. */
    private static void assertFailureShownAndLoaderStopped(Activity a) {
        waitFor(() -> a.getString(R.string.negativeResponseMessage).equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is taken to be the loader shown during the call.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cardDetailsOpenTheServersAuthLink() {
        SubscriptionPaymentActivity a = cardForm();
        View pay = a.findViewById(R.id.pay_button);
        keys(a, R.id.card_name, "Ann Lee");
        keys(a, R.id.card_number, "4111111111111111");
        keys(a, R.id.card_expiry, "0827");
        // The pay button stays hidden until every field is filled, with the CVV last here.
        assertEquals(View.GONE, pay.getVisibility());
        keys(a, R.id.card_cvv, "123");
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        assertAuthLinkOpened(a);
        // Stopping the server makes the same click fail, so the failure path is covered on the
        // same screen.
        server.stop();
        pay.performClick();
        assertFailureShownAndLoaderStopped(a);
    }

    /** Number grouping (pasted, overlong, with other characters) and MM/YY expiry (slash, backspace, no year). */
    @Test
    public void cardNumberAndExpiryFormatting() {
        SubscriptionPaymentActivity a = cardForm();
        EditText number = a.findViewById(R.id.card_number), expiry = a.findViewById(R.id.card_expiry);
        keys(a, R.id.card_number, "41111");
        // Worked example: a dash follows each group of four digits, so the five typed digits read
        // 4111-1.
        assertEquals("4111-1", number.getText().toString());
        number.setText("4111 1111 1111 1111 99");
        // Setting pasted text drops the spaces and the digits past sixteen, leaving four groups of
        // four.
        assertEquals("4111-1111-1111-1111", number.getText().toString());
        keys(a, R.id.card_expiry, "082");
        assertEquals("08/2", expiry.getText().toString());
        expiry.getText().delete(3, 4);
        // Deleting the 2 from 08/2 also removes the slash, leaving only the month.
        assertEquals("08", expiry.getText().toString());
        keys(a, R.id.card_name, "Ann");
        keys(a, R.id.card_cvv, "123");
        a.findViewById(R.id.pay_button).performClick();
        waitFor(() -> true);
        // With an expiry that has no year, the pay click opens no link.
        assertNull(viewStarted(a));
    }

    @Test
    public void instantSubscriptionFromPlanOpensAuthLink() {
        PremiumPlansActivity plans = plansScreen(dashboard("Bob", "bob@example.com"));
        page(plans, "1M").findViewById(R.id.subcription_button).performClick();
        assertAuthLinkOpened(plans);
        server.stop();
        page(plans, "1M").findViewById(R.id.subcription_button).performClick();
        assertFailureShownAndLoaderStopped(plans);
    }

    @Test
    public void drawerSubscriptionsOpensList() {
        registerPremium("Cy", "cy@example.com");
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        SubscriptionListActivity list = Robolectric.buildActivity(SubscriptionListActivity.class, tap(d, "Subscriptions")).setup().get();
        RecyclerView rows = list.findViewById(R.id.subscriptionList);
        // Five rows are expected from what the test server returns for this premium user.
        assertEquals(5, rows.getAdapter().getItemCount());
    }
}
