package com.velsatra.chinabank;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.utils.UrlUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement (stubs/backend) once per JVM on the port of @string/server_url
 * and resets its data to the seed before each test:
 * {@code @Rule public BackendRule backend = new BackendRule();}, SMS codes via {@link #lastCode}.
 * The backend's classes are taken from the system class loader, not from Robolectric's sandbox
 * class loader, so that every sandbox of the JVM talks to the same server and the same data.
 * After each test it waits until every reply the test caused has been handled, then destroys the
 * activities the test left alive (their timers would call the backend during later tests).
 */
public class BackendRule extends ExternalResource {
    private final List<Activity> alive = new ArrayList<>();
    private final List<Activity> resumed = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        Object server;
        try {
            server = call("com.velsatra.backend.Backend", "shared", new Class<?>[]{int.class}, port());
        } catch (IllegalStateException busy) {
            // Another run on this machine holds the setting's port: this JVM's backend takes a free one.
            server = call("com.velsatra.backend.Backend", "shared", new Class<?>[]{int.class}, 0);
        }
        String url = (String) server.getClass().getMethod("baseUrl").invoke(server);
        UrlUtil.BASE_URL = url;
        UrlUtil.BASE_URL2 = url;
        UrlUtil.BASE_URL3 = url + "infonew/addInfo.html?access_token=";
        call("com.velsatra.backend.Store", "reset", new Class<?>[0]);
        // ButterKnife's tap debouncer is a static switch that a test may leave off: the next test's first tap would be lost.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Lifecycle());
    }

    @Override
    protected void after() {
        settle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (int i = alive.size() - 1; i >= 0; i--) {
            Activity activity = alive.get(i);
            if (resumed.contains(activity)) {
                instrumentation.callActivityOnPause(activity);
            }
            View decor = activity.getWindow().getDecorView();
            if (decor.isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(decor);
            }
            instrumentation.callActivityOnDestroy(activity);
        }
        settle();
    }

    /**
     * Runs the main looper until no call of the app is on its way and every reply has been
     * handled (10 s at most).
     */
    public static void settle() {
        Dispatcher dispatcher = client().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            assertTrue("calls still on their way", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static okhttp3.OkHttpClient client() {
        try {
            Field client = BasePresenter.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return (okhttp3.OkHttpClient) client.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private class Lifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            alive.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumed.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            resumed.remove(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            alive.remove(activity);
        }
    }

    /** The last SMS code the backend issued to this phone, or null. */
    public static String lastCode(String phone) {
        return (String) call("com.velsatra.backend.Store", "lastCode", new Class<?>[]{String.class}, phone);
    }

    private static int port() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
    }

    private static Object call(String className, String method, Class<?>[] types, Object... args) {
        try {
            Class<?> c;
            try {
                c = Class.forName(className, true, ClassLoader.getSystemClassLoader());
            } catch (ClassNotFoundException e) {
                c = Class.forName(className, true, BackendRule.class.getClassLoader());
            }
            return c.getMethod(method, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("backend replacement: " + method, e);
        }
    }
}
