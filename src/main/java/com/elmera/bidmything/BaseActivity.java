/*
 * A shared parent activity. onCreate sets the base layout and builds the CardInterface client from
 * Constants.BASE_URL and the stored token, and every later call through cardApis depends on that
 * having run. Static fields hold login data, config data, a bitmap, a share intent and the attach
 * listener, so every instance and subclass sees the same values. The ServerResponseListener
 * callbacks here do nothing, so subclasses override them to act on the request codes. A file
 * picked under ATTACH_FILE comes back through onActivityResult, is turned into a path and handed
 * to the static attach listener.
 */
package com.elmera.bidmything;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.Helpers.DialogHelper;
import com.elmera.bidmything.Helpers.FragmentSwitcher;
import com.elmera.bidmything.Helpers.ItemHelper;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.Utils.UriHandler;
import com.elmera.bidmything.models.Authentication.LoginData;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.Config.ConfigData;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;

import java.io.File;

import okhttp3.Headers;

public class BaseActivity extends AppCompatActivity implements ServerResponseListener {
    /**
     * Request code for picking a file; onActivityResult acts only when the returned request code
     * equals this.
     */
    public static final int ATTACH_FILE = 5;
    /**
     * These request codes go to RetroFitHelper.startCall so that a response callback can tell
     * which call it answers.
     */
    public static final int CREATE_LINK = 101;
    public static final int UPDATE_CARD_VIEW = 102;
    public static final int UPDATE_CARD_SAVES = 103;
    public static final int UPDATE_CARD_CONTACT = 104;
    public CardInterface cardApis;
    /**
     * Static, so the value lives past any single activity and is shared with every subclass
     * instance.
     */
    public static Bitmap card;
    public static Intent shareIntent;
    public FragmentSwitcher fragmentSwitcher;
    private AlertDialog dialog;
    public CardData cardData;
    public static LoginData loginData;
    public static ConfigData configData;
    /**
     * A static int with plain static accessors; nothing in this class reads it apart from
     * getBottom.
     */
    public static int bottom;

    public static int getBottom() {
        return bottom;
    }

    public static void setBottom(int b) {
        bottom = b;
    }

    public FragmentSwitcher getFragmentSwitcher() {
        return fragmentSwitcher;
    }

    public void setFragmentSwitcher(FragmentSwitcher fragmentSwitcher) {
        this.fragmentSwitcher = fragmentSwitcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The token is read once, when the activity is created. createLink and the update methods
        // use cardApis, so they must not run before onCreate.
        cardApis = RetroFitHelper.getClient(Constants.BASE_URL, SharedPreferencesHelper.getFormattedToken()).create(CardInterface.class);
    }


    /**
     * Both branches open a new indicator, one when there is no dialog and one when the current
     * dialog is not showing. A call made while a dialog is showing keeps that dialog, so repeated
     * calls do not stack dialogs.
     */
    public void startLoader() {
        if (dialog != null && !dialog.isShowing()) {
            dialog = DialogHelper.with(this).startIndicator();
        } else if (dialog == null) {
            dialog = DialogHelper.with(this).startIndicator();
        }

    }

    /**
     * These listener callbacks are empty by default. The update methods below pass this as the
     * listener, so their responses are ignored unless a subclass overrides these.
     */
    @Override
    public void positiveResponse(int requestCode, Object data, Headers header) {

    }

    @Override
    public void negativeResponse(int requestCode, String msg, int code) {

    }

    /**
     * Passes the dialog from the most recent startLoader call. That field is null if startLoader
     * never ran.
     */
    public void stopLoader() {
        DialogHelper.with(this).stopIndicator(dialog);

    }

    /**
     * Lazy cache: the first call loads from SharedPreferencesHelper and later calls return the
     * static copy. If the stored value is null, each call reads the preferences again.
     */
    public static LoginData getLoginData() {
        if (loginData == null) {
            loginData = SharedPreferencesHelper.getLoginData();
        }
        return loginData;
    }

    /**
     * Works like getLoginData. A value set through setConfigData takes the place of the cached
     * copy, and no later read goes back to the preferences.
     */
    public static ConfigData getConfigData() {
        if (configData == null) {
            configData = SharedPreferencesHelper.getConfigData();
        }
        return configData;
    }


    public static void setConfigData(ConfigData configData) {
        BaseActivity.configData = configData;
    }

    public static ItemHelper.OnDialogAttachListener getOnDialogAttachListener() {
        return onDialogAttachListener;
    }

    public static void setOnDialogAttachListener(ItemHelper.OnDialogAttachListener onDialogAttachListener) {
        BaseActivity.onDialogAttachListener = onDialogAttachListener;
    }

    /**
     * Receives the File of each successful attachment. It must be set before a file-pick result
     * arrives, because onActivityResult calls added on it with no null check.
     */
    private static ItemHelper.OnDialogAttachListener onDialogAttachListener;

    @Override
    public void positiveResponse(String tag, String data) {

    }

    @Override
    public void negativeResponse(String tag, String msg) {

    }

    @Override
    public void positiveResponse(String tag, Object object) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled picks, are only passed to super.
        if (requestCode == ATTACH_FILE && resultCode == RESULT_OK) {

            // Get the Uri of the selected file
            Uri uri = data.getData();
            Log.d("----", "File Uri: " + uri.toString());

            // Get the path
            String path = null;
            try {
                // UriHandler resolves the content Uri to a file path. A null path shows one toast
                // and an exception shows another, and in both cases path stays null.
                path = UriHandler.getPathUsingTempFile(uri, this);
                if (path == null) {
                    ToastHelper.toast("Could't Attach this file");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getBaseContext(), "Some error while attaching file", Toast.LENGTH_LONG).show();

            }
            Log.d("---", "File Path: " + path);
            // Get the file instance
            if (path != null) {
                File file = new File(path);
                onDialogAttachListener.added(file);
            }
        }
    }

    /**
     * The response goes to the listener passed in, not to this activity, tagged with CREATE_LINK.
     * The loader is started here, and nothing in this method stops it.
     */
    public void createLink(ServerResponseListener listener) {
        startLoader();
        new RetroFitHelper<>(listener).startCall(cardApis.doPostCreateLink(cardData.getId()), CREATE_LINK);
    }

    /**
     * Sends the card id as a string together with the stat name "view". No loader is shown.
     * cardData must already be set on this instance.
     */
    public void updateCardView() {
        new RetroFitHelper<>(this).startCall(cardApis.doPostUpdateCardStat(String.valueOf(cardData.getId()), "view"), UPDATE_CARD_VIEW);
    }

    /**
     * Same call as updateCardView with the stat name "save", tagged UPDATE_CARD_SAVES.
     */
    public void updateCardSaves() {
        new RetroFitHelper<>(this).startCall(cardApis.doPostUpdateCardStat(String.valueOf(cardData.getId()), "save"), UPDATE_CARD_SAVES);
    }

    /**
     * Same call with the stat name "contact", tagged UPDATE_CARD_CONTACT.
     */
    public void updateCardContacts() {
        new RetroFitHelper<>(this).startCall(cardApis.doPostUpdateCardStat(String.valueOf(cardData.getId()), "contact"), UPDATE_CARD_CONTACT);

    }
}
