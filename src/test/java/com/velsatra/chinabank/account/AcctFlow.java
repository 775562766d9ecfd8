package com.velsatra.chinabank.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.LoginActivity;
import com.velsatra.chinabank.mvp.Bean.LoginBean;
import com.velsatra.chinabank.mvp.base.ResponseInfoAPI;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.UrlUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives the account screens in tests: waits for replies, follows startActivityForResult. */
final class AcctFlow {
    private static final Map<Activity, ShadowActivity.IntentForResult> started = new HashMap<>();

    private AcctFlow() {
    }

    /** Runs the main looper until cond holds (10 s at most). */
    static void waitFor(String what, Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Lets pending replies arrive (for "nothing was sent" checks). */
    static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen parent just started for a result, created and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity parent, Class<T> cls) {
        ShadowActivity.IntentForResult next = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", next);
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        T child = Robolectric.buildActivity(cls, next.intent).setup().get();
        started.put(child, next);
        return child;
    }

    /** Hands child's result (it has finished) back to parent's onActivityResult. */
    static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(started.remove(child).intent, shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** A stand-in screen that answers at once (camera, image picker). */
    static void answer(Activity parent, Class<? extends Activity> cls) {
        back(parent, open(parent, cls));
    }

    /** A picture the image picker stand-in returns. */
    static void pictureInGallery() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF88AACC);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    /** Taps row pos of a picker list once its reply has filled it. */
    static void clickRow(final RecyclerView list, final int pos) throws Exception {
        waitFor("list row " + pos, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > pos;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A screen's field the test can't see on screen (e.g. an uploaded picture's URL). */
    static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** Waits until the screen's field holds a URL the backend serves. */
    static String waitForServedUrl(final Object target, final String name) throws Exception {
        waitFor(name, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Object v = field(target, name);
                return v != null && v.toString().startsWith(UrlUtil.BASE_URL);
            }
        });
        String url = (String) field(target, name);
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        assertEquals(url, 200, r.code());
        r.close();
        return url;
    }

    static ResponseInfoAPI api() {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().addInterceptor(new okhttp3.Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                String token = Manager.getUserToken();
                return chain.proceed(token == null || token.isEmpty() ? chain.request()
                        : chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
            }
        }).build();
        return new Retrofit.Builder().baseUrl(UrlUtil.BASE_URL).client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ResponseInfoAPI.class);
    }

    /** Taps a view; ButterKnife takes the next tap only after the main looper has run. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on LoginActivity with the password; returns what it starts (the LoginActivity is kept in login[0]). */
    static Intent logIn(String phone, String password, Activity[] login) throws Exception {
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login[0] = a;
        click(a, R.id.tv_switch);
        type(a, R.id.ed_Account, phone);
        type(a, R.id.ed_password, password);
        click(a, R.id.tv_login);
        final Intent[] next = new Intent[1];
        waitFor("a screen started by login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(a).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Logs in over the real API; returns the reply (code and msg when refused). */
    static LoginBean login(String phone, String password) throws Exception {
        return api().login("0086," + phone, password).execute().body();
    }

}
