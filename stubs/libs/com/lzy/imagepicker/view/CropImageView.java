// Stand-in for ImagePicker (com.lzy.imagepicker, not served by Maven Central): only the members this app calls.
package com.lzy.imagepicker.view;

/** Only the crop frame shape is used by the app. */
public final class CropImageView {
    public enum Style {
        RECTANGLE
    }

    private CropImageView() {
    }
}
