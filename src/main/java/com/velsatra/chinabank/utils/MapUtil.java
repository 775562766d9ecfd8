package com.velsatra.chinabank.utils;

public class MapUtil {
    private static final double EARTH_RADIUS = 6378.137;
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两个位置之间的距离  单位是米
     * @param lon1 第一个点的经度
     * @param lat1 第一个点的纬度
     * @param lon2 第二个点的经度
     * @param lat2 第二个点的纬度
     * @return 距离（米）
     */
    public static double DistanceOfTwoPoints(double lon1, double lat1, double lon2, double lat2){
        // t1 becomes the unit vector of point 1 (cos lat·cos lon, cos lat·sin lon, sin lat) and t2
        // that of point 2.
        double radLng1 = lon1*Math.PI / 180.0f;
        double radLat1 = lat1*Math.PI / 180.0f;
        double radLng2 = lon2*Math.PI / 180.0f;
        double radLat2 = lat2*Math.PI /180.0f;
        double a1 = Math.sin(radLng1);
        double a2 = Math.sin(radLat1);
        double b1 = Math.cos(radLng1);
        double b2 = Math.cos(radLat1);
        double c1 = Math.sin(radLng2);
        double c2 = Math.sin(radLat2);
        double d1 = Math.cos(radLng2);
        double d2 = Math.cos(radLat2);
        double[] t1 = new double[3];
        double[] t2 = new double[3];
        t1[0] = b1*b2;
        t1[1] = b2*a1;
        t1[2] = a2;
        t2[0] = d1*d2;
        t2[1] = d2*c1;
        t2[2] = c2;
        // 弦长换算为弧长，乘以地球直径（米）
        return Math.asin(Math.sqrt((t1[0] - t2[0]) *(t1[0] - t2[0]) + (t1[1] - t2[1])
                *(t1[1] - t2[1])+ (t1[2] - t2[2])*(t1[2] - t2[2]))/2)*1.27420015798544E07;

    }
}
