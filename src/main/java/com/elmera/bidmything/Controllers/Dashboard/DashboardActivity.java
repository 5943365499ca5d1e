/*
 * Shows the signed-in user's cards as a paged list, with a navigation drawer, a banner ad for
 * non-premium users and a premium purchase flow through Cashfree. Every server call goes through
 * RetroFitHelper with one of the int request codes below. Replies come back to
 * positiveResponse(int, Object, Headers) or negativeResponse(int, String, int), which branch on
 * that code. The handlers share state with the callers: the cards list, the page counter, the last
 * CardsResponse, the fetched plans and the card awaiting removal. initUI must run first, because
 * it builds the API clients, the list and the adapter that every later call and handler uses.
 */
package com.elmera.bidmything.Controllers.Dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.ApiInterfaces.PremiumInterface;
import com.elmera.bidmything.ApiInterfaces.UserInterface;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Controllers.Authentication.Home;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Controllers.Premium.PremiumPlansActivity;
import com.elmera.bidmything.Controllers.World.WorldActivity;
import com.elmera.bidmything.Helpers.AlertHelper;
import com.elmera.bidmything.Helpers.CardHelper;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.models.Authentication.LoginResponse;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.Card.CardsResponse;
import com.elmera.bidmything.models.Cashfree.CashfreeTokenResponse;
import com.elmera.bidmything.models.Config.ConfigData;
import com.elmera.bidmything.models.Notification.NotificationResponse;
import com.elmera.bidmything.models.Order.OrderResponse;
import com.elmera.bidmything.models.Payment.PaymentResult;
import com.elmera.bidmything.models.Plan.PlanData;
import com.elmera.bidmything.models.Plan.PlanResponse;
import com.elmera.bidmything.web.ApiManager;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;
import com.gocashfree.cashfreesdk.CFPaymentService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;

import okhttp3.Headers;

public class DashboardActivity extends BaseActivity implements ServerResponseListener {
    /**
     * Request codes passed to startCall and matched in positiveResponse; each must stay distinct,
     * or one reply would run another call's handler.
     */
    private static final int CASHFREE_TOKEN = 1;
    private static final int PAYMENT_COMPLETE = 2;
    private static final int SAVE_REFERRER = 3;
    private static final int GET_REFERRAL_CODE = 4;
    private static final int GET_CARDS_PAGED = 5;
    private static final int ADD_NEW_CARD = 6;
    private static final int REMOVE_CARD = 7;
    private static final int GET_PLANS = 8;
    private static final int UPDATE_FCM_TOKEN = 9;
    private static final int LOGOUT = 10;
    private static final String MAINTENANCE = "app_maintenance";
    private static final String HARD_VERSION_UPDATE = "hard_update";
    private static final String SOFT_VERSION_UPDATE = "soft_update";
    private static final String DEVICE = "device";
    private static final String FEEDS_EXCEPTION = "feedsException";
    private static final String CARDS = "cards";
    private static final String ADD_CARD = "add_card";

    private View worldButton;
    private View addBtn;
    private AdView adView;
    private NavigationDrawerAdapter adapter;
    private HashMap<String, Object> map;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private DrawerLayout drawer;
    private ListView navDrawer;
    private ImageView navDrawerButton;
    private ImageView timelineBtn;
    private RecyclerView dashboardTiles;
    private SwipeRefreshLayout refreshLayout;
    private UserInterface userApis;
    private PremiumInterface premiumApis;
    private CardInterface cardApis;
    private ApiManager apiManager;
    private ArrayList<String> feedsData;
    private ListIterator<String> iterator;
    private TextView feedsView;
    private Random randomGenerator;
    private ArrayList<CardData> cards;
    private DashboardAdapter dashboardAdapter;
    private NotificationResponse notificationData;
    private CardsResponse cardsResponse;
    /**
     * 1-based page sent with the next paged card request; the GET_CARDS_PAGED handler clears and
     * rebuilds the list when it is 1 and appends for any higher value.
     */
    private int page = 1;
    private ArrayList<PlanData> plans;
    /**
     * Card whose removal request is in flight; the REMOVE_CARD handler removes this object, so a
     * second removeCard call before the first reply replaces it.
     */
    private CardData removeCard;

