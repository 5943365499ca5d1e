/*
 * Shows one premium plan with its price including 18% tax, and lets the user check a coupon and an
 * invite code before paying. Every server call goes through RetroFitHelper with this fragment as
 * listener, tagged with a request-code constant, and positiveResponse routes each reply by that
 * code. Coupon and invite checks update the form, a Cashfree token starts the Cashfree payment
 * screen, and an instant subscription order opens its authorization link in a browser. The applied
 * coupon and discount live in this fragment and are passed to both payment calls. The applied
 * invite code lives in the hosting PremiumPlansActivity, which must host this fragment and also
 * supplies login data and the loader.
 */
package com.elmera.bidmything.Controllers.Premium;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elmera.bidmything.ApiInterfaces.CouponInterface;
import com.elmera.bidmything.ApiInterfaces.PremiumInterface;
import com.elmera.bidmything.ApiInterfaces.UserInterface;
import com.elmera.bidmything.Helpers.AlertHelper;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.databinding.FragmentPremiumPlannBinding;
import com.elmera.bidmything.models.Authentication.LoginData;
import com.elmera.bidmything.models.Authentication.LoginResponse;
import com.elmera.bidmything.models.Cashfree.CashfreeTokenResponse;
import com.elmera.bidmything.models.Coupon.CouponData;
import com.elmera.bidmything.models.Coupon.CouponResponse;
import com.elmera.bidmything.models.Order.OrderResponse;
import com.elmera.bidmything.models.Plan.PlanData;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;
import com.gocashfree.cashfreesdk.CFPaymentService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class PremiumPlanFragment  extends Fragment implements ServerResponseListener
{
    /**
     * Bundle key for the Serializable plan; newInstance writes it and onCreate reads it back, also
     * when the system recreates the fragment from its arguments.
     */
    private static final String ARG_PLAN = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request codes passed to startCall and matched in positiveResponse; each must stay distinct.
     */
    private static final int CHECK_COUPON = 1;
    private static final int CASHFREE_TOKEN = 2;
    private static final int INITIATE_SUBSCRIPTION_INSTANT = 3;
    private static final int CHECK_INVITE_CODE = 4;
    private PlanData plan;
    private String mParam2;

    private PremiumPlansActivity activity;
    private FragmentPremiumPlannBinding binding;
    private PremiumInterface premiumApis;
    private CouponInterface couponApis;
    private UserInterface userApis;

    /**
     * Code of the applied coupon; empty means none, and both the coupon button toggle and the
     * payment calls test for that.
     */
    String coupon="";
    /**
     * Amount subtracted from the plan amount for the applied coupon, rounded to two places in
     * applyCoupon; 0 when no coupon is applied.
     */
    private double discount=0;

    /**
     * Factory used by the pager; the arguments bundle lets the system rebuild the fragment with
     * the same plan.
     */
    public static PremiumPlanFragment newInstance(PlanData plan, String param2) {
        PremiumPlanFragment fragment = new PremiumPlanFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PLAN, plan);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PremiumPlanFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            plan = (PlanData) getArguments().getSerializable(ARG_PLAN);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The cast throws ClassCastException if any other activity hosts this fragment.
        activity = (PremiumPlansActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initUI runs on every view creation, so the API clients, labels and listeners are rebuilt
        // each time this page's view is recreated.
        binding = FragmentPremiumPlannBinding.inflate(inflater);
        initUI();
        return binding.getRoot();
    }

    private void initUI() {

        // Three clients for the same base URL, each built with the token stored at this moment,
        // one per API interface.
        premiumApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken()).create(PremiumInterface.class);
        couponApis = RetroFitHelper.getClient(Constants.BASE_URL,SharedPreferencesHelper.getFormattedToken()).create(CouponInterface.class);
        userApis = RetroFitHelper.getClient(Constants.BASE_URL,SharedPreferencesHelper.getFormattedToken()).create(UserInterface.class);

        // plan comes from the arguments; without them it is null and these lines throw.
        binding.durationIndicator.setText(plan.getShortestName());
        binding.premiumSubTitle.setText("Subscription for " + plan.getFullName());
        // This text is replaced just below by the taxed amount: for an amount of 500 that is 500 +
        // 90.0, shown as ₹590.0 because String.valueOf prints the double sum.
        binding.planAmount.setText(String.format("%s %d", "\u20b9", plan.getAmount()));
        binding.planName.setText(plan.getName());

        // Displayed amount includes 18% tax
        binding.planAmount.setText(String.format("%s%s", "\u20b9", String.valueOf(plan.getAmount() + (plan.getAmount() * 0.18))));
        binding.subscribeButtonLayout.setVisibility(View.GONE);
        binding.purchaseButtonLayout.setVisibility(View.GONE);
        binding.paymentOnlyLayout.setVisibility(View.VISIBLE);

        // Only fills the field; the code counts as applied only after the invite check succeeds
        // and applyInviteCode sets activity.inviteCode.
        if(Strings.isNotEmpty(SharedPreferencesHelper.getInviteCode()))
            binding.inviteCodeField.setText(SharedPreferencesHelper.getInviteCode());

        setListeners();

    }

    private void setListeners() {

        // Both payment buttons start the same Cashfree flow, reading coupon and discount at the
        // time of the click.
        binding.premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPayment(coupon, discount);
            }
        });
        binding.paymentOnlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPayment(coupon, discount);
            }
        });

        // Goes to the instant-subscription flow instead, with the same coupon and discount.
        binding.subcriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSubscriptionInstant(coupon, discount);
            }
        });

        binding.premiumCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        // One button both applies and cancels: with no coupon applied it sends the typed code for
        // a server check, answered under CHECK_COUPON; otherwise it clears the applied coupon.
        binding.couponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check sends this plan's amount.
                if (Strings.isEmpty(coupon)){
                    RetroFitHelper<CouponResponse> helper = new RetroFitHelper<>(PremiumPlanFragment.this);
                    helper.startCall(couponApis.doPostCheckCoupon(String.valueOf(activity.getLoginData().getId()),
                            plan.getAmount(),
                            binding.couponField.getText().toString()),CHECK_COUPON);
                }
                else{
                    removeCoupon();
                }

            }
        });

        binding.inviteCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same toggle for the invite code, but here the applied state is
                // activity.inviteCode, which every plan page in the host activity shares, so a
                // code applied on one page counts as applied on all of them.
                if (Strings.isEmpty(activity.inviteCode)){
                    RetroFitHelper<LoginResponse> helper = new RetroFitHelper<>(PremiumPlanFragment.this);
                    helper.startCall(couponApis.doPostCheckInvite(String.valueOf(activity.getLoginData().getId()),
                            binding.inviteCodeField.getText().toString()),CHECK_INVITE_CODE);
                }
                else{
                    removeInviteCode();
                }

            }
        });

    }

    /**
     * Clears the shared invite code and returns the field to its editable look.
     */
    private void removeInviteCode() {
        activity.inviteCode = "";
        binding.inviteCodeButton.setText("Apply");
        binding.inviteCodeField.setEnabled(true);
        binding.inviteCodeField.setTextColor(activity.getResources().getColor(R.color.text_color_grey));
        binding.inviteCodeField.setBackground(null);
        binding.inviteAppliedLabel.setVisibility(View.GONE);
    }

    /**
     * An already-premium user gets an alert and no request is made. Otherwise the loader is shown
     * and a Cashfree token is requested for this plan, adding the coupon code and discount only
     * when a coupon is applied; the reply arrives under CASHFREE_TOKEN.
     */
    public void startPayment(String coupon, double discount){
        if(SharedPreferencesHelper.isPremium())
        {
            AlertHelper.with(activity).alertSuccess("You are already premium user.");
            return;
        }
        activity.startLoader();
        RetroFitHelper<CashfreeTokenResponse> helper = new RetroFitHelper<>(this);
        if (Strings.isEmpty(coupon))
            helper.startCall(userApis.doPostGetCashfreeToken(String.valueOf(activity.getLoginData().getId()),
                    String.valueOf(plan.getId())),CASHFREE_TOKEN);
        else
            helper.startCall(userApis.doPostGetCashfreeToken(String.valueOf(activity.getLoginData().getId()),
                    String.valueOf(plan.getId()),coupon,discount),CASHFREE_TOKEN);
    }
    /**
     * The same two-way call, this time for an instant subscription order, answered under
     * INITIATE_SUBSCRIPTION_INSTANT.
     */
    private void startSubscriptionInstant(String coupon, double discount){
        activity.startLoader();
        RetroFitHelper<OrderResponse> helper = new RetroFitHelper<>(this);
        if (Strings.isEmpty(coupon))
            helper.startCall(premiumApis.doPostCreateInstantSubscription(String.valueOf(activity.getLoginData().getId()),
                    String.valueOf(plan.getId())),INITIATE_SUBSCRIPTION_INSTANT);
        else
            helper.startCall(premiumApis.doPostCreateInstantSubscription(String.valueOf(activity.getLoginData().getId()),
                    String.valueOf(plan.getId()),coupon,discount),INITIATE_SUBSCRIPTION_INSTANT);
    }

    /**
     * Undoes applyCoupon: emptying coupon makes later payment calls use the overloads without a
     * coupon, and the strike-through is cleared with a bitwise AND NOT so the other paint flags
     * stay.
     */
    private void removeCoupon() {
        discount = 0;
        coupon="";
        binding.couponButton.setText("Apply");
        binding.couponField.setEnabled(true);
        binding.couponField.setTextColor(activity.getResources().getColor(R.color.text_color_grey));
        binding.couponField.setBackground(null);
        binding.couponAppliedLabel.setVisibility(View.GONE);

        double actual = activity.getConfigData().getPremiumAmount();
        binding.planAmount.setPaintFlags(binding.planAmount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        binding.planNetAmount.setVisibility(View.GONE);
    }

    private void applyCoupon(CouponData data) {
        // Rounds to two decimals: 12.3456 times 100 is 1234.56, Math.round gives 1235, and
        // dividing gives 12.35.
        this.discount = Math.round(data.getAmount() * 100.00)/100.00;
        this.coupon = data.getCode();
        binding.couponButton.setText("Cancel");
        binding.couponAppliedLabel.setVisibility(View.VISIBLE);
        binding.couponField.setError(null);
        binding.couponField.setEnabled(false);
        binding.couponField.setTextColor(Color.WHITE);
        binding.couponField.setBackgroundColor(activity.getResources().getColor(R.color.color_accent_translucent));

        // The net is based on this plan's amount. For example, 500 - 50 = 450, plus 18% tax is
        // 531, shown as "₹531.00".
        double actual = plan.getAmount();
        double net = actual - discount;
        // A bitwise OR adds the strike-through to the full price while the net amount is shown.
        binding.planAmount.setPaintFlags(binding.planAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.planNetAmount.setVisibility(View.VISIBLE);
        // Net amount includes 18% tax
        net = net+net*0.18;
        binding.planNetAmount.setText(String.format("%s%s","\u20b9", String.format("%.2f",net)));
    }
    private void applyInviteCode(LoginData data) {

        // Stores the referral code from the server's reply rather than the typed text; the field
        // stays locked until removeInviteCode.
        activity.inviteCode = data.getReferralCode();
        binding.inviteCodeButton.setText("Cancel");
        binding.inviteAppliedLabel.setVisibility(View.VISIBLE);
        binding.inviteCodeField.setError(null);
        binding.inviteCodeField.setEnabled(false);
        binding.inviteCodeField.setBackgroundColor(activity.getResources().getColor(R.color.translucent_blueish_white));

    }

    @Override
    public void positiveResponse(int requestCode, Object responseObj, Headers headers) {
        // The loader is stopped first for every reply, whatever its request code.
        activity.stopLoader();
        // Each request code matches at most one of these blocks; a successful check applies the
        // code, and any other result sets an error on the field and keeps the previous state.
        if(requestCode== CHECK_COUPON) {
            CouponResponse response = (CouponResponse)responseObj;
            if(response.isSuccess())
            {
                applyCoupon(response.getData());
            }
            else{
                binding.couponField.setError("Invalid Coupon");
            }
        }
        if(requestCode== CHECK_INVITE_CODE) {
            LoginResponse response = (LoginResponse)responseObj;
            if(response.isSuccess())
            {
                applyInviteCode(response.getData());
            }
            else{
                binding.inviteCodeField.setError("Invalid Code");
            }
        }
        if (requestCode== CASHFREE_TOKEN){
            // The payment block is handed to ResponseHandler.handleResponse together with the
            // whole response object.
            ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    CashfreeTokenResponse data = (CashfreeTokenResponse)responseObj;

                    Map<String, String> params = new HashMap<>();
                    params.put("appId", "YOUR_CASHFREE_APP_ID");
                    params.put("orderId", data.getData().getOrder().getId()+"");
                    params.put("orderAmount", data.getData().getOrder().getAmount());
                    params.put("orderCurrency", data.getData().getOrder().getCurrency());
                    params.put("customerName", activity.getLoginData().getName());
                    // Phone and email are optional keys, added only when the login data has them;
                    // the phone gets a +91 prefix.
                    if (Strings.isNotEmpty(activity.getLoginData().getMobile()))
                        params.put("customerPhone", "+91"+activity.getLoginData().getMobile());
                    if (Strings.isNotEmpty(activity.getLoginData().getEmail()))
                        params.put("customerEmail", activity.getLoginData().getEmail());
                    // The order's server notification URL, passed to Cashfree with the order.
                    params.put("notifyUrl", Constants.URL_ORDER_VERIFY);
                    CFPaymentService cfPaymentService = CFPaymentService.getCFPaymentServiceInstance();
                    // Pays in the live environment, using the token the server issued for this
                    // order.
                    String stage = "PROD";
                    cfPaymentService.doPayment(activity, params, data.getData().getCftoken(), stage);
                }
            });

        }
        if (requestCode== INITIATE_SUBSCRIPTION_INSTANT){
            ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    OrderResponse orderData = (OrderResponse)responseObj;
                    // The subscription is authorized in an external browser at the order's auth
                    // link; a null link makes Uri.parse throw.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderData.getData().getAuthLink()));
                    startActivity(browserIntent);
                    Log.d("-----", String.valueOf(orderData.getData().getSubReferenceId()));
                    Log.d("-----", orderData.getData().getAuthLink());
                }
            });
        }

    }

    @Override
    public void negativeResponse(int requestCode, String response, int responseCode) {
        // Every failure stops the loader and shows the same generic toast, whatever the request code.
        activity.stopLoader();
        ToastHelper.toast(activity.getString(R.string.negativeResponseMessage));
    }

    /**
     * The tag-based callbacks do nothing; the calls started in this fragment use int request
     * codes.
     */
    @Override
    public void positiveResponse(String tag, String successMessage) {

    }

    @Override
    public void negativeResponse(String tag, String errorMessage) {

    }

    @Override
    public void positiveResponse(String tag, Object response) {

    }
}
