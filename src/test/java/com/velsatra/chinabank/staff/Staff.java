package com.velsatra.chinabank.staff;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.UrlUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support of the staff area: a real login against the backend, and waiting for replies. */
final class Staff {
    private Staff() {
    }

    /** Logs in as the seeded user 138000000NN (password 123456) and stores what LoginActivity stores. */
    static void login(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(UrlUtil.BASE_URL + "api/login").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=0086," + phone + "&password=123456").getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            body = s.next();
        }
        JsonObject data = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
        Manager.setUserToken(data.getAsJsonObject("token").get("access_token").getAsString());
        Manager.setLogin(true);
        Manager.setUserType(data.get("type").getAsString());
        Manager.setUser_Id(data.get("id").getAsString());
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce is re-armed from there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Pulls to refresh under a short list and scrolls it before the reply: rows not yet bound must not come from the emptied list. */
    static void refreshThenScroll(RecyclerView list, SmartRefreshLayout refresh) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1);
        refresh.autoRefresh();
        list.scrollBy(0, 2000);
        refresh.finishRefresh(0);
    }

    /** A load-more the backend refuses (an expired token): its message is shown; then the token is back. */
    static void failedLoadmore(SmartRefreshLayout refresh) throws Exception {
        String token = Manager.getUserToken();
        Manager.setUserToken("expired");
        refresh.autoLoadmore();
        BackendRule.settle();
        Manager.setUserToken(token);
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        refresh.finishLoadmore(0);
        await(() -> !refresh.isLoading());
    }
}
