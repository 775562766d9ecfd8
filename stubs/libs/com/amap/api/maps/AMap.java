// Stand-in for AMap 3D map SDK (native map engine cannot run here): only the members this app calls.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the code puts on the map: markers, lines, camera, listeners and settings. The shown
 * info window is a child view of the MapView; tapping it reports onInfoWindowClick.
 */
public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;
    private View infoWindowView;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(this, options);
        polylines.add(line);
        return line;
    }

    public void clear() {
        showInfoWindowOf(null);
        markers.clear();
        polylines.clear();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only: the lines on the map, in the order they were added. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        if (update.bounds != null && update.bounds.southwest != null) {
            LatLng sw = update.bounds.southwest, ne = update.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            double w = Math.max(1, viewWidth() - 2 * update.padding);
            double h = Math.max(1, viewHeight() - 2 * update.padding);
            double dx = Projection.mercX(ne.longitude) - Projection.mercX(sw.longitude);
            double dy = Projection.mercY(sw.latitude) - Projection.mercY(ne.latitude);
            double z = 19;
            if (dx > 0) z = Math.min(z, Math.log(w / (256 * dx)) / Math.log(2));
            if (dy > 0) z = Math.min(z, Math.log(h / (256 * dy)) / Math.log(2));
            zoom = (float) Math.max(3, z);
        }
        camera = new CameraPosition(target, Math.max(3, Math.min(19, zoom)), camera.tilt, camera.bearing);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * The camera jumps at once with no animation, unlike AMap, and both camera callbacks have run
     * before this returns.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /**
     * The flag is only stored: no location is requested and no own-position dot is drawn, unlike
     * AMap.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The base map "loads" at once: the listener is called from the main looper. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    /**
     * Stand-in only (a tap on a marker): the click listener is asked, and unless it returns true the
     * camera centres on the marker and its info window shows.
     */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
        marker.showInfoWindow();
    }

    /** The marker whose info window is shown, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** Stand-in internals, called by Marker. A null marker hides the info window. */
    public void showInfoWindowOf(final Marker marker) {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
            infoWindowView = null;
        }
        infoWindowMarker = null;
        if (marker == null || !markers.contains(marker)) return;
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view == null) {
            if (TextUtils.isEmpty(marker.getTitle())) return;
            TextView text = new TextView(mapView.getContext());
            text.setText(TextUtils.isEmpty(marker.getSnippet()) ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            text.setBackgroundColor(0xFFFFFFFF);
            text.setPadding(16, 8, 16, 8);
            view = text;
        }
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        // The window sits at the centre of the map view rather than above the marker as in AMap,
        // and it stays there when the camera moves.
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoWindowView = view;
        infoWindowMarker = marker;
    }

    /** Stand-in internals, called by Marker.remove(). */
    public void removeMarker(Marker marker) {
        if (marker == infoWindowMarker) showInfoWindowOf(null);
        markers.remove(marker);
    }

    /** Stand-in internals, called by Polyline.remove(). */
    public void removePolyline(Polyline line) {
        polylines.remove(line);
    }

    int viewWidth() {
        return mapView.getWidth() > 0 ? mapView.getWidth() : 1080;
    }

    int viewHeight() {
        return mapView.getHeight() > 0 ? mapView.getHeight() : 1080;
    }
}
