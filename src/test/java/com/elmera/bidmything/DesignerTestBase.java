/*
 * Shared setup and helpers for the designer tests, built on AppTestBase. addOwnCard must run
 * first: it creates one card for a new premium owner and stores its id in cardId. openDesigner,
 * serverItems and the tests' server checks all use that id. openDesigner starts a fresh dashboard,
 * clicks its first row and launches the designer from the intent that row started. The other
 * helpers lay out lists so rows exist, write image files, and answer the pick and crop requests.
 */
package com.elmera.bidmything;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.models.item.ItemData;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Reaches the designer as the app does: a premium user adds a card on the dashboard and opens its row. */
public abstract class DesignerTestBase extends AppTestBase {
    /**
     * Server id of the card made by addOwnCard; it stays 0 until that runs.
     */
    protected int cardId;

    protected void addOwnCard() throws Exception {
        DashboardActivity dashboard = registerPremium("Owner", "owner@example.com");
        click(dashboard, R.id.card_add_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.card_name)).setText("My Card");
        AutoCompleteTextView category = dialog.findViewById(R.id.category);
        category.setText("Business");
        // Calling the item-click listener with position 0 acts as picking the first dropdown
        // entry, because setText alone does not fire it.
        category.getOnItemClickListener().onItemClick(null, null, 0, 0);
        dialog.findViewById(R.id.card_add_btn).performClick();
        RecyclerView tiles = dashboard.findViewById(R.id.card_tiles);
        waitFor(() -> tiles.getAdapter().getItemCount() == 1);
        // Entry 0 of page 1 is the new card, because the fresh owner has only that one card.
        cardId = cardApi().doPostGetCardsPaged("", "1").execute().body().getData().get(0).getId();
    }

    /** Opens the card from a freshly started dashboard's row; waits for the designer's items. */
    protected DesignerActivity openDesigner() {
        // A fresh dashboard is built so it loads the card just created.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView tiles = dashboard.findViewById(R.id.card_tiles);
        waitFor(() -> row(tiles, 0) != null);
        row(tiles, 0).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        DesignerActivity designer = Robolectric.buildActivity(DesignerActivity.class, intent).setup().get();
        // Waiting for the item reply lets callers read items and the header at once.
        waitFor(() -> itemsLoaded(designer));
        return designer;
    }

    /** True once the designer's item list reply has come (its private itemsResponse). */
    protected static boolean itemsLoaded(DesignerActivity designer) {
        // Reads the private field by reflection; a missing field becomes an AssertionError so the
        // test fails at this point.
        try {
            java.lang.reflect.Field f = DesignerActivity.class.getDeclaredField("itemsResponse");
            f.setAccessible(true);
            return f.get(designer) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static View row(RecyclerView list, int position) {
        // Lays out at 1080 by 4000 on each call so holders exist for rows within that height; a
        // row beyond it or not yet loaded gives null, which callers poll for in waitFor.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected List<ItemData> serverItems() throws Exception {
        return cardApi().doPostGetCardItems(String.valueOf(cardId), "").execute().body().getData();
    }

    protected static Uri imageFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a blank 80 by 60 bitmap as PNG; the quality argument has no effect because PNG is
        // lossless.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the activity's pending ACTION_GET_CONTENT (e.g. the image picker) with the uri. */
    protected static void answerPick(Activity a, Uri uri) {
        ShadowActivity.IntentForResult pick = nextWith(a, Intent.ACTION_GET_CONTENT);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> true);
    }

    protected static void completeCrop(Activity a) {
        // Creates the cropper with the intent the caller started and hands its result code and
        // data back to the caller, whatever result the cropper set during create.
        ShadowActivity.IntentForResult started = nextStarted(a, CropImageActivity.class);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).create().get();
        shadowOf(a).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    protected static ShadowActivity.IntentForResult nextWith(Activity a, String action) {
        // A one-element array lets the lambda pass out the match.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next;
            // Pops started-for-result intents in order and drops those that don't match. A match
            // is on the intent's own action or on the action of an intent wrapped in EXTRA_INTENT,
            // as a chooser wraps its target.
            while ((next = shadowOf(a).getNextStartedActivityForResult()) != null) {
                Intent i = next.intent;
                Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
                if (action.equals(i.getAction()) || (inner != null && action.equals(inner.getAction()))) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
