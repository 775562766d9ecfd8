/*
 * Loads images into an ImageView through Glide, either as-is or resized to a given pixel size with
 * rounded corners.
 */
package com.velsatra.chinabank.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片
 */
public class GlideUtil {

    /**
     * 普通加载(网络地址或本地路径)
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 按指定宽高加载，居中裁剪后切圆角(radius 为圆角像素)
     */
    public static void loadSigleSelf(Context context, String url, ImageView imageView, int width, int height, int radius) {
        // override fixes the decoded size in pixels. CenterCrop runs before RoundedCorners, so the
        // corners are cut on the cropped image; swapping the order would round the uncropped
        // bitmap instead.
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .transforms(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
