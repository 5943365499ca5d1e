/*
 * Tests the designer's image flows from pick to server. A pick is answered through answerPick, a
 * real CropImageActivity runs through completeCrop, and the result is uploaded. The banner test
 * downloads the uploaded file to check its 2:1 shape and then deletes it. The second test sets the
 * logo and the front profile from the header row of the item list.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmera.bidmything.Controllers.Design.DesignerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

public class DesignerImagesTest extends DesignerTestBase {

    /**
     * Measures and lays out the pager at 1080 by 540, so the views of its current page exist and
     * can be clicked; 540 is half of 1080, matching the banner shape.
     */
    private static ViewPager laidOut(DesignerActivity designer) {
        ViewPager pager = designer.findViewById(R.id.profile_pager);
        pager.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(540, MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 540);
        return pager;
    }

    /** J14: a banner is picked, cropped 2:1, uploaded and set; then removed. */
    @Test
    public void addsAndRemovesBanner() throws Exception {
        addOwnCard();
        DesignerActivity designer = openDesigner();

        laidOut(designer).findViewById(R.id.add_image_btn).performClick();
        answerPick(designer, imageFile("banner.png"));
        completeCrop(designer);
        ViewPager pager = designer.findViewById(R.id.profile_pager);
        // Two pages are the new banner plus the owner's add slot.
        waitFor(() -> pager.getAdapter().getCount() == 2);

        String banner = serverCard(cardId).getProfile();
        assertTrue(banner.contains("/uploads/"));
        Bitmap uploaded;
        // Fetches the uploaded banner from the URL the server stored, so the crop can be checked
        // on the real file.
        try (InputStream in = new URL(banner).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        // The crop must be 2:1; for example, an 80-pixel-wide upload has to be 40 pixels high.
        assertEquals(2 * uploaded.getHeight(), uploaded.getWidth());

        // Page 0 is the banner. Tapping it and confirming deletes it, which leaves an empty
        // profile on the server and only the add slot in the pager.
        pager.setCurrentItem(0);
        laidOut(designer).findViewById(R.id.profile_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Item Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", serverCard(cardId).getProfile());
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(designer.cardData.getProfile().contains(banner));
    }

    /** J14: logo and front profile are set from the items header and show there. */
    @Test
    public void setsLogoAndFrontProfile() throws Exception {
        addOwnCard();
        DesignerActivity designer = openDesigner();
        RecyclerView recycler = designer.findViewById(R.id.recycler);

        // Row 0 of the recycler is the header that holds the logo and front-profile views.
        row(recycler, 0).findViewById(R.id.header_logo).performClick();
        answerPick(designer, imageFile("logo.png"));
        completeCrop(designer);
        // For each image the test first waits for the server to hold an upload URL, then for the
        // header view's drawable to change type.
        waitFor(() -> serverCard(cardId).getLogo().contains("/uploads/"));
        waitFor(() -> !(((ImageView) row(recycler, 0).findViewById(R.id.header_logo)).getDrawable() instanceof BitmapDrawable));

        row(recycler, 0).findViewById(R.id.header_front_profile).performClick();
        answerPick(designer, imageFile("front.png"));
        completeCrop(designer);
        waitFor(() -> serverCard(cardId).getFrontProfile().contains("/uploads/"));
        waitFor(() -> !(((ImageView) row(recycler, 0).findViewById(R.id.header_front_profile)).getDrawable() instanceof BitmapDrawable));
        // Setting the logo and the front profile leaves the banner profile empty.
        assertTrue(serverCard(cardId).getProfile().isEmpty());
    }
}
