package com.velsatra.chinabank.home;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.UrlUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support of the home area: logins and calls against the backend replacement, fixes, waiting. */
final class Home {
    private Home() {
    }

    /** Logs in as the seeded user 138000000NN (password 123456), stores what LoginActivity stores, returns the token. */
    static String login(String phone) throws Exception {
        JsonObject data = call("POST", "login", null, "username=0086," + phone + "&password=123456").getAsJsonObject("data");
        String token = data.getAsJsonObject("token").get("access_token").getAsString();
        Manager.setUserToken(token);
        Manager.setLogin(true);
        Manager.setUserType(data.get("type").getAsString());
        Manager.setUser_Id(data.get("id").getAsString());
        return token;
    }

    /** An API call as the token's user: form fields (POST) or a query (GET); the reply must be code 200. */
    static JsonObject call(String method, String name, String token, String params) throws Exception {
        boolean get = method.equals("GET");
        HttpURLConnection c = (HttpURLConnection) new URL(server() + "api/" + name + (get ? "?" + params : "")).openConnection();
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
        JsonObject reply = new JsonParser().parse(read(c)).getAsJsonObject();
        assertEquals(reply.toString(), "200", reply.get("code").getAsString());
        return reply;
    }

    /** The body of a GET of this URL (e.g. a detail page), asserting HTTP 200. */
    static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(HttpURLConnection.HTTP_OK, c.getResponseCode());
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /** The backend's address: @string/server_url, or the free port BackendRule took when another run holds it. */
    static String server() {
        return UrlUtil.BASE_URL;
    }

    /** Grants the permissions the home tab asks for (location, storage). */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Grants the permissions and makes this the device's GPS fix. */
    static void fix(double lat, double lng) {
        grant();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    /** How many location reports the backend holds for this user (the backend's Store, outside the sandbox). */
    static int locations(String userId) throws Exception {
        return ((List<?>) field(user(userId), "locations")).size();
    }

    /** The backend's Store.alarms (plain JSON objects, as strings). */
    static List<?> alarms() throws Exception {
        return (List<?>) field(store(), "alarms");
    }

    private static Object store() throws Exception {
        Class<?> c = Class.forName("com.velsatra.backend.Store", true, ClassLoader.getSystemClassLoader());
        return c.getMethod("get").invoke(null);
    }

    private static Object user(String id) throws Exception {
        Object s = store();
        return s.getClass().getMethod("user", String.class).invoke(s, id);
    }

    private static Object field(Object o, String name) throws Exception {
        return o.getClass().getField(name).get(o);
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

    /** The fragment of this class shown in the activity. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return (T) f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The laid-out row at this adapter position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out 300 px high from its first row; a later scrollBy binds the rows below. */
    static void top(RecyclerView list) {
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
    }

    /**
     * On a list of 10 rows (of 12): a load-more with an expired token fails, the next one loads the
     * same page; a failed refresh then shows the empty state (R.id.ll_gone of root). Ends logged in.
     */
    static void failedPagesAreGivenBack(SmartRefreshLayout refresh, RecyclerView list, View root, String token) throws Exception {
        Manager.setUserToken("expired");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadmore();
        await(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
        Manager.setUserToken(token);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadmore();
        await(() -> list.getAdapter().getItemCount() == 12);
        Manager.setUserToken("expired");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        await(() -> root.findViewById(R.id.ll_gone).getVisibility() == View.VISIBLE);
        Manager.setUserToken(token);
    }
}
