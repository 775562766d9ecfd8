/*
 * Smooths a map track of LatLng points with a 3-point moving average repeated intensity times,
 * returning a new list and leaving the input untouched.
 */
package com.velsatra.chinabank.utils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹平滑：每一遍把中间的点换成它和前后两点的平均，首尾两点不动；遍数即强度
 */
public class PathSmoothTool {
    /**
     * Number of passes; zero or a negative value returns an unchanged copy.
     */
    private int intensity = 3;

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public List<LatLng> pathOptimize(List<LatLng> originlist) {
        List<LatLng> list = new ArrayList<>(originlist);
        // Tracks of two points or fewer have no middle point, so they come back as a copy.
        for (int n = 0; n < intensity && list.size() > 2; n++) {
            List<LatLng> next = new ArrayList<>();
            next.add(list.get(0));
            for (int i = 1; i < list.size() - 1; i++) {
                LatLng a = list.get(i - 1), b = list.get(i), c = list.get(i + 1);
                // Each middle point averages its old neighbours; for example, latitudes 0, 3, 0
                // give a new middle latitude of 1. Because next is a separate list, each pass
                // reads only the previous pass's values.
                next.add(new LatLng((a.latitude + b.latitude + c.latitude) / 3, (a.longitude + b.longitude + c.longitude) / 3));
            }
            next.add(list.get(list.size() - 1));
            list = next;
        }
        return list;
    }
}
