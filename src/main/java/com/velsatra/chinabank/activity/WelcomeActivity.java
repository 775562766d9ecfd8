/*
 * Runs the splash screen: it asks for storage permissions, checks for an app update, then routes
 * the user. onResume starts the version check once. An up-to-date reply, or cancelling the update
 * dialog, calls gotoPage, which after two seconds either opens login or, for a logged-in user,
 * requests base info through IdcardUrlPresenter. success routes on the returned status to
 * MainActivity, RegisterFailActivity or a disabled-account toast, and stores the ID-card URL in
 * Manager. Failure of either the version check or the base-info request clears every stored login
 * field in Manager and opens LoginActivity.
 */
package com.velsatra.chinabank.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.velsatra.chinabank.MyApplication;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.BaseDataBean;
import com.velsatra.chinabank.mvp.Bean.VersionInfo;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.IdcardUrlPresenter;
import com.velsatra.chinabank.mvp.presenter.VersionUpdatePresenter;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.VersionUpdate1;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class WelcomeActivity extends BaseActivity implements IView {

    /**
     * Built with this activity as its IView, so its replies arrive in success and failed below.
     */
    IdcardUrlPresenter presenter = new IdcardUrlPresenter(this);

    boolean isLogin = false;

    String ryToken = "";

    /**
     * Created by the first versionCheck. Because it is then non-null, onResume skips any repeat
     * check.
     */
    private VersionUpdate1 versionUpdate1;
    /**
     * Download URL taken from the version reply and opened by listener.confirm.
     */
    private String url;
    private VersionUpdate1.MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        permissonRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume checks: the permission dialog from onCreate pauses and resumes
        // this screen, and a second check would open the next screen twice.
        if (versionUpdate1 == null) {
            versionCheck();
        }
    }

    private void gotoPage() {
        // Waits 2000 ms before reading login state, so the splash stays visible for at least two
        // seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLogin = Manager.getLogin();
                ryToken = Manager.getRYToken();
                if (isLogin) {
                    // The loading indicator is closed again at the start of success.
                    showLonding();
                    presenter.getBaseInfoData();
                } else {
                    startActivity(WelcomeActivity.this, LoginActivity.class, true);
                }
            }
        }, 2000);
    }

    /**
     * 连接融云
     *
     * @param ryToken 融云 token
     */
    private void connect(String ryToken) {
        // Connects only in the main process, whose name equals the package name. On success it
        // opens MainActivity; token errors and other failures do nothing.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(ryToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    //Token 错误
                }

                @Override
                public void onSuccess(String s) {
                    //连接融云成功
                    Log.d("LoginActivity", "--onSuccess" + s);
                    startActivity(WelcomeActivity.this, MainActivity.class, true);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    //连接融云失败

                }
            });
        }
    }

    @Override
    public void success(Object data) {
        closeLonding();
        // Only BaseDataBean replies are routed; for any other type the screen just stays with the
        // loading indicator closed.
        if (data instanceof BaseDataBean) {
            final BaseDataBean baseDataBean = (BaseDataBean) data;
            final String idcardUrl = baseDataBean.getData().getHasIdcardUrl();
            final String status = baseDataBean.getData().getStatus();
            Manager.setHasIdCardUrl(idcardUrl);

            // "0" and "2" open RegisterFailActivity with the status attached, "3" only shows a
            // toast, and "1", an empty status or any other value opens MainActivity.
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("status", status);
                    startActivity(WelcomeActivity.this, RegisterFailActivity.class, bundle, false);
                } else if (status.equals("1")) {
                    startActivity(WelcomeActivity.this, MainActivity.class, true);
                } else if (status.equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("status", status);
                    startActivity(WelcomeActivity.this, RegisterFailActivity.class, bundle, false);
                } else if (status.equals("3")) {
                    //用户被禁用
                    showToast("您的账号已经被禁用，请联系管理员激活");
                } else {
                    startActivity(WelcomeActivity.this, MainActivity.class, true);
                }
            } else {
                startActivity(WelcomeActivity.this, MainActivity.class, true);
            }
        }
    }

    @Override
    public void failed(String msg) {
        // Clears all eight stored login fields so the next start begins logged out, then opens
        // LoginActivity.
        showToast("请检查网络");
        Manager.setLogin(false);
        Manager.setRYToken("");
        Manager.setUserToken("");
        Manager.setPhone("");
        Manager.setUserType("");
        Manager.setRYRceToken("");
        Manager.setHasIdCardUrl("");
        Manager.setUser_Id("");
        startActivity(WelcomeActivity.this, LoginActivity.class, true);

    }


    /**
     * 升级
     */
    private void versionCheck() {
        if (versionUpdate1 == null) {
            versionUpdate1 = new VersionUpdate1(this);
        }
        versionUpdate1.checkOutUpdate1(new VersionUpdatePresenter.VersionCallBack() {
            @Override
            public void success(Object data) {
                // Serialises the generic reply back to JSON and parses it as VersionInfo to get
                // typed fields.
                VersionInfo versionInfo = gson.fromJson(gson.toJson(data), VersionInfo.class);
                url = versionInfo.getData().getUrl();
                // When isNewest is true, the update dialog is shown and navigation waits for the
                // user. Otherwise the app goes straight on to gotoPage.
                if (versionInfo.getData().isNewest()) {
                    // 升级
                    myDialog = versionUpdate1.showDialog(WelcomeActivity.this, versionInfo, listener);
                } else {
                    //不用升级
                    gotoPage();
                }
            }

            @Override
            public void failed(String msg) {
                // Applies the same reset as failed above, but shows the server message instead of
                // a fixed text.
                showToast(msg);
                Manager.setLogin(false);
                Manager.setRYToken("");
                Manager.setUserToken("");
                Manager.setPhone("");
                Manager.setUserType("");
                Manager.setRYRceToken("");
                Manager.setHasIdCardUrl("");
                Manager.setUser_Id("");
                startActivity(WelcomeActivity.this, LoginActivity.class, true);

            }
        });

    }

    /**
     * confirm opens the download URL in a browser and any exception is only printed, so the dialog
     * stays and gotoPage is not called. cancel continues into the app and closes the dialog.
     */
    VersionUpdate1.OnMyDialogListener listener = new VersionUpdate1.OnMyDialogListener() {
        @Override
        public void confirm() {
            try {
                //启动一个意图,打开浏览器
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void cancel() {
            gotoPage();
            if (myDialog != null) {
                myDialog.dismiss();
                myDialog.cancel();
            }

        }
    };


    //权限申请
    private void permissonRequest() {
        // Requests read and write access to external storage. Both callbacks are empty, so the
        // flow continues whether or not access is granted.
        checkoutPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,  //读存储
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, new MyPermissionsCallBack() {
            @Override
            public void success() {
            }

            @Override
            public void fail() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