    /**
     * Closes the left navigation drawer, the same one navDrawerButton opens.
     */
    public void closeDrawer(){
        drawer.closeDrawer(Gravity.LEFT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // initUI must come before setListeners, because the listeners attach to views and adapters
        // that initUI finds and creates; initUI can return early through logout, and the next two
        // calls still run after that.
        initUI();
        setListeners();
        handleIntent();
    }

    private void handleIntent() {

        // shareIntent is not declared in this class, so it comes from BaseActivity; when set, it
        // is launched on top of the dashboard.
        if (shareIntent != null) {
            startActivity(shareIntent);
        }

        // A notification that opened the app arrives as a serialized NotificationResponse extra.
        if (getIntent().hasExtra("notification_data")) {
            notificationData = (NotificationResponse) getIntent().getSerializableExtra("notification_data");
            handleNotificationData();
        }
    }

    private void handleNotificationData() {
        // Only these two notification types open DesignerActivity, with the notification's card,
        // after a 2000 ms delay; any other type is ignored here.
        if (notificationData.getNotification().getType().equals("card_access_request") || notificationData.getNotification().getType().equals("card_request_approved")) {
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(DashboardActivity.this, DesignerActivity.class);
                intent.putExtra("intent_card", notificationData.getCard());
                startActivity(intent);
            }, 2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the card tiles on return, since another screen may have changed what they show.
        if (dashboardAdapter != null) {
            dashboardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initUI() {
        // Each API client is built with the formatted token read from SharedPreferencesHelper at
        // this moment.
        premiumApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken()).create(PremiumInterface.class);
        cardApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken()).create(CardInterface.class);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        drawer = findViewById(R.id.drawer_layout);
        navDrawer = findViewById(R.id.left_drawer);
        adapter = new NavigationDrawerAdapter(this);
        navDrawer.setAdapter(adapter);
        navDrawerButton = findViewById(R.id.nav_drawer_button);
        dashboardTiles = findViewById(R.id.card_tiles);
        dashboardTiles.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.card_refresh);
        addBtn = findViewById(R.id.card_add_btn);
        worldButton = findViewById(R.id.world_btn);
        // The list and its adapter exist before any load, so the GET_CARDS_PAGED handler always
        // has a list to clear or append to.
        cards = new ArrayList<>();
        dashboardAdapter = new DashboardAdapter(this, cards);
        dashboardTiles.setAdapter(dashboardAdapter);

        userApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken()).create(UserInterface.class);

        // Without login data there is no user id for the card, referral and payment calls, so the
        // session is ended before any request is made.
        if (getLoginData() == null) {
            logout();
            return;
        }

        // The loader is started here because loadCards starts it only when no list exists, and the
        // list was just created.
        startLoader();
        loadCards();

        Strings.isNotEmpty(SharedPreferencesHelper.getInviteCode());

        // The referral code is fetched only when the stored login record lacks one; the
        // GET_REFERRAL_CODE handler stores the result.
        if (Strings.isEmpty(getLoginData().getReferralCode())) {
            getReferralCode();
        }

        try {
            checkDeviceToken();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("-----", "Something's wrong");
        }

        toolbarTitle.setText("Dashboard");


        // The banner exists only for non-premium users; adView stays null otherwise, which is why
        // onDestroy checks for null and the other destroy calls sit in try blocks.
        if (!SharedPreferencesHelper.isPremium()) {
            adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }

        // With no device token stored, a Firebase instance ID is fetched, saved and sent to the
        // server. Otherwise the stored token is sent only when the server's token is non-empty and
        // differs: server "abc" with device "xyz" triggers UPDATE_FCM_TOKEN, while an empty server
        // token sends nothing.
        if (SharedPreferencesHelper.getDeviceData() == null) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {
                                Log.w("-----", "getInstanceId failed", task.getException());
                                return;
                            }

                            // Get new Instance ID token
                            String token = task.getResult().getToken();

