package com.velsatra.chinabank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.velsatra.chinabank.R;

/**
 * 地图标记的信息窗：显示标记的标题（自己位置的地址，或风险事件的“查看详情”）
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter {
    private Context mContext;

    public InfoWinAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_info_window, null);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        tvInfo.setText(marker.getTitle());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
