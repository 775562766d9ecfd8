package com.velsatra.chinabank.sign;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.utils.Manager;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support of the sign area: logins and calls against the backend replacement, its clock, fixes, waiting. */
final class Sign {
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    /** The seeded 吉隆坡营地 sign place (radius 500 m). */
    static final double PLACE_LAT = 3.1500, PLACE_LNG = 101.7000;

    private Sign() {
    }

    private static TimeZone deviceZone;

    /** The app's days and shift times are Beijing time (DateUtil), so the device runs in that zone too. */
    static void beijing() {
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(ZONE);
    }

    /** Gives the JVM its zone back (the tests of other areas run in the same JVM). */
    static void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    /** Logs in as the seeded user 138000000NN (password 123456), stores what LoginActivity stores, returns the token. */
    static String login(String phone) throws Exception {
        JsonObject data = call("POST", "login", null, "application/x-www-form-urlencoded",
                "username=0086," + phone + "&password=123456").getAsJsonObject("data");
        String token = data.getAsJsonObject("token").get("access_token").getAsString();
        Manager.setUserToken(token);
        Manager.setLogin(true);
        Manager.setUserType(data.get("type").getAsString());
        Manager.setUser_Id(data.get("id").getAsString());
        return token;
    }

    /** An API call; the reply must be code 200. */
    static JsonObject call(String method, String name, String token, String contentType, String body) throws Exception {
        boolean get = method.equals("GET");
        HttpURLConnection c = (HttpURLConnection) new URL(server() + "api/" + name + (get ? "?" + body : "")).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        String text;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            text = s.next();
        }
        JsonObject reply = new JsonParser().parse(text).getAsJsonObject();
        assertEquals(reply.toString(), "200", reply.get("code").getAsString());
        return reply;
    }

    /** A punch of the token's user made straight at the backend at the current server time. */
    static void punch(String token, String type, String state) throws Exception {
        punch(token, type, state, "[]");
    }

    /** The same with files, a JSON array of {path, type}. */
    static void punch(String token, String type, String state, String files) throws Exception {
        call("POST", "signIn", token, "application/json", "{\"type\":\"" + type + "\",\"state\":\"" + state
                + "\",\"place\":\"吉隆坡营地\",\"latitude\":\"3.15\",\"longitude\":\"101.7\",\"limitFlag\":true,\"files\":" + files + "}");
    }

    /** The backend of this run (BackendRule moves it off the setting's port when another run holds that). */
    static String server() {
        return com.velsatra.chinabank.utils.UrlUtil.BASE_URL;
    }

    /** Today (Beijing) at "HH:mm", in ms. */
    static long today(String hhmm) throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(ZONE);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(ZONE);
        return f.parse(day.format(new Date()) + " " + hhmm).getTime();
    }

    /** Sets the backend's clock (SignApi.setNow, the backend is outside the sandbox). */
    static void serverTime(long ms) throws Exception {
        backend("SignApi").getMethod("setNow", long.class).invoke(null, ms);
    }

    /** The backend's punch records (Store.signRecords) as JSON text. */
    static List<String> records() throws Exception {
        Object store = backend("Store").getMethod("get").invoke(null);
        List<String> out = new ArrayList<>();
        for (Object o : (List<?>) store.getClass().getField("signRecords").get(store)) {
            out.add(o.toString());
        }
        return out;
    }

    /** Sets the sign time of the backend's punch record i. */
    static void recordSignTime(int i, long ms) throws Exception {
        Object store = backend("Store").getMethod("get").invoke(null);
        Object rec = ((List<?>) store.getClass().getField("signRecords").get(store)).get(i);
        rec.getClass().getMethod("addProperty", String.class, Number.class).invoke(rec, "signTime", ms);
    }

    /** Empties the backend's attendance groups (Store.workgroups). */
    static void clearWorkgroups() throws Exception {
        Object store = backend("Store").getMethod("get").invoke(null);
        ((List<?>) store.getClass().getField("workgroups").get(store)).clear();
    }

    private static Class<?> backend(String name) throws Exception {
        return Class.forName("com.velsatra.backend." + name, true, ClassLoader.getSystemClassLoader());
    }

    /** Grants location, camera and storage permissions and makes this the device's GPS fix. */
    static void fix(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    /** Runs the main looper (its clock 100 ms a turn) until the condition holds, at most 60 s (the machine may be loaded). */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out, last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A tap on a view; the looper runs first, as ButterKnife's click debouncing waits for the next turn. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Closes the screen as Android does (pause, destroy); the clock its timer ticked must then stand still. */
    static void assertClockStopsAtDestroy(Activity a, android.widget.TextView clock) throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idle();
            shown[i] = clock.getText().toString();
        }
        assertEquals(shown[0], shown[1]);
    }

    /** The laid-out rows of a list. */
    static List<View> rows(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The activity of this class that the given one started last (other screens' starts are skipped), set up. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        android.content.Intent next = startedIntent(from, type);
        assertTrue(type.getSimpleName() + " not started", next != null);
        return org.robolectric.Robolectric.buildActivity(type, next).setup().get();
    }

    /** The same, waiting for the start (e.g. after a reply). */
    static <T extends Activity> T awaitStarted(final Activity from, Class<T> type) throws Exception {
        final android.content.Intent[] found = new android.content.Intent[1];
        final String name = type.getName();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.content.Intent i;
                while (found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null) {
                    if (i.getComponent() != null && name.equals(i.getComponent().getClassName())) {
                        found[0] = i;
                    }
                }
                return found[0] != null;
            }
        });
        return org.robolectric.Robolectric.buildActivity(type, found[0]).setup().get();
    }

    private static android.content.Intent startedIntent(Activity from, Class<?> type) {
        android.content.Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Answers the activity's camera request with the stand-in picker's photo (request 1004). */
    static void takePhoto(Activity a) {
        android.content.Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(com.lzy.imagepicker.ui.ImageGridActivity.class.getName(), req.getComponent().getClassName());
        Activity picker = org.robolectric.Robolectric.buildActivity(com.lzy.imagepicker.ui.ImageGridActivity.class, req).setup().get();
        shadowOf(a).receiveResult(req, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Answers the activity's video request (1005): records in CustomRecordActivity until it stops
     * itself at 30 s, confirms, and returns its file. Under Robolectric the MediaRecorder writes
     * nothing, so the test writes the bytes the device's recorder would have written.
     */
    static String recordVideo(Activity a) throws Exception {
        android.content.Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity rec = org.robolectric.Robolectric.buildActivity(com.velsatra.chinabank.activity.av.CustomRecordActivity.class, req).setup().get();
        click(rec.findViewById(R.id.iv_acr_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("00:30", ((android.widget.TextView) rec.findViewById(R.id.tv_acr_time)).getText().toString());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.iv_acr_ok).getVisibility());
        click(rec.findViewById(R.id.iv_acr_ok));
        android.content.Intent result = shadowOf(rec).getResultIntent();
        String path = result.getStringExtra("MovePath");
        java.nio.file.Files.write(new java.io.File(path).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        shadowOf(a).receiveResult(req, shadowOf(rec).getResultCode(), result);
        return path;
    }
}
