package com.elmera.bidmything.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmera.bidmything.Application;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.models.Authentication.LoginData;
import com.elmera.bidmything.models.Config.ConfigData;
import com.google.gson.Gson;

/**
 * Everything the app keeps between runs, in one preferences file. Models are stored as JSON.
 */
public class SharedPreferencesHelper {

    private static final String FILE = "bidmything";
    private static final String LOGIN_DATA = "login_data";
    private static final String CONFIG = "config";
    private static final String TOKEN = "token";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String PREMIUM = "premium";
    private static final String INVITE_CODE = "invite_code";
    private static final String PAYMENT_STATUS = "payment_status";
    private static final String CARD_NOTIFICATION = "card_notification_";

    private static final Gson gson = new Gson();

    private static SharedPreferences preferences() {
        return Application.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Null removes the saved user.
     */
    public static void saveLoginData(LoginData loginData) {
        preferences().edit().putString(LOGIN_DATA, loginData == null ? null : gson.toJson(loginData)).apply();
    }

    public static LoginData getLoginData() {
        String json = preferences().getString(LOGIN_DATA, null);
        return json == null ? null : gson.fromJson(json, LoginData.class);
    }

    public static void saveConfig(ConfigData configData) {
        preferences().edit().putString(CONFIG, configData == null ? null : gson.toJson(configData)).apply();
    }

    public static ConfigData getConfigData() {
        String json = preferences().getString(CONFIG, null);
        return json == null ? null : gson.fromJson(json, ConfigData.class);
    }

    /**
     * The auth token the server gave at sign-in.
     */
    public static void saveToken(String token) {
        preferences().edit().putString(TOKEN, token).apply();
    }

    public static String getToken() {
        return preferences().getString(TOKEN, null);
    }

    /**
     * The Authorization header value, "Bearer &lt;token&gt;", or "" when no token is saved (no
     * header is sent then).
     */
    public static String getFormattedToken() {
        String token = getToken();
        return Strings.isEmpty(token) ? "" : "Bearer " + token;
    }

    /**
     * The push-messaging token of this device; null until one is saved.
     */
    public static void saveDeviceData(String deviceToken) {
        preferences().edit().putString(DEVICE_TOKEN, deviceToken).apply();
    }

    public static String getDeviceData() {
        return preferences().getString(DEVICE_TOKEN, null);
    }

    public static void savePremium(boolean premium) {
        preferences().edit().putBoolean(PREMIUM, premium).apply();
    }

    /**
     * The premium flag saved from the server's config at sign-in or after a completed payment.
     */
    public static boolean isPremium() {
        return preferences().getBoolean(PREMIUM, false);
    }

    /**
     * An invite code received through an invite link, kept until it is used.
     */
    public static void saveInviteCode(String code) {
        preferences().edit().putString(INVITE_CODE, code).apply();
    }

    public static String getInviteCode() {
        return preferences().getString(INVITE_CODE, null);
    }

    /**
     * "success" or a failure text, shown once by the dashboard; "" when there is none.
     */
    public static void savePaymentStatus(String status) {
        preferences().edit().putString(PAYMENT_STATUS, status).apply();
    }

    public static String getPaymentStatus() {
        return preferences().getString(PAYMENT_STATUS, "");
    }

    /**
     * Whether a card has an access request the owner has not looked at yet, by card id.
     */
    public static void setCardNotificationAvailable(String cardId, boolean available) {
        preferences().edit().putBoolean(CARD_NOTIFICATION + cardId, available).apply();
    }

    public static boolean isCardNotificationAvailable(String cardId) {
        return preferences().getBoolean(CARD_NOTIFICATION + cardId, false);
    }
}