                            SharedPreferencesHelper.saveDeviceData(token);
                            new RetroFitHelper<LoginResponse>(DashboardActivity.this).startCall(userApis.doPostUpdateFcmToken(token), UPDATE_FCM_TOKEN);
                        }
                    });
        } else {
            if (getLoginData() != null) {
                if (Strings.isNotEmpty(getLoginData().getFcmToken()) && !getLoginData().getFcmToken().equals(SharedPreferencesHelper.getDeviceData())) {
                    new RetroFitHelper<LoginResponse>(this).startCall(userApis.doPostUpdateFcmToken(SharedPreferencesHelper.getDeviceData()), UPDATE_FCM_TOKEN);
                }
            }
        }

        // The plans are fetched ahead of time so showPremiumDialog can pass them on; until
        // GET_PLANS replies, plans is null.
        fetchPlans();
    }

    /**
     * Registered in setListeners for "disable_ads_action" and unregistered in onDestroy; it
     * removes the banner and redraws the drawer list.
     */
    private BroadcastReceiver disableAdsListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                adView.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }
    };

    private void fetchPlans() {
        new RetroFitHelper<PlanResponse>(this).startCall(premiumApis.doGetPremiumPlans(), GET_PLANS);
    }

    /**
     * Asks the server for this user's referral code; the reply is handled under GET_REFERRAL_CODE.
     */
    private void getReferralCode() {
        new RetroFitHelper<LoginResponse>(this).startCall(userApis.doPostGetReferral(String.valueOf(getLoginData().getId())), GET_REFERRAL_CODE);
    }

    /**
     * Sends the stored invite code as this user's referrer; on success the SAVE_REFERRER handler
     * clears the stored code.
     */
    private void saveReferrer() {
        new RetroFitHelper(this).startCall(userApis.doPostSaveReferrer(String.valueOf(getLoginData().getId()), SharedPreferencesHelper.getInviteCode()), SAVE_REFERRER);
    }

    @Override
    protected void onDestroy() {
        if(adView!=null){
            adView.destroy();
        }
        // Unregistering before super.onDestroy keeps the local broadcast manager from holding this
        // activity after it is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(disableAdsListener);
        super.onDestroy();
    }

    private void checkDeviceToken() {
    }

    /**
     * Runs each time the activity becomes visible, so a stored payment status is shown and the
     * first page is requested again, replacing the list.
     */
    @Override
    protected void onStart() {
        super.onStart();
        handlePaymentStatus();
        page = 1;
        loadCards();
        // adapter is the drawer adapter, not the card list; it is refreshed here as well.
        adapter.notifyDataSetChanged();
    }

    /**
     * The payment status string in preferences is shown once: "success" gives a success alert, any
     * other non-empty value a failure alert, and then it is reset to empty.
     */
    private void handlePaymentStatus() {
        if (Strings.isNotEmpty(SharedPreferencesHelper.getPaymentStatus())) {
            if (SharedPreferencesHelper.getPaymentStatus().equals("success")) {
                AlertHelper.with(this).alertSuccess("Payment Successful");
            } else {
                AlertHelper.with(this).alertError("Payment failed");
            }
            SharedPreferencesHelper.savePaymentStatus("");
        }
    }

    private void loadCards() {
        // The loader starts here only when no list exists; callers that reuse the list start it
        // themselves or use the refresh indicator.
        if (cards == null) {
            startLoader();
        }
        // The request needs login data for the user id and uses the current value of page, so
        // callers set page before calling.
        new RetroFitHelper<CardsResponse>(this).startCall(cardApis.doPostGetCardsPaged(String.valueOf(getLoginData().getId()), String.valueOf(page)), GET_CARDS_PAGED);
    }

    private void setListeners() {
        navDrawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });

        // Non-premium users are sent to the plans screen; premium users pick a card through
        // CardHelper, whose callback posts it with addCard.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPreferencesHelper.isPremium()) {
                    showPremiumDialog();
                } else {
                    new CardHelper(DashboardActivity.this, new CardHelper.OnAdded() {
                        @Override
                        public void added(CardData data) {
                            addCard(data);
                        }
                    }).getCard();
                }
            }
        });

        dashboardTiles.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load the next page once the list is scrolled to the bottom and comes to rest
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // cardsResponse is set by the first paged response; the next page follows the
                    // server's current page, e.g. current 2 of last 3 loads page 3, and nothing
                    // loads on the last page or while a load shows the refresh indicator.
                    if (cardsResponse != null && !refreshLayout.isRefreshing() && cardsResponse.getCurrentPage() < cardsResponse.getLastPage()) {
                        page = cardsResponse.getCurrentPage() + 1;
                        refreshLayout.setRefreshing(true);
                        loadCards();
                    }

                }

            }
        });

        // Pull-to-refresh resets page to 1, so the reply replaces the list; the indicator is
        // stopped in both response callbacks.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadCards();
            }
        });

        // Opens WorldActivity on top of the dashboard.
        worldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, WorldActivity.class));
            }
        });

        // Listens for the broadcast that removes ads, for example after another screen completes a
        // purchase.
        LocalBroadcastManager.getInstance(this).registerReceiver(disableAdsListener, new IntentFilter("disable_ads_action"));
    }

    /**
     * Passes the fetched plans as a Serializable extra; if GET_PLANS has not replied yet, the
     * extra is null.
     */
    public void showPremiumDialog() {
        Intent intent = new Intent(this, PremiumPlansActivity.class);
        intent.putExtra("plans", plans);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Already-premium users get only an alert. Otherwise the order amount is the configured
     * premium amount minus deduction, so 499 with a deduction of 100 requests 399. An empty
     * referral code uses the overload without code and deduction. The reply, under CASHFREE_TOKEN,
     * starts the payment.
     */
    public void startPayment(String referralCode, double deduction) {
        if (SharedPreferencesHelper.isPremium()) {
            AlertHelper.with(this).alertSuccess("You are already premium user.");
            return;
        }

        startLoader();
        RetroFitHelper retroFitHelper = new RetroFitHelper<LoginResponse>(this);
        if (Strings.isEmpty(referralCode)) {
            retroFitHelper.startCall(userApis.doPostGetCashfreeTokenOld(String.valueOf(getLoginData().getId()), String.valueOf(getConfigData().getPremiumAmount() - deduction)), CASHFREE_TOKEN);
        } else {
            retroFitHelper.startCall(userApis.doPostGetCashfreeTokenOld(String.valueOf(getLoginData().getId()), String.valueOf(getConfigData().getPremiumAmount() - deduction), referralCode, deduction), CASHFREE_TOKEN);
        }
    }

    @Override
    public void positiveResponse(String tag, String data) {

    }

    /**
     * Only clears the loader and the refresh indicator; this string-tag callback carries no
     * handling for card or payment replies.
     */
    @Override
    public void positiveResponse(String tag, Object data) {
        stopLoader();
        refreshLayout.setRefreshing(false);

    }

    /**
     * String-tag failures show only the generic message; the loader is not stopped here.
     */
    @Override
    public void negativeResponse(String tag, String message) {
        ToastHelper.toast(getString(R.string.negativeResponseMessage));
    }

    /**
     * Sends the user id, card name and category id; the ADD_NEW_CARD handler replaces the whole
     * list with the server's reply.
     */
    private void addCard(CardData data) {
        startLoader();
        new RetroFitHelper<CardsResponse>(this).startCall(cardApis.doPostAddCard(String.valueOf(getLoginData().getId()), data.getName(), String.valueOf(data.getCategoryId())), ADD_NEW_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Cashfree result arrives under CFPaymentService.REQ_CODE. With RESULT_OK and extras,
        // the bundle's string fields are copied into a PaymentResult and posted to the server
        // under PAYMENT_COMPLETE; a missing intent or bundle shows a failure alert.
        if (requestCode == CFPaymentService.REQ_CODE && resultCode == RESULT_OK) {
            Log.d("----", "ReqCode : " + requestCode);
            Log.d("----", "API Response : ");

            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    PaymentResult result = new PaymentResult();
                    // Integer.parseInt throws NumberFormatException when orderId or referenceId is
                    // null or not numeric, and nothing here catches it.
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

                    startLoader();
                    new RetroFitHelper<OrderResponse>(DashboardActivity.this).startCall(userApis.doPostOrderComplete(result), PAYMENT_COMPLETE);

                } else {
                    AlertHelper.with(this).alertError("Payment Failed");
                }
            } else {
                AlertHelper.with(this).alertError("Payment Failed");
            }
        }
        // A result code of 0 is Activity.RESULT_CANCELED, meaning the payment screen closed
        // without a result.
        if (requestCode == CFPaymentService.REQ_CODE && resultCode == 0) {

            AlertHelper.with(this).alertError("Payment Failed");
        }
    }

    @Override
    public void positiveResponse(int requestCode, Object responseObject, Headers headers) {
        // The loader and refresh indicator stop for every reply before the branch on requestCode,
        // so each handler below runs with both already cleared.
        stopLoader();
        refreshLayout.setRefreshing(false);

        // Builds the Cashfree parameters from the order in the reply and the logged-in user. The
        // phone gets a "+91" prefix and is added only when the mobile number is non-empty; the
        // email is added only when non-empty. The cftoken from the reply authorises the payment,
        // and its result returns through onActivityResult.
        if (requestCode == CASHFREE_TOKEN) {
            ResponseHandler.handleResponse(responseObject, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    CashfreeTokenResponse response = (CashfreeTokenResponse) responseObject;
                    Map<String, String> inputParams = new HashMap<>();
                    inputParams.put("appId", "YOUR_CASHFREE_APP_ID");
                    inputParams.put("orderId", response.getData().getOrder().getId() + "");
                    inputParams.put("orderAmount", response.getData().getOrder().getAmount());
                    inputParams.put("orderCurrency", response.getData().getOrder().getCurrency());
                    inputParams.put("customerName", getLoginData().getName());
                    if (Strings.isNotEmpty(getLoginData().getMobile())) {
                        inputParams.put("customerPhone", "+91" + getLoginData().getMobile());
                    }
                    if (Strings.isNotEmpty(getLoginData().getEmail())) {
                        inputParams.put("customerEmail", getLoginData().getEmail());
                    }
                    inputParams.put("notifyUrl", Constants.URL_ORDER_VERIFY);

                    CFPaymentService.getCFPaymentServiceInstance()
                            .doPayment(DashboardActivity.this, inputParams, response.getData().getCftoken(), "PROD");
                }
            });
        }

        // This branch checks isSuccess itself rather than going through ResponseHandler; on
        // success it marks the user premium, clears the invite code, removes the banner and
        // redraws the drawer.
        if (requestCode == PAYMENT_COMPLETE) {
            OrderResponse response = (OrderResponse) responseObject;
            if (response.isSuccess()) {
                AlertHelper.with(this).alertSuccess("Payment successful");
                // The premium flag is written into the saved config only when config data exists;
                // the separate premium preference is saved in either case.
                if (getConfigData() != null) {
                    configData.setPremium(true);
                    SharedPreferencesHelper.saveConfig(configData);
                }
                SharedPreferencesHelper.savePremium(true);
                SharedPreferencesHelper.saveInviteCode("");
                try {
                    adView.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            } else {
                AlertHelper.with(this).alertError(response.getError());
            }
        }

        if (requestCode == GET_REFERRAL_CODE) {
            ResponseHandler.handleResponse(responseObject, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    LoginResponse loginResponse = (LoginResponse) responseObject;
                    // Both the in-memory login record and the saved copy get the new referral
                    // code, so initUI will not request it again.
                    getLoginData().setReferralCode(loginResponse.getData().getReferralCode());
                    SharedPreferencesHelper.saveLoginData(loginResponse.getData());
                }
            });
        }

        if (requestCode == SAVE_REFERRER) {
            ResponseHandler.handleResponse(responseObject, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    SharedPreferencesHelper.saveInviteCode("");
                }
            });
        }

        if (requestCode == GET_CARDS_PAGED) {
            ResponseHandler.handleResponse(responseObject, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    // cardsResponse is kept for the scroll listener, which reads its current and
                    // last page. A page 1 reply clears the list and installs a new adapter. Any
                    // later page is appended: 10 shown cards plus a 10-card page 2 makes 20,
                    // followed by notifyDataSetChanged.
                    cardsResponse = (CardsResponse) responseObject;
                    if (page == 1) {
                        cards.clear();
                    }
                    cards.addAll(cardsResponse.getData());

                    if (cards.size() == 0) {
                        Log.d("-----", "No cards added yet!");

                    }
                    Log.d("----", "data refresh");
                    if (page == 1) {
                        dashboardAdapter = new DashboardAdapter(DashboardActivity.this, cards);
                        dashboardTiles.setAdapter(dashboardAdapter);
                    } else {
                        dashboardAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        if (requestCode == ADD_NEW_CARD) {
            ResponseHandler.handleResponse(responseObject, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    // The reply's list becomes the cards field itself, so later paged replies
                    // append to this new list. A null list is replaced by an empty one so the
                    // adapter and later appends still work.
                    CardsResponse response = (CardsResponse) responseObject;
                    cards = response.getData();
                    if (cards == null) {
                        cards = new ArrayList<CardData>();
                        ToastHelper.toast("No cards added yet!");
                    }
                    dashboardAdapter = new DashboardAdapter(DashboardActivity.this, cards);
                    dashboardTiles.setAdapter(dashboardAdapter);
                }
            });
        }

        if (requestCode == REMOVE_CARD) {
            ResponseHandler.handleResponse(responseObject, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    // ArrayList.remove(Object) drops the first element equal to the saved card; if
                    // none is equal, the list and display stay unchanged.
                    cards.remove(removeCard);
                    dashboardAdapter.notifyDataSetChanged();
                }
            });
        }

        if (requestCode == GET_PLANS) {
            ResponseHandler.handleResponse(responseObject, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    PlanResponse response = (PlanResponse) responseObject;
                    // Kept for showPremiumDialog, which forwards this list to the plans screen.
                    plans = response.getData();

                }
            });
        }

        if (requestCode == UPDATE_FCM_TOKEN) {
            LoginResponse response = (LoginResponse) responseObject;
            // On success the server's updated login record replaces both the in-memory and the
            // saved copy.
            if (response.isSuccess()) {
                loginData = response.getData();
                SharedPreferencesHelper.saveLoginData(response.getData());
            }
        }

        if(requestCode == LOGOUT){
            // The local session ends only after the server accepts the logout; serverLogout starts
            // this call.
            ResponseHandler.handleResponse(responseObject, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    ToastHelper.toast("Logged out!");
                    logout();
                }
            });
        }
    }

    /**
     * Stops the loader and the pull-to-refresh indicator; skipped once the activity is finishing or
     * destroyed; a 401 ends the session.
     */
    @Override
    public void negativeResponse(int requestCode, String message, int statusCode) {
        // Replies that arrive after the activity is finishing or destroyed are ignored, so no
        // views or toasts are touched.
        if (!isFinishing() && !isDestroyed()) {
            stopLoader();
            refreshLayout.setRefreshing(false);
            if (statusCode == 401) {
                logout();
                ToastHelper.toast("Unauthorised");
            } else {
                ToastHelper.toast(getString(R.string.negativeResponseMessage));
            }
        }

    }

    /**
     * Called with the card to delete; the card is saved first because the REMOVE_CARD reply
     * carries nothing that identifies it.
     */
    public void removeCard(CardData data) {
        removeCard = data;
        startLoader();
        new RetroFitHelper<CardsResponse>(this).startCall(cardApis.doPostRemoveCard(String.valueOf(data.getId())), REMOVE_CARD);
    }

    /**
     * Server logout comes first; logout runs only from the LOGOUT handler.
     */
    public void serverLogout() {
        startLoader();
        new RetroFitHelper<LoginResponse>(this).startCall(userApis.doPostLogoutUser(), LOGOUT);
    }

    public void logout() {
        // Login data and the premium flag are cleared before the config, so they are reset even
        // when the block below throws.
        SharedPreferencesHelper.saveLoginData(null);
        SharedPreferencesHelper.savePremium(false);
        try{
            // If getConfigData returns null, the call on it throws inside the try, and clearing
            // the config field and loginData is then skipped.
            ConfigData configData = getConfigData();
            configData.setPremium(false);
            SharedPreferencesHelper.saveConfig(configData);
            setConfigData(null);
            loginData = null;
        }catch(Exception e){
            e.printStackTrace();
        }

        Intent intent = new Intent(this, Home.class);
        // NEW_TASK with CLEAR_TASK starts Home as the root of a fresh task, and finishAffinity
        // closes this task's activities, so back cannot return to the dashboard.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }
}
