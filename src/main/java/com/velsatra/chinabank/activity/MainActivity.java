/*
 * Builds the main screen's bottom tab bar from the logged-in user's type. Switching tabs hides the
 * old fragment and shows the new one, adding it the first time. The title bar's right button gets
 * a role-specific action. onCreate fills the parallel titles and fragments lists through initTabs,
 * then creates one TextView per title into tabViews, so all three share indexes; selectTab relies
 * on that alignment and on the tab views existing before its first call. An EventBus subscription,
 * registered at the end of onCreate and released in onDestroy, lets other screens jump to the
 * alarm tab.
 */
package com.velsatra.chinabank.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.fragment.FragmentDestinationRiskSearch;
import com.velsatra.chinabank.fragment.FragmentEmployeeManagement;
import com.velsatra.chinabank.fragment.FragmentHome;
import com.velsatra.chinabank.activity.sign.SignManagerActivity;
import com.velsatra.chinabank.fragment.FragmentSetting;
import com.velsatra.chinabank.fragment.FragmentAdminAlarmHistory;
import com.velsatra.chinabank.fragment.FragmentAlarmHistory;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.presenter.MainPresenter;
import com.velsatra.chinabank.utils.Manager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：按用户类型（"1" 员工，"2"/"3" 管理）显示底部的页签，页签之间用 show/hide 切换。
 */
public class MainActivity extends BaseActivity {
    LinearLayout llTabs;
    /**
     * Titles, fragments and tabViews are parallel lists: entry i of each belongs to the same tab,
     * in the order initTabs calls addTab.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    /**
     * Index of the visible tab; -1 until the first selectTab call, which makes selectTab skip the
     * hide-and-grey step for the old tab.
     */
    private int current = -1;
    MainPresenter mPresenter = new MainPresenter(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_main);
        // 主页面没有返回：标题栏左边的头像打开自己的资料（type "1" 不带 id，可以修改）
        ivBack.setImageResource(R.drawable.icon_head);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                startActivity(MainActivity.this, InfoActivity.class, bundle, false);
            }
        });
        llTabs = findViewById(R.id.ll_main_tabs);
        // The employee flag picks the tab set, and each set has four tabs: an employee gets 首页,
        // 风险查询, 报警记录, 设置, and any other type gets 首页, 员工管理, 报警管理, 设置.
        initTabs("1".equals(Manager.getUserType()));
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local so each click listener keeps its own tab index rather than
            // the loop variable.
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // Zero width with weight 1 splits the bar evenly, so each of the four tabs takes a
            // quarter of the width.
            llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(tab);
        }
        // Runs only after every tab view exists, because selectTab recolours tabViews.get(index);
        // the guard covers an empty tab list.
        if (!fragments.isEmpty()) {
            selectTab(0);
        }
        // The two role checks are complementary, so exactly one of them sets the right button's
        // label and listener.
        if (!"1".equals(Manager.getUserType())) {
            // 管理人员：标题栏右侧进入考勤巡更管理
            setRightText("考勤管理");
            tvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the tab selected at click time, matching the label selectTab last set:
                    // 员工地图 on the staff tab, 考勤管理 elsewhere.
                    if (isEmployeeTab()) {
                        // 员工管理页签：全部员工的地图
                        EventBus.getDefault().post(new MessageEvent(100, "goMapList"));
                    } else {
                        SignManagerActivity.start(MainActivity.this);
                    }
                }
            });
        }
        if ("1".equals(Manager.getUserType())) {
            // 员工（门岗）：按来访编号审核访客
            setRightText("来访审核");
            tvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVisitorDialog();
                }
            });
        }
        // Registered after the tabs exist, since a code-300 event selects a tab; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Asks for a visitor number in a digits-only field and, on confirm, opens VisitorActivity with
     * that number plus the current user's id, name and phone read from Manager.
     */
    private void showVisitorDialog() {
        final EditText etId = new EditText(this);
        etId.setHint("请输入来访编号");
        etId.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this)
                .setTitle("来访审核")
                .setView(etId)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id = etId.getText().toString().trim();
                        // A blank entry, including one of only spaces, shows a hint and opens
                        // nothing; the dialog still closes, since AlertDialog buttons dismiss it
                        // after the listener returns.
                        if (id.isEmpty()) {
                            showToast("请输入来访编号");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("userId", Manager.getUser_Id());
                        bundle.putString("userName", Manager.getUserName());
                        bundle.putString("userPhone", Manager.getPhone());
                        startActivity(MainActivity.this, VisitorActivity.class, bundle, false);
                    }
                }).show();
    }

    /**
     * 员工与管理人员各自的页签
     */
    private void initTabs(boolean employee) {
        // The order of addTab calls fixes tab order and indexes; both sets start with 首页 at index
        // 0 and end with 设置 at index 3.
        addTab("首页", new FragmentHome());
        if (employee) {
            addTab("风险查询", new FragmentDestinationRiskSearch());
        }
        if (!employee) addTab("员工管理", new FragmentEmployeeManagement());
        if (employee) addTab("报警记录", new FragmentAlarmHistory());
        if (!employee) addTab("报警管理", new FragmentAdminAlarmHistory());
        addTab("设置", new FragmentSetting());
    }

    private void addTab(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    /**
     * Re-selecting the current tab or an out-of-range index does nothing. The previous fragment is
     * hidden, not removed, so it keeps its state, and each fragment is added to fl_main_content
     * only the first time it is chosen.
     */
    public void selectTab(int index) {
        if (index == current || index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
            tabViews.get(current).setTextColor(getResources().getColor(R.color.gray2));
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment);
        }
        // commitNow applies the hide and show at once, so this fragment already reports isAdded on
        // the next call.
        transaction.commitNow();
        tabViews.get(index).setTextColor(getResources().getColor(R.color.blue));
        // Set before setRightText below so isEmployeeTab reads the newly selected tab.
        current = index;
        setTvTitle(titles.get(index));
        // Employees keep the fixed 来访审核 label; only managers get a label that follows the tab.
        if (!"1".equals(Manager.getUserType())) {
            setRightText(isEmployeeTab() ? "员工地图" : "考勤管理");
        }
    }

    /**
     * Matches by simple class name string, so renaming FragmentEmployeeManagement makes this
     * return false; also false while no tab is selected.
     */
    private boolean isEmployeeTab() {
        return current >= 0 && fragments.get(current).getClass().getSimpleName().equals("FragmentEmployeeManagement");
    }

    /**
     * MainPresenter.uploadIdcardImage 的结果
     */
    public void successUpload(BaseBean bean) {
        showToast(bean.getMsg());
    }

    /**
     * Failure callback: the presenter's message is only shown as a toast.
     */
    public void failed(String msg) {
        showToast(msg);
    }

    /**
     * 300 "goEmploeeAlarmHistory"：首页的最新报警切到报警记录页签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Handles only code 300 with goEmploeeAlarmHistory spelled exactly so. ThreadMode.MAIN
        // delivers on the UI thread that selectTab's transaction needs. initTabs adds just one of
        // the two alarm fragment classes per user, so one index matches, index 2 in both tab sets.
        if (event.getCode() == 300 && "goEmploeeAlarmHistory".equals(event.getMessage())) {
            for (int i = 0; i < fragments.size(); i++) {
                String name = fragments.get(i).getClass().getSimpleName();
                if (name.equals("FragmentAlarmHistory") || name.equals("FragmentAdminAlarmHistory")) {
                    selectTab(i);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the bus drops its reference to this activity
        // before teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
