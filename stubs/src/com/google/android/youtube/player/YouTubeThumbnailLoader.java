/*
 * Stand-in for the YouTube player API's YouTubeThumbnailLoader, as the app's video rows use it.
 * The YouTubeThumbnailView stand-in never hands one out (no YouTube service here), so the rows
 * fall back to their own image.
 */
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {

    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    /** Frees the loader and its connection to the YouTube service once it is no longer needed. */
    void release();

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    enum ErrorReason {
        UNKNOWN
    }
}
