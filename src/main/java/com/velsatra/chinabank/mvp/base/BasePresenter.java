/*
 * Gives every presenter a Retrofit proxy of ResponseInfoAPI over one shared HTTP client. Each
 * reply ends in exactly one call to parserData or failed. RetrofitCallback is an inner class, so
 * it calls the hooks of the presenter that created it. The token is read on every request, not
 * when the client is built.
 */
package com.velsatra.chinabank.mvp.base;

import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.UrlUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class BasePresenter {
    /**
     * 成功的返回码
     */
    public static final String CODE_OK = "200";
    /**
     * 这些返回码不是失败，由页面自己处理：10114/10115 当天无考勤，90001 访客已审核
     */
    private static final String[] CODE_TO_VIEW = {"10114", "10115", "90001"};

    /**
     * Set once in the constructor; subclasses get their Call objects from it.
     */
    protected ResponseInfoAPI responseInfoAPI;

    /**
     * 所有页面共用一个 OkHttpClient（一个连接池、一个调度器）
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // Read per request, so a token saved after login applies to the next call
                    // without rebuilding the client; when it is null or empty, the request goes
                    // out with no Authorization header.
                    String token = Manager.getUserToken();
                    if (token != null && !token.isEmpty()) {
                        builder.header("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(builder.build());
                }
            })
            .build();

    public BasePresenter() {
        // Each presenter gets its own Retrofit, but all share CLIENT. Scalars is registered before
        // Gson because factories are tried in order and Gson accepts any type; reversed, String
        // and Integer parts would be sent as quoted JSON instead of plain text.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlUtil.BASE_URL)
                .client(CLIENT)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        responseInfoAPI = retrofit.create(ResponseInfoAPI.class);
    }

    protected abstract void parserData(BaseBean bean);

    protected abstract void failed(String message);

    /**
     * 返回码 200 及 CODE_TO_VIEW 交给 parserData，其他返回码把服务器的 msg 交给 failed
     */
    public class RetrofitCallback<T> implements Callback {
        @Override
        public void onResponse(Call call, Response response) {
            Object body = response.body();
            // A null body also fails the instanceof check; an HTTP 500, for example, reaches
            // failed with 500 in the parentheses.
            if (!response.isSuccessful() || !(body instanceof BaseBean)) {
                failed("服务器异常(" + response.code() + ")");
                return;
            }
            BaseBean bean = (BaseBean) body;
            String code = bean.getCode();
            // A null code matches neither this nor any CODE_TO_VIEW entry, so it ends in failed
            // with the server's msg.
            if (CODE_OK.equals(code)) {
                parserData(bean);
                return;
            }
            // These codes reach parserData as well, so parserData has to check getCode before it
            // trusts the data.
            for (String c : CODE_TO_VIEW) {
                if (c.equals(code)) {
                    parserData(bean);
                    return;
                }
            }
            // msg may be null if the server sent none; failed receives it unchanged.
            failed(bean.getMsg());
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // Retrofit also reports a body that Gson cannot parse here, so a malformed reply shows
            // up as this network message.
            failed("网络异常，请检查网络");
        }
    }
}
