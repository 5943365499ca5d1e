package com.elmera.bidmything;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Premium.PremiumPlansActivity;
import com.gocashfree.cashfreesdk.CFCheckoutActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the premium, payment and subscription tests. */
abstract class PremiumTestBase extends AppTestBase {

    /** Registers and opens the dashboard once its start-up calls have answered. */
    protected DashboardActivity dashboard(String name, String email) {
        register(name, email);
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> BaseActivity.getLoginData().getReferralCode() != null);
        return d;
    }

    protected static void drawerEntry(DashboardActivity d, String label) {
        ((DrawerLayout) d.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ListView list = d.findViewById(R.id.left_drawer);
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(text(row, R.id.nav_item))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + label);
    }

    /** A user who is not premium presses + and lands on the plans screen. */
    protected static PremiumPlansActivity plansScreen(DashboardActivity d) {
        click(d, R.id.card_add_btn);
        return Robolectric.buildActivity(PremiumPlansActivity.class, nextStarted(d, PremiumPlansActivity.class).intent).setup().get();
    }

    /** The pager page of the plan with this short name. */
    protected static View page(PremiumPlansActivity a, String shortName) {
        ViewGroup pager = a.findViewById(R.id.plans_pager);
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (shortName.equals(text(pager.getChildAt(i), R.id.duration_indicator))) found[0] = pager.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void waitForAlert(String title) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.dialog_title) != null && title.equals(((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        });
    }

    /** Runs the checkout the activity opened, hands its answer back; returns the amount the server's order charges. */
    protected static String checkout(Activity a) {
        ShadowActivity.IntentForResult started = nextStarted(a, CFCheckoutActivity.class);
        CFCheckoutActivity c = Robolectric.buildActivity(CFCheckoutActivity.class, started.intent).create().get();
        shadowOf(a).receiveResult(started.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        return shadowOf(c).getResultIntent().getStringExtra("orderAmount");
    }
}
