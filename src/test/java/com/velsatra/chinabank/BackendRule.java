package com.velsatra.chinabank;

import com.velsatra.chinabank.utils.UrlUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

/**
 * Starts the backend replacement (stubs/backend) once per JVM on the port of @string/server_url
 * and resets its data to the seed before each test:
 * {@code @Rule public BackendRule backend = new BackendRule();}, SMS codes via {@link #lastCode}.
 * The backend's classes are taken from the system class loader, not from Robolectric's sandbox
 * class loader, so that every sandbox of the JVM talks to the same server and the same data.
 */
public class BackendRule extends ExternalResource {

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
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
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
