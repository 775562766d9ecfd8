/*
 * Shows one user's attendance sign-in screen. It fetches the day's sign data through
 * presenter.sign(userId, date) on every resume, on each calendar day pick and on list refresh.
 * success fills the header and the list, builds the calendar once from the server time, and starts
 * a one-second clock that advances onTime and pushes it to the list adapter. Location callbacks
 * are acted on only while updateLocation is set; they then hand the address and coordinates to the
 * adapter and close the loading state. List callbacks either open SignActivity, ImageViewActivity
 * or AdditionalInformationActivity, or post an off-sign through presenter.offSign.
 */
package com.velsatra.chinabank.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.clander.CalendarAdapter;
import com.example.clander.Constants;
import com.example.clander.SpecialCalendar;
import com.example.clander.custom.MyGridView;
import com.example.clander.custom.ScrollableLayout;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;
import com.velsatra.chinabank.activity.av.ImageViewActivity;
import com.velsatra.chinabank.adapter.sign.SignMainActivityListViewAdapter;
import com.velsatra.chinabank.mvp.Bean.sign.PhotoVideoModel;
import com.velsatra.chinabank.mvp.Bean.sign.SignInfoModel;
import com.velsatra.chinabank.mvp.Bean.sign.SignModel;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.sign.SignMainPresenter;
import com.velsatra.chinabank.utils.AMapLocationUtil;
import com.velsatra.chinabank.utils.DateUtil;
import com.velsatra.chinabank.utils.LogUtil;
import com.velsatra.chinabank.utils.Manager;
import com.nineoldandroids.view.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 考勤打卡 签到 主入口
 */
public class SignMainActivity extends BaseActivity implements IView, GestureDetector.OnGestureListener, AMapLocationListener {

    /**
     * Built with this activity as its view, so replies come back through success and failed.
     */
    private SignMainPresenter presenter = new SignMainPresenter(this);

    private GestureDetector gestureDetector = null;
    private CalendarAdapter calendarAdapter = null;
    private static int jumpMonth = 0;      //默认为0（即显示当前月）
    private static int jumpYear = 0;

    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;

    private String currentDate = "";
    private String userId;

    /**
     * Vertical share used to fold the calendar to today's row; set in initClander and reused by
     * the header click.
     */
    private float todayRowFraction = 1.0f;
    /**
     * While true, the next successful location fix that carries an address is passed to the
     * adapter; that callback then clears it.
     */
    private boolean updateLocation = false;

    /**
     * Day sent to presenter.sign. It stays empty until the first success copies currentDate into
     * it, so the first onResume request goes out with an empty date.
     */
    private String date = "";

    /**
     * Guards initClander so the calendar and onTime are set up from the server time only on the
     * first success.
     */
    private boolean initClander = false;

    /**
     * Blocks repeated refreshPage calls; only onLocationChanged clears it, after a fix with an
     * address.
     */
    private boolean isRefresh = false;

    //公用签到数据
    private long onTime;
    private String countryId;
    private List<SignModel.SignPlaceModel> mSignPlaceModels;

    private RequestOptions options;
    /**
     * Share applied to the header's translation while the layout scrolls; starts at
     * todayRowFraction and changes when a calendar cell is tapped.
     */
    private float pickedRowFraction;

    //---------------------------------------------------Start UI 数据
    @BindView(R.id.sl_asm)
    ScrollableLayout sl_asm;
    @BindView(R.id.rl_asm_head)
    RelativeLayout rl_asm_head;
    @BindView(R.id.mgv_asm)
    MyGridView mgv_asm;
    @BindView(R.id.ll_asm_clander)
    LinearLayout ll_asm_clander;
    @BindView(R.id.lv_asm)
    ListView lv_asm;
    @BindView(R.id.sv_asm)
    ScrollView sv_asm;

