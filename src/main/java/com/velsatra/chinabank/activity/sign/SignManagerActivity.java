/*
 * Shows attendance figures for one attendance group. The static start method fetches the group
 * lists into BaseParams.data and opens either this screen or NoSignManagerActivity. On each
 * resume, onResume resolves the selected group id, its country and its name, then asks
 * SignManagerPresenter for the figures of the chosen date. Each successful reply redraws four pie
 * charts, the total and the detail list, and the first reply also supplies the date that seeds the
 * month calendar. Picking a day in the calendar stores it in the static Constants fields and
 * requests that day again; onDestroy clears those fields.
 */
package com.velsatra.chinabank.activity.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.example.clander.CalendarAdapter;
import com.example.clander.Constants;
import com.example.clander.SpecialCalendar;
import com.example.clander.custom.MyGridView;
import com.example.clander.custom.ScrollableLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;
import com.velsatra.chinabank.adapter.sign.SignManagerActivityListViewAdapter;
import com.velsatra.chinabank.base.BaseParams;
import com.velsatra.chinabank.mvp.Bean.sign.SignManageModel;
import com.velsatra.chinabank.mvp.Bean.sign.WorkgroupBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.UserPresenter;
import com.velsatra.chinabank.mvp.presenter.sign.SignManagerPresenter;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.view.NoScrollListview;
import com.velsatra.chinabank.view.chart.PieChartManager;
import com.velsatra.chinabank.view.chart.date.PieChartBean;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 说明: 签到管理页面
 */

public class SignManagerActivity extends BaseActivity implements IView, GestureDetector.OnGestureListener{
    @BindView(R.id.ll_asm_clander)
    LinearLayout ll_asm_clander;
    @BindView(R.id.pv_asm_late)
    PieChart pv_asm_late;
    @BindView(R.id.tv_asm_late)
    TextView tv_asm_late;
    @BindView(R.id.pv_asm_early)
    PieChart pv_asm_early;
    @BindView(R.id.tv_asm_early)
    TextView tv_asm_early;
    @BindView(R.id.pv_asm_card)
    PieChart pv_asm_card;
    @BindView(R.id.tv_asm_card)
    TextView tv_asm_card;
    @BindView(R.id.pv_asm_miners)
    PieChart pv_asm_miners;
    @BindView(R.id.tv_asm_miners)
    TextView tv_asm_miners;
    @BindView(R.id.lv_asm)
    NoScrollListview lv_asm;
    @BindView(R.id.sv_asm)
    ScrollView sv_asm;
    @BindView(R.id.sl_asm)
    ScrollableLayout sl_asm;
    @BindView(R.id.rl_asm_head)
    RelativeLayout rl_asm_head;
    @BindView(R.id.mgv_asm)
    MyGridView mgv_asm;
    @BindView(R.id.tv_asm_allMain)
    TextView tv_asm_allMain;
    @BindView(R.id.tv_asm_address)
    TextView tv_asm_address;
    /**
     * Country id of the group whose id is workgroup_id, looked up again from BaseParams.data on
     * every onResume, together with name below.
     */
    private String countryId;
    private String name;
    private String workgroup_id;
    private SignManagerActivityListViewAdapter adapter;
    /**
     * Replies come back through this activity's own success and failed methods.
     */
    private SignManagerPresenter presenter = new SignManagerPresenter(this);

    private GestureDetector gestureDetector = null;
    private CalendarAdapter calendarAdapter = null;

