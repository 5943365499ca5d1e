/*
 * Shows one card, passed in as the "intent_card" extra, for editing. It has a banner pager of
 * profile images, a list of card items, view, save and contact counts, and menus for theme,
 * access, sharing and access requests. Each card API call made here goes through RetroFitHelper
 * with this activity as the listener and a request code, and positiveResponse(int, ...) dispatches
 * on that code to refresh cardData, rebuild adapters or show a message. Image changes run pick,
 * crop, upload, then a card API call, and the isLogoUpload and isFrontProfileUpload flags decide
 * in onActivityResult which upload runs. When the viewer does not own the card, editing controls
 * are hidden and the list may show a request-access prompt instead.
 */
package com.elmera.bidmything.Controllers.Design;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Helpers.AlertHelper;
import com.elmera.bidmything.Helpers.DialogHelper;
import com.elmera.bidmything.Helpers.ItemHelper;
import com.elmera.bidmything.Helpers.LocalBroadcastHelper;
import com.elmera.bidmything.Helpers.ShareModeHelper;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Helpers.UploadHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.HorizontalExpandCollapseClickHandler;
import com.elmera.bidmything.Utils.ImageUtils;
import com.elmera.bidmything.Utils.Misc;
import com.elmera.bidmything.Utils.ShareHelper;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.ViewHelpers.RequestListHelper;
import com.elmera.bidmything.databinding.ActivityDesignerBinding;
import com.elmera.bidmything.databinding.RequestListLayoutBinding;
import com.elmera.bidmything.databinding.ThemeChooseLayoutBinding;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.Card.CardResponse;
import com.elmera.bidmything.models.item.ItemData;
import com.elmera.bidmything.models.item.ItemsResponse;
import com.elmera.bidmything.web.ApiManager;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Headers;

/**
 * Implements ServerResponseListener so RetroFitHelper can report results back here; cardData,
 * cardApis, startLoader, stopLoader, getLoginData, updateCardView, createLink and CREATE_LINK come
 * from the base class rather than being declared in this one.
 */
public class DesignerActivity extends BaseActivity implements ServerResponseListener {

    /**
     * Request codes tag each call so positiveResponse can tell the answers apart. They must stay
     * distinct from each other and from CREATE_LINK, which the share link response uses.
     */
    private static final int CROPPED_IMAGE = 1;
    private static final int ADD_CARD_PROFILE = 2;
    private static final int ADD_CARD_LOGO = 3;
    private static final int ADD_CARD_ITEM = 4;
    private static final int UPDATE_CARD_ITEM = 5;
    private static final int GET_CARD_ITEMS = 6;
    private static final int REMOVE_CARD_PROFILE = 7;
    private static final int REMOVE_CARD_ITEM = 8;
    private static final String CARD_PROFILE = "profile";
    private static final String CARD_LOGO = "logo";
    private static final String ADD_ITEMS = "add_item";
    private static final String REMOVE_ITEM = "remove_item";
    private static final int UPDATE_CARD_ACCESS = 11;
    private static final String UPDATE_ITEM = "UPDATE_ITEM";
    private static final int REQUEST_ACCESS = 12;
    private static final int ADD_CARD_FRONT_PROFILE = 14;
    private static final int UPDATE_CARD_THEME = 15;

    /**
     * Public and never set in this class: whoever starts a crop sets one to true so
     * onActivityResult sends the cropped image to the logo or front-profile upload. Each flag is
     * cleared once used, and with both false the crop becomes a banner profile upload.
     */
    public boolean isLogoUpload, isFrontProfileUpload;

    /**
     * Set by the first and every later GET_CARD_ITEMS answer and never cleared; while it is still
     * null, the delayed loader scheduled in getItems will appear.
     */
    private ItemsResponse itemsResponse;

    /**
     * The item last passed to removeItem; its id is what the removal call sends.
     */
    private ItemData removeItem;

    private Toolbar toolbar;

    /**
     * Items shown by the recycler; every items answer replaces the whole list rather than editing
     * it in place.
     */
    private ArrayList<ItemData> cardItems;

