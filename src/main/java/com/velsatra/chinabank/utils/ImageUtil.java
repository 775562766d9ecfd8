/*
 * Static helpers that combine, resize and write Android bitmaps. toConformBitmap layers one bitmap
 * onto another and getNewBitmap stretches a bitmap to an exact size. saveFile and getFile encode a
 * bitmap as JPEG into a file path, at quality 100 and 50. The methods share no state and can be
 * called in any order.
 */
package com.velsatra.chinabank.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
    /**
     * A null background yields null. The result has the background's size, and the foreground sits
     * at x 0 with its bottom edge on the background's bottom edge. For example, a foreground 100
     * pixels tall on a 400-pixel background starts at y 300.
     */
    public static Bitmap toConformBitmap(Bitmap background, Bitmap foreground) {
        if( background == null ) {
            return null;
        }

        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        //create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas( newbmp );
        //draw bg into
        cv.drawBitmap(background, 0, 0, null);//在 0，0坐标开始画入bg
        //draw fg into
        cv.drawBitmap(foreground, 0, bgHeight-foreground.getHeight(), null);//将fg画在底部，左边对齐
        //save all clip
        cv.save(Canvas.ALL_SAVE_FLAG);//保存
        //restore
        cv.restore();
        return newbmp;
    }

    /**
     * Each axis is scaled separately, so the aspect ratio is not kept. A 200x100 bitmap asked for
     * 50x50 gets factors 0.25 and 0.5.
     */
    public static Bitmap getNewBitmap(Bitmap bitmap, int w, int h){

        int width = bitmap.getWidth();

        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();

        float scaleWidth = (float) w/width;

        float scaleHeight = (float) h/height;

        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

    }

    /** 保存方法 */
    public static String saveFile(Bitmap bm, String url) {

        // Returns the path on success and null when opening or writing throws. The stream is
        // closed in finally in both cases.
        File file = new File(url);
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(url);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            Log.i("lfq", "保存图片到sdcard卡成功.");
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 通过 压缩转换 将bitmap 转 file 并返回
     * @param bitmap 要保存的图片
     * @param path 目标文件路径
     * @return 目标文件
     */
    public static File getFile(Bitmap bitmap, String path) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JPEG bytes are buffered in memory first, then copied to the file in 100 KB chunks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        File file = new File(path);
        try {
            file.createNewFile();

            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            int x = 0;
            byte[] b = new byte[1024*100];
            while ((x = is.read(b)) != -1) {
                fos.write(b, 0, x);
            }
            fos.close();
            return file;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception is only printed, and the same File object is returned either way.
        return file;
    }
}
