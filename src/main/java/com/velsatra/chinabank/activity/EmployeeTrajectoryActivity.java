/*
 * Shows one employee's location trail, drawn either in an AMap MapView or in a bundled HTML page
 * inside a WebView, chosen by the app's map type at start-up. UserTrailPresenter fetches the trail
 * for the user and report ids from the intent and answers through success or failed. success turns
 * each point into two lists: LatLng values for the native polyline and camera, and CustomLatLng
 * values that Gson serialises for the page's path_array function. In WebView mode the page load
 * and the trail request run at the same time, so the JSON is pushed both when the page reaches
 * 100% and when the data arrives. The MapView lifecycle callbacks are forwarded in both modes,
 * even when it is hidden.
 */
package com.velsatra.chinabank.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.velsatra.chinabank.MyApplication;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.date.DatePopupWindow;
import com.velsatra.chinabank.mvp.Bean.CustomLatLng;
import com.velsatra.chinabank.mvp.Bean.TrailBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.UserTrailPresenter;
import com.velsatra.chinabank.utils.LogUtil;
import com.velsatra.chinabank.utils.PathSmoothTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 代表列表地图（即轨迹）;
 */
public class EmployeeTrajectoryActivity extends BaseActivity implements AMap.OnMapLoadedListener, IView {

    private static final String TAG = "EmployeeTrajectoryActivity";
    /**
     * Read from the "from" extra, -1 when the extra is absent.
     */
    private int from;
    static TextView              tvDateSelect;
    private WebView wv;
    private String  url;

    private ProgressBar        pb;
    MapView              mMapView = null;
    /**
     * Kept so changeMap can hand it to MapView.onCreate after the layout is set.
     */
    Bundle mSavedInstanceState;
    AMap aMap;
    /**
     * True selects the WebView branch in changeMap and in success; set once in onCreate.
     */
    private Boolean isGoogle = false;


