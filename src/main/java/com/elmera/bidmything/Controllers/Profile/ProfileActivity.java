/*
 * Shows the user profile passed in the "user_data" extra and lets the user edit it. onCreate reads
 * the LoginData, initUI builds a token-bearing Retrofit client and binds the views, and
 * loadProfile fills them from data. Tapping the photo picks an image and uploads it through
 * UploadHelper; tapping the email, mobile, name or password row asks for a new value through
 * UpdateHelper and posts it. Each successful update replaces data, saves it through
 * SharedPreferencesHelper and reruns initUI, so the screen shows the copy the server returned.
 */
package com.elmera.bidmything.Controllers.Profile;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elmera.bidmything.ApiInterfaces.UserInterface;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Helpers.UpdateHelper;
import com.elmera.bidmything.Helpers.UploadHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.models.Authentication.LoginData;
import com.elmera.bidmything.models.Authentication.LoginResponse;
import com.elmera.bidmything.web.ApiManager;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickResult;

import java.util.HashMap;

import okhttp3.Headers;

public class ProfileActivity extends BaseActivity implements ServerResponseListener {

    /**
     * Request code for field updates made by UpdateListener; UPDATE_USER (1) tags photo uploads,
     * and positiveResponse handles both codes the same way.
     */
    private static final int UPDATE_PROFILE_DATA = 2;
    private ImageView profileImage;
    private TextView nameField, emailField, mobileField, referralField;
    /**
     * The profile being shown, set from the intent extra and replaced by each successful update;
     * loadProfile and UpdateListener read it without a null check, so the activity expects the
     * "user_data" extra.
     */
    private LoginData data;
    private UserInterface userApis;
    private View emailLayout, mobileLayout, nameLayout, referralLayout, premiumBadge, premiumLabel, passwordLayout;
    private static final String USER_PROFILE = "user_profile";
    private static final String UPDATE = "update";
    private static final int UPDATE_USER = 1;

    private ApiManager apiManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        if (getIntent().hasExtra("user_data")) {
            data = (LoginData) getIntent().getExtras().get("user_data");
        }

