// Stand-in for ImagePicker (com.lzy.imagepicker, not served by Maven Central): only the members this app calls.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * There is no gallery UI here. The activity finishes at once: with the extra "TAKE" (camera) it
 * writes a small placeholder JPEG into the files dir; otherwise it picks the first image (by name)
 * in getExternalFilesDir(Pictures). It answers with ImagePicker.RESULT_CODE_ITEMS and a one-item
 * list under ImagePicker.EXTRA_RESULT_ITEMS, or RESULT_CANCELED when there is nothing to return.
 */
public class ImageGridActivity extends Activity {
    /** Extra with the images picked before (an ArrayList of ImageItem); not needed here. */
    public static final String EXTRAS_IMAGES = "IMAGES";
    private static final String EXTRAS_TAKE = "TAKE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File picked = getIntent().getBooleanExtra(EXTRAS_TAKE, false) ? takePlaceholder() : firstPicture();
        if (picked == null) {
            setResult(RESULT_CANCELED);
        } else {
            ImageItem item = new ImageItem();
            item.path = picked.getAbsolutePath();
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }

    private File firstPicture() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return null;
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                return f;
            }
        }
        return null;
    }

    private File takePlaceholder() {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        File out = new File(getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
