/*
 * Describes one card entry and turns its type key into what a round button needs: a colour, an
 * icon and a link back to the item. getSocialData relies on type being set, since it reads
 * type.getKey(). It maps known social, contact and location keys to a fixed colour and a stock
 * Android drawable, and sends every other key to one fallback.
 */
package com.elmera.bidmything.models.item;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.elmera.bidmything.models.Config.TypeData;

import java.io.File;

/**
 * One entry on a card. For file and image items fileUrl is the uploaded file's URL; file is the
 * local copy and never leaves the device (transient, so Gson skips it).
 */
public class ItemData {
    int id;
    String label;
    String value;
    String color;
    String icon;
    String fileUrl;
    TypeData type;
    transient File file;

    /**
     * Builds the round button data for this item's type: the type's colour and a platform icon.
     */
    public SocialData getSocialData(Activity activity) {
        // These locals shadow the color and icon fields, so the item's own colour and icon strings
        // play no part in the button.
        String color;
        int icon;
        // A null type or a null key throws NullPointerException here, because a String switch
        // dereferences its value.
        switch (type.getKey()) {
            // Both Facebook keys fall through to the same colour and icon.
            case "facebook":
            case "facebook_page":
                color = "#3B5998";
                icon = android.R.drawable.ic_menu_share;
                break;
            case "instagram":
                color = "#C13584";
                icon = android.R.drawable.ic_menu_camera;
                break;
            case "snapchat":
                color = "#F7C600";
                icon = android.R.drawable.ic_menu_camera;
                break;
            case "linked_in":
                color = "#0077B5";
                icon = android.R.drawable.ic_menu_myplaces;
                break;
            case "youtube_channel":
                color = "#FF0000";
                icon = android.R.drawable.ic_media_play;
                break;
            case "twitter":
                color = "#1DA1F2";
                icon = android.R.drawable.ic_menu_send;
                break;
            case "pininterest":
                color = "#E60023";
                icon = android.R.drawable.ic_menu_gallery;
                break;
            case "mobile":
                color = "#4CAF50";
                icon = android.R.drawable.sym_action_call;
                break;
            case "email":
                color = "#D44638";
                icon = android.R.drawable.sym_action_email;
                break;
            case "whatsapp":
                color = "#25D366";
                icon = android.R.drawable.sym_action_chat;
                break;
            case "website":
                color = "#607D8B";
                icon = android.R.drawable.ic_menu_view;
                break;
            case "gps":
                color = "#4285F4";
                icon = android.R.drawable.ic_dialog_map;
                break;
            // Any key not listed above, an empty one included, gets grey and the info icon instead
            // of failing.
            default:
                color = "#9E9E9E";
                icon = android.R.drawable.ic_menu_info_details;
        }
        // parseColor reads "#RRGGBB" as fully opaque, so "#3B5998" becomes 0xFF3B5998; the
        // drawable is loaded through the activity, and passing this lets the button reach back to
        // the item.
        return new SocialData(Color.parseColor(color), ContextCompat.getDrawable(activity, icon), this);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public TypeData getType() {
        return type;
    }

    public void setType(TypeData type) {
        this.type = type;
    }

    /**
     * Only stores the local copy; there is no getter, so nothing in this class reads it back.
     */
    public void setFile(File file) {
        this.file = file;
    }
}
