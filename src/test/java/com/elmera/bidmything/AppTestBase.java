package com.elmera.bidmything;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmera.bidmything.Controllers.Authentication.Home;
import com.elmera.bidmything.Utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.elmera.bidmything.ApiInterfaces.CardInterface;
import com.elmera.bidmything.web.RetroFitHelper;
import com.gocashfree.cashfreesdk.CFCheckoutActivity;
import com.gocashfree.cashfreesdk.PaidCheckout;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Premium.PremiumPlansActivity;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the backend replacement server on a free port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(0);
        server.start();
        Constants.BASE_URL = "http://127.0.0.1:" + server.getPort() + "/";
        BaseActivity.loginData = null;
        BaseActivity.configData = null;
        BaseActivity.shareIntent = null;
    }

    @After
    public void stopServer() {
        PaidCheckout.setPaid(false);
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Registers through the launcher screen; returns the Intent the app started next (the dashboard). */
    protected Intent register(String name, String email) {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        type(home, R.id.home_name, name);
        type(home, R.id.home_email, email);
        type(home, R.id.home_password, "secret");
        drain(home);
        click(home, R.id.home_register);
        Intent next = nextStarted(home, DashboardActivity.class).intent;
        drain(home);
        return next;
    }

    /** Runs the pull-to-refresh action the layout was given. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** No saved token or user, as on a fresh install, so another user can sign in or register. */

    protected static void signOut() {
        SharedPreferencesHelper.saveToken(null);
        SharedPreferencesHelper.saveLoginData(null);
        BaseActivity.loginData = null;
    }

    /** The app's card API as a user with this Authorization value calls it. */
    protected static CardInterface cardApi(String token) {
        return RetroFitHelper.getClient(Constants.BASE_URL, token).create(CardInterface.class);
    }

    /** The app's card API as the signed-in user calls it. */
    protected static CardInterface cardApi() {
        return cardApi(SharedPreferencesHelper.getFormattedToken());
    }

    /** Forgets the screens started so far (Robolectric keeps them app-wide, in two lists). */
    protected static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        while (shadowOf(a).getNextStartedActivityForResult() != null) ;
    }

    /** Waits until the activity starts the given screen (skipping others) and returns that start. */
    protected static ShadowActivity.IntentForResult nextStarted(Activity a, Class<?> screen) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(a).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the checkout that the activity opened and hands its answer (orderId, orderAmount, ...) back; returns that answer. */
    protected static Intent completeCheckout(Activity a) {
        ShadowActivity.IntentForResult started = nextStarted(a, CFCheckoutActivity.class);
        CFCheckoutActivity checkout = Robolectric.buildActivity(CFCheckoutActivity.class, started.intent).create().get();
        shadowOf(a).receiveResult(started.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        return shadowOf(checkout).getResultIntent();
    }

    /** Registers and opens the dashboard once its start-up calls have answered. */
    protected DashboardActivity dashboard(String name, String email) {
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class, register(name, email)).setup().get();
        waitFor(() -> BaseActivity.getLoginData().getReferralCode() != null);
        return d;
    }

    /** Taps a drawer entry; returns the screen it started, if any. */
    protected static Intent tap(DashboardActivity d, String label) {
        ListView drawer = d.findViewById(R.id.left_drawer);
        drain(d);
        for (int i = 1; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (label.equals(((TextView) row.findViewById(R.id.nav_item)).getText().toString())) row.performClick();
        }
        waitFor(() -> true);
        return shadowOf(d).getNextStartedActivity();
    }

    /** A user who is not premium presses + and lands on the plans screen. */
    protected static PremiumPlansActivity plansScreen(DashboardActivity d) {
        click(d, R.id.card_add_btn);
        return Robolectric.buildActivity(PremiumPlansActivity.class, nextStarted(d, PremiumPlansActivity.class).intent).setup().get();
    }

    /** The card as the server now holds it, asked for by the signed-in user. */
    protected static CardData serverCard(int id) {
        try {
            return cardApi().doPostGetCard(SharedPreferencesHelper.getFormattedToken(), String.valueOf(id)).execute().body().getData();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps a share button, picks the option in the share dialog and returns the text sent to the share sheet. */
    protected static String shareVia(Activity a, View button, int option) {
        drain(a);
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Every text shown under the view. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Registers a user and makes them premium through the dashboard's payment, paid by the test-only checkout switch. */
    protected DashboardActivity registerPremium(String name, String email) {
        register(name, email);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> true);
        PaidCheckout.setPaid(true);
        dashboard.startPayment("", 0);
        completeCheckout(dashboard);
        waitFor(SharedPreferencesHelper::isPremium);
        PaidCheckout.setPaid(false);
        return dashboard;
    }
}
