/*
 * Lists the platform drawables a text item may use and shows them as a grid, one cell per entry of
 * ICONS; tapping a cell hands its name to the ItemHelper. The static iconId and showIcon turn a
 * stored name back into an image wherever an item is drawn, falling back to the item type's own
 * icon when the name does not resolve.
 */
package com.elmera.bidmything.Helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.BaseActivity;
import com.elmera.bidmything.R;

/**
 * Grid of the icons a text item may carry. An icon is kept by its platform drawable name, so the
 * name the server stores is the one iconId resolves again.
 */
public class IconsAdapter extends RecyclerView.Adapter<IconsAdapter.VH> {

    /**
     * Grid order follows this array, so position 0 shows "sym_action_call"; a new entry must be an
     * existing drawable name of the platform, or its cell resolves to 0.
     */
    public static final String[] ICONS = {
            "sym_action_call", "sym_action_email", "sym_action_chat", "ic_dialog_map",
            "ic_menu_myplaces", "ic_menu_my_calendar", "ic_menu_camera", "ic_menu_gallery",
            "ic_menu_info_details", "ic_menu_send", "ic_menu_share", "ic_menu_view",
            "ic_menu_compass", "ic_menu_agenda", "ic_menu_recent_history", "star_big_on"
    };

    /**
     * Receives the tapped icon name through iconSelected.
     */
    private final ItemHelper helper;
    /**
     * Used only as the context for resolving icon ids.
     */
    private final BaseActivity activity;

    public IconsAdapter(ItemHelper helper, BaseActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    /**
     * 0 for "-", an empty or an unknown name.
     */
    public static int iconId(Context context, String name) {
        if (name == null || name.isEmpty() || name.equals("-")) {
            return 0;
        }
        // The lookup searches the "android" package, so a drawable of this app's own resources
        // would not be found here.
        return context.getResources().getIdentifier(name, "drawable", "android");
    }

    /**
     * A chosen icon wins over the type's own icon.
     */
    public static void showIcon(ImageView view, String name, Drawable typeIcon) {
        // Example: "ic_menu_camera" resolves to a nonzero id and that image is shown; "-" gives 0,
        // so typeIcon is shown instead.
        int id = iconId(view.getContext(), name);
        if (id != 0) {
            view.setImageResource(id);
        } else {
            view.setImageDrawable(typeIcon);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        String name = ICONS[position];
        holder.icon.setImageResource(iconId(activity, name));
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is reported rather than the id, since the name is what gets stored and
                // resolved again.
                helper.iconSelected(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ICONS.length;
    }

    public class VH extends RecyclerView.ViewHolder {
        ImageView icon;

        public VH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon_image);
        }
    }
}
