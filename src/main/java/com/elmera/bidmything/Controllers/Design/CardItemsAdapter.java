/*
 * Turns a card's item list into rows with position 0 kept for a header, so adapter position p
 * shows items.get(p - 1). The rows call back into DesignerActivity. The header reads the
 * activity's current cardData and sets its upload flags before addProfile, and item rows call
 * updateItem or removeItem. Ownership is checked on every bind by comparing the card's user id
 * with the signed-in user's id. That check decides whether a row gets edit and delete handlers or
 * the item's own action.
 */
package com.elmera.bidmything.Controllers.Design;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmera.bidmything.Helpers.DialogHelper;
import com.elmera.bidmything.Helpers.IconsAdapter;
import com.elmera.bidmything.Helpers.ItemHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.item.ItemData;
import com.elmera.bidmything.models.item.SocialData;

import java.util.ArrayList;

/**
 * The designer's item list: a header row with the logo and front profile, then one row per item.
 * The owner edits a row by tapping it and deletes it by a long press; anyone else gets the item's
 * action (call, mail, link...). It keeps the list it was given, so a delete also changes the
 * caller's list.
 */
public class CardItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only position 0 is HEADER; every other position is ITEM.
     */
    private static final int HEADER = 0;
    private static final int ITEM = 1;

    private final DesignerActivity activity;
    /**
     * The same list object the caller passed in, so removals made in the long-press handler shrink
     * it for both sides.
     */
    private final ArrayList<ItemData> items;
    /**
     * The card this adapter was built with, read only by isOwner; the header reads
     * activity.cardData instead.
     */
    private final CardData cardData;

    public CardItemsAdapter(DesignerActivity activity, ArrayList<ItemData> items, CardData cardData) {
        this.activity = activity;
        this.items = items;
        this.cardData = cardData;
    }

    /**
     * activity.getLoginData() must be non-null here, or the getId call throws.
     */
    private boolean isOwner() {
        return cardData.getUserId() == activity.getLoginData().getId();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 3 exist: 0 is the header and 1 to 3 show items 0 to 2.
        return position == 0 ? HEADER : ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER) {
            return new HeaderVH(inflater.inflate(R.layout.card_items_header, parent, false));
        }
        return new VH(inflater.inflate(R.layout.card_items_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class; the minus one skips the header, so position 1 binds
        // items.get(0).
        if (holder instanceof HeaderVH) {
            ((HeaderVH) holder).setup();
        } else {
            ((VH) holder).setup(items.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // One more for the header.
        return items.size() + 1;
    }

    public class HeaderVH extends RecyclerView.ViewHolder {
        private final ImageView logo;
        private final ImageView frontProfile;

        public HeaderVH(@NonNull View view) {
            super(view);
            logo = view.findViewById(R.id.header_logo);
            frontProfile = view.findViewById(R.id.header_front_profile);
        }

        /**
         * Images come from the activity's card, which the logo and front profile replies replace.
         */
        public void setup() {
            activity.setLogoLayout(itemView);
            load(activity.cardData.getLogo(), logo);
            load(activity.cardData.getFrontProfile(), frontProfile);
            // For non-owners the images get no click listeners here, so tapping them does nothing.
            if (!isOwner()) {
                return;
            }
            // The crop result is routed by these flags in DesignerActivity.onActivityResult.
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both flags are set on each tap, so only one of them is true when the crop
                    // result comes back.
                    activity.isFrontProfileUpload = false;
                    activity.isLogoUpload = true;
                    activity.addProfile();
                }
            });
            frontProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.isLogoUpload = false;
                    activity.isFrontProfileUpload = true;
                    activity.addProfile();
                }
            });
        }

        /**
         * For an empty URL, any pending Glide load is cleared first, so a recycled view cannot
         * later show an older image; then the gallery icon is set.
         */
        private void load(String url, ImageView view) {
            if (Strings.isNotEmpty(url)) {
                Glide.with(activity).load(url).placeholder(android.R.drawable.ic_menu_gallery).into(view);
            } else {
                Glide.clear(view);
                view.setImageResource(android.R.drawable.ic_menu_gallery);
            }
        }
    }

    public class VH extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView label;
        private final TextView value;

        public VH(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.item_icon);
            label = view.findViewById(R.id.item_label);
            value = view.findViewById(R.id.item_value);
        }

        public void setup(ItemData itemData) {
            // The social data gives the fallback icon and the click action used for non-owners.
            SocialData socialData = itemData.getSocialData(activity);
            // A chosen colour tints the value.
            IconsAdapter.showIcon(icon, itemData.getIcon(), socialData.getIcon());
            // The label falls back to the item type's name when the item has no label of its own.
            label.setText(Strings.isNotEmpty(itemData.getLabel()) ? itemData.getLabel() : itemData.getType().getName());
            // File and image items hold their URL in fileUrl and "-" as value.
            boolean isFile = itemData.getType().getKey().equals("file") || itemData.getType().getKey().equals("image");
            value.setText(isFile ? itemData.getFileUrl() : itemData.getValue());
            // Color.parseColor throws IllegalArgumentException on a malformed string, so a stored
            // colour must be in a form like "#RRGGBB".
            value.setTextColor(Strings.isNotEmpty(itemData.getColor()) ? Color.parseColor(itemData.getColor()) : Color.parseColor("#212121"));

            // Both branches set both the click and the long-click listener, so a recycled row
            // never keeps the other mode's handlers.
            if (isOwner()) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the item editor filled with this item; the edited result replaces
                        // the old one by the old item's id.
                        new ItemHelper(activity, new ItemHelper.OnAdded() {
                            @Override
                            public void added(ItemData item) {
                                activity.updateItem(item, itemData.getId());
                            }
                        }, itemData).getData();
                    }
                });
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        DialogHelper.with(activity).confirm("Do you want to delete this item?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row goes at once; the server's reply only confirms it.
                                activity.removeItem(itemData);
                                // Removes by equals from the shared list; notifyDataSetChanged
                                // then rebinds every row, so the rows after it pick up their
                                // shifted positions.
                                items.remove(itemData);
                                notifyDataSetChanged();
                            }
                        });
                        // Returning true consumes the long press, so no plain click fires after
                        // it.
                        return true;
                    }
                });
            } else {
                itemView.setOnClickListener(socialData.onClickListener(activity));
                itemView.setOnLongClickListener(null);
            }
        }
    }
}
