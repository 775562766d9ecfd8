/*
 * Checks the manager's alarm-management tab inside MainActivity against alarms of his staff. Each
 * test first raises or handles alarms by direct API calls made with other users' tokens, so the
 * tab's first load already sees them. open() logs the manager in through Alarms.login, builds
 * MainActivity, posts EventBus event 300 and returns the alarm fragment that is not hidden. Rows
 * are read through Alarms.row, which lays the list out so view holders exist. Every change that
 * waits on a reply goes through Alarms.await, which idles the main looper until its condition
 * holds or 5 s pass.
 */
package com.velsatra.chinabank.alarm;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.HandleProgressActivity;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.fragment.FragmentAdminAlarmHistory;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;
import com.velsatra.chinabank.mvp.Bean.UserBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A manager's alarms of his staff: event 300 opens the tab, search, confirm, open progress. */
@RunWith(RobolectricTestRunner.class)
public class AdminAlarmHistoryTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 李强 (manager) opens the app; event 300 switches to his alarm tab. */
    private Fragment open() throws Exception {
        Alarms.login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Event code 300 is what switches the main screen to the alarm-management tab; the tab
        // title checked below shows that the switch happened.
        EventBus.getDefault().post(new MessageEvent(300, "goEmploeeAlarmHistory"));
        // A condition that is always true makes await idle the main looper exactly once, so the
        // posted switch runs before the title is read.
        Alarms.await(() -> true);
        assertEquals("报警管理", text(main.getWindow().getDecorView(), R.id.tv_title));
        // Only a fragment of this type that is not hidden counts as the shown tab; anything else
        // falls through to the AssertionError.
        for (Fragment x : main.getSupportFragmentManager().getFragments()) {
            if (x instanceof FragmentAdminAlarmHistory && !x.isHidden()) {
                return x;
            }
        }
        throw new AssertionError("alarm management tab not shown");
    }

    /** 吴刚 too has chosen 李强, and raises an alarm: confirming 张伟's alarm found by a search keeps the search's list. */
    @Test
    public void searchConfirmAndProgress() throws Exception {
        String wu = Alarms.token("13800000009");
        // The second user names userId=2 as a recipient and raises one alarm, so the manager's
        // list has two rows: this alarm and the one already seeded.
        Alarms.call("POST", "receiveRecipient", wu, "userId=2&teamId=0");
        Alarms.call("POST", "reportSign", wu, "pid=&eid=&lon=101.7&lat=3.15&address=吉隆坡&desc=测试");
        Fragment f = open();
        View root = f.getView();
        RecyclerView list = Alarms.list(f);
        Alarms.await(() -> list.getAdapter().getItemCount() == 2);

        ((EditText) root.findViewById(R.id.ed_input)).setText("无此人");
        root.findViewById(R.id.tv_search).performClick();
        Alarms.await(() -> root.findViewById(R.id.ll_gone).getVisibility() == View.VISIBLE);
        assertEquals("未查询到相关的员工信息", text(root, R.id.tv_tip));
        ((EditText) root.findViewById(R.id.ed_input)).setText("张伟");
        root.findViewById(R.id.tv_search).performClick();
        Alarms.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, root.findViewById(R.id.ll_gone).getVisibility());

        View row = Alarms.row(list, 0);
        assertEquals("报警人:张伟", text(row, R.id.tv_name_phone));
        TextView status = row.findViewById(R.id.tv_status);
        assertEquals("待处理", status.getText().toString());
        assertTrue(status.isClickable());
        // Confirming must not reload the unfiltered list: the wait asks for both the success toast
        // and a count still at 1, and the row is fetched again because the adapter rebinds it.
        status.performClick();
        Alarms.await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
        status = Alarms.row(list, 0).findViewById(R.id.tv_status);
        assertEquals("已处理", status.getText().toString());
        assertFalse(status.isClickable());

        // Tapping a row starts HandleProgressActivity with that row's UserBean and from=1, the
        // same extras HandleProgressTest builds by hand.
        Alarms.row(list, 0).performClick();
        Intent progress = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HandleProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("张伟", ((UserBean.Data) progress.getSerializableExtra("userBean")).getName());
        assertEquals(1, progress.getIntExtra("from", -1));
    }

    /** Raised: a clickable 待处理; confirmed or taken on: 已处理; relieved: 已解除; neither of these clickable. */
    @Test
    public void statusLabelsAndConfirmButton() throws Exception {
        String zhang = Alarms.token("13800000001");
        String li = Alarms.token("13800000002");
        // Two new alarms plus the seeded one give the three rows checked below.
        for (int i = 0; i < 2; i++) {
            Alarms.call("POST", "reportSign", zhang, "pid=&eid=&lon=101.7&lat=3.15&address=吉隆坡&desc=测试" + i);
        }
        JsonArray ids = Alarms.call("GET", "reportHistory", li, "type=2&pageNum=1&pageSize=10").getAsJsonObject("data").getAsJsonArray("list");
        String newest = ids.get(0).getAsJsonObject().get("reportId").getAsString();
        String second = ids.get(1).getAsJsonObject().get("reportId").getAsString();
        // Receiving the same alarm twice moves it to the relieved state, while confirming the
        // other leaves it handled; the seeded alarm stays raised.
        Alarms.call("POST", "reportReceive", li, "reportId=" + newest);
        Alarms.call("POST", "reportReceive", li, "reportId=" + newest);
        Alarms.call("POST", "reportConfirm", li, "reportId=" + second);

        RecyclerView list = Alarms.list(open());
        Alarms.await(() -> list.getAdapter().getItemCount() == 3);
        // Expected labels by row, assuming the screen keeps the order of ids: row 0 received
        // twice, row 1 confirmed, row 2 untouched.
        String[] labels = {"已解除", "已处理", "待处理"};
        for (int i = 0; i < 3; i++) {
            TextView status = Alarms.row(list, i).findViewById(R.id.tv_status);
            assertEquals(labels[i], status.getText().toString());
            // Only the raised row, index 2, may be tapped to confirm.
            assertEquals(i == 2, status.isClickable());
        }
    }

    /** 11 alarms, 10 a page: a pull refused while a key is typed does not skip page 2; after paging to the end,
     *  待处理 on the first row reloads from page 1. */
    @Test
    public void confirmAfterPagingReloadsTheFirstPage() throws Exception {
        String zhang = Alarms.token("13800000001");
        // Ten new alarms plus the seeded one make 11, the count pageToTheEnd expects with 10 per
        // page.
        for (int i = 0; i < 10; i++) {
            Alarms.call("POST", "reportSign", zhang, "pid=&eid=&lon=101.7&lat=3.15&address=吉隆坡&desc=测试" + i);
        }
        Fragment f = open();
        EditText input = f.getView().findViewById(R.id.ed_input);
        SmartRefreshLayout refresh = f.getView().findViewById(R.id.refreshLayout);
        Alarms.await(() -> Alarms.list(f).getAdapter().getItemCount() == 10);
        // With a keyword typed, the pull for more is refused; finishLoadmore(0) ends it and the
        // wait makes sure it is over before the key is cleared.
        input.setText("张伟");
        refresh.autoLoadmore();
        refresh.finishLoadmore(0);
        Alarms.await(() -> !refresh.isLoading());
        input.setText("");
        // pageToTheEnd must still reach 11 rows, which shows the refused pull did not advance the
        // page number.
        RecyclerView list = Alarms.pageToTheEnd(f);

        // After paging to the end, confirming row 0 must reload from page 1: the list drops to 10
        // rows and row 0 reads "已处理".
        Alarms.row(list, 0).findViewById(R.id.tv_status).performClick();
        Alarms.await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 10);
        assertEquals("已处理", text(Alarms.row(list, 0), R.id.tv_status));
    }
}
