/*
 * Binds a list of image location strings into grid cells and opens a full viewer on tap.
 * updateDate swaps in the list and triggers a rebind. getView recycles cells through ViewHolder
 * and loads each image with Glide using the shared RequestOptions. Each cell also gets a click
 * listener that sends the whole list plus the tapped position to ImageActivity.
 */
package com.velsatra.chinabank.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.sign.ImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示适配器
 */

public class ImageViewActivityGridViewAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<String> mList;
    private RequestOptions options;

    public ImageViewActivityGridViewAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        mList = new ArrayList<>();
        // Built once and reused for every cell: a loading placeholder, center-cropped, and no disk
        // cache, so each bind fetches the source again unless Glide's memory cache still holds it.
        options = new RequestOptions()
                .placeholder(R.drawable.image_loading)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * Keeps the caller's list itself rather than a copy. A null list is allowed and yields zero
     * cells, but the list must be an ArrayList because the click handler casts it to one.
     */
    public void updateDate(List<String> mList) {
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_image1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置可见与隐藏
        holder.iv_ii.setVisibility(View.GONE);
        holder.iv_ii_delect.setVisibility(View.GONE);
        holder.iv_ii_add.setVisibility(View.GONE);
        holder.iv_ii.setVisibility(View.VISIBLE);
        //设置图片显示
        Glide.with(mActivity)
                .load(mList.get(position))
                .apply(options)
                .into(holder.iv_ii);

        // The listener is replaced on each bind and captures this position, so a recycled cell
        // opens the viewer at its current index.
        holder.rl_ii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ImageActivity.class);
                intent.putStringArrayListExtra("ImageList", (ArrayList<String>) mList);
                intent.putExtra("ImagePosition", position);
                mActivity.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public RelativeLayout rl_ii;
        public ImageView iv_ii;
        public ImageView iv_ii_delect;
        public ImageView iv_ii_add;

        public ViewHolder(View view) {
            this.rl_ii = view.findViewById(R.id.rl_ii);
            this.iv_ii = view.findViewById(R.id.iv_ii);
            this.iv_ii_delect = view.findViewById(R.id.iv_ii_delect);
            this.iv_ii_add = view.findViewById(R.id.iv_ii_add);
        }
    }


}
