/*
 * Holds a YouTube API key constant; the private constructor blocks instantiation.
 */
package com.elmera.bidmything;

public final class Config {

    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

    private Config() {
    }
}
