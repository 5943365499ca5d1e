/*
 * Checks the share screen against a card rendered by the designer. The designer's root view is
 * drawn to a bitmap and stored in BaseActivity.card. ShareActivity shows that bitmap as a preview,
 * and each share option yields text that is checked for the card link and the card name. button
 * walks the window's view tree to find the button labelled Share.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Controllers.Share.ShareActivity;
import com.elmera.bidmything.Utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShareScreenTest extends CardFlowBase {

    private static Button button(View v, String text) {
        // Depth-first search: a match on v itself wins. Otherwise children are tried in order and
        // the first match is returned, and a leaf with other text gives null.
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    private static int previewHeight(ShareActivity s) {
        return ((BitmapDrawable) ((ImageView) s.findViewById(R.id.card_preview)).getDrawable()).getBitmap().getHeight();
    }

    @Test
    public void shareScreenPreviewsTheRenderedCardAndSharesServerLinkOrDeepLink() throws Exception {
        int id = ownerCard("Olga Studio", 0, "public", "3|olga@studio.example|Mail");
        Intent open = guestOpensFromWorld("Olga Studio");
        DesignerActivity d = Robolectric.buildActivity(DesignerActivity.class, open).setup().get();
        waitFor(() -> texts(d.findViewById(R.id.recycler)).contains("olga@studio.example"));
        Bitmap card = DesignerActivity.loadBitmapFromView(d, d.findViewById(R.id.root_view));
        // The share screen is built after this assignment, so its preview comes from this bitmap.
        BaseActivity.card = card;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("intent_card", open.getSerializableExtra("intent_card"));
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The preview is 70 rows shorter than the rendered card; for example, a 500-row card gives
        // a 430-row preview.
        assertEquals(card.getHeight() - 70, previewHeight(s));
        // A bottom that leaves no room below row 70 keeps the full preview.
        BaseActivity.setBottom(card.getHeight());
        s.findViewById(R.id.resizer).performClick();
        // Resetting bottom to 0 keeps this static value from reaching later tests.
        BaseActivity.setBottom(0);
        assertEquals(card.getHeight() - 70, previewHeight(s));

        String cloud = shareVia(s, button(s.getWindow().getDecorView(), "Share"), R.id.link_share);
        // The server-link option puts an x query after the id, while the deep link ends its link
        // line right after the id.
        assertTrue(cloud, cloud.contains("Link:-" + Constants.SHARE_LINK_FREE + id + "?x=") && cloud.endsWith("Olga Studio"));
        String deep = shareVia(s, button(s.getWindow().getDecorView(), "Share"), R.id.deep_link);
        assertTrue(deep, deep.contains("Link:-" + Constants.SHARE_LINK_FREE + id + "\n") && deep.endsWith("Olga Studio"));
    }
}
