/*
 * Backs a grid of picked image paths that can end with an add tile. mList holds the paths, and
 * while endToAddImage is true its last entry is the "--" placeholder for that tile. addDate writes
 * each new path into the last slot and appends a fresh placeholder until the list reaches maxCount
 * entries. The delete icon removes an entry and restores the placeholder when the grid drops from
 * full. A tap goes to ClickListener.addImage for the add tile, or otherwise to ImageActivity with
 * the list from getImageList and the tapped position.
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

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.sign.ImageActivity;

import java.util.ArrayList;
import java.util.List;

public class AddImageGridViewAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<String> mList;
    private RequestOptions options;
    /**
     * True when the last entry of mList is the placeholder rather than a path; getView, both click
     * handlers and getImageList check it before treating the last entry as an image.
     */
    private boolean endToAddImage = true;
    private ClickListener mClickListener;
    /**
     * Caps the list size, which allows at most 8 images. With 7 paths and a placeholder the size
     * is 8; the next addDate overwrites the placeholder, 8 > 8 fails, and no new placeholder is
     * added.
     */
    private int maxCount = 8;

    public AddImageGridViewAdapter(Activity activity, ClickListener clickListener) {
        mActivity = activity;
        mClickListener = clickListener;
        mList = new ArrayList<>();
        mList.add("--");
        options = new RequestOptions()
                .placeholder(R.drawable.icon_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        endToAddImage = true;


    }

    /**
     * Copies mList and drops the trailing placeholder when present, so [a, b, --] gives [a, b],
     * while a full list of 8 paths is returned whole.
     */
    public List<String> getImageList() {
        List<String> list = new ArrayList<String>();
        for (String string : mList) {
            list.add(string);
        }
        if (endToAddImage) {
            //删除最后一个
            list.remove(list.size() - 1);
        }
        return list;
    }

    public void addDate(String string) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (mList.size() == 0) {
            mList.add("--");
        }
        // A string rejected by StringUtil.isEmpty leaves the list unchanged, but the grid is still
        // refreshed below.
        if (!StringUtil.isEmpty(string)) {
            mList.set(mList.size() - 1, string);
            if (maxCount > mList.size()) {
                mList.add("--");
                endToAddImage = true;
            } else {
                endToAddImage = false;
            }
        }
        notifyDataSetChanged();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_image1, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both parts are hidden first because a recycled row may carry the visibility set for
        // another position.
        holder.rl_ii_image.setVisibility(View.GONE);
        holder.iv_ii_add.setVisibility(View.GONE);
        if ((mList.size() - 1) == position && endToAddImage) {
            holder.iv_ii_add.setVisibility(View.VISIBLE);
        } else {
            holder.rl_ii_image.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .load(mList.get(position))
                    .apply(options)
                    .into(holder.iv_ii);
        }

        // The listener is set on every bind so that it captures this row's position. Removing from
        // a full list, for example 8 paths down to 7, adds the placeholder back so the add tile
        // returns; removing from a list that is not full leaves the existing placeholder last.
        holder.iv_ii_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mList.remove(position);
                if (mList.size() == maxCount - 1 && !endToAddImage) {
                    mList.add("--");
                    endToAddImage = true;
                }
                notifyDataSetChanged();
            }
        });

        holder.rl_ii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((mList.size() - 1) == position && endToAddImage) {
                    mClickListener.addImage();
                } else {
                    Intent intent = new Intent(mActivity, ImageActivity.class);
                    // The cast holds because getImageList builds an ArrayList. The position
                    // indexes that list directly, since any placeholder sits after all the paths.
                    intent.putStringArrayListExtra("ImageList", (ArrayList<String>) getImageList());
                    intent.putExtra("ImagePosition", position);
                    mActivity.startActivity(intent);
                }
            }
        });

        return view;
    }

    class ViewHolder {
        public RelativeLayout rl_ii, rl_ii_image;
        public ImageView iv_ii, iv_ii_delect, iv_ii_add;

        public ViewHolder(View view) {
            rl_ii = view.findViewById(R.id.rl_ii);
            rl_ii_image = view.findViewById(R.id.rl_ii_image);
            iv_ii = view.findViewById(R.id.iv_ii);
            iv_ii_delect = view.findViewById(R.id.iv_ii_delect);
            iv_ii_add = view.findViewById(R.id.iv_ii_add);
        }
    }


    public interface ClickListener {
        void addImage();
    }
}