    @BindView(R.id.iv_asm_userHead)
    ImageView iv_asm_userHead;
    @BindView(R.id.tv_asm_userName)
    TextView tv_asm_userName;
    @BindView(R.id.tv_asm_userPhone)
    TextView tv_asm_userPhone;
    @BindView(R.id.ll_asm_no_value)
    LinearLayout ll_asm_no_value;
    @BindView(R.id.ll_asm_no_value1)
    LinearLayout ll_asm_no_value1;
    @BindView(R.id.ll_asm_no_shign)
    LinearLayout ll_asm_no_shign;
    //定位
    String latitude;
    String longitude;
    private String address;
    // ---------------------------------------------------------------- 时间线刷新
    private Timer timer;
    private TimerTask mTask;
    // ---------------------------------------------------Start List 数据
    private SignMainActivityListViewAdapter adapter;
    private SignMainActivityListViewAdapter.ClickListener clickListener = new SignMainActivityListViewAdapter.ClickListener() {
        @Override
        public void updateSign(int id, long signTime, int signStyle, String type, String workTime, boolean limitFlag) {
            // Builds the off-sign request from the last stored location. The user id comes from
            // Manager, not from the userId field. State is "2" only when the launching intent's
            // "state" extra is 2, and "3" otherwise, including when the extra is absent.
            SignInfoModel.Data data = new SignInfoModel.Data();
            data.setType("2");
            data.setPlace(address);
            data.setLatitude(latitude);
            data.setLongitude(longitude);
            data.setWorkTime(workTime);
            data.setSigninTime(DateUtil.dateToAllTimeForSignTime(signTime));
            data.setUserId(Integer.valueOf(Manager.getUser_Id()));
            data.setLimitFlag(limitFlag);
            data.setId(id);
            data.setState(2 == getIntent().getIntExtra("state", 0) ? "2" : "3");
            showLonding();
            presenter.offSign(data);
        }

        @Override
        public void signClick(long onTime, int state, String type, String workTime, String todayType) {
            Bundle bundle = new Bundle();
            // The bundle takes this activity's ticking onTime, not the onTime argument, so the
            // sign screen starts from the current clock value.
            bundle.putLong("onTime", SignMainActivity.this.onTime);
            bundle.putString("countryId", SignMainActivity.this.countryId);
            bundle.putInt("state", state);
            bundle.putString("type", type);
            bundle.putString("todyType", todayType);
            bundle.putString("workTime", workTime);
            bundle.putParcelableArrayList("SignPlaceModel", (ArrayList) SignMainActivity.this.mSignPlaceModels);
            startActivity(mActivity, SignActivity.class, bundle, false);
        }

        @Override
        public void reposition() {
            showLonding();
            // Arms onLocationChanged; the loading state stays until a fix with an address arrives.
            updateLocation = true;
        }

        @Override
        public void rightButton(int imageState, int id, String type, List<PhotoVideoModel> photoVideoModels) {
            // imageState 1 opens the photo/video viewer. imageState 2 opens the extra-information
            // form for this sign id. Any other value does nothing.
            if (1 == imageState) {
                Intent intent = new Intent(mActivity, ImageViewActivity.class);
                intent.putParcelableArrayListExtra("SignPhotoVideoModels", (ArrayList) photoVideoModels);
                startActivity(intent);
            } else if (2 == imageState) {
                Bundle bundle = new Bundle();
                bundle.putLong("onTime", SignMainActivity.this.onTime);
                bundle.putString("countryId", SignMainActivity.this.countryId);
                bundle.putString("type", type);
                bundle.putInt("signId", id);
                startActivity(mActivity, AdditionalInformationActivity.class, bundle, false);
            }
        }

        @Override
        public void refreshPage() {
            // Only one refresh runs until a location fix clears isRefresh, so repeated taps send a
            // single request.
            if (isRefresh) return;
            isRefresh = true;
            showLonding();
            presenter.sign(userId, date);
        }
    };

    // ---------------------------------------------------------------- override method(覆盖法)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SetContentLayout(R.layout.activity_sign_main);
        setTvTitle("考勤打卡");

        //定位
        new AMapLocationUtil().initAMapLocation(mActivity, this);

        // Disk caching is turned off, so the head image is loaded afresh each time success runs.
        options = new RequestOptions()
                .placeholder(R.drawable.icon_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        userId = getIntent().getStringExtra("UserId");
        // An empty or missing "UserId" extra falls back to the locally stored user id.
        if (StringUtil.isEmpty(userId)) {
            LogUtil.d("获取本地UserID");
            userId = Manager.getUser_Id();
        }

        // Starts with no data; success later supplies rows through updateDate.
        adapter = new SignMainActivityListViewAdapter(mActivity, null, 0, clickListener);
        lv_asm.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLonding();
        // Runs on every return to the screen, so sign data is reloaded for the selected date each
        // time.
        presenter.sign(userId, date);
    }

