package com.velsatra.chinabank.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行一个名称的选择列表（队长、项目、职位、国家），点击一行回调它的位置
 */
public class NameListAdapter extends RecyclerView.Adapter<NameListAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> names = new ArrayList<>();
    private final OnItemClickListener listener;

    public NameListAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setNames(List<String> list) {
        names.clear();
        names.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.tvName.setText(names.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(android.R.id.text1);
        }
    }
}
