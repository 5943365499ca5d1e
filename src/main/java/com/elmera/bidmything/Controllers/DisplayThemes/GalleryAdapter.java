/*
 * Shows image cells whose URLs are taken once, at construction, from the given items. Only two
 * cells are shown unless full view is on. Each cell loads its URL with Glide; a tap opens
 * StfalconImageViewer over the whole URL list at the tapped index, animating from that cell. The
 * activity switches full view with setFullView and must then notify the adapter, since
 * getItemCount reads the flag.
 */
package com.elmera.bidmything.Controllers.DisplayThemes;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmera.bidmything.databinding.GalleryItemBinding;
import com.elmera.bidmything.models.item.ItemData;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Image items as grid cells. Unless full view is on, only the first two are shown; a tap opens
 * every image full screen, starting at the tapped one.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.VH> {

    // Image items hold their URL in fileUrl ("-" is their value).
    private final List<String> urls;
    private final CardDisplayTheme1 activity;
    /**
     * Starts collapsed.
     */
    private boolean isFullView = false;

    public GalleryAdapter(ArrayList<ItemData> images, CardDisplayTheme1 activity) {
        // Mapped into a new list once, so later changes to the passed list do not show here.
        this.urls = images.stream().map(ItemData::getFileUrl).collect(Collectors.toList());
        this.activity = activity;
    }

    /**
     * Does not notify; the caller does.
     */
    public void setFullView(boolean fullView) {
        isFullView = fullView;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(GalleryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.setup(position);
    }

    @Override
    public int getItemCount() {
        // With 5 images this gives 2 rows when collapsed and 5 in full view; with 1 image it gives
        // 1 either way; with none it gives 0.
        return isFullView ? urls.size() : Math.min(2, urls.size());
    }

    public class VH extends RecyclerView.ViewHolder {
        private final GalleryItemBinding binding;

        public VH(GalleryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setup(int position) {
            // The placeholder shows while the image loads, which also covers a recycled cell until
            // its new image arrives.
            Glide.with(activity).load(urls.get(position)).placeholder(android.R.drawable.ic_menu_gallery).into(binding.galleryImage);
            binding.galleryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets every URL, not only the visible cells, so in collapsed mode
                    // the user can still swipe on to the third image and beyond. The cell position
                    // works as the start index because cell i always shows urls.get(i).
                    new StfalconImageViewer.Builder<String>(activity, urls, (imageView, image) ->
                            Glide.with(activity)
                                    .load(image).placeholder(android.R.drawable.ic_menu_gallery)
                                    .into(imageView)
                    ).withHiddenStatusBar(true)
                            .withStartPosition(position)
                            .withBackgroundColor(Color.WHITE)
                            .allowZooming(true)
                            .allowSwipeToDismiss(true)
                            .withTransitionFrom(binding.galleryImage)
                            .build().show();
                }
            });
        }
    }
}
