/*
 * Covers the premium plans screen reached from the dashboard: every plan page with its amount,
 * coupons that are rejected, applied and cancelled, and invite codes that are rejected, applied
 * and cancelled. Pages are found by their short duration name through the shared base class, apply
 * drives one code field and waits for the server's verdict, and completeCheckout returns the
 * checkout intent so each test can compare the charged amount with what the page showed. The last
 * test signs in two accounts in turn so the second can use the first one's invite code, then pays
 * and checks premium on the server, locally and on the still-open dashboard.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elmera.bidmything.Controllers.Authentication.Home;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Premium.PremiumPlansActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.gocashfree.cashfreesdk.PaidCheckout;

import org.junit.Test;

/** J20 and J21 from the plans screen, which a user who is not premium reaches through the + button. */
public class PremiumPlansTest extends PremiumTestBase {

    /**
     * Clearing the old error first keeps a stale error from a previous attempt from ending the
     * wait at once.
     */
    private static void apply(View page, int field, int button, String code) {
        ((EditText) page.findViewById(field)).setError(null);
        ((EditText) page.findViewById(field)).setText(code);
        page.findViewById(button).performClick();
        // Waits for either outcome: an error means the code was refused, a disabled field means it
        // was accepted.
        waitFor(() -> ((EditText) page.findViewById(field)).getError() != null || !page.findViewById(field).isEnabled());
    }

    @Test
    public void pagerShowsEveryPlanWithTax() {
        PremiumPlansActivity plans = plansScreen(dashboard("Ann", "ann@example.com"));
        View monthly = page(plans, "1M");
        assertEquals("Monthly", text(monthly, R.id.plan_name));
        assertEquals("Subscription for 1 Month", text(monthly, R.id.premium_sub_title));
        assertEquals("\u20b9116.82", text(monthly, R.id.plan_amount));
        assertEquals("\u20b9352.82", text(page(plans, "6M"), R.id.plan_amount));
    }

    /** Invalid coupon flagged; apply shows the net, cancel restores; the net shown is what the order charges; unpaid fails. */
    @Test
    public void couponApplyCancelAndChargedAmount() {
        PremiumPlansActivity plans = plansScreen(dashboard("Bob", "bob@example.com"));
        View p = page(plans, "1M");
        // Both the original amount and the net amount live on the same plan page.
        TextView amount = p.findViewById(R.id.plan_amount), net = p.findViewById(R.id.plan_net_amount);
        apply(p, R.id.coupon_field, R.id.coupon_button, "NOSUCH");
        assertEquals("Invalid Coupon", ((EditText) p.findViewById(R.id.coupon_field)).getError().toString());
        apply(p, R.id.coupon_field, R.id.coupon_button, "WELCOME10");
        assertEquals("Cancel", text(p, R.id.coupon_button));
        assertEquals("\u20b9105.14", net.getText().toString());
        // While a coupon is applied the original amount is drawn struck through.
        assertNotEquals(0, amount.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        // The same button now reads Cancel, so clicking it again removes the coupon and undoes the
        // changes checked below.
        p.findViewById(R.id.coupon_button).performClick();
        assertEquals("Apply", text(p, R.id.coupon_button));
        assertEquals(View.GONE, net.getVisibility());
        assertEquals(0, amount.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertTrue(p.findViewById(R.id.coupon_field).isEnabled());
        apply(p, R.id.coupon_field, R.id.coupon_button, "WELCOME10");
        p.findViewById(R.id.payment_only_button).performClick();
        // The checkout's orderAmount must be the net amount the page showed, without its currency
        // sign; the plan is then left unpaid.
        assertEquals("105.14", completeCheckout(plans).getStringExtra("orderAmount"));
        waitForAlert("Payment Failed");
        assertFalse(server.isPremium("bob@example.com"));
    }

    /** Own and unknown invite codes are flagged; another user's applies and cancels; a paid plan saves premium and removes the dashboard's ads. */
    @Test
    public void inviteCodeApplyCancelThenPaidPlan() {
        DashboardActivity first = dashboard("Ann", "ann@example.com");
        // Read while the first account is signed in, because BaseActivity.getLoginData() reflects
        // whoever is signed in.
        String annCode = BaseActivity.getLoginData().getReferralCode();
        tap(first, "Logout");
        nextStarted(first, Home.class);
        DashboardActivity d = dashboard("Bob", "bob@example.com");
        PremiumPlansActivity plans = plansScreen(d);
        View p = page(plans, "1M");
        EditText field = p.findViewById(R.id.invite_code_field);
        // The second account's own code and an unknown code must both be refused with the same
        // message.
        for (String bad : new String[]{BaseActivity.getLoginData().getReferralCode(), "ZZZZZZ"}) {
            apply(p, R.id.invite_code_field, R.id.invite_code_button, bad);
            assertEquals("Invalid Code", field.getError().toString());
        }
        apply(p, R.id.invite_code_field, R.id.invite_code_button, annCode);
        assertEquals("Cancel", text(p, R.id.invite_code_button));
        assertEquals(View.VISIBLE, p.findViewById(R.id.invite_applied_label).getVisibility());
        // The activity keeps the accepted code in its inviteCode field for the purchase.
        assertEquals(annCode, plans.inviteCode);
        p.findViewById(R.id.invite_code_button).performClick();
        assertEquals("Apply", text(p, R.id.invite_code_button));
        assertTrue(field.isEnabled());
        assertEquals(View.GONE, p.findViewById(R.id.invite_applied_label).getVisibility());
        PaidCheckout.setPaid(true);
        p.findViewById(R.id.payment_only_button).performClick();
        // After the invite is cancelled the order charges the same monthly amount the pager test
        // expects.
        assertEquals("116.82", completeCheckout(plans).getStringExtra("orderAmount"));
        waitForAlert("Payment successful");
        assertTrue(server.isPremium("bob@example.com"));
        assertTrue(SharedPreferencesHelper.isPremium());
        // The dashboard is another activity, so its banner removal is polled rather than asserted
        // at once.
        waitFor(() -> ((ViewGroup) d.findViewById(R.id.banner_container)).getChildCount() == 0);
    }
}
