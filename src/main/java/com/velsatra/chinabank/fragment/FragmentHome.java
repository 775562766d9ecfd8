/*
 * Home screen fragment. It shows either a native AMap map or a WebView map page loaded from the
 * app assets, tracks the device position and uploads each accepted fix, and places risk events on
 * the active map. It also lists security news, polls every 30 seconds for the latest alarm person,
 * and shows the sign-in time. initView registers with EventBus, builds the first map through
 * changeMap and starts the poll timer. onResume then requests home data, and the presenter
 * callbacks success, success2, success3 and success5 update the views. The IS_LOCATION preference
 * and the "open"/"close" events decide whether the user's own position is shown on either map.
 */
package com.velsatra.chinabank.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.velsatra.chinabank.MyApplication;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MessageItemWebActivity;
import com.velsatra.chinabank.activity.PolicActivity;
import com.velsatra.chinabank.activity.SecurityInformationActivity;
import com.velsatra.chinabank.activity.sign.SignMainActivity;
import com.velsatra.chinabank.adapter.InfoWinAdapter;
import com.velsatra.chinabank.adapter.SecurityAdapter;
import com.velsatra.chinabank.mvp.Bean.AlarmInfoResponse;
import com.velsatra.chinabank.mvp.Bean.AlarmTimeBean;
import com.velsatra.chinabank.mvp.Bean.HomeInformationBean;
import com.velsatra.chinabank.mvp.Bean.InformationListBean;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;
import com.velsatra.chinabank.mvp.Bean.sign.SignNextModel;
import com.velsatra.chinabank.mvp.presenter.HomePresenter;
import com.velsatra.chinabank.mvp.presenter.LatestAlarmPresenter;
import com.velsatra.chinabank.mvp.presenter.UploaLocationPresenter;
import com.velsatra.chinabank.mvp.views.HomeView;
import com.velsatra.chinabank.utils.Constants;
import com.velsatra.chinabank.utils.DateUtil;
import com.velsatra.chinabank.utils.LogUtil;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.PopWindowUtils;
import com.velsatra.chinabank.utils.SPUtils;
import com.velsatra.chinabank.utils.TimeUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenters are constructed with this fragment as their view, and the HomeView methods below
 * are where their results are handled. AMapLocationListener routes native location fixes to
 * onLocationChanged.
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener, HomeView, AMapLocationListener {
    private Activity mActivity;
    private WebView wv;
    private ProgressBar pb;
    private JsInterface jsInterface;
    private RelativeLayout rl_left, rl_sign;
    private TextView tv_sign, tv_time;
    private List<InformationListBean.Informations> newsList;
    /**
     * riskList is assigned only in success5 and is read by toDeail when the web page reports a
     * tapped event; until success5 runs it is null.
     */
    private List<HomeInformationBean.Data.ListBean> riskList;
    HomePresenter presenter = new HomePresenter(this);
    UploaLocationPresenter locationPresenter = new UploaLocationPresenter(this);
    LatestAlarmPresenter latestAlarmPresenter = new LatestAlarmPresenter(this);
    private LinearLayout ll_security;
    private ListView lv_security;
    /**
     * startTimer creates the timer lazily and stopTimer nulls it after cancelling, so a cancelled
     * Timer is never scheduled again.
     */
    private Timer timer;
    private int page = 0;
    private Context mContext;
    private ImageView iv_location;
    private LinearLayout ll_alarm_person_info;
    private TextView tv_alarm_person_info, tv_alarm;
    /**
     * latitude, longitude and mAddress come from the web map through htmlCallJava; gd_lat, gd_lng
     * and gd_address come from native AMap fixes. The alarm button reads whichever set belongs to
     * the current map.
     */
    private String latitude, longitude,
            gd_lng, gd_lat, gd_address, mAddress;
    private TextView tv_more_info;
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    //地图
    MapView mMapView = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mlocationClient;
    AMap aMap;
    Marker marker;
    MyLocationStyle myLocationStyle;
    /**
     * The user's own-position marker on the native map; null means none has been added since the
     * last clearAMapLocation.
     */
    Marker screenMarker = null;
    private RelativeLayout rl_google_map;
    private RelativeLayout rl_amap;
    private String url, mapPageUrl;
    private ImageView iv_change_map;
    /**
     * Chooses the web map (true) or the native map (false). It starts false on every view creation
     * and is changed only from the map-switch popup.
     */
    private boolean isGoogle = false;
    /**
     * While true, the next accepted native fix recentres the map. It is set back to true by the
     * location button, the "open" event and switching to the web map.
     */
    private boolean isFirstLocation = true;
    AMapLocation shownLocation = null;
    /**
     * Values stored under IS_LOCATION. Every reader below treats an empty preference the same as
     * LOCATION_OPENED, so the position is shown until the user turns it off.
     */
    private static String LOCATION_OPENED = "1";
    private static String LOCATION_CLOSED = "0";

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // mContext and mActivity both hold the hosting activity; both are used later for inflating
        // views and starting screens.
        mContext = getActivity();
        mActivity = getActivity();
        permissonRequest();
        // Registration is needed for Event to receive the "open"/"close" messages; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);//EventBus注册
        jsInterface = new JsInterface();

        pb = view.findViewById(R.id.prograssBar);
        wv = view.findViewById(R.id.wv_map);
        mMapView = view.findViewById(R.id.map);

        rl_sign = view.findViewById(R.id.rl_sign);
        tv_sign = view.findViewById(R.id.tv_sign);
        tv_time = view.findViewById(R.id.tv_time);
        ll_security = view.findViewById(R.id.ll_security);
        lv_security = view.findViewById(R.id.lv_security);
        iv_location = view.findViewById(R.id.iv_location);//定位
        ll_alarm_person_info = view.findViewById(R.id.ll_alarm_person_info);
        tv_alarm_person_info = view.findViewById(R.id.tv_alarm_person_info);
        tv_alarm = view.findViewById(R.id.tv_alarm);
        tv_more_info = view.findViewById(R.id.tv_more_info);

        rl_google_map = view.findViewById(R.id.rl_google_map);
        rl_amap = view.findViewById(R.id.rl_amap);
        iv_change_map = view.findViewById(R.id.iv_change_map);//地图切换



        // isGoogle is still false here, so the first build is always the native map.
        changeMap(view, savedInstanceState, isGoogle);

        iv_location.setOnClickListener(this);
        rl_sign.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_alarm.setOnClickListener(this);
        tv_more_info.setOnClickListener(this);
        ll_alarm_person_info.setOnClickListener(this);
        // Starts the alarm-info poll; it keeps running until onDestroy.
        startTimer();
        // savedInstanceState is captured so that a later switch back to the native map can pass it
        // to MapView.onCreate again.
        view.findViewById(R.id.iv_change_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop(savedInstanceState);
            }
        });

    }

    /**
     * Toggles the two map containers and the progress bar, then initialises the chosen map.
     */
    private void changeMap(View view, Bundle savedInstanceState, boolean isGoogle) {
        if (isGoogle) {
            pb.setVisibility(View.VISIBLE);
            rl_google_map.setVisibility(View.VISIBLE);
            rl_amap.setVisibility(View.GONE);
        } else {
            pb.setVisibility(View.GONE);
            rl_google_map.setVisibility(View.GONE);
            rl_amap.setVisibility(View.VISIBLE);
        }
        // Panel visibility follows the argument, while the choice of initialiser reads the field;
        // every caller in this class passes the field's current value, so both agree.
        if (this.isGoogle) {
            initWebView(view);
        } else {
            iniMapView(view, savedInstanceState);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onStart() {
        // The MapView is resumed in onStart and paused in onStop, so it keeps rendering whenever
        // the fragment is started. onResume and onPause leave the map alone.
        super.onStart();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroyView() {
        // The MapView is destroyed with the fragment's view, while the WebView, location client
        // and EventBus are released later in onDestroy.
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The last alarm time is read from preferences with a null default, so a missing value
        // shows the prompt text instead.
        String time = SPUtils.getStringPreference(MyApplication.getContext(), Constants.APP_NAME, Constants.LAST_ALARM_TIME, null);
        if (!TextUtils.isEmpty(time)) {
            tv_time.setText(time);
        } else {
            tv_time.setText("马上签到吧");
        }
        // Home data is requested again on every resume, which redraws markers through success5.
        presenter.information2("", "1", "2");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing a hidden fragment does not call onResume, so the same request is repeated here
        // when it becomes visible.
        if (!hidden) {
            presenter.information2("", "1", "2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView comes from the layout whichever map was used, so it is always torn down
        // here.
        if (wv != null) {
            wv.removeAllViews();
            wv.destroy();
        }
        stopTimer();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }

    /**
     * 高德地图
     *
     * @param view
     * @param savedInstanceState
     */
    private void iniMapView(View view, Bundle savedInstanceState) {
        // MapView.onCreate has to run before getMap is used; aMap is fetched once and reused
        // across map switches.
        mMapView.onCreate(savedInstanceState); // 此方法必须重写
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        String isLocation = SPUtils.getStringPreference(MyApplication.getContext(), Constants.APP_NAME, Constants.IS_LOCATION, "");
        // An empty or "1" preference starts location updates; any other value stops them and
        // clears the map.
        if (TextUtils.isEmpty(isLocation) || isLocation.equals(LOCATION_OPENED)) {
            initAMapLocation();
        } else {
            clearAMapLocation();
        }
    }

    private void clearAMapLocation() {
        // Updates are only stopped here. The client object is kept and is destroyed when
        // initAMapLocation next builds a new one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
        if (aMap != null) {
            // aMap.clear removes every overlay, including the risk markers from setMarks, not just
            // the own-position marker. The risk markers reappear only after the next success5.
            aMap.clear();
            if (screenMarker != null) {
                screenMarker = null;
            }
        }
    }

    private void initAMapLocation() {
        /*
        定位样式
         */
        myLocationStyle = new MyLocationStyle();
        // The blue-dot style uses its own refresh interval of 10 * 1000 = 10000 ms, separate from
        // the client's fix interval set below.
        myLocationStyle.myLocationType(6);
        myLocationStyle.interval(10 * 1000);
        myLocationStyle.strokeColor(getResources().getColor(R.color.white));
        myLocationStyle.strokeWidth(2);// 设置圆形的边框粗细
        myLocationStyle.showMyLocation(true);//显示定位蓝点
        aMap.setMyLocationStyle(myLocationStyle);//设置蓝点的样式
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置是否显示定位按钮，显示请设置为true，否则设置为false
        aMap.getUiSettings().setZoomControlsEnabled(true);//缩放按钮显示
        aMap.getUiSettings().setZoomPosition(1);
        aMap.getUiSettings().setTiltGesturesEnabled(true);

        aMap.getUiSettings().setRotateGesturesEnabled(false);//是否开启旋转
        aMap.setMyLocationEnabled(false); //设置true表示启动显示定位蓝点，false显示自定义图标，蓝点消失。
        // Starting zoom level 11 matches the zoom that showLocationMap uses when it recentres.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(11));//设置放大级别

        // The camera listener is registered with empty handlers, so camera moves trigger nothing
        // in this class.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

        // Each call builds and starts a new client that replaces mlocationClient (the old one is
        // destroyed first); it is called from initView, the location button and the "open" event.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        // Address data is required, because onLocationChanged discards any fix whose address is
        // empty.
        mLocationOption.setNeedAddress(true);
        //设置定位回调监听
        mlocationClient.setLocationListener(this);

        // High-accuracy mode with an interval of 6 * 1000 = 6000 ms, so an accepted fix is
        // uploaded roughly every six seconds.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(6 * 1000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix is used only when the error code is 0 and the address is non-empty. Any other fix
        // neither moves the map nor gets uploaded.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0 && !StringUtil.isEmpty(aMapLocation.getAddress())) {
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                // The coordinates are kept as strings (for example 39.9 becomes "39.9") so the
                // alarm button can pass them as intent extras.
                gd_lat = aMapLocation.getLatitude() + "";//获取纬度
                gd_lng = aMapLocation.getLongitude() + "";//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(aMapLocation.getTime());
                df.format(date);
                gd_address = aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码

                String isLocation = SPUtils.getStringPreference(MyApplication.getContext(), Constants.APP_NAME, Constants.IS_LOCATION, "");
                // The map recentres only on the first accepted fix after isFirstLocation was
                // reset. Later fixes just upload without moving the view.
                if (isFirstLocation) {
                    if (TextUtils.isEmpty(isLocation) || isLocation.equals(LOCATION_OPENED)) {
                        showLocationMap(aMapLocation);
                        isFirstLocation = false;
                    }
                }

                // 每次定位成功，上传位置信息
                if (aMapLocation.getLatitude() != 0 || aMapLocation.getLongitude() != 0) {
                    uploadLatLng(gd_lng, gd_lat, gd_address);
                }

            } else {
                //如果定位失败，errCode = 错误码，errInfo = 错误信息。
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 地图添加Marker，添加InfoWindow
     *
     * @param list
     */
    private void setMarks(final List<HomeInformationBean.Data.ListBean> list) {
        // Adds one custom-icon marker per valid entry and then installs click handlers that map an
        // info window back to its entry's H5Url.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isValid()) {
                // Entries that report themselves valid must carry numeric latitude and longitude
                // strings; parseDouble throws NumberFormatException on anything else.
                double lat = Double.parseDouble(list.get(i).getLatitude());
                double lng = Double.parseDouble(list.get(i).getLongitude());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(lat, lng));//Marker 位置
                markerOptions.visible(true);
                // The title with its fixed suffix is also the lookup key in the info-window
                // listener below, so both places must build it the same way.
                markerOptions.title(list.get(i).getTitle() + " 查看详情》");//设置点击marker显示的内容

                //自定义view
                View view = View.inflate(getActivity(), R.layout.view_mark, null);
                TextView tv_risk = view.findViewById(R.id.tv_risk);
                ImageView tv_icon = view.findViewById(R.id.tv_icon);

                // Levels 1 to 4 each get their own label, colour and icon; any other level keeps
                // the defaults from view_mark.
                if (list.get(i).getLevel() == 1) {
                    tv_risk.setText("特别重大事件");
                    tv_risk.setTextColor(getResources().getColor(R.color.red1));
                    tv_icon.setBackground(getResources().getDrawable(R.drawable.icon_jinggaos));
                } else if (list.get(i).getLevel() == 2) {
                    tv_risk.setText("重大事件");
                    tv_risk.setTextColor(getResources().getColor(R.color.jinggao));
                    tv_icon.setBackground(getResources().getDrawable(R.drawable.icon_jinggaos1));
                } else if (list.get(i).getLevel() == 3) {
                    tv_risk.setText("较大事件");
                    tv_risk.setTextColor(getResources().getColor(R.color.jinggao2));
                    tv_icon.setBackground(getResources().getDrawable(R.drawable.icon_jinggaos4));
                } else if (list.get(i).getLevel() == 4) {
                    tv_risk.setText("一般事件");
                    tv_risk.setTextColor(getResources().getColor(R.color.jinggao3));
                    tv_icon.setBackground(getResources().getDrawable(R.drawable.icon_jinggaos2));
                }
                // The inflated label view is rendered to a bitmap because a marker icon must be an
                // image.
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
                aMap.addMarker(markerOptions);
            }

        }

        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker lastClickMarker) {
                return false;//返回 false，则除展示infoWindow 外会使地图视角移动到该 Marker 位于地图中心
            }
        };
        aMap.setOnMarkerClickListener(markerClickListener);//监听点击Marker事件

        AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker clickMarker) {//InfoWindow的点击事件:
                // Only the first entry whose title matches opens its detail screen.
                for (int i = 0; i < list.size(); i++) {
                    if (clickMarker.getTitle().equals(list.get(i).getTitle() + " 查看详情》")) {
                        Bundle bd = new Bundle();
                        bd.putString("H5Url", list.get(i).getH5Url());
                        startActivity(getActivity(),MessageItemWebActivity.class,bd,false);
                        break;
                    }
                }
            }
        };
        aMap.setOnInfoWindowClickListener(infoWindowClickListener);//监听点击infowindow窗口事件回调

    }


    /**
     * 成功定位后地图操作
     *
     * @param location
     */
    private void showLocationMap(final AMapLocation location) {
        // Centres on the fix at zoom 11 and uses InfoWinAdapter to draw the own-position info
        // window.
        this.shownLocation = location;
        LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 11));
        InfoWinAdapter infoWinAdapter = new InfoWinAdapter(mContext);//自定义view
        aMap.setInfoWindowAdapter(infoWinAdapter);

        aMap.getProjection().toScreenLocation(latlng);//获取屏幕上的坐标

        // Only one own-position marker exists at a time. Later calls move it to the new fix and
        // address, until clearAMapLocation drops the reference.
        if (screenMarker == null) {
            screenMarker = aMap.addMarker(new MarkerOptions()
                    .position(latlng)
                    .anchor(0.5f, 0.5f)
                    .title(location.getAddress())
                    .draggable(true));//marker可拖拽
        } else {
            screenMarker.setPosition(latlng);
            screenMarker.setTitle(location.getAddress());
        }
        screenMarker.showInfoWindow();//显示InfoWindow
    }

    /*
    谷歌地图
     */
    private void initWebView(View view) {
        // Both clients are set before any page loads, so progress and error callbacks cover the
        // first load.
        wv.setWebViewClient(new WvClient());

        wv.setWebChromeClient(new ChromeClient());

        // The cache and history are cleared and caching is disabled, so the asset page is loaded
        // fresh on every initialisation.
        wv.clearCache(true);
        wv.clearHistory();

        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);

        wv.addJavascriptInterface(jsInterface, "jsObj");//与JS交互必须写到loadUrl前面，不然报ReferenceError: jsObj is not defined
        settings.setAppCacheEnabled(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//将解析Html页面的级别设为高
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This local page must define the functions called from this class: translateToCenter,
        // isShowLocationMap and eventtype.
        mapPageUrl = "file:///android_asset/map1.html";
        loadUrl(mapPageUrl);

    }

    private void loadUrl(final String url) {
        String permission1 = "android.permission.ACCESS_FINE_LOCATION";
        String permission2 = "android.permission.ACCESS_COARSE_LOCATION";
        String permission3 = "android.permission.READ_EXTERNAL_STORAGE";
        String permission4 = "android.permission.WRITE_EXTERNAL_STORAGE";
        // The page is loaded only after the permission check succeeds. On failure nothing loads,
        // and the progress bar shown by changeMap stays visible.
        checkoutPermissions(new String[]{permission1, permission2, permission3, permission4}, new MyPermissionsCallBack() {
            @Override
            public void success() {
                if (url != null && !TextUtils.isEmpty(url)) {
                    wv.loadUrl(url);
                }
            }

            @Override
            public void fail() {

            }
        });
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            pb.setProgress(newProgress);
            // Once loading reaches 100, the bar is hidden and the page is told whether to show the
            // user's position, using the same preference rule as the native map.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
                String isLocation = SPUtils.getStringPreference(MyApplication.getContext(), Constants.APP_NAME, Constants.IS_LOCATION, "");
                if (TextUtils.isEmpty(isLocation) || isLocation.equals(LOCATION_OPENED)) {
                    isShowPersonanlLocation("1");
                } else {
                    isShowPersonanlLocation("0");
                }

            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Arguments (origin, true, false) grant geolocation to the page without remembering
            // it, so each later request is granted again through this method.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    private class WvClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(mContext, "加载网页失败！", Toast.LENGTH_SHORT).show();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


    class JsInterface {
        @JavascriptInterface
        public void htmlCallJava(String params) {
            String[] str = null;
            if (!TextUtils.isEmpty(params)) {
                // The limit -1 keeps trailing empty fields, so "31.2,121.4," gives an empty
                // address. Input needs at least two commas, or indexing str[2] throws. An address
                // that contains commas is cut at its first comma.
                str = params.split(",", -1);
                latitude = str[0];
                longitude = str[1];
                mAddress = str[2];
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    if (!latitude.equals("undefined") && !longitude.equals("undefined")) {
                        // The position is saved as "lat:lng:address", for example
                        // "31.2:121.4:Road", and is uploaded only when both coordinates are
                        // non-empty and not the text "undefined".
                        SPUtils.setStringPreferences(MyApplication.getContext(), Constants.APP_NAME, Constants.LAT_LNG,
                                latitude + ":" + longitude + ":" + mAddress);
                        uploadLatLng(longitude, latitude, mAddress);
                    }
                }
            }
        }

        @JavascriptInterface
        public void toDeail(String title) {
            LogUtil.e("param:" + title);
            for (int i = 0; i < riskList.size(); i++) {
                if (title.equals(riskList.get(i).getTitle())) {
                    Bundle bd = new Bundle();
                    bd.putString("H5Url", riskList.get(i).getH5Url());
                    startActivity(getActivity(),MessageItemWebActivity.class,bd,false);
                    break;
                }
            }

        }
    }

    /**
     * From KitKat on, evaluateJavascript lets the page's return value be logged; older versions
     * run the call through a javascript: URL, with no result.
     */
    private void location() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            wv.evaluateJavascript("javascript:translateToCenter()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        LogUtil.e(value);
                    }
                }
            });
        } else {
            wv.loadUrl("javascript:translateToCenter()");
        }
    }

    private void getLatLng() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    wv.evaluateJavascript("provideLatLng()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (!TextUtils.isEmpty(value)) {
                                LogUtil.e(value);
                            }
                        }
                    });
                } else {
                    wv.loadUrl("provideLatLng()");
                }
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_location://定位
                // Resetting the flag makes the next accepted native fix recentre the map.
                isFirstLocation = true;
                if (isGoogle) {//google
                    location();
                } else {
                    String isLocation = SPUtils.getStringPreference(MyApplication.getContext(), Constants.APP_NAME, Constants.IS_LOCATION, "");
                    if (TextUtils.isEmpty(isLocation) || isLocation.equals(LOCATION_OPENED)) {
                        initAMapLocation();
                    } else {
                        clearAMapLocation();
                    }
                }

                break;
            case R.id.rl_sign:
            case R.id.tv_sign:
                startActivity(mActivity, SignMainActivity.class, false);
                break;
            case R.id.tv_alarm:
                /**
                 * 跳转至险情上报界面
                 */
                Intent intent = new Intent(mContext, PolicActivity.class);
                // The report screen opens only when the current map already supplied coordinates
                // and an address.
                if (isGoogle) {
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(mAddress)
                            && !"undefined".equals(latitude) && !"undefined".equals(longitude)) {
                        intent.putExtra("lat", latitude);
                        intent.putExtra("lng", longitude);
                        intent.putExtra("address", mAddress);
                        startActivity(intent);
                    } else {
                        // Without a position, location permissions are requested again, but both
                        // callbacks are empty, so nothing opens; the user has to tap again after a
                        // fix arrives.
                        checkoutPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, new MyPermissionsCallBack() {
                            @Override
                            public void success() {
                            }

                            @Override
                            public void fail() {
                            }
                        });
                    }
                } else {
                    if (!TextUtils.isEmpty(gd_lng) && !TextUtils.isEmpty(gd_lat) && !TextUtils.isEmpty(gd_address)) {
                        intent.putExtra("lat", gd_lat);
                        intent.putExtra("lng", gd_lng);
                        intent.putExtra("address", gd_address);
                        startActivity(intent);
                    } else {
                        checkoutPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, new MyPermissionsCallBack() {
                            @Override
                            public void success() {
                            }

                            @Override
                            public void fail() {
                            }
                        });
                    }
                }

                break;
            case R.id.tv_more_info:
                /**
                 * 跳转至安全信息详情界面
                 */
                Intent intent1 = new Intent(mContext, SecurityInformationActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_alarm_person_info:
                /**
                 * 跳转至报警详情界面
                 */
                EventBus.getDefault().post(new MessageEvent(300, "goEmploeeAlarmHistory"));
                ll_alarm_person_info.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void success(Object o) {
        AlarmInfoResponse response = (AlarmInfoResponse) o;

        // The banner appears when either name or phone is non-empty. A missing part is still
        // concatenated, so name "N" with an empty phone shows "N（）".
        if (response != null && response.getData() != null && (!TextUtils.isEmpty(response.getData().getName()) || !TextUtils.isEmpty(response.getData().getPhone())))

        {

            tv_alarm_person_info.setText(response.getData().getName() + "（" + response.getData().getPhone() + "）");
            ll_alarm_person_info.setVisibility(View.VISIBLE);

        } else

        {
            ll_alarm_person_info.setVisibility(View.GONE);
        }

    }

    @Override
    public void success2(Object o) {
        // Closes the loading indicator and shows the returned sign-in time when it is non-empty.
        closeLonding();
        AlarmTimeBean bean = (AlarmTimeBean) o;
        String time = bean.getData();
        if (!TextUtils.isEmpty(time)) {
            tv_time.setText(time);
        }
        showTost("签到成功");
    }

    @Override
    public void success3(Object o) {
        InformationListBean bean = (InformationListBean) o;
        newsList = bean.getData().getList();
        // Another request is fired before the returned news list is bound to the view.
        presenter.informationList();
        setData(newsList);
    }

    @Override
    public void success5(Object o) {
        // When the presenter's flag is 6, the result is read as the next sign-in model and only
        // the next-check-in time text is updated; the method returns before the risk-list
        // handling.
        if (presenter.flag == 6) {
            closeLonding();
            SignNextModel mModel = (SignNextModel) o;
            String type = mModel.getData().getType();
            if ("2".equals(type)) {

            } else if ("3".equals(type)) {

            }
            tv_time.setText("下次打卡时间：" + DateUtil.dateToAllTime(mModel.getData().getTime()));
            return;
        }
        // Otherwise the result is the risk list. It is drawn on whichever map is active and then
        // triggers the next sign-in request, showing the loading indicator that the flag-6 branch
        // closes.
        HomeInformationBean bean = (HomeInformationBean) o;
        riskList = bean.getData().getList();
        if (isGoogle) {
            // The risk list is serialised to JSON and handed to the page's eventtype function.
            latlngArray(gson.toJson(riskList));
        } else {
            setMarks(riskList);
        }

        showLonding();
        presenter.next(Manager.getUser_Id());
    }


    @Override
    public void failed(String msg) {
        // Any presenter failure only closes the loading indicator; the views keep their previous
        // content.
        closeLonding();
    }

    private void uploadLatLng(String lng, String lat, String address) {
        // Each upload is stamped with the current device time formatted by TimeUtils.
        locationPresenter.reportLocation(lng, lat, TimeUtils.formatTime(System.currentTimeMillis()), address);
    }

    @Override
    public void successLocation(Object o) {
    }

    private void setData(List<InformationListBean.Informations> smallList) {
        // Shows at most the first two news items: five items show two, one item shows one. A null
        // or empty list hides the section and binds an empty adapter.
        List<InformationListBean.Informations> list = new ArrayList<>();
        if (smallList != null && smallList.size() > 0) {
            ll_security.setVisibility(View.VISIBLE);
            if (smallList.size() > 1) {
                for (int i = 0; i < 2; i++) {
                    list.add(smallList.get(i));
                }
            } else {
                for (int i = 0; i < smallList.size(); i++) {
                    list.add(smallList.get(i));
                }
            }
        } else {
            ll_security.setVisibility(View.GONE);
        }

        SecurityAdapter adapter = new SecurityAdapter(getActivity(), list);
        lv_security.setAdapter(adapter);
    }

    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        // The first poll runs after 1000 ms and then every 30000 ms, on the Timer's own thread
        // rather than the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                latestAlarmPresenter.getAlarmInfo();

            }
        }, 1000, 30000);
    }

    private void stopTimer() {
        if (null != timer) {
            // A cancelled Timer cannot be rescheduled, so the reference is dropped here and
            // startTimer creates a new one.
            timer.cancel();
            timer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void Event(MessageEvent messageEvent) {
        // Only code 1 with "open" and code 0 with "close" are acted on; every other event is
        // ignored. Delivery happens on the main thread, as the annotation requires for the map and
        // WebView calls.
        if (messageEvent.getCode() == 1 && messageEvent.getMessage().equals("open")) {
            if (isGoogle) {//google
                isShowPersonanlLocation("1");
            } else {
                isFirstLocation = true;
                initAMapLocation();
            }

        } else if (messageEvent.getCode() == 0 && messageEvent.getMessage().equals("close")) {
            if (isGoogle) {//google
                isShowPersonanlLocation("0");
            } else {
                clearAMapLocation();
            }
        }
    }

    private void isShowPersonanlLocation(final String isLocation) {
        // The flag is pasted into the script text, so "1" becomes isShowLocationMap(1) and the
        // page receives a number.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            wv.evaluateJavascript("javascript:isShowLocationMap(" + isLocation + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        LogUtil.e(value);
                    }
                }
            });
        } else {
            wv.loadUrl("javascript:isShowLocationMap(" + isLocation + ")");
        }
    }

    private void showPop(final Bundle savedInstanceState) {
        // Builds the two-option popup anchored at the switch button; each option saves the choice
        // through setMapType, rebuilds the map and dismisses the popup.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sort_maps, null);
        TextView amapOption = view.findViewById(R.id.tv_time);
        TextView webMapOption = view.findViewById(R.id.tv_level);
        final PopupWindow recordPopWindow = PopWindowUtils.
                showRecordPop(mContext, view, iv_change_map, false);

        //高德
        amapOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGoogle = MyApplication.getInstance().getMapType();
                isGoogle = false;
                MyApplication.getInstance().setMapType(isGoogle);
                if (isGoogle) {
                    isFirstLocation = true;
                }

                // Each switch to the native map calls iniMapView, and so MapView.onCreate, again
                // with the stored bundle. Both initialisers work on fields, so the popup view
                // passed here is not used for lookups.
                changeMap(view, savedInstanceState, isGoogle);
                if (recordPopWindow != null) {
                    recordPopWindow.dismiss();
                }
            }
        });

        //谷歌
        webMapOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGoogle = MyApplication.getInstance().getMapType();
                isGoogle = true;
                MyApplication.getInstance().setMapType(isGoogle);
                if (isGoogle) {
                    isFirstLocation = true;
                }

                changeMap(view, savedInstanceState, isGoogle);
                if (recordPopWindow != null) {
                    recordPopWindow.dismiss();
                }
            }
        });

    }

    /**
     * 将View转化为图片，（主要目的是用做Marker的icon图片）
     *
     * @param view
     * @return
     */

    public static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED specs lets the view take its natural size, and layout applies
        // that size before the drawing cache is built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    private void latlngArray(final String latlngStr) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // The JSON array is inserted directly as a script literal, for example
            // eventtype([{...}]), so the page receives objects rather than a string.
            wv.evaluateJavascript("javascript:eventtype(" + latlngStr + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        LogUtil.e(value);
                    }
                }
            });
        } else {
            wv.loadUrl("javascript:eventtype(" + latlngStr + ")");
        }
    }

    private void permissonRequest() {
        String permission1 = "android.permission.ACCESS_FINE_LOCATION";
        String permission2 = "android.permission.ACCESS_COARSE_LOCATION";
        String permission3 = "android.permission.READ_EXTERNAL_STORAGE";
        String permission4 = "android.permission.WRITE_EXTERNAL_STORAGE";

        // The four permissions are requested once when the view is built; both callbacks are
        // empty, so the result changes nothing here.
        checkoutPermissions(new String[]{permission1, permission2, permission3, permission4}, new MyPermissionsCallBack() {
            @Override
            public void success() {
            }

            @Override
            public void fail() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are only passed to the base class; this fragment does no handling of
        // its own.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
