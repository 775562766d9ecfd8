/*
 * Shows a list of employees on one of two maps, chosen once in onCreate by the application's
 * map-type flag: a local HTML page in a WebView, or an AMap MapView. The employee list arrives as
 * a serializable intent extra and is kept both as mlist and as a JSON string. On the AMap path,
 * initGDMap configures the map and zoomToSpan adds a marker for each employee with usable
 * coordinates, then fits the camera around them. On the WebView path, the asset page loads first,
 * and when progress reaches 100 the JSON is handed to the page's employees_locations function.
 * onDestroy tears down both views.
 */
package com.velsatra.chinabank.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.velsatra.chinabank.MyApplication;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EmployeeManagementMapActivity extends BaseActivity {

    MapView mMapView = null;
    AMap aMap;
    private WebView wv;
    private ProgressBar prograssBar;
    private String url;
    private boolean isGoogle;
    private String employeesJson;
    /**
     * Taken straight from the "listStr" extra, so it is null when the extra is absent; zoomToSpan
     * guards against that.
     */
    ArrayList<UserBean.Data> mlist;
    List<MarkerOptions> list = new ArrayList<>();
    MyLocationStyle myLocationStyle;
    /**
     * Kept so that initGDMap, which runs later through initView, can forward the saved state to
     * MapView.onCreate.
     */
    Bundle mSavedInstanceState;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        SetContentLayout(R.layout.activity_employee_management);
        isGoogle = MyApplication.getInstance().getMapType();
        setTvTitle("员工管理");
        mlist = (ArrayList<UserBean.Data>) getIntent().getSerializableExtra("listStr");
        // Serialized once here so the WebView callback can pass the same text to the page later
        // without touching mlist again.
        employeesJson = gson.toJson(mlist);
        initView();
    }

    private void initView() {
        wv = findViewById(R.id.wv_map);
        prograssBar = findViewById(R.id.prograssBar);
        mMapView = findViewById(R.id.map);
        changeMap();
    }

    /**
     * Only the chosen map is initialised; the other view is hidden but never set up.
     */
    private void changeMap() {
        if (isGoogle) {
            initWebView();
            wv.setVisibility(View.VISIBLE);
            prograssBar.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.GONE);
        } else {
            initGDMap();
            wv.setVisibility(View.GONE);
            prograssBar.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
        }
    }

    private void initGDMap() {
        // The MapView's own onCreate has to run before getMap and any configuration of the map.
        mMapView.onCreate(mSavedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(4);//连续定位，定位点依照设备方向旋转，并且蓝点会跟随设备移动。
        myLocationStyle.interval(10000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.strokeColor(getResources().getColor(R.color.white));
        myLocationStyle.strokeWidth(2);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.translate7_white));
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);

        // Runs last, so the markers and camera move apply to a fully configured map.
        zoomToSpan();
    }

    /**
     * 根据自定义内容设置缩放级别
     */
    public void zoomToSpan() {
        // With a null or empty list, no markers are added and the camera stays at the map's
        // default view.
        if (mlist != null && mlist.size() > 0) {
            if (aMap == null) {
                return;
            }
            LatLngBounds bounds = getLatLngBounds(mlist);
            // The 100 is the padding kept between the outermost markers and the map edges.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
    }

    /**
     * 根据目的地经纬度范围
     */
    private LatLngBounds getLatLngBounds(List<UserBean.Data> lists) {
        // Builds the bounding box and, as a side effect, adds a marker to aMap for each employee
        // it includes.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (UserBean.Data employee : lists) {
            // Employees with an empty coordinate or the literal text "undefined" are skipped
            // entirely, so they get neither a marker nor a place in the bounds.
            if (!TextUtils.isEmpty(employee.getLatitude()) && !TextUtils.isEmpty(employee.getLongitude()) && !employee.getLatitude().equals("undefined") && !employee.getLongitude().equals("undefined")) {
                // Values are trimmed before parsing, so " 30.5 " is read as 30.5; text that is not
                // a number throws NumberFormatException.
                LatLng latLng = new LatLng(Double.valueOf(employee.getLatitude().trim()), Double.valueOf(employee.getLongitude().trim()));
                // The name and address are joined with no separator to form the marker title.
                aMap.addMarker(new MarkerOptions().position(latLng).title(employee.getName() + employee.getAddress()));
                // For example, employees at (30.0, 120.0) and (31.0, 121.0) give bounds from
                // (30.0, 120.0) to (31.0, 121.0).
                b.include(latLng);
            }
        }
        return b.build();
    }

    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        wv.setWebViewClient(new WvClient());
        wv.setWebChromeClient(new ChromeClient());
        // The cache is cleared and the cache mode is set to no-cache, so the asset page is read
        // fresh on every open.
        wv.clearCache(true);
        wv.clearHistory();
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);//H5页面避免走缓存。
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        url = "file:///android_asset/map_employees_locations.html";
        loadUrl(url);
    }

    /**
     * 加载网页
     */
    private void loadUrl(String url) {
        if (url != null && !TextUtils.isEmpty(url)) {
            wv.loadUrl(url);
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            prograssBar.setProgress(newProgress);
            // The data is pushed only at full progress, so the page's employees_locations function
            // exists before it is called.
            if (newProgress == 100) {
                prograssBar.setVisibility(View.GONE);
                latlngArray(employeesJson);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation is granted to whichever origin asks, and the grant is not retained, so
            // the prompt comes back on the next request.
            callback.invoke(origin, true, false); //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    private class WvClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every navigation itself, instead of handing it
            // to another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showToast("加载网页失败！");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 将员工经纬度传给网页
     */
    private void latlngArray(String latStr) {
        // evaluateJavascript exists only from KitKat and reports the script's result, which is
        // logged when non-empty; older versions run the call as a javascript: URL with no result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The JSON is inserted unquoted, so the page receives it as a JavaScript array literal
            // and not as a string.
            wv.evaluateJavascript("javascript:employees_locations(" + latStr + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        LogUtil.e(value);
                    }
                }
            });
        } else {
            wv.loadUrl("javascript:employees_locations(" + latStr + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView's children are removed before it is destroyed.
        if (wv != null) {
            wv.removeAllViews();
            wv.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }
}
