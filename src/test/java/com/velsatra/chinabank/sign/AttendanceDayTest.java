/*
 * Robolectric tests of the attendance day view. The first test punches off duty at 17:40 Beijing
 * time straight at the backend, then opens the view at 18:30 and checks both rows: on duty not
 * signed, off duty early. It then redoes the off-duty punch and waits first for the backend record
 * and then for the row, and finally uses the calendar grid to load the 1st of the month. The
 * second test logs in an account for which the empty-day panel appears. Each test sets the default
 * zone to Beijing and restores it afterwards.
 */
package com.velsatra.chinabank.sign;

import android.view.View;
import android.widget.GridView;

import com.example.clander.CalendarAdapter;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.sign.SignMainActivity;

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

/** The attendance day of 张伟, the calendar, and the redo of an early off-duty punch. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceDayTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        Sign.beijing();
    }

    @After
    public void tearDown() {
        Sign.restoreZone();
    }

    @Test
    public void dayViewShowsPunchesAndRedoesOffDuty() throws Exception {
        String token = Sign.login("13800000001");
        Sign.serverTime(Sign.today("17:40"));
        // Type "2" is the off-duty slot, and state "2" is what the view then shows as 早退.
        Sign.punch(token, "2", "2");
        Sign.serverTime(Sign.today("18:30"));
        Sign.fix(Sign.PLACE_LAT, Sign.PLACE_LNG);

        final SignMainActivity a = Robolectric.buildActivity(SignMainActivity.class).setup().get();
        final android.widget.ListView list = a.findViewById(R.id.lv_asm);
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name view is checked for null as well, since the condition can run before
                // that view is in the hierarchy.
                return list.getAdapter().getCount() == 2 && a.findViewById(R.id.tv_asm_userName) != null;
            }
        });
        assertEquals("张伟", Sign.text(a.getWindow().getDecorView(), R.id.tv_asm_userName));
        List<View> rows = Sign.rows(list);
        assertEquals("上班时间：09:00", Sign.text(rows.get(0), R.id.tv_ism_time));
        assertTrue(Sign.shown(rows.get(0), R.id.tv_ism_nosign));
        assertEquals("早退", Sign.text(rows.get(1), R.id.tv_ism_sign_status));
        assertEquals("打卡时间：17:40", Sign.text(rows.get(1), R.id.tv_sign_on_time));
        assertTrue(Sign.shown(rows.get(1), R.id.tv_ism_updateSign));

        // redo the off-duty punch: the record now holds 18:30 and the day reloads
        rows.get(1).findViewById(R.id.tv_ism_updateSign).performClick();
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The redo must rewrite the signTime of the first backend record with the server's
                // current time, 18:30 today.
                return Sign.records().get(0).contains("\"signTime\":" + Sign.today("18:30"));
            }
        });
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Sign.text(Sign.rows(list).get(1), R.id.tv_sign_on_time).equals("打卡时间：18:30");
            }
        });

        // the calendar shows the server's month; picking the 1st loads that day (both slots missed)
        GridView grid = a.findViewById(R.id.mgv_asm);
        CalendarAdapter cal = (CalendarAdapter) grid.getAdapter();
        // Subtracting 7 from getStartPositon gives the grid cell of day 1, which the next assert
        // checks.
        int first = cal.getStartPositon() - 7;
        assertEquals("1", cal.getDateByClickItem(first));
        // When today is the 1st, clicking that cell would just reload today, so the step is
        // skipped; otherwise both slots of that past day show as not signed.
        if (java.util.Calendar.getInstance(Sign.ZONE).get(java.util.Calendar.DAY_OF_MONTH) != 1) {
            grid.performItemClick(grid, first, 0);
            Sign.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    List<View> r = Sign.rows(list);
                    return Sign.shown(r.get(0), R.id.tv_ism_nosign) && Sign.shown(r.get(1), R.id.tv_ism_nosign);
                }
            });
        }
    }

    @Test
    public void userWithoutGroupSeesEmptyDay() throws Exception {
        Sign.login("13800000003");
        final SignMainActivity a = Robolectric.buildActivity(SignMainActivity.class).setup().get();
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(R.id.ll_asm_no_value).getVisibility() == View.VISIBLE;
            }
        });
        // The test passes once the no-value panel is visible and the screen has not closed itself.
        assertTrue(!a.isFinishing());
    }
}
