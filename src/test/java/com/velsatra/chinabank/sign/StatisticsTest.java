/*
 * Drives the attendance statistics a manager reaches from the main title bar, against backend data
 * prepared with Sign helpers. The first test stores a late punch by one employee, then logs in as
 * the manager and checks the totals and the pie chart. It also checks the per-slot counts, the
 * list of who signed, the group chooser, and the search that leads to a person's attendance day.
 * The second test empties the manager's groups and expects the no-permission screen instead.
 */
package com.velsatra.chinabank.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.activity.sign.CheckOnWorkActivity;
import com.velsatra.chinabank.activity.sign.NoSignManagerActivity;
import com.velsatra.chinabank.activity.sign.SeeKActivity;
import com.velsatra.chinabank.activity.sign.SignListActivity;
import com.velsatra.chinabank.activity.sign.SignMainActivity;
import com.velsatra.chinabank.activity.sign.SignManagerActivity;
import com.velsatra.chinabank.utils.Manager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 李强 (manager) opens the attendance statistics of his group from the main title bar. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Each test runs under the zone that Sign.beijing sets; tearDown pairs it with
     * Sign.restoreZone.
     */
    @Before
    public void setUp() {
        Sign.beijing();
    }

    @After
    public void tearDown() {
        Sign.restoreZone();
    }

    @Test
    public void groupStatisticsListsAndSearch() throws Exception {
        String zhang = Sign.login("13800000001");
        Sign.serverTime(Sign.today("09:10"));
        // The punch is made at 09:10, the server time set just before, so it is late against the
        // 09:00 on-duty time.
        Sign.punch(zhang, "1", "1");
        // 86400000 ms is 24 hours, so the stored time is 09:10 on the following day, which the
        // signed list later marks as 次日.
        Sign.recordSignTime(0, Sign.today("09:10") + 86400000L); // signed on the next calendar day
        // From here on the calls act as the manager, with a server time of 10:00 for the day
        // screen.
        Sign.login("13800000002");
        Sign.serverTime(Sign.today("10:00"));
        // a group chosen earlier by another manager (卡拉奇) is not his: the screen falls back to his first group
        Manager.setWorkgroup_id("2");

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView entry = main.findViewById(R.id.tv_right_text);
        assertEquals("考勤管理", entry.getText().toString());
        Sign.click(entry);
        final SignManagerActivity m = Sign.awaitStarted(main, SignManagerActivity.class);
        final TextView all = m.findViewById(R.id.tv_asm_allMain);
        // The screen fills in after the backend replies; a total of 2 shows the group's statistics
        // have arrived.
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.getText().toString().equals("2");
            }
        });
        assertEquals("马来西亚  吉隆坡考勤组", Sign.text(m.getWindow().getDecorView(), R.id.tv_asm_address));
        assertEquals("1人", Sign.text(m.getWindow().getDecorView(), R.id.tv_asm_late));
        // The pie chart's values add up to the group total of 2 people.
        assertEquals(2f, ((PieChart) m.findViewById(R.id.pv_asm_late)).getYValueSum(), 0.01f);
        List<View> rows = Sign.rows((ListView) m.findViewById(R.id.lv_asm));
        // The first slot splits the two people into one who signed and one who did not.
        assertEquals("1人", Sign.text(rows.get(0), R.id.tv_ism_signCode));
        assertEquals("1人", Sign.text(rows.get(0), R.id.tv_ism_nosignCode));
        // At 10:00 the second slot has not yet opened, so it shows the not-started marker instead
        // of counts.
        assertTrue(Sign.shown(rows.get(1), R.id.tv_ism_noStart));

        // who signed at 09:00: 张伟, late
        Sign.click(rows.get(0).findViewById(R.id.tv_ism_signCode));
        SignListActivity signed = Sign.started(m, SignListActivity.class);
        View row = Sign.rows((ListView) signed.findViewById(R.id.lv_asl)).get(0);
        assertEquals("张伟", Sign.text(row, R.id.tv_isi_userName));
        assertEquals("迟到", Sign.text(row, R.id.tv_ism_status));
        // The signing time is shown with the next-day suffix because of the shift stored earlier.
        assertEquals("打卡时间：09:10(次日)", Sign.text(row, R.id.tv_ism_signTime));

        // the group chooser lists the group and keeps the choice
        Sign.click(m.findViewById(R.id.tv_asm_address));
        CheckOnWorkActivity groups = Sign.started(m, CheckOnWorkActivity.class);
        View group = Sign.rows((ListView) groups.findViewById(R.id.lv_acow)).get(0);
        assertEquals("吉隆坡考勤组", Sign.text(group, R.id.tv_icwl));
        Sign.click(group.findViewById(R.id.ll_icwl));
        // Picking the group stores its id, replacing the "2" set before the screen opened.
        assertEquals("1", Manager.getWorkgroup_id());

        // search a person and open his attendance day
        Sign.click(m.findViewById(R.id.rl_asm_search));
        SeeKActivity seek = Sign.started(m, SeeKActivity.class);
        ((EditText) seek.findViewById(R.id.et_ask)).setText("张伟");
        final ListView found = seek.findViewById(R.id.lv_ask);
        // Search results come back asynchronously, so the test waits for exactly one match.
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found.getAdapter().getCount() == 1;
            }
        });
        View person = Sign.rows(found).get(0);
        // The phone number is shown with a country prefix joined by a dash.
        assertEquals("0086-13800000001", Sign.text(person, R.id.tv_isi_phoneNumber));
        Sign.click(person.findViewById(R.id.ll_ismi));
        // Opening the result passes that person's user id to the next screen.
        assertEquals("1", shadowOf(seek).getNextStartedActivity().getStringExtra("UserId"));
    }

    @Test
    public void managerWithoutGroupsSeesNoPermissionPage() throws Exception {
        Sign.login("13800000002");
        // With no groups left, the title-bar entry leads to the no-permission screen rather than
        // the statistics.
        Sign.clearWorkgroups();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Sign.click(main.findViewById(R.id.tv_right_text));
        NoSignManagerActivity none = Sign.awaitStarted(main, NoSignManagerActivity.class);
        assertEquals("考勤巡更管理", Sign.text(none.getWindow().getDecorView(), R.id.tv_title));
    }
}
