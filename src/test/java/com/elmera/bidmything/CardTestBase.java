package com.elmera.bidmything;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;

import org.robolectric.shadows.ShadowDialog;

import com.elmera.bidmything.models.Card.CardData;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Card helpers shared by the dashboard, world and bookmark tests. */
public abstract class CardTestBase extends AppTestBase {

    /** Fills the dashboard's add-card dialog; category is picked from the dropdown when given, typed text then replaces it. */
    protected static Dialog fillAddDialog(DashboardActivity d, String name, String pick, String typed) {
        click(d, R.id.card_add_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.card_name)).setText(name);
        AutoCompleteTextView category = dialog.findViewById(R.id.category);
        if (pick != null) {
            for (int i = 0; i < category.getAdapter().getCount(); i++) {
                if (category.getAdapter().getItem(i).toString().equals(pick)) {
                    category.setText(pick);
                    category.getOnItemClickListener().onItemClick(null, null, i, i);
                }
            }
        }
        if (typed != null) category.setText(typed);
        dialog.findViewById(R.id.card_add_btn).performClick();
        return dialog;
    }

    /** Adds a card through the dialog and waits until the dashboard lists it. */
    protected static void addCard(DashboardActivity d, String name, String category) {
        RecyclerView tiles = d.findViewById(R.id.card_tiles);
        fillAddDialog(d, name, category, null);
        waitFor(() -> names(tiles).contains(name));
    }

    /** The list's rows, each bound by the list's own adapter. */
    protected static List<View> rows(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter a = rv.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder vh = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(vh, i);
            rows.add(vh.itemView);
        }
        return rows;
    }

    protected static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (View row : rows(rv)) names.add(((TextView) row.findViewById(R.id.card_name)).getText().toString());
        return names;
    }

    /** The row showing the card: the list's own child when on screen (a long press needs one), else a bound row. */
    protected static View row(RecyclerView rv, String name) {
        List<View> rows = rows(rv);
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(0, rv.getChildAt(i));
        for (View row : rows) {
            if (((TextView) row.findViewById(R.id.card_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** Waits until the list shows a fresh answer (a new adapter) and returns its names. */
    protected static List<String> awaitList(RecyclerView rv, RecyclerView.Adapter before) {
        waitFor(() -> rv.getAdapter() != before);
        return names(rv);
    }

    protected static int bookmarkIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.bookmark_btn)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the row's bookmark button and waits until the row shows the expected icon. */
    protected static void toggleBookmark(RecyclerView list, String name, int expectedIcon) {
        View button = row(list, name).findViewById(R.id.bookmark_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        waitFor(() -> bookmarkIcon(row(list, name)) == expectedIcon);
    }

    /** Holds a finger on the row past the long-press time, then lifts it. */
    protected static void longPress(View row) {
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void confirmYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Flings the list until it rests at its bottom. */
    protected static void scrollToEnd(RecyclerView rv) {
        for (int i = 0; i < 10; i++) {
            rv.fling(0, 20000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            if (!rv.canScrollVertically(1)) return;
        }
    }

    /** Runs the pull-to-refresh action the layout was given. */
    protected static void pullToRefresh(Activity a, int id) throws Exception {
        pullToRefresh((SwipeRefreshLayout) a.findViewById(id));
    }

    /** The signed-in user's cards as the server lists them (first page). */
    protected static List<CardData> myServerCards() {
        try {
            return cardApi().doPostGetCardsPaged(String.valueOf(BaseActivity.getLoginData().getId()), "1").execute().body().getData();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    protected static CardData myServerCard(String name) {
        return myServerCards().stream().filter(c -> c.getName().equals(name)).findFirst().orElseThrow(AssertionError::new);
    }
}
