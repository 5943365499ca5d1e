package com.elmera.bidmything.Controllers.Authentication;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.ApiInterfaces.UserInterface;
import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Controllers.DisplayThemes.CardDisplayTheme1;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.models.Authentication.LoginResponse;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.Card.CardResponse;
import com.elmera.bidmything.models.Config.ConfigData;
import com.elmera.bidmything.models.Config.ConfigResponse;
import com.elmera.bidmything.web.ResponseHandler;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;

import okhttp3.Headers;

/**
 * Launcher: signs in or registers, saves token, user and config, then opens the dashboard. A card
 * link is fetched and kept in shareIntent for the dashboard to open; an invite link keeps its code.
 */
public class Home extends BaseActivity implements ServerResponseListener {
    /**
     * Request codes passed to each call; positiveResponse dispatches on them.
     */
    private static final int LOGIN = 1;
    private static final int REGISTER = 2;
    private static final int GET_CONFIG = 3;
    private static final int GET_CARD = 4;

    private EditText emailField, passwordField, nameField, mobileField;
    private Button signInButton, registerButton;
    private UserInterface userApis;
    /**
     * Id from a card link, fetched once a token is at hand.
     */
    private String linkCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // A card kept by an earlier opening must not be shown again after a new sign-in.
        shareIntent = null;
        handleLink(getIntent().getData());

        // A saved user and token skip the form.
        if (getLoginData() != null && Strings.isNotEmpty(SharedPreferencesHelper.getToken())) {
            proceed();
            return;
        }

        initUI();
        setListeners();
    }

    /**
     * Card links end in ".../card/ID", invite links in ".../invite/CODE" (see ShareHelper).
     */
    private void handleLink(Uri uri) {
        if (uri == null || uri.getPathSegments().size() < 2) {
            return;
        }
        String kind = uri.getPathSegments().get(uri.getPathSegments().size() - 2);
        if (kind.equals("card")) {
            linkCardId = uri.getLastPathSegment();
        } else if (kind.equals("invite")) {
            SharedPreferencesHelper.saveInviteCode(uri.getLastPathSegment());
        }
    }

    private void initUI() {
        userApis = RetroFitHelper.getClient(Constants.BASE_URL).create(UserInterface.class);
        emailField = findViewById(R.id.home_email);
        passwordField = findViewById(R.id.home_password);
        nameField = findViewById(R.id.home_name);
        mobileField = findViewById(R.id.home_mobile);
        signInButton = findViewById(R.id.home_sign_in);
        registerButton = findViewById(R.id.home_register);
    }

    private void setListeners() {
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run so every empty field is flagged at once.
                boolean email = isFilled(emailField, "Please enter e-mail");
                boolean password = isFilled(passwordField, "Please enter password");
                if (email && password) {
                    startLoader();
                    new RetroFitHelper<LoginResponse>(Home.this).startCall(userApis.doPostLogin(text(emailField), text(passwordField)), LOGIN);
                }
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number is optional, as the payment form sends it only when present.
                boolean name = isFilled(nameField, "Please enter name");
                boolean email = isFilled(emailField, "Please enter e-mail");
                boolean password = isFilled(passwordField, "Please enter password");
                if (name && email && password) {
                    startLoader();
                    new RetroFitHelper<LoginResponse>(Home.this).startCall(userApis.doPostRegister(text(emailField), text(mobileField), text(nameField), text(passwordField)), REGISTER);
                }
            }
        });
    }

    private String text(EditText field) {
        return field.getText().toString().trim();
    }

    private boolean isFilled(EditText field, String error) {
        field.setError(null);
        if (text(field).isEmpty()) {
            field.setError(error);
            return false;
        }
        return true;
    }

    /**
     * With a card link the card is fetched first; its reply opens the dashboard either way.
     */
    private void proceed() {
        if (linkCardId != null) {
            startLoader();
            CardInterface cardClient = RetroFitHelper.getClient(Constants.BASE_URL).create(CardInterface.class);
            new RetroFitHelper<CardResponse>(this).startCall(cardClient.doPostGetCard(SharedPreferencesHelper.getFormattedToken(), linkCardId), GET_CARD);
        } else {
            openDashboard();
        }
    }

    private void openDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    @Override
    public void positiveResponse(int requestCode, Object responseObject, Headers headers) {
        stopLoader();

        // Sign-in and register answer alike: the token and user are saved, then the config is
        // fetched with the new token.
        if (requestCode == LOGIN || requestCode == REGISTER) {
            ResponseHandler.handleResponse(responseObject, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    LoginResponse response = (LoginResponse) responseObject;
                    SharedPreferencesHelper.saveToken(response.getToken());
                    SharedPreferencesHelper.saveLoginData(response.getData());
                    loginData = response.getData();
                    startLoader();
                    UserInterface authApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken()).create(UserInterface.class);
                    new RetroFitHelper<ConfigResponse>(Home.this).startCall(authApis.doPostGetConfig(String.valueOf(loginData.getId())), GET_CONFIG);
                }
            });
        }

        // The premium flag comes from the server's config and is saved on its own as well.
        if (requestCode == GET_CONFIG) {
            ResponseHandler.handleResponse(responseObject, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    ConfigData data = ((ConfigResponse) responseObject).getData();
                    SharedPreferencesHelper.saveConfig(data);
                    SharedPreferencesHelper.savePremium(data.isPremium());
                    setConfigData(data);
                    proceed();
                }
            });
        }

        // Theme 1 opens the themed viewer and every other theme the designer, as the card lists do.
        if (requestCode == GET_CARD) {
            ResponseHandler.handleResponse(responseObject, new ResponseHandler.ResponseCode() {
                @Override
                public void preformCode() {
                    CardData card = ((CardResponse) responseObject).getData();
                    shareIntent = new Intent(Home.this, card.getTheme() == 1 ? CardDisplayTheme1.class : DesignerActivity.class);
                    shareIntent.putExtra("intent_card", card);
                }
            });
            openDashboard();
        }
    }

    @Override
    public void negativeResponse(int requestCode, String message, int statusCode) {
        stopLoader();
        ToastHelper.toast(getString(R.string.negativeResponseMessage));
        // A card that could not be fetched does not hold up the signed-in user.
        if (requestCode == GET_CARD) {
            openDashboard();
        }
    }
}
