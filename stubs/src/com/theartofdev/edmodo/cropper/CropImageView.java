/*
 * Stand-in for Android-Image-Cropper's CropImageView, as far as the app names it: the crop shape.
 * CropImageActivity crops rectangles only.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum CropShape {
        RECTANGLE
    }

    private CropImageView() {
    }
}
