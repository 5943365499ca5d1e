/*
 * Shows one card's page. It reads the card from the launching intent, fills the collapsing header
 * with the card's images and name, then asks the server for the card's items and sorts them into
 * social buttons, quick links, a gallery, videos and a general list. Server answers come back
 * through positiveResponse and negativeResponse, chosen by request code. GET_CARD_ITEMS either
 * renders the items or, for error codes 13 and 14, swaps the content for an access-request panel,
 * and REQUEST_ACCESS reloads the items. cardItems, itemsResponse and itemsAdapter are shared by
 * the loading path and the click handlers, and a Timer that rotates the profile pager is cancelled
 * in onDestroy.
 */
package com.elmera.bidmything.Controllers.DisplayThemes;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Controllers.Design.BannerPagerAdapter;
import com.elmera.bidmything.Helpers.ContactHelper;
import com.elmera.bidmything.Helpers.LocalBroadcastHelper;
import com.elmera.bidmything.Helpers.ShareModeHelper;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Misc;
import com.elmera.bidmything.Utils.PermissionHandler;
import com.elmera.bidmything.Utils.ShareHelper;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.databinding.ActivityCardDisplayTheme1Binding;
import com.elmera.bidmything.databinding.QuickButtonLayoutBinding;
import com.elmera.bidmything.databinding.SocialButtonLayoutBinding;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.Card.CardResponse;
import com.elmera.bidmything.models.item.ItemData;
import com.elmera.bidmything.models.item.ItemsResponse;
import com.elmera.bidmything.models.item.SocialData;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;
import com.google.android.material.appbar.AppBarLayout;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Headers;

/**
 * Activity that is its own ServerResponseListener for its RetroFitHelper calls; only the overloads
 * taking an int request code do any work here, and the String-tag overloads are left empty.
 */
public class CardDisplayTheme1 extends BaseActivity implements ServerResponseListener {


    /**
     * Last answer to the items request; it is null until one arrives, and getItems shows its
     * delayed loader only while it is still null.
     */
    private ItemsResponse itemsResponse;
    /**
     * Items from a successful items response; showItems and the add-contact button read it, so it
     * must be set before showItems runs.
     */
    private ArrayList<ItemData> cardItems;
    private ActivityCardDisplayTheme1Binding binding;
    private CardInterface cardApis;
    /**
     * Card name, which the collapsing toolbar shows only while the app bar is fully collapsed.
     */
    private String TITLE;
    /**
     * Request codes passed to startCall and matched again in the response callbacks to route each
     * answer.
     */
    private static final int GET_CARD_ITEMS = 1;
    private static final int REQUEST_ACCESS = 12;
    private Theme1CardItemsAdapter itemsAdapter;
    private VideosAdapter videosAdapter;
    private GalleryAdapter galleryAdapter;
    private BannerPagerAdapter adapter;
    private int currentPage;
    /**
     * Created only by setupAutoRotate, so it stays null when the profile has fewer than two
     * images.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before any view is touched, including in the early-exit branch
        // below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_card_display_theme1);
        // Without the "intent_card" extra there is no card to show, so the activity closes and
        // returns before initUI, which dereferences cardData throughout.
        if (getIntent().hasExtra("intent_card")) {
            cardData = (CardData) getIntent().getExtras().get("intent_card");
            TITLE = cardData.getName();
        } else {
            finish();
            return;
        }

        initUI();
    }


    /**
     * Order matters: the API client is built before getItems uses it, and the placeholder adapter
     * is attached before setListener wires the files button that reads itemsAdapter.items.
     */
    private void initUI() {
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        // Builds the CardInterface client from BASE_URL and the token from
        // SharedPreferencesHelper; both getItems and the request-access button call through it.
        cardApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken()).create(CardInterface.class);
        binding.collapsingToolbar.setTitle(TITLE);

        binding.recycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recycler.setLayoutManager(layoutManager);

