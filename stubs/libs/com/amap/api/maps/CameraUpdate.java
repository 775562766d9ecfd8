// Stand-in for AMap 3D map SDK (native map engine cannot run here): only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** A camera change as CameraUpdateFactory made it; AMap applies it. */
public final class CameraUpdate {
    final LatLng target;       // null: keep the target
    final float zoom;          // NaN: keep the zoom
    final LatLngBounds bounds; // non-null: fit these bounds
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
