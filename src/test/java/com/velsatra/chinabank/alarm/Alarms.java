package com.velsatra.chinabank.alarm;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.BackendRule;
import com.google.gson.JsonParser;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.UrlUtil;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support of the alarm area: logins and calls against the backend replacement, waiting for replies. */
final class Alarms {
    private Alarms() {
    }

    /** Logs in as the seeded user 138000000NN (password 123456), stores what LoginActivity stores, returns the token. */
    static String login(String phone) throws Exception {
        // ButterKnife's click debounce is a static flag re-set by a posted runnable; a test that ended
        // right after a bound click leaves it off for the next test of the JVM.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        JsonObject data = call("POST", "login", null, "username=0086," + phone + "&password=123456").getAsJsonObject("data");
        String token = data.getAsJsonObject("token").get("access_token").getAsString();
        Manager.setUserToken(token);
        Manager.setLogin(true);
        Manager.setUserType(data.get("type").getAsString());
        Manager.setUser_Id(data.get("id").getAsString());
        return token;
    }

    /** Adds n approved employees 同事0, 同事1, ... (colleagues of 张伟 and 吴刚) to the backend's Store.users. */
    @SuppressWarnings("unchecked")
    static void colleagues(int n) throws Exception {
        Class<?> store = Class.forName("com.velsatra.backend.Store", true, ClassLoader.getSystemClassLoader());
        Class<?> user = Class.forName("com.velsatra.backend.Store$User", true, ClassLoader.getSystemClassLoader());
        List<Object> users = (List<Object>) store.getField("users").get(store.getMethod("get").invoke(null));
        for (int i = 0; i < n; i++) {
            Object u = user.getConstructor().newInstance();
            user.getField("id").set(u, 100 + i);
            user.getField("name").set(u, "同事" + i);
            user.getField("phone").set(u, "139000001" + (10 + i));
            user.getField("status").set(u, "1");
            users.add(u);
        }
    }

    /** A token of another seeded user, without touching the app's login. */
    static String token(String phone) throws Exception {
        return call("POST", "login", null, "username=0086," + phone + "&password=123456")
                .getAsJsonObject("data").getAsJsonObject("token").get("access_token").getAsString();
    }

    /** An API call as the token's user: form fields (POST) or a query (GET); the reply must be code 200. */
    static JsonObject call(String method, String name, String token, String params) throws Exception {
        String server = UrlUtil.BASE_URL;
        boolean get = method.equals("GET");
        HttpURLConnection c = (HttpURLConnection) new URL(server + "api/" + name + (get ? "?" + params : "")).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject reply = new JsonParser().parse(s.next()).getAsJsonObject();
            assertEquals(reply.toString(), "200", reply.get("code").getAsString());
            return reply;
        }
    }

    /** Runs the main looper until the condition holds (replies arrive there), at most 5 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The laid-out row at this adapter position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
    }

    /** 11 alarms, 10 a page: pulls the second page, then once more past the last, and waits for every reply. */
    static RecyclerView pageToTheEnd(Fragment f) throws Exception {
        RecyclerView list = list(f);
        SmartRefreshLayout refresh = f.getView().findViewById(R.id.refreshLayout);
        await(() -> list.getAdapter().getItemCount() == 10);
        refresh.autoLoadmore();
        await(() -> list.getAdapter().getItemCount() == 11);
        refresh.finishLoadmore(0);
        await(() -> !refresh.isLoading());
        refresh.autoLoadmore();
        assertEquals("已最后一页", ShadowToast.getTextOfLatestToast());
        BackendRule.settle();
        return list;
    }
}
