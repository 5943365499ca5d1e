/*
 * Stand-in for Facebook Audience Network's InterstitialAd: no ad network is reachable here, so
 * it never reports an ad as loaded and never shows one.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** An ad that never loaded is never valid. */
    public boolean isAdInvalidated() {
        return true;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