        initUI();
        setListeners();
    }

    private void initUI() {
        // Rebuilt on each initUI call, so after an update the client uses whatever token
        // SharedPreferencesHelper formats at that moment.
        userApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken()).create(UserInterface.class);

        profileImage = findViewById(R.id.profile_image);

        nameLayout = findViewById(R.id.name_layout);
        nameField = findViewById(R.id.name_field);
        emailLayout = findViewById(R.id.email_layout);
        emailField = findViewById(R.id.email_field);
        mobileLayout = findViewById(R.id.mobile_layout);
        mobileField = findViewById(R.id.mobile_field);
        passwordLayout = findViewById(R.id.password_layout);
        referralField = findViewById(R.id.referral_field);
        referralLayout = findViewById(R.id.referral_layout);
        premiumBadge = findViewById(R.id.premium_badge);
        premiumLabel = findViewById(R.id.premium_label);

        loadProfile();
    }

    private void loadProfile() {
        nameField.setText(data.getName());
        emailField.setText(data.getEmail());
        mobileField.setText(data.getMobile());
        referralField.setText(data.getReferralCode());

        // This code only ever makes the badge and label visible, so once shown they stay visible
        // for the rest of the activity.
        if (SharedPreferencesHelper.isPremium()) {
            premiumBadge.setVisibility(View.VISIBLE);
            premiumLabel.setVisibility(View.VISIBLE);
        }

        // Glide runs only for a non-null, non-empty URL; while the image loads the student
        // placeholder is shown, and dontAnimate skips the fade.
        if (data.getProfile() != null && data.getProfile().length() != 0) {
            Glide.with(this).load(data.getProfile())
                    .placeholder(R.drawable.student)
                    .dontAnimate().
                    into(profileImage);
        }
    }

    /*
    * Listeners
    * */

    private void setListeners() {
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picked bitmap goes into the view at once, before the upload finishes, and is
                // then handed to uploadProfile.
                PickImageDialog.build(new PickSetup()).setOnPickResult(new IPickResult() {
                    @Override
                    public void onPickResult(PickResult r) {
                        profileImage.setImageBitmap(r.getBitmap());
                        uploadProfile(r.getBitmap());

                    }
                }).show(ProfileActivity.this);
            }
        });

        referralLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text now on screen, which after loadProfile is data's referral code.
                String text = referralField.getText().toString();
                copyString(text);
                ToastHelper.toast("Code copied");
            }
        });

        // One listener class serves all four rows and tells them apart by view id.
        emailLayout.setOnClickListener(new UpdateListener());
        mobileLayout.setOnClickListener(new UpdateListener());
        nameLayout.setOnClickListener(new UpdateListener());
        passwordLayout.setOnClickListener(new UpdateListener());
    }

    class UpdateListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // For a view id not matched below, both stay empty strings and are still passed to
            // UpdateHelper.
            String key = "", value = "";

            switch (v.getId()) {
                case R.id.email_layout: {
                    value = data.getEmail();
                    key = "email";
                    break;
                }
                case R.id.mobile_layout: {
                    value = data.getMobile();
                    key = "mobile";
                    break;
                }
                case R.id.name_layout: {
                    value = data.getName();
                    key = "name";
                    break;
                }
                case R.id.password_layout: {
                    // The password row offers a fixed mask as its current value rather than a
                    // value read from data.
                    value = "*********";
                    key = "password";
                    break;
                }

            }

            // UpdateHelper collects the new value and calls added with the form map; only then
            // does the loader start and the post go out with code UPDATE_PROFILE_DATA, whose
            // answer comes back in positiveResponse(int, Object, Headers).
            UpdateHelper.getValue(ProfileActivity.this, key, value, new UpdateHelper.OnAdded() {
                @Override
                public void added(HashMap<String, String> map) {
                    startLoader();
                    new RetroFitHelper<>(ProfileActivity.this).startCall(userApis.doPostUpdateUser(map), UPDATE_PROFILE_DATA);
                }
            });

        }
    }

    /*
    * Utils
    * */

    private void copyString(String text) {
        // API levels below 11 use the older android.text.ClipboardManager; newer ones put a
        // plain-text ClipData labelled "Copied text" on the primary clip.
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * The loader started here is stopped by the failure callback below or by a response callback
     * once the Retrofit call ends.
     */
    private void uploadProfile(Bitmap bitmap) {
        startLoader();

        UploadHelper.uploadUserProfile(bitmap, body -> {

            // Posts the body that UploadHelper built, against the current user's id, tagged
            // UPDATE_USER.
            new RetroFitHelper<>(ProfileActivity.this).
                    startCall(userApis.doPostUpdateUser(String.valueOf(data.getId()), body), UPDATE_USER);

        }, message -> {
            stopLoader();
            ToastHelper.toast(message);
        });
    }

    public void close(View view) {
        finish();
    }


    /**
     * The String-tag callbacks here only stop the loader, and the failure one also shows a toast.
     */
    @Override
    public void positiveResponse(String requestTag, Object responseObj) {
        stopLoader();
    }

    @Override
    public void negativeResponse(String requestTag, String response) {
        stopLoader();
        ToastHelper.toast("Something went wrong.");


    }

    /*
    * Response
    * */

    @Override
    public void positiveResponse(int requestCode, Object responseObj, Headers headersList) {
        stopLoader();
        // Both update kinds answer with a LoginResponse, whose data becomes the shown profile, the
        // inherited loginData and the saved login data.
        if (requestCode == UPDATE_USER || requestCode == UPDATE_PROFILE_DATA) {
            LoginResponse response = (LoginResponse) responseObj;
            data = response.getData();
            loginData = response.getData();
            SharedPreferencesHelper.saveLoginData(response.getData());
            // initUI rebuilds the client and rebinds the views before loadProfile repaints them
            // from the new data.
            initUI();
        }
    }

    @Override
    public void negativeResponse(int requestCode, String response, int code) {
        stopLoader();
        ToastHelper.toast("Something went wrong.");
    }

    @Override
    public void positiveResponse(String requestTag, String response) {

    }
}
