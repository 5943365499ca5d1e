/*
 * Runs the Go Premium dialog. It shows the price with 18% added, lets the user check one coupon
 * against the server, and hands the chosen coupon code and discount to
 * DashboardActivity.startPayment. init must run before the coupon button is used, because it keeps
 * the binding and builds the Retrofit coupon API. After that, the coupon and discount fields carry
 * the applied state between the button handlers, the server callback and the purchase click.
 */
package com.elmera.bidmything.Controllers.Dashboard;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elmera.bidmything.ApiInterfaces.CouponInterface;
import com.elmera.bidmything.Helpers.DialogHelper;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.databinding.GoPremiumLayoutBinding;
import com.elmera.bidmything.models.Coupon.CouponData;
import com.elmera.bidmything.models.Coupon.CouponResponse;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;

import okhttp3.Headers;

public class PremiemViewHandler implements DialogHelper.BindingViewHandler<GoPremiumLayoutBinding>, ServerResponseListener {
    /**
     * Request code that tags the coupon check so positiveResponse can tell its reply apart.
     */
    private static final int CHECK_COUPON = 1;
    DashboardActivity activity;
    private GoPremiumLayoutBinding binding;
    private CouponInterface couponApis;

    /**
     * An empty coupon means none is applied; the coupon button reads it to choose between checking
     * and removing.
     */
    String coupon = "";
    private double discount = 0;

    public PremiemViewHandler(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }

    @Override
    public void init(AlertDialog dialog, GoPremiumLayoutBinding binding) {
        this.binding = binding;
        dialog.setCancelable(true);
        couponApis = RetroFitHelper
                .getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken())
                .create(CouponInterface.class);
        // The price shown is the premium amount plus 18%, printed with String.valueOf. For
        // example, 100 gives Purchase(₹118.0).
        this.binding.premiumButton.setText(
                String.format(
                        "Purchase(%s%s)",
                        "\u20b9",
                        String.valueOf(
                                DashboardActivity.getConfigData().getPremiumAmount() +
                                        DashboardActivity.getConfigData().getPremiumAmount() * .18
                        )
                )
        );
    }

    @Override
    public void setListeners(AlertDialog dialog, GoPremiumLayoutBinding binding) {
        binding.premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed before payment starts. coupon stays empty and discount
                // stays 0 unless a coupon was applied.
                activity.startPayment(coupon, discount);
            }
        });
        binding.premiumCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The same button applies a coupon or cancels the applied one
        binding.couponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While no coupon is applied, the typed code is sent with the user id and the
                // premium amount. The reply arrives in positiveResponse or negativeResponse under
                // CHECK_COUPON.
                if (Strings.isEmpty(coupon))
                    new RetroFitHelper<>(PremiemViewHandler.this)
                            .startCall(couponApis.doPostCheckCoupon(
                                    String.valueOf(DashboardActivity.getLoginData().getId()),
                                    DashboardActivity.getConfigData().getPremiumAmount(),
                                    binding.couponField.getText().toString()), CHECK_COUPON);
                else
                    removeCoupon();
            }
        });
    }

    /**
     * Restores the unapplied state: the field is editable again, the Apply label is back, and the
     * price is recomputed with discount 0.
     */
    private void removeCoupon() {
        discount = 0;
        coupon = "";
        binding.couponButton.setText("Apply");
        binding.couponField.setEnabled(true);
        binding.couponField.setTextColor(activity.getResources().getColor(R.color.text_color_grey));
        binding.couponField.setBackground(null);
        binding.couponAppliedLabel.setVisibility(View.GONE);
        double total = DashboardActivity.getConfigData().getPremiumAmount() - discount;
        binding.premiumButton.setText(String.format("Purchase(%s%s)",
                "\u20b9",
                String.valueOf(total + total * .18)));
    }

    private void applyCoupon(CouponData couponData) {
        // The discount is rounded to two decimals. For example, 12.346 becomes 1234.6, then 1235
        // after Math.round, and finally 12.35.
        discount = Math.round(couponData.getAmount() * 100.0) / 100.0;
        coupon = couponData.getCode();
        binding.couponButton.setText("Cancel");
        binding.couponAppliedLabel.setVisibility(View.VISIBLE);
        binding.couponField.setError(null);
        binding.couponField.setEnabled(false);
        binding.couponField.setTextColor(Color.WHITE);
        binding.couponField.setBackgroundColor(activity.getResources().getColor(R.color.color_accent_translucent));
        // The price is recomputed from the base amount, not from the last shown price, then 18% is
        // added and the result is formatted to two places. An amount of 100 with discount 20 gives
        // 80 + 14.4 = ₹94.40.
        double total = DashboardActivity.getConfigData().getPremiumAmount() - discount;
        binding.premiumButton.setText(String.format("Purchase(%s%s)", "\u20b9", String.format("%.2f", total + total * .18)));
    }

    @Override
    public void positiveResponse(int requestCode, Object response, Headers headers) {
        // Only the coupon check is handled. A failed check marks the field with an error and
        // leaves the applied state unchanged.
        if (requestCode == CHECK_COUPON) {
            CouponResponse res = (CouponResponse) response;
            if (res.isSuccess())
                applyCoupon(res.getData());
            else
                binding.couponField.setError("Invalid Coupon");
        }
    }

    @Override
    public void negativeResponse(int requestCode, String message, int status) {
        // Any failed request, whatever its code, only shows the generic error toast; the coupon
        // state is untouched.
        ToastHelper.toast(activity.getString(R.string.negativeResponseMessage));
    }

    @Override
    public void positiveResponse(String tag, Object response) {

    }

    @Override
    public void positiveResponse(String tag, String response) {

    }

    @Override
    public void negativeResponse(String tag, String message) {

    }
}
