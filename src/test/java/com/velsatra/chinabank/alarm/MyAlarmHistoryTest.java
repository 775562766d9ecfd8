/*
 * Drives the employee alarm-history tab of MainActivity under Robolectric, against the backend
 * BackendRule supplies. Each test first calls open. As 张伟, open makes 吴刚's number a recipient and
 * files any extra alarms, then logs in as 吴刚 and posts the EventBus event that brings up the tab.
 * The tests then wait on adapter counts and toast text, click views inside rows, and read the
 * intents the application shadow recorded.
 */
package com.velsatra.chinabank.alarm;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.HandleProgressActivity;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.fragment.FragmentAlarmHistory;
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
import static org.robolectric.Shadows.shadowOf;

/** An employee's alarm list (alarms that reach him), take one on, call, open its progress. */
@RunWith(RobolectricTestRunner.class)
public class MyAlarmHistoryTest {
    /**
     * A JUnit rule, so every test method runs against its own backend. The row counts below (1
     * row, then 11) assume it seeds exactly one alarm from 张伟.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** 张伟's outside contact is 吴刚's phone, so 张伟's seeded alarm reaches 吴刚; 吴刚 opens his alarm tab. */
    private Fragment open(int moreAlarms) throws Exception {
        // 张伟's token is used for both setup calls, so the recipient entry and the extra alarms are
        // all his.
        String zhang = Alarms.token("13800000001");
        // Registers 13800000009, the number 吴刚 logs in with below, as 张伟's contact; this is what
        // makes 张伟's alarms show in 吴刚's list.
        Alarms.call("POST", "alarmRecipient", zhang, "type=0&name=吴刚&phone=13800000009&desc=");
        for (int i = 0; i < moreAlarms; i++) {
            // Each pass files one more alarm with empty pid and eid and its own desc. open(10)
            // therefore gives 11 alarms with the seeded one: a full page of 10 plus one on page 2.
            Alarms.call("POST", "reportSign", zhang, "pid=&eid=&lon=101.7&lat=3.15&address=吉隆坡&desc=测试" + i);
        }
        // The login comes after the setup calls made as 张伟, so the activity built next starts with
        // 吴刚's session.
        Alarms.login("13800000009");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Code 300 with this exact text is the event the app handles to show the alarm-history
        // tab; the string must stay as written.
        EventBus.getDefault().post(new MessageEvent(300, "goEmploeeAlarmHistory"));
        // The condition is true at once, so this only lets the queued tab switch run before the
        // fragments are searched.
        Alarms.await(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a visible FragmentAlarmHistory counts; finding only a hidden one means the
            // switch did not happen.
            if (f instanceof FragmentAlarmHistory && !f.isHidden()) {
                return f;
            }
        }
        throw new AssertionError("alarm history tab not shown");
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listTakeOnCallAndProgress() throws Exception {
        Fragment f = open(0);
        RecyclerView list = Alarms.list(f);
        Alarms.await(() -> list.getAdapter().getItemCount() == 1);
        View row = Alarms.row(list, 0);
        assertEquals("处理人:张伟", text(row, R.id.tv_name_phone));
        assertEquals("吉隆坡市中心", text(row, R.id.tv_address));

        // 接处 on a 待处理 row moves it to 已处理. The wait needs both the success toast and the reloaded
        // single row before the status is read.
        row.findViewById(R.id.tv_jiechu).performClick();
        Alarms.await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
        assertEquals("已处理", text(Alarms.row(list, 0), R.id.tv_status));

        // CALL_PHONE is granted first, so the click is tested on the path where the call is
        // placed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Alarms.row(list, 0).findViewById(R.id.rl_phone).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is 张伟's, the alarm's sender, not that of the logged-in viewer.
        assertEquals("tel:13800000001", call.getDataString());

        Alarms.row(list, 0).performClick();
        Intent progress = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HandleProgressActivity.class.getName(), progress.getComponent().getClassName());
        // The progress screen receives the row's UserBean.Data (report id "1", the seeded alarm)
        // and from = 2.
        assertEquals("1", ((UserBean.Data) progress.getSerializableExtra("userBean")).getReportId());
        assertEquals(2, progress.getIntExtra("from", -1));
    }

    /** The label and action by status: 0 待处理 + 接处, 1 已处理 + 接处, 3 已解除 without 接处 (the second 接处 relieves). */
    @Test
    public void statusLabelsAndTakeOnButton() throws Exception {
        Fragment f = open(0);
        RecyclerView list = Alarms.list(f);
        Alarms.await(() -> list.getAdapter().getItemCount() == 1);
        String[] labels = {"待处理", "已处理", "已解除"};
        // Trace: i = 0 checks 待处理 and clicks, then waits for 已处理; i = 1 clicks again and waits for
        // 已解除; i = 2 only checks that the button is GONE.
        for (int i = 0; i < 3; i++) {
            View row = Alarms.row(list, 0);
            assertEquals(labels[i], text(row, R.id.tv_status));
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_jiechu).getVisibility());
            if (i < 2) {
                row.findViewById(R.id.tv_jiechu).performClick();
                // Copied to a final local because the lambda cannot capture the changing loop
                // variable.
                final int next = i + 1;
                Alarms.await(() -> list.getAdapter().getItemCount() == 1 && labels[next].equals(text(Alarms.row(list, 0), R.id.tv_status)));
            }
        }
    }

    /** 11 alarms, 10 a page: the second page brings the 11th, a third pull only says so; 接处 then reloads page 1;
     *  a pull to refresh empties the list until its reply, and rows scrolled into view meanwhile show nothing stale. */
    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        Fragment f = open(10);
        RecyclerView list = Alarms.pageToTheEnd(f);
        assertEquals(11, list.getAdapter().getItemCount());

        Alarms.row(list, 0).findViewById(R.id.tv_jiechu).performClick();
        // After 接处 only page 1 is reloaded, so the count drops from 11 to 10 while the top row
        // turns 已处理.
        Alarms.await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 10);
        assertEquals("已处理", text(Alarms.row(list, 0), R.id.tv_status));

        SmartRefreshLayout refresh = f.getView().findViewById(R.id.refreshLayout);
        // Closes the load-more left over from paging, and waits until it is closed, before a
        // refresh is started.
        refresh.finishLoadmore(0);
        Alarms.await(() -> !refresh.isLoading());
        // A fixed 1080x800 size leaves room for the scroll below to bring new rows into view while
        // the refresh reply is pending.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        refresh.autoRefresh();
        // Scrolls while the list is emptied and waiting for its reply, so rows are bound with no
        // data. The wait then expects the 10-row first page back.
        list.scrollBy(0, 3000);
        Alarms.await(() -> list.getAdapter().getItemCount() == 10);
    }
}
