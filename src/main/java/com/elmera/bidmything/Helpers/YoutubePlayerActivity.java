/*
 * Shows a YouTube player for the id passed in the "video_id" extra, initialised with the key from
 * Config. On success a fresh player loads that video; on failure the user sees a toast and the
 * screen closes.
 */
package com.elmera.bidmything.Helpers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.elmera.bidmything.Config;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.ToastHelper;
import com.elmera.bidmything.databinding.ActivityYoutubePlayerBinding;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Plays the video whose id comes in the "video_id" extra.
 */
public class YoutubePlayerActivity extends AppCompatActivity {

    private ActivityYoutubePlayerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_youtube_player);
        // A missing extra leaves videoId null, and it is passed to loadVideo as it is.
        String videoId = getIntent().getStringExtra("video_id");

        binding.youtubePlayerView.initialize(Config.YOUTUBE_API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // A restored player still holds its video.
                if (!wasRestored) {
                    player.loadVideo(videoId);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                ToastHelper.toast("Could not play this video");
                // Closing keeps the user from being left on a player that cannot play anything.
                finish();
            }
        });
    }
}
