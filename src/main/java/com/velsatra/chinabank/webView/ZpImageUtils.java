/*
 * Shrinks a photo file for upload in two steps: power-of-two subsampling while decoding, then
 * lowering JPEG quality until the result fits a size limit. The result is written to the external
 * cache directory, or the internal one when there is none.
 */
package com.velsatra.chinabank.webView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照后的图片压缩
 */
public class ZpImageUtils {

    /**
     * 按 minWidth x minHeight 缩小采样，再降低 JPEG 质量直到不超过 maxSizeKB；
     * 压缩后的文件放在缓存目录。读不出图片时返回原文件。
     */
    public static File compressImage(Context context, String srcPath, int minWidth, int minHeight, int maxSizeKB) {
        File src = new File(srcPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // The sample doubles while the next halving still keeps both sides at or above the
        // minimum. For a 4000x3000 photo with a 1000x750 minimum, the sample goes 1, 2, 4 and
        // stops, since 4000 / 8 is below 1000, giving a 1000x750 decode.
        while (options.outWidth / (sample * 2) >= minWidth && options.outHeight / (sample * 2) >= minHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Same options, with bounds-only mode off, so this call decodes pixels at the chosen
        // sample size.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            // A file that cannot be decoded is returned unchanged instead of failing.
            return src;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 90 and stops at 10 even if the file is still too big. Integer
        // division means up to 1023 bytes over the limit still counts as fitting.
        while (out.size() / 1024 > maxSizeKB && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The output name is "compress_" plus the source name, so compressing the same file again
        // overwrites the earlier result.
        File file = new File(dir, "compress_" + src.getName());
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            // If the write fails, the caller gets the original file.
            return src;
        }
        return file;
    }
}
