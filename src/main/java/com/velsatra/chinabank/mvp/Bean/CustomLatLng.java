package com.velsatra.chinabank.mvp.Bean;

/**
 * 轨迹点，用 Gson 转成 JSON 交给网页地图
 */
public class CustomLatLng {
    private double latitude;
    private double longitude;

    public CustomLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
