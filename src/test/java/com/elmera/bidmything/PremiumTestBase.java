/*
 * Holds helpers for the premium, payment and subscription tests: finding a plan's page in the
 * pager by its short name, reading a TextView's text and waiting for an alert with a given title.
 * page and waitForAlert poll through waitFor, because pages and alerts appear only after server
 * replies.
 */
package com.elmera.bidmything;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmera.bidmything.Controllers.Premium.PremiumPlansActivity;

import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the premium, payment and subscription tests. */
abstract class PremiumTestBase extends AppTestBase {

    /** The pager page of the plan with this short name. */
    protected static View page(PremiumPlansActivity a, String shortName) {
        // The pager's current children are searched on each poll, so a page built after the first
        // look is still found.
        ViewGroup pager = a.findViewById(R.id.plans_pager);
        // A one-element array lets the polling lambda hand back the match, since captured locals
        // must be effectively final; when several children match, the last one searched wins.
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
        // Throws if the id is missing under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void waitForAlert(String title) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Any other dialog, including one without a dialog_title view, just keeps the wait
            // going until an alert with exactly this title is latest.
            return d != null && d.findViewById(R.id.dialog_title) != null && title.equals(((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        });
    }
}
