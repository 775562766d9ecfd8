/*
 * Shows each Country's name in a RecyclerView cell inflated from layout_item_country2, with no
 * click handling. The list is kept by reference and read during each bind. setmList replaces it
 * without a refresh, so callers notify the adapter after changing it.
 */
package com.velsatra.chinabank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.Country;

import java.util.List;

public class CountryGrid2Adapter extends RecyclerView.Adapter<CountryGrid2Adapter.BodyViewHolder>  {
    private Context mContext;
    private List<Country> mList;

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public List<Country> getmList() {
        return mList;
    }
    public CountryGrid2Adapter(Context context, List<Country> list) {
        this.mContext = context;
        this.mList = list;

    }
    public void setmList(List<Country> mList) {
        this.mList = mList;
    }


    @Override
    public CountryGrid2Adapter.BodyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing a null root means the layout_ attributes on the item's root element are ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_country2, null);
        return new BodyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final BodyViewHolder holder, final int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield 0 rows, so onBindViewHolder only runs against
        // real entries.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public BodyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);

        }

        /**
         * Each bind overwrites the name, so a reused cell shows only the country at its current
         * position.
         */
        public void setData(Country mBean) {
            tv_name.setText(mBean.getName());

        }
    }


}
