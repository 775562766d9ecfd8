/*
 * Checks how the sign-in day screen labels each punch slot from the device position and the server
 * time, and what record a punch then leaves in the backend. Each test sets a position with
 * Sign.fix, then pendingSlot builds a fresh day screen at a chosen server time and waits for the
 * slot row to show its place. Where a punch is made, punchFrom opens the punch screen from that
 * row, and the test waits for the screen to finish before reading the stored record. The day
 * screen is kept in a field, so pendingSlot must run before punchFrom.
 */
package com.velsatra.chinabank.sign;

import android.view.View;
import android.widget.ListView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.sign.SignActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the punch rests on: the place radius (MapUtil, 吉隆坡营地 500 m) and the work limits
 * (DateUtil.workLimit: on duty 09:00 in 08:00–09:30, off duty 18:00 in 17:30–20:00, 59 s grace).
 */
@RunWith(RobolectricTestRunner.class)
public class SignRulesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** About 450 m east and 600 m north of the camp. */
    private static final double EAST_450_LNG = 101.704049, NORTH_600_LAT = 3.155426;

    /**
     * Every test runs as the same employee login and under the zone that Sign.beijing sets;
     * tearDown pairs it with Sign.restoreZone.
     */
    @Before
    public void setUp() throws Exception {
        Sign.beijing();
        Sign.login("13800000001");
    }

    @After
    public void tearDown() {
        Sign.restoreZone();
    }

    @Test
    public void insideTheRadiusIsTheCamp() throws Exception {
        // Only the longitude moves, so the position is 450 m from the camp and inside the radius,
        // which gives the camp name, an ordinary on-duty punch and no field-punch notice.
        Sign.fix(Sign.PLACE_LAT, EAST_450_LNG);
        View slot = pendingSlot(Sign.today("08:50"), 0);
        assertEquals("吉隆坡营地", Sign.text(slot, R.id.tv_ism_address));
        assertEquals("上班打卡", Sign.text(slot, R.id.tv_ism_sign_name));
        assertFalse(Sign.shown(slot, R.id.tv_ism_sign_address_message));
    }

    @Test
    public void outsideTheRadiusIsAFieldPunch() throws Exception {
        Sign.fix(NORTH_600_LAT, Sign.PLACE_LNG);
        View slot = pendingSlot(Sign.today("08:50"), 0);
        assertEquals("外勤打卡", Sign.text(slot, R.id.tv_ism_sign_name));
        assertTrue(Sign.shown(slot, R.id.tv_ism_sign_address_message));

        // Tapping tv_as_noData submits the punch; waiting for the screen to finish ensures the
        // record exists before it is read.
        final SignActivity sign = punchFrom(slot);
        Sign.click(sign.findViewById(R.id.tv_as_noData));
        awaitFinished(sign);
        String rec = Sign.records().get(0);
        // The record is passed as the failure message so a mismatch prints the full stored JSON.
        assertTrue(rec, rec.contains("\"limitFlag\":false") && !rec.contains("吉隆坡营地"));
    }

    @Test
    public void workLimitsDecideInTimeLateEarlyAndClosed() throws Exception {
        Sign.fix(Sign.PLACE_LAT, Sign.PLACE_LNG);
        // 07:30 falls before the 08:00–09:30 on-duty window, so the slot cannot be punched and
        // shows the window's opening time.
        View early = pendingSlot(Sign.today("07:30"), 0);
        assertEquals("无法打卡", Sign.text(early, R.id.tv_ism_sign_name));
        assertEquals("打卡时间：08:00", Sign.text(early, R.id.tv_ism_sign_notime));
        // 09:00 plus 30000 ms is 09:00:30, which is inside the 59 s grace, so the slot still
        // counts as on time.
        assertEquals("上班打卡", Sign.text(pendingSlot(Sign.today("09:00") + 30000, 0), R.id.tv_ism_sign_name));
        // Index 1 is the off-duty slot; 17:40 is inside its 17:30–20:00 window but before 18:00,
        // so the punch is early.
        assertEquals("早退打卡", Sign.text(pendingSlot(Sign.today("17:40"), 1), R.id.tv_ism_sign_name));

        // 09:10 is past 09:00 plus 59 s but still inside the window, so the punch is late, and it
        // is stored with signState "1".
        View late = pendingSlot(Sign.today("09:10"), 0);
        assertEquals("迟到打卡", Sign.text(late, R.id.tv_ism_sign_name));
        final SignActivity sign = punchFrom(late);
        Sign.click(sign.findViewById(R.id.tv_as_noData));
        awaitFinished(sign);
        assertTrue(Sign.records().get(0).contains("\"signState\":\"1\""));
    }

    /**
     * Set by pendingSlot and read by punchFrom to find the punch screen started from that day
     * screen.
     */
    private SignMainActivity day;

    /** A new day view at this server time; the row of the pending slot once the place is known. */
    private View pendingSlot(long serverTime, final int index) throws Exception {
        Sign.serverTime(serverTime);
        day = Robolectric.buildActivity(SignMainActivity.class).setup().get();
        final ListView list = day.findViewById(R.id.lv_asm);
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two rows are the on-duty and off-duty slots; waiting on a non-empty address
                // holds the asserts back until the location result has relabelled the row.
                return list.getAdapter().getCount() == 2 && !Sign.text(Sign.rows(list).get(index), R.id.tv_ism_address).isEmpty();
            }
        });
        List<View> rows = Sign.rows(list);
        return rows.get(index);
    }

    private SignActivity punchFrom(View slot) throws Exception {
        Sign.click(slot.findViewById(R.id.ll_ism_sign));
        final SignActivity sign = Sign.started(day, SignActivity.class);
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty address means the punch screen has its place, so the submit tap has
                // something to send.
                return !Sign.text(sign.getWindow().getDecorView(), R.id.tv_as_address).isEmpty();
            }
        });
        return sign;
    }

    private static void awaitFinished(final SignActivity sign) throws Exception {
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Submitting a punch ends with the punch screen closing itself, which is what this
                // waits for.
                return sign.isFinishing();
            }
        });
    }
}
