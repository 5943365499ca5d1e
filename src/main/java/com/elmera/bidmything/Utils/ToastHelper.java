package com.elmera.bidmything.Utils;

import android.widget.Toast;

import com.elmera.bidmything.Application;

/**
 * Short toasts on the application context, so no activity is needed.
 */
public class ToastHelper {

    public static void toast(String message) {
        Toast.makeText(Application.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
