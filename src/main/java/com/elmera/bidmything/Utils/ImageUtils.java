package com.elmera.bidmything.Utils;

import android.graphics.Bitmap;

import com.elmera.bidmything.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Writes the bitmap as a PNG into a new file in the app's cache folder. Returns null when the
     * file can't be written.
     */
    public static File bitmapToFile(Bitmap bitmap) {
        try {
            File file = File.createTempFile("image_", ".png", Application.getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
