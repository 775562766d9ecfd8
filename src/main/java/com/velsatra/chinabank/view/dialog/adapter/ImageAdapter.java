/*
 * Feeds a RecyclerView with images, one item per string in the list, each loaded by Glide into the
 * ImageView of the item_image layout.
 */
package com.velsatra.chinabank.view.dialog.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.chinabank.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private List<String> mList;
    private Context mContext;

    public ImageAdapter(Context context, List<String> list) {
        this.mList = list;
        mContext = context;
    }

    /**
     * Only swaps the list reference; it makes no notify call itself.
     */
    public void updateValue(List<String> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each bind loads the string at that position and shows the loading drawable meanwhile. With
     * the disk cache off, an image not held in memory is fetched again from its source.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //Glide图片加载器
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.image_loading)    //加载中图片
                .diskCacheStrategy(DiskCacheStrategy.NONE);   //跳过硬盘缓存
        Glide.with(mContext)
                .load(mList.get(position))
                .apply(options)
                .into(holder.pv_ii_img);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero items.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the item's ImageView so that bind does not look it up each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pv_ii_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pv_ii_img = itemView.findViewById(R.id.pv_ii_img);
        }
    }
}
