/*
 * Robolectric test of an on-duty punch made in the app. With the server clock at 08:50 Beijing
 * time and the GPS fix on the seeded place, the first row of the day view names that place and
 * opens the sign screen. There a photo is taken, a 30 s video is recorded, and the submit button
 * uploads both and punches. The test then checks the toast, that the sign screen's clock stops at
 * destroy, and the backend record's fields. Finally it reloads the day view to see the slot signed
 * with media.
 */
package com.velsatra.chinabank.sign;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An on-duty punch at the camp with a watermarked photo and a 30 s video. */
@RunWith(RobolectricTestRunner.class)
public class PunchTest {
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
    public void punchWithPhotoAndVideo() throws Exception {
        Sign.login("13800000001");
        Sign.serverTime(Sign.today("08:50"));
        Sign.fix(Sign.PLACE_LAT, Sign.PLACE_LNG);
        ActivityController<SignMainActivity> day = Robolectric.buildActivity(SignMainActivity.class).setup();
        final ListView list = day.get().findViewById(R.id.lv_asm);
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The place name appears only after the location is resolved, so the wait covers
                // both the row count and the address.
                return list.getAdapter().getCount() == 2 && Sign.text(Sign.rows(list).get(0), R.id.tv_ism_address).equals("吉隆坡营地");
            }
        });
        assertEquals("上班打卡", Sign.text(Sign.rows(list).get(0), R.id.tv_ism_sign_name));
        Sign.rows(list).get(0).findViewById(R.id.ll_ism_sign).performClick();

        final SignActivity sign = Sign.started(day.get(), SignActivity.class);
        final TextView address = sign.findViewById(R.id.tv_as_address);
        final TextView hasData = sign.findViewById(R.id.tv_as_hasData);
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button text carries the current time, so only the prefix through "08:5" is
                // compared; this allows the clock to have moved past 08:50.
                return address.getText().toString().equals("吉隆坡营地") && hasData.getText().toString().startsWith("上传资料，同时上班（08:5");
            }
        });

        GridView photos = sign.findViewById(R.id.gv_as);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.rl_ii).performClick();
        Sign.takePhoto(sign);
        assertEquals(2, photos.getAdapter().getCount());
        Sign.click(sign.findViewById(R.id.iv_as_addMove));
        // recordVideo answers the request started by the add-video tap just before it, so these
        // two calls must stay in this order.
        Sign.recordVideo(sign);
        assertTrue(sign.findViewById(R.id.rl_as_move).isShown());

        Sign.click(hasData);
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sign.isFinishing();
            }
        });
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        Sign.assertClockStopsAtDestroy(sign, (TextView) sign.findViewById(R.id.tv_as_signTime));
        String rec = Sign.records().get(0);
        // The record must carry state "3", limitFlag true and the place name. rec is the assertion
        // message, so a failure prints the whole record.
        assertTrue(rec, rec.contains("\"signState\":\"3\"") && rec.contains("\"limitFlag\":true") && rec.contains("\"place\":\"吉隆坡营地\""));
        assertTrue(rec, rec.contains("\"type\":\"1\",\"path\"") && rec.contains("\"type\":\"2\",\"path\""));

        // back on the day view the slot is signed, with its media
        day.pause().resume();
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Sign.text(Sign.rows(list).get(0), R.id.tv_ism_right_button).equals("影像");
            }
        });
        assertEquals("打卡时间：08:50", Sign.text(Sign.rows(list).get(0), R.id.tv_sign_on_time));
    }
}
