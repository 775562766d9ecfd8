package com.velsatra.chinabank.mainscreen;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.velsatra.chinabank.mvp.Bean.AddCountryBean;
import com.velsatra.chinabank.mvp.Bean.LoginBean;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.UrlUtil;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: a real login call to the backend replacement, and waiting for Retrofit callbacks.
 */
final class Session {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Session() {
    }

    /** POST api/login as the app sends it; the reply as the app reads it. */
    static LoginBean login(String phone, String password) throws IOException {
        Request request = new Request.Builder()
                .url(UrlUtil.BASE_URL + "api/login")
                .post(new FormBody.Builder().add("username", "0086," + phone).add("password", password).build())
                .build();
        return new Gson().fromJson(HTTP.newCall(request).execute().body().string(), LoginBean.class);
    }

    /** Logs in with password 123456 and stores what LoginActivity stores. */
    static void logIn(String phone) throws IOException {
        LoginBean bean = login(phone, "123456");
        Manager.setUserToken(bean.getData().getToken().getAccess_token());
        Manager.setLogin(true);
        Manager.setUserType(bean.getData().getType());
        Manager.setUser_Id(bean.getData().getId());
        Manager.setPhone(phone);
    }

    /** Uploads a picture (api/inputImage) and sets it as the user's front and back ID photos (api/updateUserInfo). */
    static String givePhotos(String token) throws IOException {
        RequestBody image = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("areaCode", "0086").addFormDataPart("phone", "13800000001")
                .addFormDataPart("imgType", "1")
                .addFormDataPart("image", "card.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build();
        String url = new Gson().fromJson(call("api/inputImage", image, token), AddCountryBean.class).getData();
        String json = "{\"idcardFontUrl\":\"" + url + "\",\"idcardBackUrl\":\"" + url + "\"}";
        call("api/updateUserInfo", RequestBody.create(MediaType.parse("application/json"), json), token);
        return url;
    }

    private static String call(String path, RequestBody body, String token) throws IOException {
        Request request = new Request.Builder()
                .url(UrlUtil.BASE_URL + path)
                .header("Authorization", "Bearer " + token)
                .post(body)
                .build();
        return HTTP.newCall(request).execute().body().string();
    }

    /** Clicks, then lets ButterKnife's debouncer (a static flag, re-enabled from the main looper) take clicks again. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
