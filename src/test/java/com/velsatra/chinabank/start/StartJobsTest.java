/*
 * Covers app start and login under Robolectric with the test backend. WelcomeActivity routes to
 * LoginActivity or MainActivity by the stored login state, and a version check that cannot reach
 * the server logs the user out. The agreement dialog and its two links are checked, then password,
 * SMS-code and wrong-password logins. Storage permissions are granted before each test. waitFor
 * polls while advancing the main looper; nextStarted uses it to catch a screen started after an
 * asynchronous reply. token logs in over OkHttp so a test can fill Manager without the UI.
 */
package com.velsatra.chinabank.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.AgreementActivity;
import com.velsatra.chinabank.activity.LoginActivity;
import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.activity.WelcomeActivity;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.UrlUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch routing, the agreement, logging in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void userAllowsStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the first value that is neither null nor Boolean.FALSE, so one helper waits on found
     * objects and on boolean conditions alike. Each of up to 500 rounds sleeps 20 ms of real time
     * and advances the looper clock by 50 ms, so delayed posts fire. That is about 10 s real and
     * 25 s simulated before it throws.
     */
    static <T> T waitFor(Callable<T> until) throws Exception {
        for (int i = 0; i < 500; i++) {
            T value = until.call();
            // A non-Boolean value such as an Intent counts as done as soon as it is non-null.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError("timed out");
    }

    /** A tap; ButterKnife drops a second tap until the main looper has run once. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted(final Activity activity) throws Exception {
        // getNextStartedActivity returns null until a start is recorded, which waitFor treats as
        // not yet done.
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Posts the same form fields the login screen sends, with the "0086," prefix on the phone.
     */
    private static String token(String phone) throws Exception {
        String json = new OkHttpClient().newCall(new Request.Builder().url(UrlUtil.BASE_URL + "api/login")
                .post(new FormBody.Builder().add("username", "0086," + phone).add("password", "123456").build())
                .build()).execute().body().string();
        // Pulls the token with a regex rather than a JSON parser. Without DOTALL the body must be
        // a single line for .* to span it. If the key is missing, replaceAll returns the whole
        // body unchanged.
        return json.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
    }

    @Test
    public void launchRoutesByLoginState() throws Exception {
        // the storage permission dialog pauses and resumes the screen: the next one still opens once
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().pause().resume().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        BackendRule.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The first start was already popped, so null here means no second start even after 3
        // simulated seconds.
        assertTrue(shadowOf(welcome).getNextStartedActivity() == null);

        Manager.setLogin(true);
        // A real token plus the login flag sends the welcome screen to MainActivity instead.
        Manager.setUserToken(token("13800000001"));
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void failedVersionCheckLogsOutToLogin() throws Exception {
        Manager.setLogin(true);
        Manager.setUserToken("x");
        // BASE_URL is a mutable static; pointing it at this local port makes the version check
        // fail.
        UrlUtil.BASE_URL = "http://127.0.0.1:1/";
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertFalse(Manager.getLogin());
        // The failure clears both the flag and the token, which is left as an empty string, not
        // null.
        assertEquals("", Manager.getUserToken());
    }

    @Test
    public void agreementIsAskedOnceAndItsPagesOpen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement dialog shows by itself on this first launch; no tap is needed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView value = dialog.findViewById(R.id.tv_dsp_value);
        ClickableSpan[] spans = ((Spanned) value.getText()).getSpans(0, value.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        // The second span is the one expected to start the page with agreementType 1.
        spans[1].onClick(value);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(1, page.getIntExtra("agreementType", -1));
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, page).setup().get();
        WebView web = agreement.findViewById(R.id.wv_aa);
        assertEquals("file:///android_asset/agreement_locksmith.html", shadowOf(web).getLastLoadedUrl());

        dialog.findViewById(R.id.tv_dsp_agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(Manager.isFirst());
        Robolectric.buildActivity(LoginActivity.class).setup();
        // After agreeing, the first-run flag is cleared, so a new LoginActivity shows no dialog:
        // the latest dialog is still the old object.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    private LoginActivity typePhone(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_Account)).setText(phone);
        return login;
    }

    @Test
    public void passwordLoginOpensMain() throws Exception {
        LoginActivity login = typePhone("13800000001");
        // Switches to password entry; click idles the looper so the login tap below is not
        // dropped.
        click(login, R.id.tv_switch);
        ((EditText) login.findViewById(R.id.ed_password)).setText("123456");
        click(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(Manager.getLogin());
        assertEquals("1", Manager.getUserType());
    }

    @Test
    public void smsCodeLoginOpensMain() throws Exception {
        final LoginActivity login = typePhone("13800000009");
        final TextView send = login.findViewById(R.id.tv_send_code);
        click(login, R.id.tv_send_code);
        // The countdown label appears once the code request is made; the button stays unclickable
        // while it runs.
        waitFor(() -> send.getText().toString().startsWith("获取验证码("));
        assertFalse(send.isClickable());
        ((EditText) login.findViewById(R.id.ed_code)).setText(BackendRule.lastCode("13800000009"));
        click(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = typePhone("13800000001");
        click(login, R.id.tv_switch);
        ((EditText) login.findViewById(R.id.ed_password)).setText("wrong");
        click(login, R.id.tv_login);
        // The callable yields true once the toast matches and null otherwise, which keeps waitFor
        // polling.
        assertNotNull(waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        assertFalse(Manager.getLogin());
        // A failed login leaves the flag false and starts no screen.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }
}
