/*
 * Shows a non-cancelable update dialog over a dimmed window and holds a screen wake lock until the
 * activity is destroyed. The dialog is built and shown in onCreate. Its cancel button calls back
 * into cancel, which goes through closeWindow to finish the activity. The download callbacks
 * either reveal the dialog's buttons after a failure or close the window after a success. Both
 * cancel and closeWindow null out myDialog, so every later dialog access is guarded by a null
 * check, except downloadNewVersionFailed.
 */
package com.velsatra.chinabank.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velsatra.chinabank.R;
import com.umeng.analytics.MobclickAgent;

public class UpdateVersionActivity1 extends BaseActivity {

    /**
     * Points at this same instance; it is set at the start of onCreate.
     */
    private UpdateVersionActivity1 mContext;
    private static final String TAG = UpdateVersionActivity1.class.getName();
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //背景变暗
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Plain assignment replaces every flag already on the window, leaving only keep-screen-on.
        attributes.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // With an alpha of 0.3 the window is drawn at 30% opacity, which dims it.
        attributes.alpha = 0.3f;
        window.setAttributes(attributes);
        // 获取屏幕管理对象
        if (mWakeLock == null) {
            mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // 获取WakeLock
            mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
            mWakeLock.acquire();
        }
        // Showing the dialog here makes it run MyDialog.onCreate, which looks up its TextViews.
        // downloadFailed and setText depend on that having happened.
        myDialog = new MyDialog(UpdateVersionActivity1.this,R.style.dialog_custom);
        myDialog.show();
        // Neither the back key nor a touch outside closes the dialog, so it can only go through
        // its own cancel button or through closeWindow.
        myDialog.setCancelable(false);
        myDialog.setCanceledOnTouchOutside(false);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UpdateVersionActivity1"); //手动统计页面
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UpdateVersionActivity1");
        MobclickAgent.onResume(this); //统计时长
    }
    /**
     * Relies on myDialog still being set, so it must run before cancel or closeWindow has cleared
     * it.
     */
    public void downloadNewVersionFailed() {
        showToast("锁嘟嘟提示:下载失败");
        myDialog.downloadFailed();
    }

    public void downloadNewVersionSucc() {
        showToast("锁嘟嘟提示:下载成功");
        closeWindow();
    }

    @Override
    public void onDestroy() {
        // The isHeld check makes sure release is only called on a lock that is actually held.
        if (null != mWakeLock && mWakeLock.isHeld())
            mWakeLock.release();
        mWakeLock = null;
        if(myDialog != null && myDialog.isShowing()){
            myDialog.dismiss();
        }
        myDialog = null;
        super.onDestroy();
    }

    /**
     * Public with a View parameter so it can serve as a click handler. The dialog's cancel
     * listener also calls it after dismissing the dialog itself.
     */
    public void cancel(View v){
        if(myDialog != null && myDialog.isShowing()){
            myDialog.dismiss();
        }
        myDialog = null;
        closeWindow();
    }
    /**
     * Safe to call repeatedly: the dialog is dismissed only if it is still showing. finish then
     * leads to onDestroy, which finds myDialog already null.
     */
    private void closeWindow() {
        if(myDialog != null && myDialog.isShowing()){
            myDialog.dismiss();
        }
        myDialog = null;
        UpdateVersionActivity1.this.finish();
    }

    /**
     * On API 23 and above, if any listed permission is missing, the whole array is requested under
     * request code 101. Below API 23 it does nothing.
     */
    private void permissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 101);
                    break;
                }
            }
        }
    }
    /**
     * Non-static inner class, so its cancel listener can reach the enclosing activity's cancel
     * method.
     */
    class MyDialog extends Dialog {

        private Context context;
        private TextView cancel, confirm;
        private TextView versionMsg, tv_desc;

        public MyDialog(Context context) {
            super(context);
            this.context = context;
        }

        public MyDialog(Context context, int themeResId) {
            super(context, themeResId);
            this.context = context;
        }

        /**
         * 下载新版本失败,需要手动点击下载
         */
        public void downloadFailed() {
            confirm.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        }

        /**
         * 下载过程中隐藏按钮
         */
        public void downloadingDialog() {
            confirm.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.update_version_dialog1);
            // These lookups run only when the dialog is first shown. Until then all four view
            // fields stay null.
            confirm = findViewById(R.id.invite_confirm);
            cancel = findViewById(R.id.invite_cancel);
            versionMsg = findViewById(R.id.new_version_msg);
            tv_desc = findViewById(R.id.tv_desc);

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog dismisses itself first, so the activity's cancel finds it no
                    // longer showing and goes straight to clearing the field and finishing.
                    dismiss();
                    UpdateVersionActivity1.this.cancel(v);
                }
            });
        }

        public void setText(String version) {
            versionMsg.setText(version);
        }
        public void setDesc(String desc) {
            tv_desc.setText(desc);
        }

    }
}
