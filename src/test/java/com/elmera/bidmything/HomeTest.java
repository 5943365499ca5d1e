/*
 * Checks the sign-in screen against the test server: a registered account that signs in gets its
 * token, user record and configuration saved and the dashboard opened, while empty fields are
 * flagged on the spot and a wrong password surfaces the server's message as a toast. Each test
 * first registers and signs out, so an account exists but no session is saved.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.elmera.bidmything.Controllers.Authentication.Home;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    @Test
    public void signInSavesTokenUserAndConfigThenOpensDashboard() {
        register("Ann", "ann@example.com");
        signOut();

        Home home = Robolectric.buildActivity(Home.class).setup().get();
        type(home, R.id.home_email, "ann@example.com");
        type(home, R.id.home_password, "secret");
        click(home, R.id.home_sign_in);
        // Waits for the dashboard to be started, so the saved values below are read only after
        // sign-in has finished.
        nextStarted(home, DashboardActivity.class);
        assertFalse(SharedPreferencesHelper.getToken().isEmpty());
        assertEquals("ann@example.com", SharedPreferencesHelper.getLoginData().getEmail());
        // The configuration must have been fetched as part of sign-in, shown by a non-empty
        // category list.
        assertFalse(SharedPreferencesHelper.getConfigData().getCategories().isEmpty());
    }

    @Test
    public void emptyFieldsAreFlaggedAndWrongPasswordShowsServerError() {
        register("Ann", "ann@example.com");
        signOut();

        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // With both fields empty, both get an error set without waiting for any reply.
        click(home, R.id.home_sign_in);
        assertNotNull(((EditText) home.findViewById(R.id.home_email)).getError());
        assertNotNull(((EditText) home.findViewById(R.id.home_password)).getError());

        type(home, R.id.home_email, "ann@example.com");
        type(home, R.id.home_password, "wrong");
        click(home, R.id.home_sign_in);
        // The server's refusal arrives asynchronously, so the test waits for a toast before
        // asserting.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(home).peekNextStartedActivityForResult());
        // Only the word "password" is required, compared in lower case, so the exact server
        // wording may change.
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("password"));
    }
}
