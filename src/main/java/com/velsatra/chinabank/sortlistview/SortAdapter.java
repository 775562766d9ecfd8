/*
 * Shows the country rows of a sorted list in a RecyclerView, one item_sort_country row per
 * SortModel, with the name in tv_name. A tap posts the row's country id on the default EventBus,
 * so the adapter never calls its subscriber directly.
 */
package com.velsatra.chinabank.sortlistview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 按拼音排序的全部国家；点一行发出 MessageEvent(0, 国家 id)，订阅页收到后订阅该国家
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    /**
     * Inflater is made once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;
    private List<SortModel> mData;

    public SortAdapter(Context context, List<SortModel> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_sort_country, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous click listener can read the model bound to this row.
        final SortModel model = mData.get(position);
        holder.tvName.setText(model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delivery goes to whatever is registered on the default bus; if nothing is
                // registered, the tap has no effect.
                EventBus.getDefault().post(new MessageEvent(0, model.getCountryId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