    private SwipeRefreshLayout refreshLayout;
    private View profileBtn;
    private com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton;
    private FloatingActionButton addItemButton;
    private FloatingActionButton scanBtn;
    private FloatingActionMenu menu;

    private View logoLayout;
    private RecyclerView recyclerView;

    private CardItemsAdapter itemsAdapter;

    private InterstitialAd interstialAd;

    /**
     * Static, so every instance shares it; onCreate overwrites it with the card name, and the app
     * bar listener shows it only once the bar is fully collapsed.
     */
    private static String TITLE  = "Designer";

    private View submitBtn;

    private CollapsingToolbarLayout collapsingToolbar;

    private AppBarLayout appBarLayout;
    private ViewPager pager;
    private WormDotsIndicator indicatorLayout;

    private ApiManager apiManager;
    private ActivityDesignerBinding binding;
    private TransitionDrawable transition;
    /**
     * Pulsing tint on the request-list button while a request notification is pending for this
     * card; null when no pulse is running.
     */
    private ValueAnimator notificationAnimation;
    private File currentProfileFile;
    /**
     * Banner pager adapter; loadProfiles replaces it, and the logo and front-profile answers copy
     * the new card object into it.
     */
    private BannerPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout, and the code below reaches views both through the
        // binding and through findViewById.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_designer);

        // Without the card extra there is nothing to show, so the screen closes; the return keeps
        // initUI and setListeners from running with no cardData.
        if (getIntent().hasExtra("intent_card")){
            cardData = (CardData) getIntent().getExtras().get("intent_card");
            TITLE = cardData.getName();
        }else {
            finish();
            return;
        }

