/*
 * Shows a list of Country names in a RecyclerView, one layout_item_edit_country1 cell per entry,
 * and each holder also looks up an iv_sub icon. The list is held by reference, and setmList
 * replaces it without refreshing, so callers notify the adapter themselves after swapping or
 * editing it.
 */
package com.velsatra.chinabank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.Country;

import java.util.List;

public class CountryEditGrid1Adapter extends RecyclerView.Adapter<CountryEditGrid1Adapter.BodyViewHolder>  {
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
    public CountryEditGrid1Adapter(Context context, List<Country> list) {
        this.mContext = context;
        this.mList = list;

    }
    public void setmList(List<Country> mList) {
        this.mList = mList;
    }


    @Override
    public CountryEditGrid1Adapter.BodyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the root is null, the layout_ attributes on the item's root element are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_edit_country1, null);
        return new BodyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final BodyViewHolder holder, final int position) {
        // Every bind rewrites the name, so a recycled cell never shows the previous country.
        holder.setData(mList.get(position));
        holder.iv_sub.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so onBindViewHolder is never asked for a position in a
        // missing list.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_sub;

        public BodyViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            iv_sub = itemView.findViewById(R.id.iv_sub);
        }

        public void setData(Country mBean) {
            tv_name.setText(mBean.getName());

        }
    }



}
