/*
 * Adapts Glide to the image picker's ImageLoader interface. Both display methods load a local file
 * path as a file Uri into the ImageView, showing R.drawable.icon_head while loading and on error,
 * and caching on disk with DiskCacheStrategy.ALL.
 */
package com.velsatra.chinabank.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.chinabank.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_head)//加载图片占位
                .error(R.drawable.icon_head)//异常占位
                .diskCacheStrategy(DiskCacheStrategy.ALL);//全硬盘缓存;
        // Glide.with(activity) ties the request to the activity's lifecycle; path must be a local
        // file path, since Uri.fromFile wraps it rather than parsing it as a URL.
        Glide.with(activity).load(Uri.fromFile(new File(path))).apply(options).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_head)//加载图片占位
                .error(R.drawable.icon_head)//异常占位
                .diskCacheStrategy(DiskCacheStrategy.ALL);//全硬盘缓存;
        Glide.with(activity).load(Uri.fromFile(new File(path))).apply(options).into(imageView);
    }

    @Override
    public void clearMemoryCache() {    }


}
