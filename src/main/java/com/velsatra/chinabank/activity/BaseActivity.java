/*
 * Base for every page, handling the shared title bar, a single loading dialog, activity jumps,
 * capturing a view as a bitmap and runtime permission checks. Subclasses call SetContentLayout or
 * SetContentLayoutForNoTitle in onCreate after super.onCreate, and ButterKnife binding happens
 * inside those calls, so bound fields stay null until then. The permission flow spans two calls:
 * checkoutPermissions stores a callback and either answers it at once or asks the system, and
 * onRequestPermissionsResult later resolves the same callback.
 */
package com.velsatra.chinabank.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 所有页面的基类：标题栏（activity_base）、加载框、权限申请和跳转。fragment.BaseFragment 是它的孪生类。
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The same code is sent by checkoutPermissions and filtered on in onRequestPermissionsResult,
     * so both must keep using this constant.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1;

    public Activity mActivity;
    public Gson gson;
    /**
     * These title-bar fields are filled by BaseActivity_ViewBinding with optional lookups and stay
     * null on pages laid out without the title bar.
     */
    public View llTitle;
    public ImageView ivBack;
    public TextView tvTitleBase;
    public TextView tvRightText;
    public View viRightIcon;
    /**
     * Non-null exactly while a loading dialog is open; showLonding and closeLonding use it as the
     * open/closed flag.
     */
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        gson = new Gson();
    }

    /**
     * 内容放在标题栏下面，然后绑定视图
     */
    public void SetContentLayout(int layoutId) {
        // The order matters: the base layout is set first, the page layout is inflated into
        // fl_base_content (attached), and binding runs last so it can see both the title bar and
        // the page views.
        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.fl_base_content);
        LayoutInflater.from(this).inflate(layoutId, content, true);
        ButterKnife.bind(this);
    }

    /**
     * 没有标题栏的页面
     */
    public void SetContentLayoutForNoTitle(int layoutId) {
        setContentView(layoutId);
        ButterKnife.bind(this);
    }

    public void setTvTitle(String title) {
        // Pages using SetContentLayoutForNoTitle have no tv_title, so this quietly does nothing
        // there.
        if (tvTitleBase != null) {
            tvTitleBase.setText(title);
        }
    }

    public void setRightText(String text) {
        if (tvRightText != null) {
            tvRightText.setText(text);
            tvRightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 页面自己的点击事件（标题栏返回由绑定直接 finish）
     */
    public void onViewClicked(View view) {
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only one loading dialog exists at a time. Further calls do nothing until closeLonding runs.
     */
    public void showLonding() {
        if (mWeiboDialog != null) {
            return;
        }
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
    }

    public void closeLonding() {
        if (mWeiboDialog != null) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            // Reset to null so the next showLonding creates a fresh dialog instead of returning
            // early.
            mWeiboDialog = null;
        }
    }

    /**
     * 做跳转
     */
    protected void startActivity(Activity activity, Class<?> cls, boolean isFinish) {
        // A null bundle means the new page gets no extras.
        startActivity(activity, cls, null, isFinish);
    }

    /**
     * 做跳转
     */
    protected void startActivity(Activity activity, Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent mIntent = new Intent();
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        mIntent.setClass(activity, cls);
        // The intent is launched from this activity, while the activity argument supplies the
        // class context and is the one finished when isFinish is true.
        startActivity(mIntent);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 把一个 View 画成 Bitmap（水印）
     */
    public Bitmap captureView(View view) {
        // A view not yet laid out reports zero size, so it is measured with UNSPECIFIED specs
        // (letting it take its natural size) and laid out at the origin before drawing.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap rejects zero dimensions, so each side is clamped to at least 1; a view
        // still measuring 0×0 yields a blank 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Receives the outcome of checkoutPermissions, either immediately or from
     * onRequestPermissionsResult.
     */
    public static interface MyPermissionsCallBack {
        void success();

        void fail();
    }

    /**
     * Holds only the most recent callback, so a second checkoutPermissions before the first result
     * arrives replaces the first callback.
     */
    private MyPermissionsCallBack mCallBack;

    /**
     * 运行时权限校验
     */
    public void checkoutPermissions(String[] needPermissions, MyPermissionsCallBack callBack) {
        this.mCallBack = callBack;
        List<String> checkList = new ArrayList<>();
        // Below Android M, permissions are granted at install, so the list stays empty and success
        // is reported immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : needPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    checkList.add(permission);
                }
            }
        }
        // Only missing permissions are requested; for example, with three permissions of which one
        // is not granted, the system dialog asks for just that one.
        if (checkList.size() > 0) {
            requestPermissions(checkList.toArray(new String[checkList.size()]), PERMISSIONS_REQUEST_CODE);
        } else if (mCallBack != null) {
            mCallBack.success();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code (for example, from fragments or other libraries) are
        // ignored here.
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        boolean denied = false;
        // A single denial marks the whole request as denied, even if the others were granted; an
        // empty results array leaves denied false and counts as success.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                denied = true;
            }
        }
        if (denied) {
            // fail is reported before the settings dialog is shown, and the dialog appears even
            // when there is no callback.
            if (mCallBack != null) {
                mCallBack.fail();
            }
            new AppSettingsDialog.Builder(this)
                    .setRationale("请打开应用设置的 '权限管理' ,修改应用权限。")
                    .setTitle("必需权限")
                    .build()
                    .show();
        } else if (mCallBack != null) {
            mCallBack.success();
        }
    }
}
