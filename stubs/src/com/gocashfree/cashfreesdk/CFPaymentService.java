/*
 * Stand-in for the Cashfree checkout's CFPaymentService. doPayment opens CFCheckoutActivity,
 * which answers the caller's onActivityResult(REQ_CODE, ...): unpaid (RESULT_CANCELED), since
 * no payment can be made here.
 */
package com.gocashfree.cashfreesdk;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CFPaymentService {

    public static final int REQ_CODE = 9919;

    /**
     * Only test code sets this (from this package): the checkout then answers paid. Nothing in the
     * app, no setting and no start-up path touches it.
     */
    static boolean paidForTests = false;

    private static CFPaymentService instance;

    public static CFPaymentService getCFPaymentServiceInstance() {
        if (instance == null) {
            instance = new CFPaymentService();
        }
        return instance;
    }

    public void doPayment(Activity activity, Map<String, String> params, String token, String stage) {
        Intent intent = new Intent(activity, CFCheckoutActivity.class);
        intent.putExtra(CFCheckoutActivity.EXTRA_PARAMS, new HashMap<>(params));
        intent.putExtra(CFCheckoutActivity.EXTRA_TOKEN, token);
        intent.putExtra(CFCheckoutActivity.EXTRA_STAGE, stage);
        activity.startActivityForResult(intent, REQ_CODE);
    }
}
