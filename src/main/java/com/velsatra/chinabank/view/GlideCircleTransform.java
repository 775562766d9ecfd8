/*
 * Glide transformation that turns a bitmap into a circle cut from its centre square, with an
 * optional stroked border. The ID, border width and border colour feed the cache key, equals and
 * hashCode, so Glide treats two instances with equal settings as the same transformation.
 */
package com.velsatra.chinabank.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆形图片(带边框)
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.velsatra.chinabank.view.GlideCircleTransform";
    /**
     * Encoded once with Glide's CHARSET and reused for every cache-key update.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int mBorderWidth;
    private final int mBorderColor;

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        this.mBorderWidth = borderWidth;
        this.mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // 取中间的正方形
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // Offsets centre the square: a 400x300 image gives size 300, x = 50 and y = 0.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        // The result comes from Glide's pool and is size x size, whatever outWidth and outHeight
        // ask for.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Alpha is turned on so the area outside the circle is transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP with a shader the same size as the circle means every pixel drawn comes from the
        // square with no tiling.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // 边框
        if (mBorderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(mBorderColor);
            borderPaint.setStrokeWidth(mBorderWidth);
            // The stroke is centred on its path, so the radius is cut by half the width to keep
            // the whole border inside the bitmap: a 300 image with a 4px border gives radius 148.
            canvas.drawCircle(r, r, r - mBorderWidth / 2f, borderPaint);
        }
        // Detaches the canvas from the result before it is handed back to Glide.
        canvas.setBitmap(null);
        // createBitmap may return the source itself; only a separate copy is recycled here,
        // because the source belongs to Glide.
        if (squared != toTransform) {
            squared.recycle();
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Writes 8 bytes: the border width, then the colour, so different borders get different
        // disk-cache entries.
        messageDigest.update(ByteBuffer.allocate(8).putInt(mBorderWidth).putInt(mBorderColor).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) return false;
        GlideCircleTransform other = (GlideCircleTransform) o;
        // Must agree with updateDiskCacheKey and hashCode; instances equal here share memory-cache
        // entries.
        return mBorderWidth == other.mBorderWidth && mBorderColor == other.mBorderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mBorderWidth * 1000 + mBorderColor * 31;
    }
}
