/*
 * Shows security messages in a list, giving each row the message title, publish time and creator
 * name. A tap opens MessageItemWebActivity with the message's detail URL. Rows are recycled
 * through MyViewHolder, whose views are looked up only once, when the row is inflated.
 */
package com.velsatra.chinabank.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MessageItemWebActivity;
import com.velsatra.chinabank.mvp.Bean.InformationListBean;
import com.velsatra.chinabank.utils.Manager;

import java.util.List;

/**
 * 首页的安全讯息列表，点一条打开它的详情页
 */

public class SecurityAdapter extends BaseAdapter {
    private Context mContext;
    private List<InformationListBean.Informations> mList;

    /**
     * The list is held as given and never replaced; it must not be null, because getCount calls
     * size on it without a check.
     */
    public SecurityAdapter(Context mContext, List<InformationListBean.Informations> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        if (mList.size() > 0) {
            return mList.size();
        } else return 0;
    }

    /**
     * Returns null, so callers cannot fetch items through the adapter; getView reads the list
     * directly instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyViewHolder myViewHolder;
        if (view == null) {
            myViewHolder = new MyViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_security, null);
            myViewHolder.rl_item = view.findViewById(R.id.rl_item);
            myViewHolder.tv_title = view.findViewById(R.id.tv_title);
            myViewHolder.tv_time = view.findViewById(R.id.tv_time);
            myViewHolder.tv_security_level = view.findViewById(R.id.tv_security_level);
            view.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) view.getTag();
        }

        // Title and creator text are set on every bind, so a recycled row always shows the current
        // item.
        myViewHolder.tv_title.setText(mList.get(position).getTitle());
        // A null publish time empties tv_time, so a reused row does not keep the text it already
        // had.
        if (mList.get(position).getPublishTime() != null) {
            myViewHolder.tv_time.setText(mList.get(position).getPublishTime());
        } else {
            myViewHolder.tv_time.setText("");
        }
        myViewHolder.tv_security_level.setText(mList.get(position).getCreatorName());
        // A new listener per bind captures position, so the tap reads the item at the row's index
        // when clicked, not a copy taken when the row was bound.
        myViewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The URL passed under the key H5Url is the detail URL with the user token
                // appended directly; this code adds no separator between them.
                bundle.putString("H5Url", mList.get(position).getDetailUrl() + Manager.getUserToken());
                Intent intent = new Intent(mContext, MessageItemWebActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    class MyViewHolder {
        RelativeLayout rl_item;
        TextView tv_title;
        TextView tv_evalue;
        TextView tv_time;
        TextView tv_security_level;

    }
}
