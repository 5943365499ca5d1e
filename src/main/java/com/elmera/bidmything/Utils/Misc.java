package com.elmera.bidmything.Utils;

import com.elmera.bidmything.Application;

public class Misc {

    /**
     * Converts density-independent pixels to pixels of this screen, rounded.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Application.getContext().getResources().getDisplayMetrics().density);
    }
}
