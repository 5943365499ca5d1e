/*
 * Tests the profile screen opened from the dashboard drawer: editing each field through its
 * dialog, copying the referral code, handling a failed save, and uploading a picked photo. The
 * edit helper clicks a row, fills the dialog's field, saves and waits for the loading dialog to
 * close, returning the field's input type so tests can check the keyboard each row asks for. Saved
 * values are checked on screen, in the saved user and, after signing in again with the new e-mail
 * and password, as the server returns them.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.elmera.bidmything.Controllers.Authentication.Home;
import com.elmera.bidmything.Controllers.Profile.ProfileActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.models.Authentication.LoginData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class ProfileTest extends AppTestBase {

    private ProfileActivity openProfile() {
        // Every test starts from a fresh dashboard and the screen the drawer's Profile entry
        // starts.
        return Robolectric.buildActivity(ProfileActivity.class, tap(dashboard("Ann", "ann@example.com"), "Profile")).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Edits the row through its dialog and returns the dialog field's input type. */
    private static int edit(ProfileActivity p, int row, String value) {
        // Clicking a row opens its edit dialog, which becomes the latest dialog.
        click(p, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.card_name);
        field.setText(value);
        dialog.findViewById(R.id.card_add_btn).performClick();
        // Saving shows a loading dialog, which is now the latest one; waiting for it to hide means
        // the server call has finished, whether it worked or not.
        Dialog loader = ShadowDialog.getLatestDialog();
        waitFor(() -> !loader.isShowing());
        // The dialog field is reused for every row, so its input type shows how the dialog was set
        // up for this one.
        return field.getInputType();
    }

    @Test
    public void profileEditsReachTheServerAndTheSavedUser() {
        ProfileActivity p = openProfile();
        String code = SharedPreferencesHelper.getLoginData().getReferralCode();
        assertEquals("Ann", text(p, R.id.name_field));
        assertEquals("ann@example.com", text(p, R.id.email_field));
        assertEquals(code, text(p, R.id.referral_field));

        // The password row must ask for a masked password.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, edit(p, R.id.password_layout, "newsecret"));
        edit(p, R.id.name_layout, "Ann Lee");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, edit(p, R.id.email_layout, "lee@example.com"));
        edit(p, R.id.mobile_layout, "9123456780");
        assertEquals("Ann Lee", text(p, R.id.name_field));
        assertEquals("lee@example.com", text(p, R.id.email_field));
        assertEquals("9123456780", text(p, R.id.mobile_field));

        click(p, R.id.referral_layout);
        ClipboardManager clipboard = (ClipboardManager) p.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip holds the same referral code the screen shows, and a toast confirms it.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied", ShadowToast.getTextOfLatestToast());

        // Signing in with the new e-mail and password gives the new values back from the server.
        signOut();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        type(home, R.id.home_email, "lee@example.com");
        type(home, R.id.home_password, "newsecret");
        click(home, R.id.home_sign_in);
        // Both the configuration and the user must be saved before the user is read, since they
        // arrive separately after sign-in.
        waitFor(() -> BaseActivity.getConfigData() != null && SharedPreferencesHelper.getLoginData() != null);
        LoginData user = SharedPreferencesHelper.getLoginData();
        assertEquals("Ann Lee", user.getName());
        assertEquals("9123456780", user.getMobile());
    }

    @Test
    public void failedEditStopsTheLoaderAndSaysSo() {
        ProfileActivity p = openProfile();
        // With the server stopped the save fails; edit still returns because the loader is hidden
        // on failure too.
        server.stop();
        edit(p, R.id.name_layout, "Ann Lee");
        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedPhotoIsUploadedAndSetOnTheUser() throws Exception {
        ProfileActivity p = openProfile();
        // Drains what was started earlier, so the next activity started for a result is the image
        // picker.
        drain(p);
        click(p, R.id.profile_image);
        ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A 16 by 16 PNG written to the cache directory serves as the picked photo, returned to
        // the screen as a file URI.
        File photo = new File(p.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // String.valueOf turns a still-empty profile into "null", so the poll keeps going instead
        // of throwing, until the profile becomes a URL under the server's uploads path.
        waitFor(() -> String.valueOf(SharedPreferencesHelper.getLoginData().getProfile()).startsWith(Constants.BASE_URL + "uploads/"));
    }
}
