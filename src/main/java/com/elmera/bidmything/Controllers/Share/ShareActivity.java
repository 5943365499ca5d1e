/*
 * Previews a card image cropped from the bitmap card and shares it. onCreate takes the CardData
 * from the "intent_card" extra, initUI makes the first crop, and the resizer switches between a
 * full crop and a shorter one, both held in currentImg. share asks ShareModeHelper for a mode. The
 * deep-link mode shares straight through ShareHelper; the cloud mode uploads currentImg with the
 * card id and, when the CREATE_LINK answer arrives, shares a text message carrying the returned
 * link.
 */
package com.elmera.bidmything.Controllers.Share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Helpers.ShareModeHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.ImageUtils;
import com.elmera.bidmything.Utils.ShareHelper;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.Card.CardResponse;
import com.elmera.bidmything.web.ApiManager;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.ServerResponseListener;

import java.io.File;
import java.util.HashMap;

import okhttp3.Headers;

public class ShareActivity extends BaseActivity implements ServerResponseListener {

    private static final String CREATE_LINK = "create_link";
    private CardData cardData;
    /**
     * The crop last shown in preview; createLink uploads this exact bitmap, so the size chosen on
     * screen is what gets shared.
     */
    Bitmap currentImg;
    private ImageView preview;
    private View resizer;
    /**
     * True while the shorter crop based on getBottom() is shown; each resizer tap flips it.
     */
    boolean resized = false;
    private ApiManager apiManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        if (getIntent().hasExtra("intent_card")) {
            cardData = (CardData) getIntent().getExtras().get("intent_card");
        } else finish();

        initUI();
        setListeners();

    }

    private void setListeners() {
        resizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The short crop is used only when getBottom() is positive and, added to the
                // 70-row top offset, still fits in card; otherwise, or if the short crop is
                // already shown, the crop returns to full size. With card 1000 rows high and
                // getBottom() 500, the short crop covers rows 70 to 569 and the full crop covers
                // rows 70 to 999 (930 rows).
                if (!resized && getBottom() > 0 && getBottom() + 70 <= card.getHeight()) {
                    currentImg = Bitmap.createBitmap(
                            card
                            , 0
                            , 70
                            , card.getWidth()
                            , getBottom());
                    resized = true;
                }else {
                    currentImg = Bitmap.createBitmap(
                            card
                            , 0
                            , 70
                            , card.getWidth()
                            , card.getHeight() - 70);
                    resized = false;
                }

                preview.setImageBitmap(currentImg);
            }
        });
    }


    private void initUI() {
        preview = findViewById(R.id.card_preview);

        try {
            // The null check keeps an existing crop if initUI runs again; any exception while
            // cropping is printed and leaves the preview empty.
            if (currentImg == null) {
                currentImg = Bitmap.createBitmap(
                        card
                        , 0
                        , 70
                        , card.getWidth()
                        , card.getHeight() - 70);
                preview.setImageBitmap(currentImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        resizer = findViewById(R.id.resizer);
        setTitle("Preview");
    }

    public void close(View view) {
        finish();
    }

    public void share(View view) {

        // ShareModeHelper calls back with the chosen option; any option other than CLOUD or
        // DEEPLINK does nothing.
        new ShareModeHelper(this, cardData).getOption(new ShareModeHelper.OnAdded() {
            @Override
            public void added(ShareModeHelper.OnAdded.Option option) {
                switch (option) {
                    case CLOUD: {
                        createLink();
                        break;
                    }
                    case DEEPLINK: {
                        // A failure while building the deep link shows a toast and logs its
                        // message instead of ending the activity.
                        try {
                            ShareHelper.shareDeepLink(ShareActivity.this, cardData);
                        } catch (Exception e) {
                            ToastHelper.toast("Could not generate link.");
                            Log.d("----", String.valueOf(e.getMessage()));
                        }
                        break;
                    }
                }
            }
        });

    }


    private void createLink() {

        startLoader();

        // A new ApiManager is made for each upload; it parses the JSON answer into CardResponse
        // and calls this activity back with the CREATE_LINK tag.
        apiManager = new ApiManager(this, this);
        apiManager.doJsonParsing(true);
        apiManager.setClassTypeForJson(CardResponse.class);

        HashMap<String, String> params = new HashMap<>();
        params.put("card_id", String.valueOf(cardData.getId()));


        HashMap<String, File> files = new HashMap<>();
        // ImageUtils writes the current crop to a file, which is sent as the "image" part next to
        // the "card_id" field.
        files.put("image", ImageUtils.bitmapToFile(currentImg));

        apiManager.sendFile(CREATE_LINK, "api/cards/link/create", files, params);
    }


    @Override
    public void positiveResponse(String requestTag, Object responseObj) {
        stopLoader();
        // ResponseHandler decides from the parsed response whether preformCode runs; the cast
        // inside relies on the CardResponse type set in createLink.
        if (requestTag.equals(CREATE_LINK)) {
            ResponseHandler.handleResponse(responseObj, new ResponseHandler.ResponseCode() {

                @Override
                public void preformCode() {
                    CardResponse response = (CardResponse) responseObj;
                    // The link is SHARE_LINK_FREE followed by the returned card id, with an x
                    // query value taken from the millisecond clock from its tenth digit on, so a
                    // 13-digit reading keeps its last four digits; the message ends with the
                    // returned card name.
                    ShareHelper.shareText(ShareActivity.this,
                            String.format(
                                    "Hi, Sharing my business card using go card pro." +
                                            "\nView and Save my business card. \n" +
                                            "\nLink:-%s?x=%s\n" +
                                            "\nThanks & Regards \n%s",
                                    Constants.SHARE_LINK_FREE + response.getData().getId(),
                                    String.valueOf(System.currentTimeMillis()).substring(9),
                                    response.getData().getName()
                            ));
                }
            });


        }
    }

    /**
     * In this activity only positiveResponse with a String tag and an Object does any work; the
     * remaining callbacks are empty.
     */
    @Override
    public void negativeResponse(int requestCode, String response, int code) {

    }

    @Override
    public void negativeResponse(String requestTag, String response) {

    }

    @Override
    public void positiveResponse(int requestCode, Object responseObj, Headers headersList) {

    }

    @Override
    public void positiveResponse(String requestTag, String response) {

    }
}
