/*
 * Stand-in for Google Play location's LocationServices: hands out the FusedLocationProviderClient
 * stand-in, which reads the platform LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
