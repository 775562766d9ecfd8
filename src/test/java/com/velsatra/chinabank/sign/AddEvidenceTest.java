/*
 * Robolectric test of adding a photo to an on-duty punch that the backend already holds without
 * files. The punch is made straight at the backend at 08:55 Beijing time, the server clock moves
 * to 10:00, and the day view's first row leads to the additional information screen. There two
 * photos are taken, a first submit is cancelled during its upload, and a second submit completes
 * and leaves a type "1" file on the record. Setup and teardown switch the default zone to Beijing
 * and back.
 */
package com.velsatra.chinabank.sign;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.sign.AdditionalInformationActivity;
import com.velsatra.chinabank.activity.sign.SignMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A photo added to an on-duty punch made without media. */
@RunWith(RobolectricTestRunner.class)
public class AddEvidenceTest {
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
    public void photoAddedToEarlierPunch() throws Exception {
        String token = Sign.login("13800000001");
        Sign.serverTime(Sign.today("08:55"));
        // Type "1", state "3" and an empty files array, recorded at the backend before any screen
        // opens.
        Sign.punch(token, "1", "3");
        Sign.serverTime(Sign.today("10:00"));
        // The fix at the seeded place also grants the camera and storage permissions, and it must
        // be in place before the day view is built.
        Sign.fix(Sign.PLACE_LAT, Sign.PLACE_LNG);
        ActivityController<SignMainActivity> day = Robolectric.buildActivity(SignMainActivity.class).setup();
        final ListView list = day.get().findViewById(R.id.lv_asm);
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        assertEquals("补充影像", Sign.text(Sign.rows(list).get(0), R.id.tv_ism_right_button));
        Sign.click(Sign.rows(list).get(0).findViewById(R.id.tv_ism_right_button));

        final AdditionalInformationActivity add = Sign.started(day.get(), AdditionalInformationActivity.class);
        GridView photos = add.findViewById(R.id.gv_aai);
        // Cell 0 is the add tile. After takePhoto answers the picker request, the grid holds the
        // photo plus the tile, hence a count of 2, and cell 1 adds the second photo.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.rl_ii).performClick();
        Sign.takePhoto(add);
        assertEquals(2, photos.getAdapter().getCount());
        // two photos: Cancel while the first upload is on its way uploads no more of them
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.rl_ii).performClick();
        Sign.takePhoto(add);
        Sign.click(add.findViewById(R.id.tv_aai_hasData));
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.bt_duf_cancel).performClick();
        // BackendRule.settle lets the in-flight first upload finish before the progress is read;
        // it stays at 1 of 2 because the cancel stopped the second file.
        BackendRule.settle();
        assertEquals("上传进度：1/2", ((TextView) upload.findViewById(R.id.tv_duf_progress)).getText().toString());
        // A second submit after the cancel must still succeed and finish the screen.
        Sign.click(add.findViewById(R.id.tv_aai_hasData));
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Sign.records().get(0).contains("\"files\":[{\"type\":\"1\",\"path\":\"http"));
        Sign.assertClockStopsAtDestroy(add, (TextView) add.findViewById(R.id.tv_aai_signTime));

        // Pausing and resuming reloads the day view, after which the first row's button shows the
        // media label instead of the add one.
        day.pause().resume();
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Sign.text(Sign.rows(list).get(0), R.id.tv_ism_right_button).equals("影像");
            }
        });
        // the day view's clock runs in the pending off-duty slot
        Sign.assertClockStopsAtDestroy(day.get(), (TextView) Sign.rows(list).get(1).findViewById(R.id.tv_ism_sign_time));
    }
}
