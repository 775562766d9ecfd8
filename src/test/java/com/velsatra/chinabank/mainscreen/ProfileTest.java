/*
 * Robolectric tests of the profile screen. The first opens the logged-in account's own profile
 * from the main screen's title bar, then checks its fields, the edit control and the toast shown
 * when there are no photos. The second gives the first account ID photos, logs in as a second
 * account, opens the first account's profile by id and follows a photo into the full-screen
 * viewer. Both log in through Session and wait for the name field to fill before reading anything
 * else.
 */
package com.velsatra.chinabank.mainscreen;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.ActivityTransitionToActivity;
import com.velsatra.chinabank.activity.InfoActivity;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.utils.Manager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * View a profile (InfoActivity, ActivityTransitionToActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * JUnit wraps each test method in this rule, so it is active during every Session HTTP call
     * the tests make.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void ownProfileFromTheMainScreenIsEditable() throws Exception {
        Session.logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the head picture at the left of the title bar
        Session.click(main.findViewById(R.id.rl_back));
        // The head picture starts another screen; it must not close the main one.
        assertFalse(main.isFinishing());

        Intent intent = shadowOf(main).getNextStartedActivity();
        // Type "1" with no id extra is what the main screen sends for the account's own profile;
        // the second test builds type "2" with an id by hand.
        assertEquals("1", intent.getStringExtra("type"));
        assertNull(intent.getStringExtra("id"));
        final InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        // The name is filled asynchronously, so the test polls with Session.waitFor before it
        // reads the other fields.
        Session.waitFor(() -> "张伟".equals(text(info, R.id.tv_name)));
        assertEquals("13800000001", text(info, R.id.tv_phone));
        assertEquals("员工", text(info, R.id.tv_position));
        assertEquals("李强", text(info, R.id.tv_security_header));
        // The right-hand title text is visible on one's own profile and gone on another's, as the
        // second test checks.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_right_text).getVisibility());
        // no photos yet
        Session.click(info.findViewById(R.id.iv_head));
        // This account has no ID photos yet, so a tap on the head image only toasts and the card
        // row stays hidden.
        assertEquals("暂没有您照片信息...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, info.findViewById(R.id.ll_card).getVisibility());
        Session.click(info.findViewById(R.id.rl_back));
        assertTrue(info.isFinishing());
    }

    @Test
    public void managerSeesAnotherProfileAndItsPhotoFullScreen() throws Exception {
        Session.logIn("13800000001");
        // givePhotos sets one uploaded image as both ID photos under the first account's token,
        // and the returned URL is what the viewer must receive. The next login replaces the stored
        // token with the second account's.
        String url = Session.givePhotos(Manager.getUserToken());
        Session.logIn("13800000002");
        Intent intent = new Intent().putExtra("id", "1").putExtra("type", "2");
        final InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        Session.waitFor(() -> "张伟".equals(text(info, R.id.tv_name)));
        assertEquals(View.GONE, info.findViewById(R.id.tv_right_text).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_card).getVisibility());

        Session.click(info.findViewById(R.id.iv_idCard1));
        Intent photo = shadowOf(info).getNextStartedActivity();
        assertEquals(ActivityTransitionToActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(url, photo.getStringExtra("strUrl"));
        ActivityTransitionToActivity viewer = Robolectric.buildActivity(ActivityTransitionToActivity.class, photo).setup().get();
        // A tap on the full-screen photo closes the viewer.
        Session.click(viewer.findViewById(R.id.iv_photo));
        assertTrue(viewer.isFinishing());
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no such
     * view exists.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
