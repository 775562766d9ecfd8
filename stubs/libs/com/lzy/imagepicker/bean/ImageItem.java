// Stand-in for ImagePicker (com.lzy.imagepicker, not served by Maven Central): only the members this app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image; the app reads only its file path. */
public class ImageItem implements Serializable {
    public String path;
}
