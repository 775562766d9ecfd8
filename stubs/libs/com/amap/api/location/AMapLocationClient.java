// Stand-in for AMap location SDK (its client never delivers a fix off a device): only the members this app calls.
package com.amap.api.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * Reports the fixes of Android's LocationManager (GPS and network providers) on the main looper:
 * right after startLocation and then every option interval, the newest fix known (from the
 * requested updates or the providers' last known locations), with the Geocoder's address, or
 * "lat,lng" when the Geocoder has none. No fix: nothing is reported. No location permission: one
 * report with error code 12 per start, and the client keeps trying. Reporting stops with
 * stopLocation/onDestroy, after a once-location fix, or when the Activity it was made with is gone.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean updatesRequested;
    private boolean permissionErrorSent;
    private Location latest;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latest = newer(latest, location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        permissionErrorSent = false;
        main.post(tick);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(tick);
        if (updatesRequested) {
            locationManager().removeUpdates(updates);
            updatesRequested = false;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void poll() {
        if (!started) return;
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            stopLocation();
            return;
        }
        if (!hasPermission()) {
            if (!permissionErrorSent) {
                permissionErrorSent = true;
                AMapLocation error = new AMapLocation(LocationManager.GPS_PROVIDER);
                error.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
                error.errorInfo = "缺少定位权限";
                report(error);
            }
        } else {
            if (!updatesRequested) requestUpdates();
            LocationManager lm = locationManager();
            Location fix = newer(latest, newer(lastKnown(lm, LocationManager.GPS_PROVIDER),
                    lastKnown(lm, LocationManager.NETWORK_PROVIDER)));
            if (fix != null) {
                report(toAMapLocation(fix));
                if (option.isOnceLocation()) {
                    stopLocation();
                    return;
                }
            }
        }
        if (started) main.postDelayed(tick, option.getInterval());
    }

    private void report(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }

    private boolean hasPermission() {
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private void requestUpdates() {
        LocationManager lm = locationManager();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (lm.getAllProviders().contains(provider)) {
                    lm.requestLocationUpdates(provider, option.getInterval(), 0f, updates, Looper.getMainLooper());
                    updatesRequested = true;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // provider unusable: only last known locations are read
            }
        }
    }

    private static Location lastKnown(LocationManager lm, String provider) {
        try {
            return lm.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Location newer(Location a, Location b) {
        if (a == null) return b;
        if (b == null) return a;
        return b.getTime() > a.getTime() ? b : a;
    }

    private AMapLocation toAMapLocation(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        location.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5;
        if (!option.isNeedAddress()) return location;
        Address a = null;
        try {
            if (Geocoder.isPresent()) {
                List<Address> found = new Geocoder(context.getApplicationContext(), Locale.getDefault())
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) a = found.get(0);
            }
        } catch (Exception ignored) {
            // no geocoder service: the address falls back to "lat,lng"
        }
        if (a != null) {
            location.country = text(a.getCountryName());
            location.province = text(a.getAdminArea());
            location.city = text(a.getLocality());
            location.district = text(a.getSubLocality());
            location.street = text(a.getThoroughfare());
            location.streetNum = text(a.getSubThoroughfare());
            location.adCode = text(a.getPostalCode());
            location.address = a.getMaxAddressLineIndex() >= 0 ? text(a.getAddressLine(0))
                    : location.country + location.province + location.city + location.district
                    + location.street + location.streetNum;
        }
        if (TextUtils.isEmpty(location.address)) {
            location.address = fix.getLatitude() + "," + fix.getLongitude();
        }
        return location;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