        adapter = new BannerPagerAdapter(getSupportFragmentManager(), cardData.getProfile(), cardData);
        // Marked read-only before it is attached to the pager, so the banner pages are set up for
        // viewing only.
        adapter.readOnly = true;
        binding.profilePager.setAdapter(adapter);
        binding.profileIndicator.setViewPager(binding.profilePager);


        // The profile is a comma-separated list of images; for example "a.jpg,b.jpg,c.jpg" splits
        // into 3, so the pager rotates over 3 pages, while a single image has no comma and gets no
        // timer.
        if (Strings.isNotEmpty(cardData.getProfile())) {
            if (cardData.getProfile().contains(",")) {
                setupAutoRotate(cardData.getProfile().split(",").length);
            }
        }

        // This empty adapter keeps the list attached, and the files button without a file, until
        // items load. showItems then replaces itemsAdapter with the loaded items.
        itemsAdapter = new Theme1CardItemsAdapter(this, new ArrayList<>(), cardData);
        binding.recycler.setAdapter(itemsAdapter);
        // setData fills the header right away, getItems starts the network call, and the items
        // list then fills in when positiveResponse handles GET_CARD_ITEMS.
        setData();
        getItems();
        updateCardView();
        setListener();
    }

    private void setData() {
        // Loads the front profile image into logoIcon; if the load fails, headerGap is hidden so
        // no empty space is left above the name. Returning false in both callbacks lets Glide
        // carry on with its own error and display handling.
        Glide.with(this).load(cardData.getFrontProfile()).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                binding.headerGap.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                return false;
            }
        }).into(binding.logoIcon);
        Glide.with(this).load(cardData.getLogo()).dontAnimate().into(binding.menuLogo);


        // Colours everything from the first space to the end; for "Blue Sky" the space is at index
        // 4, so the span 4..8 colours " Sky", space included, in glow_green. Names without a space
        // stay plain.
        SpannableString styledName = new SpannableString(cardData.getName());
        if (cardData.getName().contains(" ")) {
            styledName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.glow_green)), cardData.getName().indexOf(" "), cardData.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.cardName.setText(styledName);
    }

    private void setListener() {

        // Drives the header from the scroll offset. scrollRange is read on the first call and then
        // kept, and verticalOffset runs from 0 when expanded down to minus the range when
        // collapsed.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Hides the logo past two thirds of the range: with a range of 300 the limit is
                // 200, so an offset of -150 keeps it at full scale and -250 shrinks it to 0.
                if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() * 2 / 3) {
                    binding.logoIcon.animate().scaleX(1f).scaleY(1f).start();
                } else {
                    binding.logoIcon.animate().scaleX(0f).scaleY(0f).start();
                }
                // Fully collapsed: the holder is hidden, the title and up arrow are shown, and
                // isShow is set so that the reverse branch runs once, on the first offset after
                // leaving the collapsed state, rather than on every scroll event.
                if (scrollRange + verticalOffset == 0) {
                    binding.holderLayout.setVisibility(View.GONE);
                    binding.collapsingToolbar.setTitle(TITLE);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    isShow = true;
                } else if (isShow) {
                    binding.holderLayout.setVisibility(View.VISIBLE);
                    binding.collapsingToolbar.setTitle("");
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    isShow = false;
                }
                Log.d("-----", appBarLayout.getTotalScrollRange() + "|" + verticalOffset);
            }
        });
        binding.videosShowMore.setOnClickListener(v -> {
            // Switches the adapter to full mode and redraws it; the button then hides itself
            // because there is nothing more to reveal.
            videosAdapter.setFullMode(true);
            videosAdapter.notifyDataSetChanged();
            binding.videosShowMore.setVisibility(View.GONE);
        });
        binding.galleryShowMore.setOnClickListener(v -> {
            galleryAdapter.setFullView(true);
            galleryAdapter.notifyDataSetChanged();
            binding.galleryShowMore.setVisibility(View.GONE);
        });

        binding.bottomMenuGallery.setOnClickListener(v -> {
            // Collapses the app bar and scrolls the nested scroll view to the section's position
            // inside it.
            binding.appbar.setExpanded(false, true);
            binding.nestedScrollView.smoothScrollTo((int) binding.galleryLayout.getX(), (int) binding.galleryLayout.getY());
        });

        binding.bottomMenuVideos.setOnClickListener(v -> {
            binding.appbar.setExpanded(false, true);
            binding.nestedScrollView.smoothScrollTo((int) binding.videoLayout.getX(), (int) binding.videoLayout.getY());
        });


        binding.bottomMenuHome.setOnClickListener(v -> {
            binding.appbar.setExpanded(true, true);
            binding.nestedScrollView.smoothScrollTo(0, 0);
        });
        binding.bottomMenuAbout.setOnClickListener(v -> {
            binding.appbar.setExpanded(false, true);
            // About is a fixed 85dp down, converted to pixels so that the offset lands at the same
            // place on every screen density.
            binding.nestedScrollView.smoothScrollTo(0, Misc.dpToPx(85));
        });
        binding.bottomMenuFiles.setOnClickListener(v -> {
            // Finds the first item whose type key is "file". Its index in the adapter list picks
            // the matching child row, and the scroll target is the recycler's y plus that row's y.
            // With the empty placeholder list nothing is found, so nothing happens.
            itemsAdapter.items.stream().filter(c -> c.getType().getKey().equals("file")).findFirst().ifPresent(c -> {
                int index = itemsAdapter.items.indexOf(c);
                binding.appbar.setExpanded(false, true);
                int y = (int) (binding.recycler.getY() + binding.recycler.getChildAt(index).getY());
                binding.nestedScrollView.smoothScrollTo(0, y);
            });
        });

        binding.floatingButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the user how to share. CLOUD calls createLink, whose answer returns as
                // CREATE_LINK in positiveResponse, while DEEPLINK shares at once and shows a toast
                // if building the link throws.
                new ShareModeHelper(CardDisplayTheme1.this, cardData).getOption(new ShareModeHelper.OnAdded() {
                    @Override
                    public void added(ShareModeHelper.OnAdded.Option option) {
                        switch (option) {

                            case CLOUD:
                                createLink(CardDisplayTheme1.this);
                                break;
                            case DEEPLINK:
                                try {
                                    ShareHelper.shareDeepLink(CardDisplayTheme1.this, cardData);
                                } catch (Exception e) {
                                    ToastHelper.toast("Could not generate link.");
                                    Log.d("----", String.valueOf(e.getMessage()));
                                }
                                break;
                        }
                    }
                });

            }
        });
        binding.logoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a one-image viewer on the front profile image, animating from logoIcon;
                // Glide loads the image with the gallery icon as placeholder.
                StfalconImageViewer.Builder<String> builder = new StfalconImageViewer.Builder<String>(CardDisplayTheme1.this, Arrays.asList(cardData.getFrontProfile()), (imageView, image) ->
                        Glide.with(CardDisplayTheme1.this)
                                .load(image).placeholder(android.R.drawable
                                .ic_menu_gallery)
                                .into(imageView));
                builder.withHiddenStatusBar(true);
                builder.allowZooming(true);
                builder.withBackgroundColor(Color.WHITE);
                builder.allowSwipeToDismiss(true);
                builder.withTransitionFrom(binding.logoIcon);
                builder.build().show();
            }
        });
        binding.logoHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same viewer for the logo, started from logoHolder but animating from menuLogo,
                // which is the view that shows the logo.
                StfalconImageViewer.Builder<String> builder = new StfalconImageViewer.Builder<String>(CardDisplayTheme1.this, Arrays.asList(cardData.getLogo()), (imageView, image) ->
                        Glide.with(CardDisplayTheme1.this)
                                .load(image).placeholder(android.R.drawable
                                .ic_menu_gallery)
                                .into(imageView));
                builder.withHiddenStatusBar(true);
                builder.allowZooming(true);
                builder.withBackgroundColor(Color.WHITE);
                builder.allowSwipeToDismiss(true);
                builder.withTransitionFrom(binding.menuLogo);
                builder.build().show();
            }
        });
        binding.backHolder.setOnClickListener(v -> {
            finish();
        });
        binding.requestAccessButton.setOnClickListener(v -> {
            // Shows the loader until the answer arrives as REQUEST_ACCESS; both response callbacks
            // call stopLoader.
            startLoader();
            new RetroFitHelper<>(this).startCall(cardApis.doPostCardRequestAccess(cardData.getId()), REQUEST_ACCESS);
        });

        // Banner pages broadcast the clicked image; the viewer opens on all profile images,
        // starting at the position of the clicked one in the split list.
        LocalBroadcastHelper.BANNER_IMAGE_CLICKED.listen(this, intent -> {
            if (cardData != null) {
                if (!Strings.isEmpty(cardData.getProfile())) {
                    List<String> images = Arrays.asList(cardData.getProfile().split(","));
                    int index = images.indexOf(intent.getStringExtra("image"));
                    new StfalconImageViewer.Builder<String>(this, images, (imageView, image) ->
                            Glide.with(this)
                                    .load(image).placeholder(android.R.drawable
                                    .ic_menu_gallery)
                                    .into(imageView)
                    ).withHiddenStatusBar(true)
                            .withStartPosition(index)
                            .withBackgroundColor(Color.WHITE)
                            .allowZooming(true)
                            .allowSwipeToDismiss(true)
                            .build().show();
                }
            }
        });


    }

    // Advances the profile pager to the next image every two seconds, wrapping around at the end.
    private void setupAutoRotate(int images) {

        // The Handler is created on the UI thread, so the Timer's background thread posts each
        // page change back to it instead of touching the pager directly.
        final Handler handler = new Handler();
        final Runnable update = () ->
                binding.profilePager.setCurrentItem((binding.profilePager.getCurrentItem() + 1) % images, true);

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 1000, 2000);
    }

    @Override
    protected void onDestroy() {
        // timer is null when no rotation was set up; the catch lets onDestroy still reach
        // super.onDestroy.
        try {
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void getItems() {
        // When no items are loaded yet, the loader is deferred by 1 second and shown only if no
        // answer has arrived by then, so a fast response never flashes a loader.
        if (cardItems == null || cardItems.size() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (itemsResponse == null) {
                                    startLoader();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }, 1000);
        }
        // Sends the card id and the logged-in user's id as strings; the answer is routed by
        // GET_CARD_ITEMS.
        new RetroFitHelper<>(this).startCall(cardApis.doPostGetCardItems(String.valueOf(cardData.getId()), String.valueOf(getLoginData().getId())), GET_CARD_ITEMS);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow, which is enabled only while the header is collapsed, closes the page.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Precondition: cardItems is non-null. Each item is sorted by its type key, and items with an
     * empty value are left out of every group. Social, image, video and file items land only in
     * their own group, while quick-link types such as mobile or email appear both as quick buttons
     * and in the general list.
     */
    private void showItems() {

        binding.floatingButtonAddContact.setOnClickListener(v -> {
            // Saves the card and all of its items as a contact and counts the save, but only when
            // the contact permission is granted.
            if (PermissionHandler.isContactPermissionGranted(this)) {
                ContactHelper.createContact(this, cardData, cardItems);
                updateCardSaves();
            }
        });
        // Only the first mobile item with a value becomes the call button's number; if there is
        // none, no call listener is set here.
        cardItems.stream().filter(c -> c.getType().getKey().equals("mobile") && Strings.isNotEmpty(c.getValue())).findFirst().ifPresent(c -> {
            binding.floatingButtonCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PermissionHandler.isCallPermission(CardDisplayTheme1.this)) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", c.getValue(), null)));
                    }
                }
            });


        });

        // The first company item, even one with an empty value, fills the company line.
        cardItems.stream().filter(c -> c.getType().getKey().equals("company")).findFirst().ifPresent(itemData -> {
            binding.cardCompany.setText(itemData.getValue());

        });


        List<ItemData> list = cardItems.stream().filter(c ->
                Arrays.asList("facebook", "facebook_page", "instagram", "snapchat", "linked_in",
                        "youtube_channel", "twitter", "pininterest").contains(c.getType().getKey()) && Strings.isNotEmpty(c.getValue())
        ).collect(Collectors.toList());
        showSocialLinks(list);

        List<ItemData> quick_links = cardItems.stream().filter(c ->
                Arrays.asList("mobile", "email", "whatsapp", "website", "gps").contains(c.getType().getKey()) && Strings.isNotEmpty(c.getValue())
        ).collect(Collectors.toList());
        showQuickLinks(quick_links);

        List<ItemData> listImages = cardItems.stream().filter(c ->
                Arrays.asList("image").contains(c.getType().getKey()) && Strings.isNotEmpty(c.getValue())
        ).collect(Collectors.toList());
        showGalleryImages(new ArrayList<>(listImages));

        List<ItemData> videos = cardItems.stream().filter(c ->
                Arrays.asList("youtube_video").contains(c.getType().getKey()) && Strings.isNotEmpty(c.getValue())
        ).collect(Collectors.toList());
        showVideos(new ArrayList<>(videos));

        List<ItemData> files = cardItems.stream().filter(c ->
                Arrays.asList("file").contains(c.getType().getKey()) && Strings.isNotEmpty(c.getValue())
        ).collect(Collectors.toList());

        // The general list holds whatever no other group took, minus "youtube" items and empty
        // values.
        List<ItemData> others = cardItems.stream().filter(c ->
                !list.contains(c)
                        && !listImages.contains(c)
                        && !videos.contains(c)
                        && !files.contains(c)
                        && !c.getType().getKey().equals("youtube")
                        && Strings.isNotEmpty(c.getValue())
        ).collect(Collectors.toList());
        // Files are appended last, so they always follow the other list items, which is where the
        // files button scrolls to.
        others.addAll(files);
        // Replaces the placeholder adapter; the files button reads itemsAdapter.items, so from now
        // on it sees this list.
        itemsAdapter = new Theme1CardItemsAdapter(this, new ArrayList<>(others), cardData);
        binding.recycler.setAdapter(itemsAdapter);
    }

    private void showGalleryImages(ArrayList<ItemData> listImages) {
        if (listImages.size() > 0) {
            // Two-column grid; show more appears only with more than 2 images, so for example 5
            // images show the button and 2 do not.
            binding.galleryList.setLayoutManager(new GridLayoutManager(this, 2));
            galleryAdapter = new GalleryAdapter(listImages, this);
            binding.galleryList.setAdapter(galleryAdapter);
        } else {
            binding.galleryLayout.setVisibility(View.GONE);
        }
        binding.galleryShowMore.setVisibility(listImages.size() > 2 ? View.VISIBLE : View.GONE);
    }

    private void showVideos(ArrayList<ItemData> videos) {
        if (videos.size() > 0) {
            binding.videoList.setLayoutManager(new LinearLayoutManager(this));
            videosAdapter = new VideosAdapter(videos, this);
            binding.videoList.setAdapter(videosAdapter);
        } else {
            binding.videoLayout.setVisibility(View.GONE);
        }
        // Videos get show more once there is more than one.
        binding.videosShowMore.setVisibility(videos.size() > 1 ? View.VISIBLE : View.GONE);
    }


    private void showSocialLinks(List<ItemData> cardItems) {
        // Inflates one round button per item, using the icon, tint and click action from its
        // SocialData; each call appends to socialLinks without clearing it.
        cardItems.stream().forEach(data -> {
            Log.d("-----", data.getType().getKey());
            SocialData socialData = data.getSocialData(this);
            SocialButtonLayoutBinding buttonLayoutBinding = SocialButtonLayoutBinding.inflate(getLayoutInflater());
            buttonLayoutBinding.socialButton.setImageDrawable(socialData.getIcon());
            buttonLayoutBinding.socialButton.setBackgroundTintList(ColorStateList.valueOf(socialData.getColor()));
            buttonLayoutBinding.socialButton.setOnClickListener(socialData.onClickListener(this));
            binding.socialLinks.addView(buttonLayoutBinding.getRoot());
        });
    }

    private void showQuickLinks(List<ItemData> cardItems) {
        cardItems.stream().forEach(data -> {
            Log.d("-----", data.getType().getKey());
            SocialData socialData = data.getSocialData(this);
            // Quick buttons all use the green_icon colour whatever their type; it is set before
            // binding so the layout picks it up through setSocialData.
            socialData.setColor(getResources().getColor(R.color.green_icon));
            QuickButtonLayoutBinding buttonLayoutBinding = QuickButtonLayoutBinding.inflate(getLayoutInflater());
            buttonLayoutBinding.setSocialData(socialData);
            buttonLayoutBinding.socialButton.setOnClickListener(socialData.onClickListener(this));
            binding.quickLinks.addView(buttonLayoutBinding.getRoot());
        });
    }

    @Override
    public void positiveResponse(int requestCode, Object responseObj, Headers headers) {
        // Runs for every request code, so the loader from getItems or the request-access button
        // always closes.
        stopLoader();
        if (requestCode == GET_CARD_ITEMS) {
            ItemsResponse response = (ItemsResponse) responseObj;
            // Storing the answer before it is checked keeps the delayed loader in getItems from
            // opening even when the answer is an error.
            itemsResponse = response;
            ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    binding.requestLayout.setVisibility(View.GONE);
                    cardItems = response.getData();
                    showItems();
                }
            }, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    // Code 13 hides the content and bottom bar and shows the panel with an enabled
                    // green "Request Access" button; code 14 shows the same panel with a disabled
                    // grey "Access Requested" button. Other error codes change nothing here.
                    if (response.getErrorCode() == 13) {
                        binding.bottomBar.setVisibility(View.GONE);
                        binding.nestedScrollView.setVisibility(View.GONE);
                        binding.requestLayout.setVisibility(View.VISIBLE);
                        binding.requestAccessButton.setEnabled(true);
                        binding.requestAccessButton.setText("Request Access");
                        binding.requestAccessButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.success_color_green)));
                    } else if (response.getErrorCode() == 14) {
                        binding.requestLayout.setVisibility(View.VISIBLE);
                        binding.nestedScrollView.setVisibility(View.GONE);
                        binding.bottomBar.setVisibility(View.GONE);
                        binding.requestAccessButton.setEnabled(false);
                        binding.requestAccessButton.setText("Access Requested");
                        binding.requestAccessButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glow_grey)));
                    }
                }
            });
        }
        if (requestCode == REQUEST_ACCESS) {
            // Once the server has the request, the items are reloaded and show "Access Requested".
            ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    getItems();
                }
            });
        }
        if (requestCode == CREATE_LINK) {
            ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    CardResponse response = (CardResponse) responseObj;
                    // The link is SHARE_LINK_FREE plus the card id, with x set to the millisecond
                    // clock from index 9 on; with a 13-digit count that gives its last four
                    // digits, so each share gets a different query value.
                    String msg = String.format("Hi, Sharing my business card using go card pro.\nView and Save my business card. \n\nLink:-%s?x=%s\n\nThanks & Regards \n%s", (Constants.SHARE_LINK_FREE + response.getData().getId()), String.valueOf(System.currentTimeMillis()).substring(9), response.getData().getName());
                    ShareHelper.shareText(CardDisplayTheme1.this, msg);
                }
            });

        }
    }

    @Override
    public void negativeResponse(int requestCode, String error, int errorCode) {
        stopLoader();
        // A failed items call counts as answered, so the delayed loader in getItems does not
        // start afterwards.
        if (requestCode == GET_CARD_ITEMS) {
            itemsResponse = new ItemsResponse();
        }
        // Every failed request, whatever its code, shows the same generic message.
        ToastHelper.toast(getString(R.string.negativeResponseMessage));
    }

    /**
     * The String-tag callbacks are unused, since every call here is started with an int request
     * code.
     */
    @Override
    public void negativeResponse(String requestTag, String response) {

    }

    @Override
    public void positiveResponse(String requestTag, Object responseObj) {

    }

    @Override
    public void positiveResponse(String requestTag, String response) {

    }

}
