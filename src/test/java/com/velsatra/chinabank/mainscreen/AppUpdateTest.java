/*
 * Tests the update prompt under Robolectric. offerVersion changes the version that the backend's
 * Store offers. WelcomeActivity then either shows the update dialog, whose confirm button opens
 * the download page and whose cancel button lets the launch continue to LoginActivity, or goes
 * straight to login. UpdateVersionActivity1 is tested on its own: its dialog's cancel button
 * finishes it. started drains the activity's queue of started intents, so intents such as
 * permission requests do not hide the one being checked.
 */
package com.velsatra.chinabank.mainscreen;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.LoginActivity;
import com.velsatra.chinabank.activity.UpdateVersionActivity1;
import com.velsatra.chinabank.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App update: VersionUpdate1's dialog at launch (WelcomeActivity), UpdateVersionActivity1.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void newerVersionShowsTheDialogConfirmOpensTheDownloadCancelGoesOn() throws Exception {
        // 9.9 is set on the backend before the launch screen is built, so that screen's version
        // check sees it.
        offerVersion("9.9");
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the end of the message is compared, " 升级为 9.9". Its beginning depends on the
        // installed version.
        assertTrue(((TextView) dialog.findViewById(R.id.new_version_msg)).getText().toString().endsWith(" 升级为 9.9"));
        assertEquals("1. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());

        dialog.findViewById(R.id.invite_confirm).performClick();
        Intent download = started(welcome, Intent.ACTION_VIEW);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download address is the app's BASE_URL followed by "pages/download.html".
        assertEquals(backendUrl() + "pages/download.html", download.getDataString());

        dialog.findViewById(R.id.invite_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Idling three seconds runs the welcome screen's delayed step after the dialog closes.
        // That step finishes the screen and starts LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(welcome, null).getComponent().getClassName());
    }

    @Test
    public void currentVersionShowsNoDialog() throws Exception {
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // If the welcome screen has not finished, idleFor200ms advances the looper 200 ms and
        // returns false, so the condition is checked again.
        Session.waitFor(() -> welcome.isFinishing() || idleFor200ms());
        assertEquals(LoginActivity.class.getName(), started(welcome, null).getComponent().getClassName());
        // With the backend's default version, no dialog is ever created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateScreenOpensWithItsDialogAndCancelCloses() {
        // The dialog is already showing once setup() returns.
        UpdateVersionActivity1 update = Robolectric.buildActivity(UpdateVersionActivity1.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.invite_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(update.isFinishing());
    }

    /** The next screen the activity started with this action (null: with a component), skipping others (permission requests). */
    private static Intent started(android.app.Activity activity, String action) {
        // Each intent polled here is removed from the queue, including those skipped. With a null
        // action, the first intent that names a component wins. An AssertionError is thrown once
        // the queue is empty.
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (action == null ? intent.getComponent() != null : action.equals(intent.getAction())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + action);
    }

    /**
     * Always returns false, so it only serves to advance time between checks.
     */
    private static boolean idleFor200ms() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return false;
    }

    /**
     * The same BASE_URL the app builds its addresses from.
     */
    private static String backendUrl() {
        return com.velsatra.chinabank.utils.UrlUtil.BASE_URL;
    }

    /** The version the backend replacement offers (its Store lives in the system class loader, see BackendRule). */
    private static void offerVersion(String version) throws Exception {
        // The system class loader is tried first, so the Store object changed is the one the
        // backend actually reads. Class.forName falls back to the test's own loader when the class
        // is not found there.
        Class<?> store;
        try {
            store = Class.forName("com.velsatra.backend.Store", true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            store = Class.forName("com.velsatra.backend.Store");
        }
        // get() is called on the class itself, with a null target, so it must be static. The
        // version field of its "version" object is overwritten.
        Object offered = store.getField("version").get(store.getMethod("get").invoke(null));
        offered.getClass().getField("version").set(offered, version);
    }
}
