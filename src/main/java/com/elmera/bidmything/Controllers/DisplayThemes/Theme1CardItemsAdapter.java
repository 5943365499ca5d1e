package com.elmera.bidmything.Controllers.DisplayThemes;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.Helpers.IconsAdapter;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.databinding.CardItemTheme1Binding;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.models.item.ItemData;
import com.elmera.bidmything.models.item.SocialData;

import java.util.ArrayList;

/**
 * The themed viewer's item list, one row per item in the given order. A file row opens its file;
 * every other row runs its item's action (call, mail, link...).
 */
public class Theme1CardItemsAdapter extends RecyclerView.Adapter<Theme1CardItemsAdapter.VH> {

    /**
     * Row i shows items.get(i); the viewer's files menu relies on that to find a file row.
     */
    public ArrayList<ItemData> items;
    private final CardDisplayTheme1 activity;

    public Theme1CardItemsAdapter(CardDisplayTheme1 activity, ArrayList<ItemData> items, CardData cardData) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(CardItemTheme1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.setup(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        private final CardItemTheme1Binding binding;

        public VH(CardItemTheme1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setup(ItemData itemData) {
            SocialData socialData = itemData.getSocialData(activity);
            // A chosen colour tints the value.
            IconsAdapter.showIcon(binding.itemIcon, itemData.getIcon(), socialData.getIcon());
            binding.itemLabel.setText(Strings.isNotEmpty(itemData.getLabel()) ? itemData.getLabel() : itemData.getType().getName());
            binding.itemValue.setTextColor(Strings.isNotEmpty(itemData.getColor()) ? Color.parseColor(itemData.getColor()) : Color.parseColor("#222222"));

            // A file item holds its URL in fileUrl and "-" as value; the row shows the file name.
            if (itemData.getType().getKey().equals("file") && Strings.isNotEmpty(itemData.getFileUrl())) {
                binding.itemValue.setText(Uri.parse(itemData.getFileUrl()).getLastPathSegment());
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemData.getFileUrl())));
                    }
                });
            } else {
                binding.itemValue.setText(itemData.getValue());
                binding.getRoot().setOnClickListener(socialData.onClickListener(activity));
            }
        }
    }
}