    //日历
    private void initClander() {
        SpecialCalendar sc = new SpecialCalendar();
        // Widens the month by the leading offset and moves today's index to its grid cell. Then
        // picks a five-row (0.25) or six-row (0.2) scale. Example: daysOfMonth 30, weekDay 3 and
        // day_c 15 give daysOfMonth 33 and day 17. That is at most 35, so scale is 0.25 and
        // todayRowFraction is (4 - 17/7) * 0.25 = (4 - 2) * 0.25 = 0.5.
        int daysOfMonth = sc.getDaysOfMonth(sc.isLeapYear(year_c), month_c);
        int weekDay = sc.getWeekdayOfMonth(year_c, month_c);
        int day = day_c;

        // weekDay 7 adds no leading cells and only turns the day into a zero-based index.
        if (weekDay != 7) {
            daysOfMonth += weekDay;
            day = day + (weekDay - 1);
        } else {
            day -= 1;
        }

        if (daysOfMonth <= 35) {
            Constants.scale = 0.25f;
            todayRowFraction = (4 - day / 7) * Constants.scale;
        } else {
            Constants.scale = 0.2f;
            todayRowFraction = (5 - day / 7) * Constants.scale;
        }
        pickedRowFraction = todayRowFraction;
        sl_asm.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Moves the header by a share of the scroll offset, so the picked row can stay in
                // view while the layout folds.
                ViewHelper.setTranslationY(rl_asm_head, currentY * pickedRowFraction);
            }
        });
        sl_asm.getHelper().setCurrentContainer(sv_asm);

        gestureDetector = new GestureDetector(this);
        calendarAdapter = new CalendarAdapter(this, getResources(), SignMainActivity.jumpMonth,
                SignMainActivity.jumpYear, year_c, month_c, day_c);

        addGridView();
        mgv_asm.setAdapter(calendarAdapter);

        Handler handler = new Handler();
        // The fold is posted 50 ms later instead of being run at once, so it happens after the
        // grid has been given its adapter.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                sl_asm.fold(true, todayRowFraction);
            }
        }, 50);
    }

    //日历点击操作
    private void addGridView() {
        mgv_asm.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // 将该事件传入gestureDetector类来判断该事件
                return gestureDetector.onTouchEvent(event);
            }
        });
        //日历点击跳转
        mgv_asm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Cells are accepted only when position + 7 is at least startPos and position is
                // at most endPos - 7.
                int startPos = calendarAdapter.getStartPositon();
                int endPos = calendarAdapter.getEndPosition();

                pickedRowFraction = (float) ((5 - position / 7) * 0.2);
                if (startPos <= (position + 7) && position <= (endPos - 7)) {

                    String scheduleDay = calendarAdapter.getDateByClickItem(position).split("\\.")[0];  //这一天的阳历
                    String scheduleYear = calendarAdapter.getShowYear();
                    String scheduleMonth = calendarAdapter.getShowMonth();

                    // A day number above today's is ignored. Only the day is compared, not the
                    // shown month or year.
                    if (day_c < Integer.valueOf(scheduleDay)) return;

                    // Stores the picked day in the static Constants fields, which onDestroy resets
                    // to empty.
                    Constants.zYear = scheduleYear;
                    Constants.zMonth = scheduleMonth;
                    Constants.zDay = scheduleDay;

                    // Same row formula as initClander. For example, with scale 0.2 and position 12
                    // the share is (5 - 12/7) * 0.2 = (5 - 1) * 0.2 = 0.8.
                    if (Constants.scale == 0.2f) {
                        pickedRowFraction = ((5 - position / 7) * Constants.scale);
                    } else {
                        pickedRowFraction = ((4 - position / 7) * Constants.scale);
                    }
                    calendarAdapter.notifyDataSetChanged();
                    showLonding();
                    // A single-digit month or day is zero-padded so that date keeps the
                    // "yyyy-MM-dd" form used for currentDate.
                    date = scheduleYear + "-" + (1 == scheduleMonth.length() ? "0" + scheduleMonth : scheduleMonth) + "-" +
                            (1 == scheduleDay.length() ? "0" + scheduleDay : scheduleDay);

                    presenter.sign(userId, date);
                }
            }
        });
    }

    @OnClick({R.id.ll_asm_clander})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_asm_clander:
                boolean sticked = sl_asm.isSticked();
                // Toggles the fold at today's row, whichever day has been picked.
                sl_asm.fold(!sticked, todayRowFraction);
                break;
        }
    }

    @Override
    public void success(Object model) {
        closeLonding();
        // When presenter.flag is 1, the reply is not read as a SignModel; the day's data is
        // requested again instead.
        if (1 == presenter.flag) {
            showLonding();
            presenter.sign(userId, date);
            return;
        }
        SignModel signModel = (SignModel) model;
        // Either of these codes shows its empty panel and stops, leaving the list, header and
        // calendar as they were.
        if ("10114".equals(signModel.getCode())) {
            ll_asm_no_value.setVisibility(View.VISIBLE);
            return;
        }
        if ("10115".equals(signModel.getCode())) {
            ll_asm_no_value1.setVisibility(View.VISIBLE);
            return;
        }
        mSignPlaceModels = signModel.getData().getSignPlaceModels();
        LogUtil.i("SignMainActivityListViewAdapter ，后台返回定位坐标列表 " + (mSignPlaceModels != null && mSignPlaceModels.size() != 0 ? "true" : "false"));
        countryId = signModel.getData().getCountryId() + "";
        //加载日历控件
        Date currentTime = new Date(signModel.getData().getCurrentTime());
        // currentDate is kept in "yyyy-MM-dd" form. The split below relies on that, and so does
        // the padded date built on calendar clicks.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = sdf.format(currentTime);
        if (StringUtil.isEmpty(date)) {
            date = currentDate;
        }
        if (!initClander) {
            // The calendar fields must be set before initClander runs, since it reads year_c,
            // month_c and day_c.
            year_c = Integer.parseInt(currentDate.split("-")[0]);
            month_c = Integer.parseInt(currentDate.split("-")[1]);
            day_c = Integer.parseInt(currentDate.split("-")[2]);
            onTime = currentTime.getTime();
            initClander();
            initClander = true;
        }
        //启动时间线
        startTime();

        Glide.with(mActivity).load(signModel.getData().getUserHeadUrl()).apply(options).into(iv_asm_userHead);
        tv_asm_userName.setText(signModel.getData().getUserName());
        tv_asm_userPhone.setText(signModel.getData().getUserPhone());

        // An empty detail list shows the no-sign panel and returns before the adapter update, so
        // location is not re-armed.
        if (signModel.getData().getSignDetailModels().size() == 0) {
            ll_asm_no_shign.setVisibility(View.VISIBLE);
            lv_asm.setVisibility(View.GONE);
            return;
        } else {
            ll_asm_no_shign.setVisibility(View.GONE);
            lv_asm.setVisibility(View.VISIBLE);
        }
        adapter.updateDate(signModel.getData().getSignDetailModels(), onTime, signModel.getData().getUserId() + "", date, countryId);

        // Reopens the loading state and arms location, so the next fix with an address fills in
        // the new rows.
        showLonding();
        updateLocation = true;

    }

    @Override
    public void failed(String msg) {
        closeLonding();
        showToast(msg);
        // Any failure, including one from offSign, closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picked day held in the static Constants fields.
        Constants.zYear = "";
        Constants.zMonth = "";
        Constants.zDay = "";
        // The clock stops with the screen; its thread would otherwise keep ticking on the list.
        if (null != timer) {
            timer.cancel();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    //------------------------------------------------------------ 时间线
    public void startTime() {
        // The task and the timer are each created once and then reused. The timer runs the task
        // immediately and then every 1000 ms.
        if (mTask == null) {
            mTask = new TimerTask() {
                public void run() {
                    // The tick runs on the Timer thread; runOnUiThread keeps onTime changes and
                    // adapter updates on the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            onTime += 1000;
                            if (adapter != null) {
                                adapter.updateTime(onTime, lv_asm);
                            }
                        }
                    });
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
            timer.schedule(mTask, 0, 1000);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // A null fix is ignored, and a non-zero error code is only logged. Neither case clears the
        // loading state.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                if (updateLocation) {
                    latitude = aMapLocation.getLatitude() + "";//获取纬度
                    longitude = aMapLocation.getLongitude() + "";//获取经度
                    // A fix without an address, or one arriving before the adapter exists, leaves
                    // updateLocation set, so a later fix is tried.
                    if (!StringUtil.isEmpty(aMapLocation.getAddress())) {
                        if (adapter != null) {
                            closeLonding();
                            updateLocation = false;
                            // Clearing isRefresh here is what allows refreshPage to run again.
                            isRefresh = false;
                            address = aMapLocation.getAddress();
                            adapter.updateAddress(address, latitude, longitude, mSignPlaceModels);
                        }
                    }
                }
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
