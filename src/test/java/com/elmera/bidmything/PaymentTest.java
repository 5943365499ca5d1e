/*
 * Runs the premium purchase from the dashboard: the drawer's Go Premium entry opens a dialog whose
 * purchase button starts the checkout, and the base class's completeCheckout finishes it and
 * returns the checkout intent. The checkout class's static paid switch decides whether the payment
 * succeeds, which must show the matching alert, set premium on the server and locally, and clear
 * the banner ads. A success report the checkout did not sign is sent straight to the
 * order-completion API to show it is refused, and the coupon test ties the price shown in the
 * dialog to the amount the order charges.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elmera.bidmything.ApiInterfaces.UserInterface;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.models.Payment.PaymentResult;
import com.elmera.bidmything.web.RetroFitHelper;
import com.gocashfree.cashfreesdk.PaidCheckout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J21 from the dashboard: drawer → Go Premium dialog → Purchase → checkout. */
public class PaymentTest extends PremiumTestBase {

    /**
     * Taps the drawer entry and returns the dialog it shows, which is the latest dialog at that
     * moment.
     */
    private static Dialog goPremiumDialog(DashboardActivity d) {
        tap(d, "Go Premium");
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void paidPurchaseCompletesOrderSavesPremiumAndRemovesAds() {
        DashboardActivity d = dashboard("Ann", "ann@example.com");
        ViewGroup ads = d.findViewById(R.id.banner_container);
        // A free account's dashboard holds exactly one banner ad, giving the removal check below
        // something to compare against.
        assertEquals(1, ads.getChildCount());
        // Set before the purchase button is pressed, so the checkout reports a paid result.
        PaidCheckout.setPaid(true);
        goPremiumDialog(d).findViewById(R.id.premium_button).performClick();
        completeCheckout(d);
        waitForAlert("Payment successful");
        assertTrue(server.isPremium("ann@example.com"));
        assertTrue(SharedPreferencesHelper.isPremium());
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void unpaidPurchaseShowsPaymentFailedAndAnUnsignedSuccessCompletesNothing() throws Exception {
        DashboardActivity d = dashboard("Bob", "bob@example.com");
        goPremiumDialog(d).findViewById(R.id.premium_button).performClick();
        // Without the paid switch the checkout ends unpaid; its intent is kept for the order id.
        Intent unpaid = completeCheckout(d);
        waitForAlert("Payment Failed");
        assertFalse(server.isPremium("bob@example.com"));
        assertFalse(SharedPreferencesHelper.isPremium());

        // A SUCCESS for the same order that the checkout did not sign is refused.
        PaymentResult forged = new PaymentResult();
        // The order id travels in the checkout intent as a string and is parsed back to an int; a
        // non-numeric value would throw NumberFormatException.
        forged.setOrder_id(Integer.parseInt(unpaid.getStringExtra("orderId")));
        forged.setTxStatus("SUCCESS");
        forged.setSignature("forged");
        // Uses the user's own saved token, so the refusal comes from the bad signature and not
        // from a missing session.
        UserInterface api = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken()).create(UserInterface.class);
        // The server answers the request but reports failure, and the account stays free.
        assertFalse(api.doPostOrderComplete(forged).execute().body().isSuccess());
        assertFalse(server.isPremium("bob@example.com"));
    }

    /** The dialog's coupon: a wrong code is flagged; the price it shows is the one the server's order charges. */
    @Test
    public void dialogCouponPriceIsWhatTheOrderCharges() {
        DashboardActivity d = dashboard("Cy", "cy@example.com");
        Dialog dialog = goPremiumDialog(d);
        EditText field = dialog.findViewById(R.id.coupon_field);
        field.setText("NOSUCH");
        dialog.findViewById(R.id.coupon_button).performClick();
        // Coupons are checked by the server, so the test waits for the field's error rather than
        // reading it at once.
        waitFor(() -> field.getError() != null);
        assertEquals("Invalid Coupon", field.getError().toString());
        field.setText("FLAT50");
        dialog.findViewById(R.id.coupon_button).performClick();
        TextView buy = dialog.findViewById(R.id.premium_button);
        // An accepted coupon disables its field, so that is the signal the reply has been applied.
        waitFor(() -> !field.isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.coupon_applied_label).getVisibility());
        assertEquals("Purchase(\u20b9529.82)", buy.getText().toString());
        buy.performClick();
        // The amount shown on the button, without its currency sign, must be the orderAmount the
        // checkout receives.
        assertEquals("529.82", completeCheckout(d).getStringExtra("orderAmount"));
    }
}
