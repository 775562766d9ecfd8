package com.velsatra.chinabank.visit;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.UrlUtil;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test steps shared by the visit tests: a real login against the backend replacement, waiting for
 * Retrofit replies on the main looper, and plain HTTP calls as a web page or another user makes them.
 */
final class Visit {
    static final OkHttpClient HTTP = new OkHttpClient();

    /** Logs in (password 123456) and stores the session as LoginActivity does; returns the token. */
    static String login(String phone) throws Exception {
        JsonObject data = call("api/login", new FormBody.Builder()
                .add("username", "0086," + phone).add("password", "123456").build(), null)
                .getAsJsonObject("data");
        String token = data.getAsJsonObject("token").get("access_token").getAsString();
        Manager.setUserToken(token);
        Manager.setLogin(true);
        Manager.setUserType(data.get("type").getAsString());
        Manager.setUser_Id(data.get("id").getAsString());
        return token;
    }

    /** POSTs to the backend (path relative to the server) and returns the reply envelope. */
    static JsonObject call(String path, RequestBody body, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(UrlUtil.BASE_URL + path).post(body);
        if (token != null) {
            b.header("Authorization", "Bearer " + token);
        }
        try (Response r = HTTP.newCall(b.build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    static byte[] get(String url) throws Exception {
        try (Response r = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    /**
     * Clicks a view bound by ButterKnife. Its DebouncingOnClickListener turns itself back on by a
     * message on the main looper; a message left over when an earlier test ended is dropped with
     * the looper, so the switch is turned back on here first.
     */
    static void click(View view) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
