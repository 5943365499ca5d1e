/*
 * Stand-in for the YouTube player API's YouTubePlayer: takes the video to show. The stand-in
 * player (YouTubePlayerView's) records the id and plays nothing.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Takes the video and would start it. */
    void loadVideo(String videoId);

    /** What a player is started from (YouTubePlayerView). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
