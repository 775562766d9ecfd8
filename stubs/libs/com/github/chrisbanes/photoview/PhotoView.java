// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served by Maven Central): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The app uses PhotoView only as an ImageView (Glide targets, clicks, setEnabled), so this is a
 * plain image view without pinch-zoom.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
