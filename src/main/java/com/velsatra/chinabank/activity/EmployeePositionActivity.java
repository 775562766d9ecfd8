/*
 * Shows the position of a single employee, passed in as the "userBean" extra, on either a local
 * HTML page in a WebView or an AMap MapView, depending on the application's map-type flag. The
 * caller's "from" extra decides whether a button is shown, and that button opens
 * EmployeeTrajectoryActivity with the employee's user and report ids. On the AMap path, initGDMap
 * places a marker and zooms to it directly. On the WebView path, the coordinates and address are
 * sent to the page's translateToCenter function once loading reaches 100 percent, each quoted as a
 * JavaScript string. The resume, pause, destroy and save-state callbacks are forwarded to the
 * MapView.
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
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.velsatra.chinabank.MyApplication;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.utils.LogUtil;

import org.json.JSONObject;

public class EmployeePositionActivity extends BaseActivity {

    MapView mMapView = null;
    AMap aMap;
    Bundle mSavedInstanceState;
    MyLocationStyle myLocationStyle;
    /**
     * Read from the intent in onCreate; every later step uses it, including the title, the marker,
     * the page call and the button.
     */
    private UserBean.Data mBean;
    private TextView tv_btn;
    private WebView wv;
    private ProgressBar pb;
    private String url;
    private boolean isGoogle;
    private int from;// 为 3 时隐藏轨迹按钮

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        SetContentLayout(R.layout.activity_employee_position);
        isGoogle = MyApplication.getInstance().getMapType();
        mBean = (UserBean.Data)getIntent().getSerializableExtra("userBean");
        from = getIntent().getIntExtra("from",-1);
        // Assumes the "userBean" extra is present, because getName is called on mBean with no null
        // check.
        setTvTitle(mBean.getName());
        initView();
    }

    private void initView() {
        wv = findViewById(R.id.wv_map);
        pb = findViewById(R.id.prograssBar);
        mMapView = findViewById(R.id.map);
        tv_btn = findViewById(R.id.tv_btn);
        // A missing extra gives -1, so the button is shown unless the caller passes exactly 3.
        if(from != 3){
            tv_btn.setVisibility(View.VISIBLE);
        }else{
            tv_btn.setVisibility(View.GONE);
        }
        changeMap();
    }

    private void changeMap() {
        if (isGoogle) {
            initWebView();
            pb.setVisibility(View.VISIBLE);
            wv.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.GONE);
            // On this path, the bundle for the trajectory screen holds userId and reportId.
            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",mBean.getUserId());
                    bundle.putString("reportId",mBean.getReportId());
                    startActivity(EmployeePositionActivity.this, EmployeeTrajectoryActivity.class, bundle, false);
                }
            });
        } else {
            initGDMap();
            pb.setVisibility(View.GONE);
            wv.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
            // On this path, the bundle also carries the caller's from value along with the two
            // ids.
            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",mBean.getUserId());
                    bundle.putString("reportId",mBean.getReportId());
                    bundle.putInt("from",from);
                    startActivity(EmployeePositionActivity.this, EmployeeTrajectoryActivity.class, bundle, false);

                }
            });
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
        // Tilt gestures are enabled here, while rotation stays disabled.
        aMap.getUiSettings().setTiltGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);

        // The marker and camera move happen only when neither coordinate is the literal
        // "undefined"; otherwise the map stays at its default view.
        if(!mBean.getLatitude().equals("undefined")&&!mBean.getLongitude().equals("undefined")){
            LatLng latLng = new LatLng(Double.parseDouble(mBean.getLatitude()), Double.parseDouble(mBean.getLongitude()));
            // showInfoWindow opens the address bubble at once, without waiting for a tap.
            aMap.addMarker(new MarkerOptions().position(latLng).title(mBean.getAddress())).showInfoWindow();
            // Centres on the employee at zoom level 16.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }

    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        wv.setWebViewClient(new WvClient());
        wv.setWebChromeClient(new ChromeClient());
        wv.clearCache(true);
        wv.clearHistory();
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);//H5页面避免走缓存。
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The cache is cleared and the cache mode is set to no-cache, so the asset page is read
        // fresh on every open.
        url = "file:///android_asset/map_employee_location.html";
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
            pb.setProgress(newProgress);
            // The page must be fully loaded before translateToCenter can be called, so the
            // location is sent only at 100.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
                    if(mBean!=null){
                        LogUtil.e(mBean.getLatitude()+"::"+mBean.getLongitude());
                        setEmployeeLocation(mBean.getLatitude(), mBean.getLongitude(),mBean.getAddress());
                    }
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation is granted to whichever origin asks, and the grant is not retained.
            callback.invoke(origin, true, false); //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    private class WvClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every navigation itself.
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
     * 此处为中心点，传递经纬度
     */
    private void setEmployeeLocation(String lat, String lng,String address) {
        // evaluateJavascript exists only from KitKat and returns the script's result for logging;
        // older versions run the same call as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Each argument goes through jsString, so latitude 30.5 arrives in the page as the
            // string "30.5", and quotes in the address cannot end the argument early.
            wv.evaluateJavascript("javascript:translateToCenter(" + jsString(lat) + "," + jsString(lng) + ","+jsString(address)+")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        LogUtil.e(value);
                    }
                }
            });
        } else {
            wv.loadUrl("javascript:translateToCenter(" + jsString(lat) + "," + jsString(lng) + "," + jsString(address) + ")");
        }
    }

    /**
     * 转成带引号并已转义的 JS 字符串
     */
    private static String jsString(String value) {
        // String.valueOf turns a null into the text null, so a missing value reaches the page as
        // the string "null" and not as a bare null.
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mMapView is assigned in initView, but the check keeps these forwards harmless if the
        // view lookup returned null.
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wv != null) {
            wv.removeAllViews();
            wv.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView is given the outgoing bundle so it can save its own state; mMapView was set
        // during onCreate.
        mMapView.onSaveInstanceState(outState);
    }
}
