/*
 * Pairs a display colour and icon with one contact item and turns a tap on it into an action
 * chosen by the item's type key. onClickListener returns a listener bound to the given activity.
 * Each click either starts an external intent for an app, the dialer, a browser, a map, mail or
 * chat, or falls back to copying the value to the clipboard. Two private helpers build the map
 * intent and do the copy, and the mobile branch also calls back into the hosting activity.
 */
package com.elmera.bidmything.models.item;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Controllers.DisplayThemes.CardDisplayTheme1;

public class SocialData {
    int color;
    Drawable icon;
    /**
     * Supplies both the type key that picks the action and the value the action uses; it has no
     * setter, so it stays the one given to the constructor.
     */
    ItemData itemData;

    public SocialData(int color, Drawable icon, ItemData itemData) {
        this.color = color;
        this.icon = icon;
        this.itemData = itemData;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * The key is read on each click, not when the listener is made, so the branch follows the
     * item's current key. Keys that match none of the branches end in a clipboard copy.
     */
    public View.OnClickListener onClickListener(Activity activity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemData.getType().getKey().equals("snapchat")) {
                    try {
                        Uri uri = Uri.parse("https://snapchat.com/add/" + itemData.getValue());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Restricting the intent to one package means an absent app makes
                        // startActivity throw ActivityNotFoundException, which the catch only
                        // prints, so the tap has no visible effect.
                        intent.setPackage("com.snapchat.android");
                        activity.startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (itemData.getType().getKey().equals("instagram")) {
                    try {
                        Uri uri = Uri.parse("http://instagram.com/_u/" + itemData.getValue());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.instagram.android");
                        activity.startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (itemData.getType().getKey().equals("mobile")) {

                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + itemData.getValue()));
                    activity.startActivity(callIntent);
                    // After the dialer is launched, the host is told to refresh its contacts only
                    // when it is one of these two activity types; any other activity gets just the
                    // dialer.
                    if (activity instanceof DesignerActivity) {
                        ((DesignerActivity) activity).updateCardContacts();
                    } else if (activity instanceof CardDisplayTheme1) {
                        ((CardDisplayTheme1) activity).updateCardContacts();
                    }
                } else if (itemData.getType().getKey().equals("website") ||
                        itemData.getType().getKey().equals("youtube") ||
                        itemData.getType().getKey().equals("youtube_channel") ||
                        itemData.getType().getKey().equals("facebook_page") ||
                        itemData.getType().getKey().equals("facebook") ||
                        itemData.getType().getKey().equals("linked_in")) {
                    String url = itemData.getValue();
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(browserIntent);
                } else if (itemData.getType().getKey().equals("gps")) {
                    // Expects the value as latitude and longitude joined by a comma; only the
                    // first two parts are used, so "12.9,77.6" gives latitude "12.9" and longitude
                    // "77.6".
                    getLocation(activity, itemData.getValue().split(",")[0], itemData.getValue().split(",")[1], itemData.getLabel());
                } else if (itemData.getType().getKey().equals("email")) {
                    // A mailto URI with the value as the address lets a mail app open with that
                    // recipient filled in.
                    String url = "mailto:" + itemData.getValue();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    activity.startActivity(i);
                } else if (itemData.getType().getKey().equals("whatsapp")) {
                    String url;
                    // Numbers without a country code are treated as Indian (+91)
                    if (itemData.getValue().contains("+"))
                        url = "https://api.whatsapp.com/send?phone=" + itemData.getValue();
                    else
                        url = "https://api.whatsapp.com/send?phone=+91" + itemData.getValue();
                    // The check finds a plus sign anywhere in the value, so "+4412345" is passed
                    // unchanged while "12345" becomes phone=+9112345.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    activity.startActivity(i);

                } else {
                    copyToClipBoard(itemData, activity);

                }

            }
        };
    }

    private void getLocation(Activity activity, String latitude, String longitude, String label) {

        // With latitude "12.9", longitude "77.6" and label "Shop", the query becomes loc:12.9,77.6
        // (Shop), which places the label beside the pinned point.
        String url = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (" + label + ")";
        Intent scIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(scIntent);
    }

    private void copyToClipBoard(ItemData data, Activity activity) {
        String phoneData = data.getValue();
        // An empty value copies nothing and shows no toast.
        if (phoneData.length() > 0) {
            // Below API level 11 only the older text clipboard exists, so the value is set as
            // plain text there; newer levels wrap it in a ClipData clip labelled "Copied text".
            if (Build.VERSION.SDK_INT < 11) {
                ClipboardManager clipboard = (ClipboardManager)
                        activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                clipboard.setText(phoneData);
            } else {
                android.content.ClipboardManager clipMan = (android.content.ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied text", phoneData);
                clipMan.setPrimaryClip(clip);
            }
            Toast.makeText(activity, "Copy to ClipBoard", Toast.LENGTH_SHORT).show();
        }
    }
}
