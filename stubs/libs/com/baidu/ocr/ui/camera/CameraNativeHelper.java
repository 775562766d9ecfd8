// Stand-in for Baidu OCR SDK (not served; no recognition engine here): only the members this app calls.
package com.baidu.ocr.ui.camera;

import android.content.Context;

/** There is no native quality control to load, so init never reports an error. */
public class CameraNativeHelper {
    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }
}
