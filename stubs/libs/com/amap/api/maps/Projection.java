// Stand-in for AMap 3D map SDK (native map engine cannot run here): only the members this app calls.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** Web Mercator (256 px tiles) around the camera target, which sits at the view centre. */
public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        double scale = 256 * Math.pow(2, c.zoom);
        int x = (int) Math.round(map.viewWidth() / 2.0 + (mercX(p.longitude) - mercX(c.target.longitude)) * scale);
        int y = (int) Math.round(map.viewHeight() / 2.0 + (mercY(p.latitude) - mercY(c.target.latitude)) * scale);
        return new Point(x, y);
    }

    static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    static double mercY(double lat) {
        double r = Math.toRadians(Math.max(-85.0, Math.min(85.0, lat)));
        return (1 - Math.log(Math.tan(Math.PI / 4 + r / 2)) / Math.PI) / 2;
    }
}
