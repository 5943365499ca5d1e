/*
 * Shows premium plans in a swipeable pager and records a completed payment. Plans come from the
 * "plans" intent extra or, when that is absent, from a GET_PLANS request whose response fills the
 * same list before showPlans builds the pager. When the payment screen returns under
 * CFPaymentService.REQ_CODE, onActivityResult turns its extras into a PaymentResult and posts it
 * as PAYMENT_COMPLETE. positiveResponse tells the two requests apart by that type code, and on a
 * successful order it stores premium status and broadcasts that ads should be disabled.
 */
package com.elmera.bidmything.Controllers.Premium;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmera.bidmything.ApiInterfaces.PremiumInterface;
import com.elmera.bidmything.ApiInterfaces.UserInterface;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Helpers.AlertHelper;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Misc;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.databinding.ActivityPremiumPlansBinding;
import com.elmera.bidmything.models.Order.OrderResponse;
import com.elmera.bidmything.models.Payment.PaymentResult;
import com.elmera.bidmything.models.Plan.PlanData;
import com.elmera.bidmything.models.Plan.PlanResponse;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;
import com.gocashfree.cashfreesdk.CFPaymentService;

import java.util.ArrayList;

import okhttp3.Headers;

public class PremiumPlansActivity extends BaseActivity implements ServerResponseListener {

    /**
     * Request codes given to RetroFitHelper.startCall and returned as the type argument of
     * positiveResponse, so the two values must stay distinct.
     */
    private static final int PAYMENT_COMPLETE = 2;
    private static final int GET_PLANS = 1;
    private ActivityPremiumPlansBinding binding;

    private PremiumInterface premiumApis;
    private UserInterface userApis;

    private PremiumPlanPager pagerAdapter;

    /**
     * Null until it is filled from the intent extra or the GET_PLANS response; showPlans reads it.
     */
    ArrayList<PlanData> plans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_premium_plans);

        // Unchecked cast, so the extra must be an ArrayList of PlanData put in as a Serializable.
        if (getIntent().hasExtra("plans")) {
            plans = (ArrayList<PlanData>) getIntent().getSerializableExtra("plans");
        }

        initUI();
    }

    private void initUI() {

        // Each API interface gets a client built with the current formatted token, and premiumApis
        // must exist before fetchPlans uses it.
        premiumApis = RetroFitHelper.getClient(Constants.BASE_URL,SharedPreferencesHelper.getFormattedToken()).create(PremiumInterface.class);
        userApis = RetroFitHelper.getClient(Constants.BASE_URL,SharedPreferencesHelper.getFormattedToken()).create(UserInterface.class);


        // When the caller already supplied plans, no network request is made.
        if (plans == null) {
            fetchPlans();
        } else {
            showPlans();
        }

        setListeners();
    }

    private void fetchPlans() {
        // The call is asynchronous, and its result comes back through positiveResponse with type
        // GET_PLANS, which then calls showPlans.
        new RetroFitHelper<>(this).startCall(premiumApis.doGetPremiumPlans(), GET_PLANS);
    }

    private void showPlans() {

        // A new adapter is built on every call, so a later call replaces the pager contents rather
        // than adding to them.
        pagerAdapter = new PremiumPlanPager(this,plans);
        binding.plansPager.setAdapter(pagerAdapter);
        // Sets a gap of 10 dp between pages, converted to pixels for the pager.
        binding.plansPager.setPageMargin(Misc.dpToPx(10));
    }

    /**
     * Optional referral code, attached to the order-complete request only when Strings.isNotEmpty
     * accepts it.
     */
    public String inviteCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the payment screen are handled here. A result code other than
        // RESULT_OK or RESULT_CANCELED shows no alert at all.
        if (requestCode == CFPaymentService.REQ_CODE) {
            if (resultCode == RESULT_OK) {
                Log.d("----", "ReqCode : " + requestCode);
                Log.d("----", "API Response : ");

                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {

                        PaymentResult result = new PaymentResult();
                        // orderId and referenceId arrive as strings and are parsed to int, so a
                        // missing or non-numeric value makes Integer.parseInt throw.
                        result.setOrder_id(Integer.parseInt(bundle.getString("orderId")));
                        result.setOrderAmount(bundle.getString("orderAmount"));
                        result.setPaymentMode(bundle.getString("paymentMode"));
                        result.setReferenceId(Integer.parseInt(bundle.getString("referenceId")));
                        result.setSignature(bundle.getString("signature"));
                        result.setTxMsg(bundle.getString("txMsg"));
                        result.setTxStatus(bundle.getString("txStatus"));
                        result.setTxTime(bundle.getString("txTime"));
                        result.setType(bundle.getString("type"));
                        result.setUser_id(getLoginData().getId());
                        if(Strings.isNotEmpty(inviteCode)){
                            result.setReferral_code(inviteCode);
                        }

                        // The loader stays visible until positiveResponse calls stopLoader.
                        startLoader();

                        new RetroFitHelper<>(this).startCall(userApis.doPostOrderComplete(result),PAYMENT_COMPLETE);

                    }
                    else{
                        AlertHelper.with(this).alertError("Payment Failed");
                    }
                }
                else{
                    AlertHelper.with(this).alertError("Payment Failed");
                }
            }
        }

        // A cancelled payment shows the same failure alert as a result that carries no data.
        if (requestCode == CFPaymentService.REQ_CODE) {
            if (resultCode == RESULT_CANCELED) {

                AlertHelper.with(this).alertError("Payment Failed");

            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This runs on every finish, including the one triggered by the success alert, so closing
        // always uses the fade animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void positiveResponse(String key, Object object) {

    }

    @Override
    public void positiveResponse(int type, Object object, Headers headers) {

        // Hides the loader for either request type before branching on the type.
        stopLoader();

        if (type == GET_PLANS) {
            // ResponseHandler decides whether the block runs, and only then is the object cast to
            // PlanResponse.
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {

                    PlanResponse response = (PlanResponse) object;
                    plans = response.getData();
                    showPlans();
                }
            });
        }

        if (type == PAYMENT_COMPLETE) {
            // Cast without ResponseHandler, so for this type the object must be an OrderResponse.
            OrderResponse response = (OrderResponse) object;
            if (response.isSuccess()) {
                // The premium flag is written into the config copy, but only when getConfigData
                // returns non-null, and it is also saved as its own preference.
                if(getConfigData()!= null){
                    configData.setPremium(true);
                    SharedPreferencesHelper.saveConfig(configData);
                }
                SharedPreferencesHelper.savePremium(true);

                // The broadcast goes only inside this app's process through LocalBroadcastManager,
                // and the intent carries no extras.
                Intent intent = new Intent("disable_ads_action");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                // finish is passed as the alert's callback, so the screen stays open until that
                // callback runs.
                AlertHelper.with(this).alertSuccess("Payment successful", this::finish);
            } else {
                // A failed order shows the error text from the server response.
                AlertHelper.with(this).alertError(response.getError());
            }
        }
    }

    @Override
    public void positiveResponse(String key, String extra) {

    }

    @Override
    public void negativeResponse(int type, String extra, int code) {

    }

    @Override
    public void negativeResponse(String key, String extra) {

    }

    private void setListeners() {

    }
}