        // initUI must come first, since setListeners uses the views and fields it looks up.
        initUI();
        setListeners();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The ad shows only when it has loaded, has not been invalidated and the user is not
        // premium; otherwise the skip is just logged.
        if (interstialAd != null && interstialAd.isAdLoaded() && !interstialAd.isAdInvalidated()
                && !SharedPreferencesHelper.isPremium()) {
            interstialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    protected void onDestroy() {
        if (interstialAd != null) {
            // Releases the ad made in initUI; the field is null for premium users and when
            // onCreate finished early.
            interstialAd.destroy();
        }
        super.onDestroy();
    }

    private void setListeners() {
        // verticalOffset runs from 0 when expanded down to minus the total scroll range when fully
        // collapsed. Example: with a range of 400 px, an offset of -400 gives 400 + -400 = 0, so
        // the title appears, the gradient options slide out by their own width and the menu drops
        // 7 dp. isShow makes the reverse step run once on the way back instead of on every scroll
        // event.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read on the first callback, once layout has given the app bar its
                // size, and is then cached for later events.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(TITLE);
                    binding.gradientOptionsLayout.animate().translationX(binding.gradientOptionsLayout.getWidth()).start();
                    binding.menuLayout.animate().translationY(Misc.dpToPx(7)).start();
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle("");
                    binding.gradientOptionsLayout.animate().translationX(0).start();
                    binding.menuLayout.animate().translationY(Misc.dpToPx(0)).start();
                    isShow = false;
                }
            }
        });

        profileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleProfileClick();
            }
        });

        addItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ItemHelper collects a new item from the user and hands it back through added,
                // which posts it to the server.
                new ItemHelper(DesignerActivity.this, new ItemHelper.OnAdded() {
                    @Override
                    public void added(ItemData itemData) {
                        addItem(itemData);
                    }
                }).getData();
            }
        });

        binding.itemTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.with(DesignerActivity.this).showCustomDialogWithBinding(ThemeChooseLayoutBinding.inflate(getLayoutInflater()), new DialogHelper.BindingViewHandler<ThemeChooseLayoutBinding>() {
                    @Override
                    public void init(final AlertDialog alertDialog, ThemeChooseLayoutBinding v) {
                        // The theme dialog drops the dim so the card stays visible behind it, and
                        // it uses a custom window animation.
                        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        alertDialog.setCancelable(true);
                    }

                    @Override
                    public void setListeners(AlertDialog dialog, ThemeChooseLayoutBinding binding) {
                        binding.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        binding.theme1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The enum ordinal is what the server receives, so reordering
                                // CardData.Theme would change which theme each index selects.
                                changeTheme(CardData.Theme.BLUE_LAGOON.ordinal());
                            }
                        });

                        binding.theme2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                changeTheme(CardData.Theme.GREEN_CREAM.ordinal());
                            }
                        });
                    }
                });
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks how to share: DEEPLINK builds a link on the device and shows a toast if
                // that throws, while CLOUD asks the server for a link, whose answer arrives under
                // CREATE_LINK.
                new ShareModeHelper(DesignerActivity.this, cardData).getOption(new ShareModeHelper.OnAdded() {
                    @Override
                    public void added(ShareModeHelper.OnAdded.Option option) {
                        switch (option){
                            case DEEPLINK:
                                //Deeplink
                                try {
                                    ShareHelper.shareDeepLink(DesignerActivity.this, cardData);
                                }catch (Exception e){
                                    ToastHelper.toast("Could not generate link.");
                                    Log.d("----",e.getMessage());
                                }
                                break;
                            case CLOUD:
                                //Cloud
                                createLink(DesignerActivity.this);
                                break;
                        }
                    }
                });
            }
        });


        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan button only shows a message; startScan is not called from here.
                ToastHelper.toast("Coming soon");
            }
        });

        // Pulling down reloads the items; both the positive and the negative response callbacks
        // stop the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               getItems();
            }
        });

        // The card's profile field is a comma-separated list of image URLs, and the clicked
        // image's position in that list sets where the full-screen viewer starts. Example: with
        // "a.jpg,b.jpg" and "b.jpg" clicked, the viewer opens at index 1.
        LocalBroadcastHelper.BANNER_IMAGE_CLICKED.listen(this, intent -> {
            // Nothing to show without a card or with an empty profile list.
            if (cardData == null || Strings.isEmpty(cardData.getProfile())){
                return;
            }

            List<String> strings = Arrays.asList(cardData.getProfile().split(","));
            int index = strings.indexOf(intent.getStringExtra("image"));
            new StfalconImageViewer.Builder<>(this, strings, (imageView, image) -> {
                Glide.with(this).load(image)
                        .placeholder(android.R.drawable.ic_menu_gallery)
                        .into(imageView);
            }).withHiddenStatusBar(true).withStartPosition(index).withBackgroundColor(Color.WHITE)
            .allowZooming(true).allowSwipeToDismiss(true).build().show();
        });


        binding.menuOptionAccess.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {
                changeAccess();
            }
        });

        binding.requestAccessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchRequests();
            }
        });

        binding.menuOptionRequestList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRequestsList();
            }
        });

        // The stats block and the toolbar's right block both toggle the same detail layout open or
        // shut across 81 dp.
        binding.statsLayout.setOnClickListener(
                new HorizontalExpandCollapseClickHandler(binding.statDetailLayout, Misc.dpToPx(81))
        );

        binding.toolbarRightBlock.setOnClickListener(
                new HorizontalExpandCollapseClickHandler(binding.statDetailLayout, Misc.dpToPx(81))
        );

    }

    /**
     * Sends the chosen theme index; the loader stays up until the UPDATE_CARD_THEME answer or a
     * failure reaches a response callback.
     */
    private void changeTheme(int index) {
        startLoader();
        RetroFitHelper<CardResponse> helper = new RetroFitHelper<>(this);
        helper.startCall(cardApis.doPostUpdateCardTheme(String.valueOf(cardData.getId()), index),UPDATE_CARD_THEME);
    }

    private void showRequestsList() {
        // Opening the list clears this card's stored notification flag, so initUI will not start
        // the pulse next time; a pulse that is already running is cancelled as well.
        SharedPreferencesHelper.setCardNotificationAvailable(String.valueOf(cardData.getId()), false);

        if (notificationAnimation != null){
            notificationAnimation.cancel();
            notificationAnimation = null;
        }

        // RequestListHelper supplies the setup and listeners for the request list dialog.
        DialogHelper.with(this).showCustomDialogWithBinding(RequestListLayoutBinding.inflate(getLayoutInflater()), new RequestListHelper(this));
    }

    private void changeAccess() {
        // Flips access: "public" becomes "private", and any other value becomes "public".
        // getAccess must not return null here. Unlike the other calls, this one starts no loader.
        String access = cardData.getAccess().equals("public") ? "private" : "public";
        RetroFitHelper<CardResponse> helper = new RetroFitHelper<>(this);
        helper.startCall(cardApis.doPostUpdateCardAccess(String.valueOf(cardData.getId()), access), UPDATE_CARD_ACCESS);
    }

    private void fetchRequests() {
        // Sends an access request for this card; on success the items are fetched again, so the
        // prompt shows the new state.
        startLoader();
        RetroFitHelper<CardResponse> helper = new RetroFitHelper<>(this);
        helper.startCall(cardApis.doPostCardRequestAccess(cardData.getId()), REQUEST_ACCESS);
    }

    private void handleProfileClick() {
        // Offers the same two share options, with the same handling, as the submit button.
        new ShareModeHelper(DesignerActivity.this, cardData).getOption(new ShareModeHelper.OnAdded() {
            @Override
            public void added(ShareModeHelper.OnAdded.Option option) {
                switch (option){
                    case DEEPLINK:
                        //Deeplink
                        try {
                            ShareHelper.shareDeepLink(DesignerActivity.this, cardData);
                        }catch (Exception e){
                            ToastHelper.toast("Could not generate link.");
                            Log.d("----",e.getMessage());
                        }
                        break;
                    case CLOUD:
                        //Cloud
                        createLink(DesignerActivity.this);
                        break;
                }
            }
        });
    }

    public void startScan(){
        // Writes the picked bitmap to a file through ImageUtils; a failure is printed and
        // otherwise ignored.
        PickImageDialog.build(new PickSetup()).setOnPickResult(new IPickResult() {
            @Override
            public void onPickResult(PickResult r) {
                try {
                    ImageUtils.bitmapToFile(r.getBitmap());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).show(this);
    }

    public void addProfile() {
        PickImageDialog.build(new PickSetup()).setOnPickResult(new IPickResult() {
            @Override
            public void onPickResult(PickResult r) {
                // Crops to a 2:1 rectangle, for example 1000 x 500 px; the result returns to
                // onActivityResult under CropImage's own request code.
                CropImage.activity(r.getUri())
                        .setAspectRatio(2,1)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .start(DesignerActivity.this);
            }
        }).show(this);
    }

    /**
     * Renders a view off screen at full display size: the view is measured with EXACTLY specs of
     * the screen width and height, laid out at the origin and drawn into a new ARGB_8888 bitmap.
     * At 1080 x 1920 that is 1080 * 1920 * 4 = 8,294,400 bytes for the caller to hold.
     */
    public static Bitmap loadBitmapFromView(Context context, View v) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        v.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        v.draw(c);
        return returnedBitmap;
    }

    /**
     * Called from ItemHelper's callback; the loader stays up until the ADD_CARD_ITEM answer or a
     * failure arrives.
     */
    private void addItem(ItemData itemData) {
        startLoader();
        RetroFitHelper<ItemsResponse> helper = new RetroFitHelper<>(this);

        // File and image items send the file URL followed by a "-" string, which is one argument
        // more than other types send. Other types send their value instead, so the two calls reach
        // different doPostAddCardItem overloads.
        if (itemData.getType().getKey().equals("file") || itemData.getType().getKey().equals("image")){
            helper.startCall(cardApis.doPostAddCardItem(
               String.valueOf(cardData.getId()),
               itemData.getFileUrl(),
               "-",
               itemData.getLabel(),
               itemData.getColor(),
                itemData.getIcon(),
                String.valueOf(itemData.getType().getId())
            ),ADD_CARD_ITEM);
        }else {
            helper.startCall(cardApis.doPostAddCardItem(
               String.valueOf(cardData.getId()),
               itemData.getValue(),
               itemData.getLabel(),
               itemData.getColor(),
               itemData.getIcon(),
               String.valueOf(itemData.getType().getId())
            ),ADD_CARD_ITEM);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both onStart and onResume notify the adapter created in initUI.
        itemsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        itemsAdapter.notifyDataSetChanged();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(TITLE);
        appBarLayout = findViewById(R.id.appbar);

        // Public cards show the lock icon and hide the request list, and other cards show unlock
        // and the list; the UPDATE_CARD_ACCESS answer applies the same rule.
        binding.menuOptionAccess.setImageResource(cardData.getAccess().equals("public") ? R.drawable.lock : R.drawable.unlock);
        binding.menuOptionRequestList.setVisibility(cardData.getAccess().equals("public") ? View.GONE : View.VISIBLE);

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = findViewById(R.id.item_refresh);

        profileBtn = findViewById(R.id.profile_btn);

        pager = findViewById(R.id.profile_pager);
        // The pager gets the raw comma-separated profile string and the card; loadProfiles
        // rebuilds this adapter whenever the profile list changes.
        adapter = new BannerPagerAdapter(getSupportFragmentManager(), cardData.getProfile(),cardData);
        pager.setAdapter(adapter);

        indicatorLayout = findViewById(R.id.profile_indicator);
        indicatorLayout.setViewPager(pager);

        addItemButton = findViewById(R.id.item_add);

        scanBtn = findViewById(R.id.item_scan);
        menu = findViewById(R.id.fab_menu);
        // The three counters are set once from the card passed in; later responses do not refresh
        // them.
        binding.viewsCount.setText(String.valueOf(cardData.getViews()));
        binding.savesCount.setText(String.valueOf(cardData.getSaves()));
        binding.callsCount.setText(String.valueOf(cardData.getContacts()));


        cardItems = new ArrayList<>();

        // The adapter created below wraps the still-empty list, and the GET_CARD_ITEMS answer
        // installs a new adapter around the fetched items.
        getItems();

        itemsAdapter = new CardItemsAdapter(this,cardItems, cardData);
        recyclerView.setAdapter(itemsAdapter);


        submitBtn = findViewById(R.id.submit);

        // Viewers who do not own the card get the read-only layout; owners with a pending request
        // notification get the pulse below.
        if (cardData.getUserId() != getLoginData().getId()){
            handleGuestView();
        }else if (SharedPreferencesHelper.isCardNotificationAvailable(String.valueOf(cardData.getId()))){
            // Animates the tint between black and red over 800 ms, reversing forever until
            // showRequestsList cancels it.
            notificationAnimation = ValueAnimator.ofArgb(Color.BLACK, Color.RED);
            notificationAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    binding.menuOptionRequestList.setImageTintList(ColorStateList.valueOf((int)animator.getAnimatedValue()));
                }
            });
            notificationAnimation.setDuration(800);
            notificationAnimation.setRepeatCount(ValueAnimator.INFINITE);
            notificationAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            notificationAnimation.setRepeatMode(ValueAnimator.REVERSE);
            notificationAnimation.start();
        }

        if (!SharedPreferencesHelper.isPremium()){
            // Only non-premium users load the interstitial that onRestart may show.
            interstialAd = new InterstitialAd(this, getString(R.string.fb_share_complete_add));
            interstialAd.loadAd();
        }
    }

    /**
     * Hides every editing and menu control, sets the banner pager's right margin to 0, then calls
     * updateCardView.
     */
    private void handleGuestView() {
        addItemButton.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);
        profileBtn.setVisibility(View.GONE);
        menu.setVisibility(View.GONE);
        binding.menuLayout.setVisibility(View.GONE);
        binding.statsLayout.setVisibility(View.GONE);
        // The cast requires the pager's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.profilePager.getLayoutParams();
        params.rightMargin = 0;
        binding.profilePager.setLayoutParams(params);
        updateCardView();
    }

    private void getItems() {
        // When no items are shown yet, a loader is scheduled for one second later, and it appears
        // only if no items answer has arrived by then, so a fast answer does not flash a loader.
        // Because itemsResponse is never cleared, once any answer has arrived later calls get no
        // delayed loader.
        if (cardItems == null || cardItems.size() == 0){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                if (itemsResponse == null){
                                    startLoader();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

                }
            },1000);
        }
        RetroFitHelper<ItemsResponse> helper = new RetroFitHelper<>(this);
        // Sends both the card id and the viewer's id; for a viewer without access the failure
        // branch in positiveResponse reads error code 13 or 14.
        helper.startCall(cardApis.doPostGetCardItems(String.valueOf(cardData.getId()), String.valueOf(getLoginData().getId())), GET_CARD_ITEMS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CROPPED_IMAGE && resultCode == Constants.SUCCESS_CODE){
            File file = (File) data.getExtras().get("intent_crop");
        }

        // For cropper results, the flags choose the upload: logo first, then front profile. Each
        // flag is reset after use, so the next crop defaults to a banner profile. Logo and front
        // profile are decoded to a bitmap here, while the profile path passes the file and
        // uploadProfile decodes it.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                if (isLogoUpload){
                    // decodeFile reads the cropped image from the path of the cropper's result
                    // Uri.
                    uploadLogo(BitmapFactory.decodeFile(resultUri.getPath()));
                    isLogoUpload = false;
                }else if (isFrontProfileUpload){
                    uploadFrontProfile(BitmapFactory.decodeFile(resultUri.getPath()));
                    isFrontProfileUpload = false;
                }else {
                    uploadProfile(new File(resultUri.getPath()));
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                error.printStackTrace();
            }
        }

    }

    /**
     * Works in two stages: UploadHelper stores the image and returns its URL, then the URL is
     * posted as a new card profile under ADD_CARD_PROFILE. On an upload error the loader is
     * stopped here, since no API call will follow to stop it.
     */
    private void uploadProfile(File file) {
        startLoader();
        UploadHelper.uploadProfile(BitmapFactory.decodeFile(file.getPath()), (url) -> {
            Log.d("----",url);
            RetroFitHelper<CardResponse> helper = new RetroFitHelper<>(this);
            helper.startCall(cardApis.doPostSetCardProfile(String.valueOf(cardData.getId()),url), ADD_CARD_PROFILE);
        }, (error) -> {
            stopLoader();
            ToastHelper.toast(error);
        });
    }

    /**
     * Takes the profile entry to drop; the answer carries the updated card, and the banner is
     * rebuilt from it.
     */
    public void removeProfile(String profile) {
        startLoader();
        RetroFitHelper<CardResponse> helper = new RetroFitHelper<>(this);
        helper.startCall(cardApis.doPostRemoveProfile(String.valueOf(cardData.getId()), profile), REMOVE_CARD_PROFILE);
    }

    /**
     * Same two stages as uploadProfile, except that the caller supplies the bitmap and the URL is
     * posted as the card logo under ADD_CARD_LOGO.
     */
    public void uploadLogo(Bitmap bitmap) {
        startLoader();
        UploadHelper.uploadLogo(bitmap, (url) -> {
            RetroFitHelper<CardResponse> helper = new RetroFitHelper<>(this);
            helper.startCall(cardApis.doPostSetCardLogo(String.valueOf(cardData.getId()), url),ADD_CARD_LOGO);
        }, (error) -> {
            stopLoader();
            ToastHelper.toast(error);
        });
    }

    /**
     * Uses the same UploadHelper call as uploadLogo, then posts the URL as the card's front
     * profile under ADD_CARD_FRONT_PROFILE.
     */
    public void uploadFrontProfile(Bitmap bitmap) {
        startLoader();
        UploadHelper.uploadLogo(bitmap, (url) -> {
            RetroFitHelper<CardResponse> helper = new RetroFitHelper<>(this);
            helper.startCall(cardApis.doPostSetCardFrontProfile(String.valueOf(cardData.getId()), url),ADD_CARD_FRONT_PROFILE);
        }, (error) -> {
            stopLoader();
            ToastHelper.toast(error);
        });
    }

    public void setLogoLayout(View view) {
        logoLayout = view;
    }

    /**
     * Keeps the item in a field before the call; the REMOVE_CARD_ITEM answer only shows a toast.
     */
    public void removeItem(ItemData removeItem) {
        startLoader();
        this.removeItem = removeItem;
        RetroFitHelper<ItemsResponse> helper = new RetroFitHelper<>(this);
        helper.startCall(cardApis.doPostRemoveCardItem(String.valueOf(this.removeItem.getId())), REMOVE_CARD_ITEM);
    }

    @Override
    public void positiveResponse(String tag, Object object) {
        stopLoader();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void negativeResponse(String tag, String error) {
        ToastHelper.toast("Something went wrong");
    }

    /**
     * Mirrors addItem's two argument forms, but addresses the item by itemId instead of the card
     * id.
     */
    public void updateItem(ItemData data, int itemId) {
        startLoader();
        RetroFitHelper<ItemsResponse> helper = new RetroFitHelper<>(this);
        if (data.getType().getKey().equals("file") || data.getType().getKey().equals("image")){
            helper.startCall(cardApis.doPostUpdateCardItem(
               String.valueOf(itemId),
               data.getFileUrl(),
               "-",
               data.getLabel(),
               data.getColor(),
                data.getIcon(),
                String.valueOf(data.getType().getId())
            ),UPDATE_CARD_ITEM);
        }else {
            helper.startCall(cardApis.doPostUpdateCardItem(
               String.valueOf(itemId),
               data.getValue(),
               data.getLabel(),
               data.getColor(),
               data.getIcon(),
               String.valueOf(data.getType().getId())
            ),UPDATE_CARD_ITEM);
        }
    }

    @Override
    public void positiveResponse(int requestCode, Object object, Headers headers) {
        stopLoader();
        refreshLayout.setRefreshing(false);

        if (requestCode == GET_CARD_ITEMS){
            ItemsResponse response = (ItemsResponse) object;
            // Stored before the check, so the delayed loader in getItems sees that an answer came,
            // whatever its status.
            itemsResponse = response;

            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    // Hides the request prompt and installs a fresh adapter and layout manager
                    // around the returned list.
                    binding.requestLayout.setVisibility(View.GONE);
                    cardItems = response.getData();
                    CardItemsAdapter adapter = new CardItemsAdapter(DesignerActivity.this, cardItems, cardData);
                    recyclerView.setAdapter(adapter);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(DesignerActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                }
            }, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    // Error code 13 shows an enabled green "Request Access" button, and 14 shows a
                    // disabled grey "Access Requested" one; any other code leaves the prompt
                    // unchanged.
                    if (response.getErrorCode() == 13){
                        binding.requestLayout.setVisibility(View.VISIBLE);
                        binding.requestAccessButton.setEnabled(true);
                        binding.requestAccessButton.setText("Request Access");
                        binding.requestAccessButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.success_color_green)));
                    }else if (response.getErrorCode() == 14){
                        binding.requestLayout.setVisibility(View.VISIBLE);
                        binding.requestAccessButton.setEnabled(false);
                        binding.requestAccessButton.setText("Access Requested");
                        binding.requestAccessButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glow_grey)));
                    }
                }
            });
        }

        if (requestCode == ADD_CARD_PROFILE){
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    CardResponse cardResponse = (CardResponse) object;
                    // The answer carries the whole updated card, which replaces cardData before
                    // the banner is rebuilt.
                    cardData = cardResponse.getData();
                    loadProfiles();
                }
            });
        }
        if (requestCode == ADD_CARD_LOGO){
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    CardResponse cardResponse = (CardResponse) object;
                    cardData = cardResponse.getData();
                    // Notifies whatever adapter the recycler now holds, then hands the new card
                    // object to the banner adapter without rebuilding its pages.
                    recyclerView.getAdapter().notifyDataSetChanged();
                    adapter.cardData = cardData;
                }
            });
        }
        if (requestCode == ADD_CARD_FRONT_PROFILE){
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    CardResponse cardResponse = (CardResponse) object;
                    cardData = cardResponse.getData();
                    recyclerView.getAdapter().notifyDataSetChanged();
                    adapter.cardData = cardData;
                }
            });
        }
        if (requestCode == ADD_CARD_ITEM){
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    // Closes the floating menu and swaps in a new adapter around the full item
                    // list the server returned.
                    menu.close(true);
                    ItemsResponse response = (ItemsResponse) object;
                    cardItems = response.getData();
                    CardItemsAdapter adapter = new CardItemsAdapter(DesignerActivity.this, cardItems, cardData);
                    recyclerView.setAdapter(adapter);
                }
            });
        }
        if (requestCode == UPDATE_CARD_ITEM){
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    menu.close(true);
                    ItemsResponse response = (ItemsResponse) object;
                    cardItems = response.getData();
                    CardItemsAdapter adapter = new CardItemsAdapter(DesignerActivity.this, cardItems, cardData);
                    recyclerView.setAdapter(adapter);
                    DividerItemDecoration decoration = new DividerItemDecoration(DesignerActivity.this, DividerItemDecoration.VERTICAL);
                    decoration.setDrawable(ContextCompat.getDrawable(DesignerActivity.this, R.drawable.divider));
                    // Adds the divider only when none is present, so repeated updates do not stack
                    // decorations.
                    if (recyclerView.getItemDecorationCount() == 0)
                        recyclerView.addItemDecoration(decoration);
                    ToastHelper.toast("Item Updated");
                }
            });
        }
        // A theme change only confirms with an alert; cardData is left unchanged.
        if (requestCode == UPDATE_CARD_THEME){
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    AlertHelper.with(DesignerActivity.this).alertSuccess("Theme Changed");
                }
            });
        }
        if (requestCode == REMOVE_CARD_PROFILE){
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    ToastHelper.toast("Item Deleted");
                    // The updated card replaces cardData, then the banner is rebuilt from its
                    // profile list.
                    cardData = ((CardResponse) object).getData();
                    loadProfiles();
                }
            });
        }
        if (requestCode == REMOVE_CARD_ITEM){
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    ToastHelper.toast("Item Deleted");
                }
            });
        }
        if (requestCode == UPDATE_CARD_ACCESS){
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    CardResponse cardResponse = (CardResponse) object;
                    // Copies only the access value into the existing card, then sets the icon and
                    // the request list with the same rule as initUI.
                    cardData.setAccess(cardResponse.getData().getAccess());
                    AlertHelper.with(DesignerActivity.this).alertInfo("Your card access has been changed to "+cardResponse.getData().getAccess());
                    binding.menuOptionAccess.setImageResource(cardResponse.getData().getAccess().equals("public") ? R.drawable.lock : R.drawable.unlock);
                    binding.menuOptionRequestList.setVisibility(cardResponse.getData().getAccess().equals("public") ? View.GONE : View.VISIBLE);
                }
            });
        }
        if (requestCode == REQUEST_ACCESS){
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    // A successful request fetches the items again, and that answer then shows the
                    // "Access Requested" state if the server reports code 14.
                    getItems();
                }
            });
        }
        // Share link response
        if (requestCode == CREATE_LINK){
            // The message joins the share link base and the card id, then appends "?x=" and the
            // millisecond clock from its tenth digit on. With a 13-digit value such as
            // 1234567890123, substring(9) yields "0123".
            ResponseHandler.handleResponse(object, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    CardResponse response = (CardResponse) object;
                    ShareHelper.shareText(DesignerActivity.this,
                            String.format("Hi, Sharing my business card using go card pro.\nView and Save my business card. \n\nLink:-%s?x=%s\n\nThanks & Regards \n%s", Constants.SHARE_LINK_FREE+response.getData().getId(),String.valueOf(System.currentTimeMillis()).substring(9),response.getData().getName()));
                }
            });
        }
    }

    /**
     * Replaces the banner adapter and reattaches the dot indicator to it. It then calls onResume
     * on each page index below registeredFragments.size(); any exception from that loop is printed
     * and ignored.
     */
    private void loadProfiles() {
        adapter = new BannerPagerAdapter(getSupportFragmentManager(), cardData.getProfile(), cardData);
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        indicatorLayout.setViewPager(pager);
        try {

            for (int i = 0; i < adapter.registeredFragments.size(); i++) {
                adapter.getItem(i).onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void negativeResponse(int requestCode, String error, int errorCode) {
        stopLoader();
        refreshLayout.setRefreshing(false);
        ToastHelper.toast("Something went wrong");
    }

    @Override
    public void positiveResponse(String tag, String response) {
    }
}
