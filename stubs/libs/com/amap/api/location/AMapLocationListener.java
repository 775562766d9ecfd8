// Stand-in for AMap location SDK (its client never delivers a fix off a device): only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
