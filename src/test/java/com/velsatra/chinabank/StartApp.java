/*
 * Runs the app from WelcomeActivity as a JUnit run started from main, with BackendRule resetting
 * the backend first. The run loop advances real time and the main looper in small steps. After
 * each step it prints any newly shown dialog and follows the next activity the current screen
 * started. An explicit intent is built into the new current screen and printed. An intent without
 * a component is only logged as a system action. The exit status reports whether the JUnit run
 * failed.
 */
package com.velsatra.chinabank;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsatra.chinabank.activity.LoginActivity;
import com.velsatra.chinabank.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend replacement and runs the app from its launcher
 * under Robolectric, letting the main looper run and printing each screen it reaches, until the
 * login screen. Not a test: it asserts nothing. Run with {@code mvn -q -B test-compile exec:exec}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public BackendRule backend = new BackendRule();

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Status 1 when the run had any failure, whose traces were printed just above.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Activity current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print(current);
        Dialog shown = null;
        // Stops after 300 steps, about 30 s of looper time, or once the login screen is current
        // and some dialog has been shown since the start; that dialog need not belong to the login
        // screen.
        for (int step = 0; step < 300 && !(current instanceof LoginActivity && shown != null); step++) {
            // Real time passes so work finishing off the main thread, such as backend replies, can
            // post to the looper before idleFor runs it.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning the same dialog until a newer one opens, so the
            // comparison with shown prints each dialog once; isShowing skips one already
            // dismissed.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
            }
            // Only the current screen's started intents are read, and each is taken off its queue,
            // so a start is followed once.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("  system: " + next.getAction());
            } else if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The previous screen is left alive; BackendRule pauses and destroys leftovers
                // after the test.
                current = Robolectric.buildActivity(cls, next).setup().get();
                print(current);
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
    }

    /**
     * Walks depth-first and drops a whole subtree whose root is not VISIBLE. A TextView with empty
     * text adds its hint in brackets, so an empty field hinted Phone gives [Phone].
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
