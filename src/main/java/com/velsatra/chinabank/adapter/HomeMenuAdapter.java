/*
 * Backs a menu list from a map of keys to display labels. The constructor copies the map's keys
 * once into mapKey, in whatever order the map's keySet iterates, and that list decides the rows.
 * getView shows the label looked up for each key, and a tap passes the key, not the label, to
 * ClickListener.menuCliek.
 */
package com.velsatra.chinabank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsatra.chinabank.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeMenuAdapter extends BaseAdapter {
    private Context mContext;
    private Map<String, String> mMap;
    private List<String> mapKey;
    private ClickListener mListener;

    public HomeMenuAdapter(Context context, Map<String, String> map, ClickListener clickListener) {
        this.mContext = context;
        this.mMap = map;
        this.mListener = clickListener;
        mapKey = new ArrayList<>();
        // Keys added to the map after construction get no row. Label changes for existing keys do
        // show on the next getView, because the map is read every time.
        for (String key : this.mMap.keySet()) {
            mapKey.add(key);
        }
    }


    @Override
    public int getCount() {
        return mapKey == null ? 0 : mapKey.size();
    }

    @Override
    public Object getItem(int i) {
        return mapKey.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.menu_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_ml.setText(mMap.get(mapKey.get(position)));

        // The listener is set again on each bind so that a recycled row reports its current key;
        // with a null ClickListener, taps do nothing.
        holder.tv_ml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) mListener.menuCliek(mapKey.get(position));
            }
        });


        return view;
    }

    class ViewHolder {
        public TextView tv_ml;

        public ViewHolder(View view) {
            tv_ml = view.findViewById(R.id.tv_ml);
        }
    }

    public interface ClickListener {
        void menuCliek(String type);
    }
}
