/*
 * Tests the designer's item dialog for each item type and checks what the server stores. newItem
 * opens the dialog and picks a type by its TypeData key, text fills a field, and save presses save
 * and waits for the list to grow. The list always has a header at position 0, so a card with n
 * items shows n + 1 rows. Location is faked through Robolectric's LocationManager shadow, and
 * attachments come from files written to the cache directory.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.models.Config.TypeData;
import com.elmera.bidmything.models.item.ItemData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

public class DesignerItemsTest extends DesignerTestBase {

    /**
     * Runs the main-looper tasks due within 200 ms of simulated time, so spinner listeners and
     * posted view updates finish before the next step.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Opens the add dialog and picks the type by its key. */
    private static Dialog newItem(DesignerActivity designer, String key) {
        click(designer, R.id.item_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.type_spinner);
        // Every entry's key is compared and the loop does not stop at a match, so with repeated
        // keys the last one wins; a missing key leaves the default selection.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((TypeData) spinner.getItemAtPosition(i)).getKey().equals(key)) spinner.setSelection(i);
        }
        settle();
        return dialog;
    }

    private static void text(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static void save(DesignerActivity designer, Dialog dialog, int rows) {
        dialog.findViewById(R.id.save_button).performClick();
        RecyclerView recycler = designer.findViewById(R.id.recycler);
        // rows is the item count after saving; the header adds one more, so the wait is for rows +
        // 1.
        waitFor(() -> recycler.getAdapter().getItemCount() == rows + 1);
    }

    /** J13: text with icon and colour, mobile, e-mail, website and gps items reach the server. */
    @Test
    public void addsTypedItems() throws Exception {
        addOwnCard();
        DesignerActivity designer = openDesigner();

        Dialog dialog = newItem(designer, "text");
        text(dialog, R.id.label, "Motto");
        text(dialog, R.id.value, "Keep going");
        ((CompoundButton) dialog.findViewById(R.id.icon_toggle)).setChecked(true);
        row(dialog.findViewById(R.id.icons_list), 0).findViewById(R.id.icon_image).performClick();
        ((CompoundButton) dialog.findViewById(R.id.color_toggle)).setChecked(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        save(designer, dialog, 1);

        // Each typed entry becomes item i + 2, so save waits for i + 3 rows; for example, the
        // website entry at i = 2 makes 4 items and 5 rows.
        String[][] typed = {{"mobile", "+911234567890"}, {"email", "me@example.com"}, {"website", "https://example.com"}};
        for (int i = 0; i < typed.length; i++) {
            dialog = newItem(designer, typed[i][0]);
            text(dialog, R.id.value, typed[i][1]);
            save(designer, dialog, i + 2);
        }

        // The gps attach button needs both location permissions and a last known GPS fix; with
        // both set, the path reads "lat,long" as "12.5,77.25".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) designer.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.5);
        location.setLongitude(77.25);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        dialog = newItem(designer, "gps");
        dialog.findViewById(R.id.gps_attach).performClick();
        settle();
        assertEquals("12.5,77.25", ((TextView) dialog.findViewById(R.id.gps_path)).getText().toString());
        save(designer, dialog, 5);

        // The server keeps creation order: text at 0, the three typed items at 1 to 3 and gps at
        // 4.
        List<ItemData> items = serverItems();
        assertEquals("Motto", items.get(0).getLabel());
        assertEquals("Keep going", items.get(0).getValue());
        assertEquals("sym_action_call", items.get(0).getIcon());
        assertEquals("#FF0000", items.get(0).getColor());
        for (int i = 0; i < typed.length; i++) assertEquals(typed[i][1], items.get(i + 1).getValue());
        assertEquals("12.5,77.25", items.get(4).getValue());

        // Row 1 is the first item after the header; its value is drawn in Color.RED, the same
        // colour as the stored "#FF0000".
        RecyclerView recycler = designer.findViewById(R.id.recycler);
        TextView value = row(recycler, 1).findViewById(R.id.item_value);
        assertEquals("Keep going", value.getText().toString());
        assertEquals(Color.RED, value.getCurrentTextColor());
    }

    /** J13: a file attachment and a picked image are uploaded and saved as the item's file URL. */
    @Test
    public void addsFileAndImageItems() throws Exception {
        addOwnCard();
        DesignerActivity designer = openDesigner();

        // A small file with a PDF header is written to the cache so the content-pick result can
        // point to a real file.
        File pdf = new File(designer.getCacheDir(), "brochure.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 brochure".getBytes());
        Dialog dialog = newItem(designer, "file");
        dialog.findViewById(R.id.file_attach).performClick();
        // File attach starts an ACTION_GET_CONTENT request; answering it with the file's uri
        // should make the dialog show only the file name.
        shadowOf(designer).receiveResult(nextWith(designer, Intent.ACTION_GET_CONTENT).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        TextView path = dialog.findViewById(R.id.file_path);
        waitFor(() -> path.getText().toString().equals("brochure.pdf"));
        save(designer, dialog, 1);

        dialog = newItem(designer, "image");
        dialog.findViewById(R.id.file_attach).performClick();
        answerPick(designer, imageFile("photo.png"));
        TextView imagePath = dialog.findViewById(R.id.file_path);
        // For an image item the shown path is expected to end in ".jpg", even though the picked
        // file is a PNG.
        waitFor(() -> imagePath.getText().toString().endsWith(".jpg"));
        save(designer, dialog, 2);

        List<ItemData> items = serverItems();
        assertEquals("file", items.get(0).getType().getKey());
        assertTrue(items.get(0).getFileUrl().contains("/uploads/"));
        assertEquals("image", items.get(1).getType().getKey());
        assertTrue(items.get(1).getFileUrl().contains("/uploads/"));
        RecyclerView recycler = designer.findViewById(R.id.recycler);
        // The image item sits at row 2, after the header and the file item, and its row shows the
        // stored file URL as text.
        assertEquals(items.get(1).getFileUrl(), ((TextView) row(recycler, 2).findViewById(R.id.item_value)).getText().toString());
    }

    /** J13: a row tap edits the item, a long press deletes it on the server. */
    @Test
    public void editsAndDeletesItem() throws Exception {
        addOwnCard();
        // Seeds one item through the API before the designer opens, with value "Old value" and
        // label "Old", so it loads as row 1.
        cardApi().doPostAddCardItem(String.valueOf(cardId), "Old value", "Old", "", "-", "1").execute();
        DesignerActivity designer = openDesigner();
        RecyclerView recycler = designer.findViewById(R.id.recycler);

        row(recycler, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        settle();
        assertEquals("Old value", ((TextView) dialog.findViewById(R.id.value)).getText().toString());
        text(dialog, R.id.label, "New");
        // Only the label is changed; the value stays and the count stays at one, so the edit
        // updates the item in place.
        dialog.findViewById(R.id.save_button).performClick();
        waitFor(() -> "Item Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("New", serverItems().get(0).getLabel());
        assertEquals("Old value", serverItems().get(0).getValue());
        assertEquals(1, serverItems().size());

        // A long press and its confirmation delete the item on the server, leaving only the header
        // row.
        row(recycler, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Item Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, serverItems().size());
        assertEquals(1, recycler.getAdapter().getItemCount());
    }

    /** Only text items keep an icon; file and gps swap the value field for their own row. */
    @Test
    public void typeRulesOfTheItemDialog() throws Exception {
        addOwnCard();
        DesignerActivity designer = openDesigner();
        Dialog dialog = newItem(designer, "text");
        CompoundButton iconToggle = dialog.findViewById(R.id.icon_toggle);
        iconToggle.setChecked(true);
        row(dialog.findViewById(R.id.icons_list), 1).findViewById(R.id.icon_image).performClick();
        Spinner spinner = dialog.findViewById(R.id.type_spinner);

        // Switching to file unchecks and disables the icon toggle and swaps the value field for
        // the file row.
        spinner.setSelection(5); // file
        settle();
        assertFalse(iconToggle.isChecked() || iconToggle.isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.file_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.value).getVisibility());

        spinner.setSelection(4); // gps
        settle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gps_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.file_layout).getVisibility());
        dialog.findViewById(R.id.gps_attach).performClick(); // no location permission: nothing
        settle();
        // The value field stays empty because no location was attached.
        assertEquals("", ((TextView) dialog.findViewById(R.id.value)).getText().toString());

        // Back on mobile the value field returns, and the saved icon is "-", so the icon chosen
        // under text was dropped when the type changed.
        spinner.setSelection(1); // mobile
        settle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.value).getVisibility());
        text(dialog, R.id.value, "12345");
        save(designer, dialog, 1);
        assertEquals("-", serverItems().get(0).getIcon());
        assertEquals("12345", serverItems().get(0).getValue());
    }
}