    /**
     * Reports back through success or failed, and both of them close the loading dialog.
     */
    UserTrailPresenter mPresenter = new UserTrailPresenter(this);
    private String userId;
    private String reportId;
    /**
     * Raw trail entries with latitude and longitude as strings; success converts them into the two
     * point lists below.
     */
    private List<TrailBean.Locations> mLocations = new ArrayList<>();
    /**
     * Native map points; addLocpath draws them and fits the camera to them.
     */
    private List<LatLng> mOriginList = new ArrayList<>();
    /**
     * Assigned only by pathOptimize.
     */
    private Polyline mkalmanPolyline;
    /**
     * Created only in the AMap branch of changeMap, so pathOptimize needs that branch to have run
     * first.
     */
    private PathSmoothTool mpathSmoothTool;
    private Polyline mOriginPolyline;
    /**
     * Same points as mOriginList, in the form that is serialised to JSON for the HTML map.
     */
    private List<CustomLatLng> pathList = new ArrayList<>();
    private DatePopupWindow popupWindow;
    private String currentData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before initView, because changeMap calls MapView.onCreate with it.
        mSavedInstanceState = savedInstanceState;
        SetContentLayout(R.layout.activity_trajectory);
        setTvTitle("员工轨迹");
        // Must be read before initView, since changeMap branches on it.
        isGoogle= MyApplication.getInstance().getMapType();
        gson = new Gson();
        // Needs the launching intent to carry an extras bundle; the two ids go unchanged to the
        // trail request.
        userId = getIntent().getExtras().getString("userId");
        reportId = getIntent().getExtras().getString("reportId");
        from = getIntent().getExtras().getInt("from",-1);
        initView();

    }

    /**
     * The views are looked up before changeMap, which uses all four of them.
     */
    private void initView() {
        tvDateSelect = findViewById(R.id.tv_date_select);
        wv = findViewById(R.id.wv_map);
        pb = findViewById(R.id.prograssBar);
        mMapView = findViewById(R.id.map);
        changeMap();
    }

    /**
     * Starts the loading dialog; the presenter's reply in success or failed closes it.
     */
    private void requestLocations() {
        showLonding();
        mPresenter.getUserTrail(userId, reportId);
    }


    /**
     * Google mode shows the local HTML map in the WebView and hides the MapView. Otherwise the
     * MapView must get onCreate with the saved state before getMap() is used. In AMap mode the trail
     * is requested from onMapLoaded, so the points arrive only after the base map has loaded.
     */
    private void changeMap() {

        // The page load starts before the request, so the two proceed in parallel and either may
        // finish first.
        if (isGoogle){
            initWebView();
            requestLocations();
            mMapView.setVisibility(View.GONE);
            pb.setVisibility(View.VISIBLE);
            wv.setVisibility(View.VISIBLE);

        }else {
            pb.setVisibility(View.GONE);
            wv.setVisibility(View.GONE);
            mMapView.onCreate(mSavedInstanceState);
            mMapView.setVisibility(View.VISIBLE);
            if (aMap == null) {
                aMap = mMapView.getMap();
            }
            aMap.getUiSettings().setTiltGesturesEnabled(true);
            aMap.setOnMapLoadedListener(this);//此回调将在底图全部加载完成后调用
            mpathSmoothTool = new PathSmoothTool();
            // Smoothing strength passed to PathSmoothTool; it matters only for pathOptimize.
            mpathSmoothTool.setIntensity(4);
            if (mkalmanPolyline != null) {
                mkalmanPolyline.setVisible(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Draws the raw points as a green line and fits the camera to them with 200 px of padding; an
     * empty list draws nothing, but the loading dialog is still closed.
     */
    private void addLocpath() {

        if (mOriginList != null && mOriginList.size() > 0) {
            mOriginPolyline = aMap.addPolyline(new PolylineOptions().
                    addAll(mOriginList).color(Color.GREEN));
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(mOriginList), 200));

        }
        closeLonding();
    }


    /**
     * 路线优化
     *
     * @param originlist
     */
    public List<LatLng> pathOptimize(List<LatLng> originlist) {
        // Smooths the raw points with the tool configured in changeMap, draws them as a second
        // line in #FFC125 and keeps that line in mkalmanPolyline.
        List<LatLng> pathoptimizelist = mpathSmoothTool.pathOptimize(originlist);
        mkalmanPolyline = aMap.addPolyline(new PolylineOptions().addAll(pathoptimizelist).color(Color.parseColor("#FFC125")));
        return pathoptimizelist;
    }


    /**
     * Adds every point to the builder so the bounds cover the whole trail; a null list skips the
     * loop.
     */
    private LatLngBounds getBounds(List<LatLng> pointlist) {


        LatLngBounds.Builder b = LatLngBounds.builder();
        if (null == pointlist) {
            return b.build();
        }
        for (int i = 0; i < pointlist.size(); i++) {
            b.include(pointlist.get(i));

        }
        return b.build();
    }

    @Override
    public void onMapLoaded() {
        // Requesting only here makes sure aMap can draw by the time success calls addLocpath.
        requestLocations();
    }

    @Override
    public void success(Object o) {
        // Both point lists are rebuilt from mLocations on every response.
        mOriginList.clear();
        pathList.clear();
        TrailBean bean = (TrailBean) o;
        if (bean.getData().getLocations().size() != 0) {
            mLocations.addAll(bean.getData().getLocations());
            for (int i = 0; i < mLocations.size(); i++) {
                // Only the latitude is tested for "undefined"; any other non-numeric value in
                // either field makes Double.parseDouble throw NumberFormatException.
                if (mLocations.get(i).getLatitude().equals("undefined")) {
                    continue;
                }
                LatLng latLng = new LatLng(Double.parseDouble(mLocations.get(i).getLatitude()), Double.parseDouble(mLocations.get(i).getLongitude()));
                mOriginList.add(latLng);
                CustomLatLng customLatLng = new CustomLatLng(Double.parseDouble(mLocations.get(i).getLatitude()),
                        Double.parseDouble(mLocations.get(i).getLongitude()));
                pathList.add(customLatLng);
            }
            // If the page has not finished loading, onProgressChanged pushes pathList again at
            // 100%.
            if (isGoogle) {
                closeLonding();
                latlngArray(gson.toJson(pathList));
            } else {
                addLocpath();
            }
        } else {
            closeLonding();
            showToast("该用户暂无活动轨迹");
        }
    }

    @Override
    public void failed(String msg) {
        closeLonding();
        showToast(msg);
    }
    /**
     * Turns on remote debugging from KitKat on, clears cache and history, and disables caching, so
     * the bundled page is always loaded fresh.
     */
    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        wv.setWebViewClient(new WvClient());
        wv.setWebChromeClient(new ChromeClient());
        //清除缓存 history
        wv.clearCache(true);
        wv.clearHistory();

        //初始化WebSetting
        WebSettings webSettings = wv.getSettings();
        // Required, because points reach the page only by calling its path_array JavaScript
        // function.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        url = "file:///android_asset/map_flightpath.html";
        loadUrl(url);
    }


    /**
     * 加载URL
     *
     * @param url 给定的URL
     */
    private void loadUrl(String url) {
        // Null or empty URLs are ignored, so no load is started.
        if (url == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        wv.loadUrl(url);
    }

    /**
     * Returning false from shouldOverrideUrlLoading keeps every navigation inside this WebView;
     * load errors are shown as a toast.
     */
    private class WvClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showToast("加载网页失败！");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            pb.setProgress(newProgress);
            // At 100% the bar is hidden and the current pathList is sent; it may still be empty if
            // the trail has not arrived yet.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
                latlngArray(gson.toJson(pathList));

            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation to the page's origin for this request only; the false argument
            // means the choice is not remembered.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

    /**
     * Wraps the JSON array in a path_array(...) call, so pathList [] becomes
     * "javascript:path_array([])". From KitKat on it uses evaluateJavascript and logs any
     * non-empty result; older versions run it as a javascript: URL.
     */
    private void latlngArray(String s) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv.evaluateJavascript("javascript:path_array(" + s + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        LogUtil.e(value);
                    }
                }
            });
        } else {
            wv.loadUrl("javascript:path_array(" + s + ")");
        }
    }

    /**
     * Opens a date picker set to today; the chosen year, month and day are written into the local
     * calendar.
     */
    private void dateSelector() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog picker;
        picker = new DatePickerDialog(EmployeeTrajectoryActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        picker.show();
    }

    /**
     * Focusable so its items receive touches, dismissed by an outside touch, and each chosen date
     * is passed to getData.
     */
    private void showDatePopup(View v) {
        popupWindow = new DatePopupWindow(this, "");
        // 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v);
        popupWindow.setOnItemClick(new DatePopupWindow.OnItemClick() {
            @Override
            public void onItemClick(String date) {
                getData(date);

            }
        });
    }


    public void getData(String date) {
    }

}
