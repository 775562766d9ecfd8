package com.velsatra.chinabank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsatra.chinabank.mvp.Bean.JobType;

import java.util.List;

/**
 * 工种下拉列表，每行显示工种名称
 */
public class MineAdapter extends BaseAdapter {
    private Context mContext;
    private List<JobType> mList;

    public MineAdapter(Context context, List<JobType> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public JobType getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tv = convertView.findViewById(android.R.id.text1);
        tv.setText(mList.get(position).getName());
        return convertView;
    }
}
