/*
 * Stand-in for the Cashfree checkout screen. It shows nothing and finishes at once with the
 * payment's answer: unpaid (RESULT_CANCELED, txStatus CANCELLED). Only when a test has set
 * CFPaymentService.paidForTests does it answer paid (RESULT_OK) with the extras the checkout
 * hands back: orderId, orderAmount, referenceId, txStatus, txMsg, paymentMode, txTime, type and a
 * signature over them keyed by the order token.
 */
package com.gocashfree.cashfreesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CFCheckoutActivity extends Activity {

    static final String EXTRA_PARAMS = "cf_params";
    static final String EXTRA_TOKEN = "cf_token";
    static final String EXTRA_STAGE = "cf_stage";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_PARAMS);
        Intent data = new Intent();
        data.putExtra("orderId", params.get("orderId"));
        data.putExtra("orderAmount", params.get("orderAmount"));
        if (!CFPaymentService.paidForTests) {
            data.putExtra("txStatus", "CANCELLED");
            data.putExtra("txMsg", "Payment not completed");
            setResult(RESULT_CANCELED, data);
            finish();
            return;
        }
        String referenceId = String.valueOf(1 + new Random().nextInt(Integer.MAX_VALUE - 1));
        String txTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        data.putExtra("referenceId", referenceId);
        data.putExtra("txStatus", "SUCCESS");
        data.putExtra("txMsg", "Transaction Successful");
        data.putExtra("paymentMode", "CREDIT_CARD");
        data.putExtra("txTime", txTime);
        data.putExtra("type", "CashFreeResponse");
        data.putExtra("signature", sign(getIntent().getStringExtra(EXTRA_TOKEN), params.get("orderId")
                + params.get("orderAmount") + referenceId + "SUCCESS" + "CREDIT_CARD" + txTime));
        setResult(RESULT_OK, data);
        finish();
    }

    private static String sign(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
