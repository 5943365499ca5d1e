package com.elmera.bidmything.Utils;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {

    /**
     * Shows a short message at the bottom of the activity's content.
     */
    public static void snack(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }
}
