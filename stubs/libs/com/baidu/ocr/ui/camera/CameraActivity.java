// Stand-in for Baidu OCR SDK (not served; no recognition engine here): only the members this app calls.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * No camera preview: writes a small placeholder JPEG to the extra outputFilePath, then returns
 * RESULT_OK with the extra contentType it was given (RESULT_CANCELED if the file can't be written).
 */
public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        boolean written = false;
        if (path != null) {
            Bitmap bitmap = Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFDDE6F0);
            try (FileOutputStream out = new FileOutputStream(path)) {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                written = false;
            }
            bitmap.recycle();
        }
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
        setResult(written ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
