/*
 * Shows a list of video links as cards, each with a title, a YouTube thumbnail and a tap that
 * opens YoutubePlayerActivity with the link's video id. Each bound card starts two thumbnail loads
 * for the same id: the YouTube thumbnail view, which is shown first, and a Glide image into a
 * hidden fallback view. The fallback becomes visible only if the YouTube view fails to initialize
 * or load. getYoutubeVideoId turns each stored link into the id used by both thumbnails and the
 * player. Until setFullMode(true) is called, the list shows at most the first item.
 */
package com.elmera.bidmything.Controllers.DisplayThemes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elmera.bidmything.Config;
import com.elmera.bidmything.Helpers.YoutubePlayerActivity;
import com.elmera.bidmything.R;
import com.elmera.bidmything.databinding.VideooItemBinding;
import com.elmera.bidmything.models.item.ItemData;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VH> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it on each layout
     * pass.
     */
    ArrayList<ItemData> videoItems;
    Activity activity;
    /**
     * False by default, so a new adapter shows only the first item (see getItemCount).
     */
    boolean isFullMode = false;

    public VideosAdapter(ArrayList<ItemData> videoItems,Activity activity) {
        this.videoItems = videoItems;
        this.activity = activity;
    }

    /**
     * Inner, not static, so each holder can reach the adapter's activity and getYoutubeVideoId.
     */
    public class VH extends RecyclerView.ViewHolder{

        private final VideooItemBinding binding;

        public VH(VideooItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Runs on every bind, so a recycled card gets its title, view visibility, both thumbnail
         * loads and click listener reset for the new item.
         */
        public void setup(ItemData itemData) {

            binding.cellTitle.setText(itemData.getLabel());
            // Each bind starts with the YouTube view showing and the Glide image hidden, which
            // undoes a fallback left over from the card's previous item.
            binding.youtubeThumbnail.setVisibility(View.VISIBLE);
            binding.cellImage.setVisibility(View.GONE);

            Glide.with(activity)
                    .load("http://img.youtube.com/vi/" + getYoutubeVideoId(itemData.getValue()) + "/0.jpg")
                    .listener(
                            new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // A failed still hides the play button; returning false leaves
                                    // Glide to finish the failure in its usual way.
                                    binding.youtubePlayButton.setVisibility(View.GONE);
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // Returning false lets Glide place the image into cellImage as
                                    // usual.
                                    return false;
                                }
                            })
                    .placeholder(R.drawable.play_icon)
                    .into(binding.cellImage);


            // Needs Config.YOUTUBE_API_KEY; on success a loader is handed over, which fetches the
            // thumbnail for this item's id.
            binding.youtubeThumbnail.initialize(Config.YOUTUBE_API_KEY,new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                    youTubeThumbnailLoader.setVideo(getYoutubeVideoId(itemData.getValue()));
                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                            // The loader is needed only for this one thumbnail; a rebind makes a new one.
                            youTubeThumbnailLoader.release();
                        }
                        @Override
                        public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                            // On a thumbnail error the loader is freed and the card switches to
                            // the Glide image.
                            youTubeThumbnailLoader.release();
                            binding.youtubeThumbnail.setVisibility(View.GONE);
                            binding.cellImage.setVisibility(View.VISIBLE);
                        }
                    });
                }
                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                    // If the YouTube service can't initialize, no loader exists, so only the views
                    // are switched to the fallback.
                    binding.youtubeThumbnail.setVisibility(View.GONE);
                    binding.cellImage.setVisibility(View.VISIBLE);

                }
            });

            String value = itemData.getValue();
            if (!value.startsWith("http://") && !value.startsWith("https://")){
                value = "http://" + value;
            }
            String finalUrl = value;
            binding.cell1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(activity, YoutubePlayerActivity.class);
                    intent.putExtra("video_id", getYoutubeVideoId(finalUrl));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
        }

    }

    String getYoutubeVideoId(String youtubeUrl) {
        String videoId="";
        if (youtubeUrl.startsWith("http://") || youtubeUrl.startsWith("https://")) {
            videoId = youtubeUrl.substring(youtubeUrl.lastIndexOf("/") + 1);
        }
        else {
            youtubeUrl = "http://"+youtubeUrl;
            videoId = youtubeUrl.substring(youtubeUrl.lastIndexOf("/") + 1);
        }
        // A watch-page link carries the id in its "v" parameter, e.g. youtube.com/watch?v=abc123.
        String v = Uri.parse(youtubeUrl).getQueryParameter("v");
        return v != null ? v : videoId;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VideooItemBinding binding = VideooItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.setup(videoItems.get(position));
    }

    @Override
    public int getItemCount() {
        // Full mode shows every item; otherwise min(1, size) gives 1 card for 5 items and 0 cards
        // for an empty list.
        return isFullMode ? videoItems.size() : Math.min(1, videoItems.size());
    }

    public boolean isFullMode() {
        return isFullMode;
    }

    /**
     * Only stores the flag; getItemCount reads it the next time the RecyclerView asks for the
     * count.
     */
    public void setFullMode(boolean fullMode) {
        isFullMode = fullMode;
    }
}