    /**
     * Share of the scroll offset applied as the head's translation; it starts at today's row and
     * moves to a picked day's row.
     */
    private float pickedRowFraction;
    /**
     * Stays 1 until initClander computes today's row fraction; the calendar header click folds
     * with this value.
     */
    private float todayRowFraction = 1;
    /**
     * Total from the last reply, used as the base of the late, early-leave and absence charts.
     */
    private int count = 0;
    /**
     * Empty until a day is picked, so the first request sends an empty date and the reply's own
     * date seeds the calendar.
     */
    private String date = "";
    /**
     * Set once the calendar is built, so later replies refresh only the charts and list.
     */
    private boolean initClander = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayoutForNoTitle(R.layout.activity_sign_manager);
        //init
        adapter = new SignManagerActivityListViewAdapter(mActivity);
        lv_asm.setAdapter(adapter);
        // Calling finish inside onCreate skips onStart and onResume, so the group lookup never
        // runs on an empty map.
        if (BaseParams.data == null || BaseParams.data.size() == 0) {
            showToast("考勤组获取异常");
            finish();
        }
    }

    /**
     * 管理人员入口：先取考勤组填入 BaseParams.data，有考勤组进入本页，没有则进入无权限页
     */
    public static void start(final BaseActivity activity) {
        activity.showLonding();
        new UserPresenter(new IView() {
            @Override
            public void success(Object o) {
                activity.closeLonding();
                BaseParams.data = ((WorkgroupBean) o).getData();
                // A null or empty map opens the no-permission screen instead of this one.
                boolean none = BaseParams.data == null || BaseParams.data.size() == 0;
                activity.startActivity(new Intent(activity, none ? NoSignManagerActivity.class : SignManagerActivity.class));
            }

            @Override
            public void failed(String msg) {
                activity.closeLonding();
                activity.showToast(msg);
            }
        }).workgroups();
    }

    @Override
    protected void onResume() {
        super.onResume();
        workgroup_id = Manager.getWorkgroup_id();
        if (StringUtil.isEmpty(workgroup_id)) {
            // 没有选中的考勤组时取第一组的第一个
            Iterator<Map.Entry<String, List<WorkgroupBean.Data>>> iterator = BaseParams.data.entrySet().iterator();
            if (iterator.hasNext()) {
                // get(0) takes the first group of whichever entry the map's iterator yields first.
                WorkgroupBean.Data data = iterator.next().getValue().get(0);
                countryId = data.getCountryId() + "";
                name = data.getName();
                workgroup_id = data.getId() + "";
                // Storing the id lets the next resume take the lookup branch below.
                Manager.setWorkgroup_id(workgroup_id);
            }
        } else {
            // Cleared first so an id with no match leaves them empty, not the previous group's.
            countryId = name = null;
            // The break leaves only the inner loop, so a matching id in a later entry would
            // overwrite what an earlier entry set.
            for (Map.Entry<String, List<WorkgroupBean.Data>> entry : BaseParams.data.entrySet()) {
                for (WorkgroupBean.Data data : entry.getValue()) {
                    if (workgroup_id.equals(data.getId() + "")) {
                        countryId = data.getCountryId() + "";
                        name = data.getName();
                        break;
                    }
                }
            }
        }
        // Clearing the stored id and calling onResume again sends the next pass through the
        // first-group branch; the return stops this pass from requesting with incomplete values.
        if (StringUtil.isEmpty(workgroup_id) || StringUtil.isEmpty(name) || StringUtil.isEmpty(countryId)) {
            Manager.setWorkgroup_id("");
            onResume();
            return;
        }
        tv_asm_address.setText(BaseParams.getCounty(mActivity, countryId) + "  " + name);
        showLonding();
        // The loading dialog opened here is closed in success or failed.
        presenter.signManager(workgroup_id, date);
    }

    /**
     * Builds a two-slice ring: a grey slice of all minus count and a coloured slice of count. With
     * all 20 and count 3 the slices are 17 and 3.
     */
    private List<PieChartBean> getPieCartlist(int all, int count, String countColor) {
        List<PieChartBean> pieChartBeans = new ArrayList<>();
        PieChartBean pieChartBean = new PieChartBean();
        pieChartBean.setColor(Color.parseColor("#F7F7F7"));
        pieChartBean.setValue(all - count);
        pieChartBeans.add(pieChartBean);
        // With count 0 only the grey slice is added, so the ring shows the whole total in grey.
        if (count != 0) {
            PieChartBean pieChartBean1 = new PieChartBean();
            pieChartBean1.setColor(Color.parseColor(countColor));
            pieChartBean1.setValue(count);
            pieChartBeans.add(pieChartBean1);
        }
        return pieChartBeans;
    }

    @Override
    @OnClick({R.id.ll_asm_clander, R.id.rl_asm_back, R.id.rl_asm_search, R.id.tv_asm_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_asm_clander:
                // Passing the opposite of the current stuck state makes each tap switch the fold,
                // always using today's row fraction rather than the picked one.
                boolean sticked = sl_asm.isSticked();
                sl_asm.fold(!sticked, todayRowFraction);
                break;
            case R.id.rl_asm_back:
                finish();
                break;
            case R.id.rl_asm_search:
                startActivity(mActivity, SeeKActivity.class, false);
                break;
            case R.id.tv_asm_address:
                Bundle bundle = new Bundle();
                // The next screen receives the group currently shown here.
                bundle.putString("countryId", countryId);
                bundle.putString("workgroup_id", workgroup_id);
                startActivity(mActivity, CheckOnWorkActivity.class, bundle, false);
                break;
        }
    }

    /**
     * Expects year_c, month_c and day_c to be set from a reply before it runs.
     */
    private void initClander() {
        SpecialCalendar sc = new SpecialCalendar();
        // Grid geometry for the month: weekDay leading cells are added unless weekDay is 7, then
        // position is the zero-based cell of day_c.
        int daysOfMonth = sc.getDaysOfMonth(sc.isLeapYear(year_c), month_c);
        int weekDay = sc.getWeekdayOfMonth(year_c, month_c);
        int position = day_c;
        if (weekDay != 7) {
            position = position + weekDay;
            daysOfMonth = daysOfMonth + weekDay;
            position = position - 1;
        } else {
            position = position - 1;
        }
        // 35 cells or fewer gives five rows at 0.25 each, otherwise six rows at 0.2. With weekDay 3
        // and day 10, position is 12, row 1, and a 31-day month gives 34 cells, so todayRowFraction
        // is 0.25 * (4 - 1) = 0.75.
        if (daysOfMonth <= 35) {
            Constants.scale = 0.25f;
            todayRowFraction = Constants.scale * (4 - position / 7);
        } else {
            Constants.scale = 0.2f;
            todayRowFraction = Constants.scale * (5 - position / 7);
        }
        // The head follows today's row until a day is picked.
        pickedRowFraction = todayRowFraction;
        sl_asm.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int y, int h) {
                // The head moves by y times the picked row's fraction, so with fraction 0.75 a
                // scroll of 100 moves it 75.
                ViewHelper.setTranslationY(rl_asm_head, y * pickedRowFraction);
            }
        });
        sl_asm.getHelper().setCurrentContainer(sv_asm);

        // 给gestureDetector赋值，改值用于监听用户的滑屏事件
        gestureDetector = new GestureDetector(this);
        calendarAdapter = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
        // The touch and item listeners are attached before the adapter is set.
        addGridView();
        mgv_asm.setAdapter(calendarAdapter);

        // Posting the fold delays it until after this method has set the grid's adapter and
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sl_asm.fold(true, todayRowFraction);
            }
        }, 50);

        // Also set by success after calling this method.
        initClander = true;
    }

    /**
     * Day parts of the first reply's date; day_c is also the last day a click will request.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private String currentDate = "";

    private void addGridView() {
        mgv_asm.setOnTouchListener(new View.OnTouchListener() {
            // Every gesture callback in this class returns false, so the touch is not consumed and
            // item clicks still reach the grid.
            public boolean onTouch(View v, MotionEvent event) {
                // 将该touch事件交给gestureDetector处理
                return gestureDetector.onTouchEvent(event);
            }
        });

        mgv_asm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int startPositon = calendarAdapter.getStartPositon();
                int endPosition = calendarAdapter.getEndPosition();
                // Provisional six-row value; an accepted cell overwrites it below, while a
                // rejected cell keeps it.
                pickedRowFraction = (float) (0.2 * (5 - position / 7));
                // Cells outside this range, measured against the adapter's start and end
                // positions, trigger no request.
                if (startPositon <= position + 7 && position <= endPosition - 7) {
                    String scheduleDay = calendarAdapter.getDateByClickItem(position).split("\\.")[0]; // 这一天的阳历
                    String scheduleYear = calendarAdapter.getShowYear();
                    String scheduleMonth = calendarAdapter.getShowMonth();
                    // Only the day number is compared with day_c, so a day after the current day
                    // returns without a request.
                    if (day_c < Integer.valueOf(scheduleDay)) return;
                    Constants.zYear = scheduleYear;
                    Constants.zMonth = scheduleMonth;
                    Constants.zDay = scheduleDay;
                    // Same row formula as initClander; with scale 0.2 and position 20 the row is
                    // 2, giving 0.2 * 3 = 0.6.
                    if (Constants.scale == 0.2f) {
                        pickedRowFraction = Constants.scale * (5 - position / 7);
                    } else {
                        pickedRowFraction = Constants.scale * (4 - position / 7);
                    }
                    // Redraws the grid so it reflects the day now held in Constants.
                    calendarAdapter.notifyDataSetChanged();
                    showLonding();
                    // Pads single digits, so month "3" and day "7" become "03" and "07" in
                    // year-MM-dd form.
                    date = scheduleYear + "-" + (1 == scheduleMonth.length() ? "0" + scheduleMonth : scheduleMonth) + "-" + (1 == scheduleDay.length() ? "0" + scheduleDay : scheduleDay);
                    presenter.signManager(workgroup_id, date);
                }
            }
        });
    }

    @Override
    public void success(Object o) {
        closeLonding();
        SignManageModel model = (SignManageModel) o;
        // count is both the displayed total and the base of three of the four charts.
        count = model.getData().getAllCount();
        tv_asm_allMain.setText(count + "");
        int lateCount = model.getData().getLateCount();
        PieChartManager lateChart = new PieChartManager(pv_asm_late, mActivity, 70);
        lateChart.setData(getPieCartlist(count, lateCount, "#1890FF"), true);
        tv_asm_late.setText(lateCount + "人");
        int leftEarlyCount = model.getData().getLeftEarlyCount();
        PieChartManager earlyChart = new PieChartManager(pv_asm_early, mActivity, 70);
        earlyChart.setData(getPieCartlist(count, leftEarlyCount, "#FECF00"), true);
        tv_asm_early.setText(leftEarlyCount + "人");
        int noSignCount = model.getData().getNoSignCount();
        PieChartManager missedPunchChart = new PieChartManager(pv_asm_card, mActivity, 70);
        // The missed-punch base is count times the number of detail entries, so 10 people and 3
        // entries give 30, of which noSignCount is coloured.
        missedPunchChart.setData(getPieCartlist(count * (model.getData().getSignManageDetailModels() == null ? 0 : model.getData().getSignManageDetailModels().size()), noSignCount, "#FE8700"), true);
        tv_asm_card.setText(noSignCount + "次");
        int absenteeismCount = model.getData().getAbsenteeismCount();
        PieChartManager absenceChart = new PieChartManager(pv_asm_miners, mActivity, 70);
        absenceChart.setData(getPieCartlist(count, absenteeismCount, "#F93C36"), true);
        tv_asm_miners.setText(absenteeismCount + "人");

        currentDate = model.getData().getDate();
        // Only the first reply seeds the calendar; later replies keep the grid and its month.
        if (!initClander) {
            // The reply date is read as year-month-day separated by dashes.
            year_c = Integer.parseInt(currentDate.split("-")[0]);
            month_c = Integer.parseInt(currentDate.split("-")[1]);
            day_c = Integer.parseInt(currentDate.split("-")[2]);
            initClander();
            initClander = true;
        }
        adapter.updateDate(model.getData().getSignManageDetailModels(), count, currentDate, countryId, name);
    }

    @Override
    public void failed(String error) {
        closeLonding();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picked day lives in static Constants fields, so it is reset when this screen is
        // destroyed.
        Constants.zYear = "";
        Constants.zMonth = "";
        Constants.zDay = "";
    }

    /**
     * The remaining gesture callbacks report nothing as handled, which keeps grid item clicks
     * working.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Static and never changed here, so every instance passes 0 to CalendarAdapter.
     */
    private static int jumpMonth = 0; // 每次滑到指定月份需要跳动的月数
    private static int jumpYear = 0; // 每次滑到指定月份需要跳动的年数

}
