/*
 * Base for fragments that inflate their layout once and keep it. The first onCreateView inflates
 * getLayoutRes, binds the views and runs initView; later calls only detach the cached root from
 * its old parent and return it. It also offers activity navigation, a short toast, a single
 * loading dialog, and a runtime permission check whose outcome reaches the caller's callback
 * through onRequestPermissionsResult. MyReceiver shows a re-login dialog on any broadcast it
 * receives.
 */
package com.velsatra.chinabank.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * Released in onDetach when a subclass has set it. The bind in onCreateView does not store its
     * result here.
     */
    protected Unbinder unbinder;
    /**
     * Fragment对应的根view
     */
    private View mLayoutView;
    /**
     * 权限请求码
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1;

    /**
     * Refreshed from getActivity() on every onCreateView.
     */
    public Activity mContext;
    public Gson gson;
    /**
     * Non-null while a loading dialog is open; showLonding and closeLonding use it to keep at most
     * one open.
     */
    private Dialog mWeiboDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        gson = new Gson();
        // A cached root still attached to the previous container must be removed from it, because
        // a view can have only one parent. initView is not rerun, so its setup happens once per
        // root view.
        if (mLayoutView != null) {
            ViewGroup vg = (ViewGroup) mLayoutView.getParent();
            if (vg != null) {
                vg.removeView(mLayoutView);
            }
        } else {
            /**
             * 初始化子view
             */
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
            initView(mLayoutView, savedInstanceState);
        }

        return mLayoutView;

    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
            // attachToRoot is false because the fragment framework adds the returned view to
            // container itself.
            return inflater.inflate(getLayoutRes(), container,false);
    }

    public abstract int getLayoutRes();

    public abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onDetach() {
        // A bound subclass is unbound here, when the fragment leaves its activity.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 做跳转
     */
    protected void startActivity(Activity activity, Class<?> cls, boolean isFinish) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, cls);
        startActivity(mIntent);
        // isFinish finishes the passed activity after the start call, which replaces the current
        // screen instead of stacking on it.
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 做跳转
     */
    protected void startActivity(Activity activity, Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent mIntent = new Intent();
        // A null bundle is allowed and simply adds no extras.
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        mIntent.setClass(activity, cls);
        startActivity(mIntent);
        if (isFinish) {
            activity.finish();
        }
    }

    protected void showTost(String content){
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }


    public void showLonding(){
        // A second call while the dialog is open does nothing, so nested calls need only one
        // closeLonding.
        if(mWeiboDialog!=null){
            return;
        }
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
    }
    public void closeLonding(){
        if(mWeiboDialog!=null){
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            mWeiboDialog = null;
        }
    }


    interface MyPermissionsCallBack {
        void success();
        void fail();
    }
    private MyPermissionsCallBack mCallBack;
    /**
     * 运行时权限校验.
     */
    public void checkoutPermissions(String[] needPermissions,MyPermissionsCallBack callBack) {
        // The callback is stored so that onRequestPermissionsResult can reach it after the system
        // prompt.
        this.mCallBack=callBack;
        List<String> checkList = new ArrayList<>();
        // Below Android 6.0 permissions are granted at install, so success is called at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for(int i=0;i<needPermissions.length;i++){
                boolean notGranted= ContextCompat.checkSelfPermission(getContext(), needPermissions[i]) !=PackageManager.PERMISSION_GRANTED;
                if (notGranted) {
                    checkList.add(needPermissions[i]);//添加没有授予的权限
                 }
            }

            // Only the missing permissions are requested. With an empty needPermissions array,
            // checkList stays empty and success is called directly.
            if (checkList.size() > 0) {
                String[] permissions = checkList.toArray(new String[checkList.size()]);
                //权限未开启则去申请权限
                requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
            }else{
                //权限已开启
                if(mCallBack!=null){
                    mCallBack.success();
                }
            }


        }else{
            if(mCallBack!=null){
                mCallBack.success();
            }
        }



    }

    /**
     * 申请权限结果返回处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with other request codes are left to the superclass call above.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Labels for the settings message. Fine location, read storage and any permission not
            // named here map to "", so each pair produces one label. The coarse-location label gets
            // a trailing "、" only when more than two permissions are in the result.
            String[] permissionLabels=new String[permissions.length];
            for (int i=0;i<permissions.length;i++){
                permissionLabels[i]="";
                if (permissions[i].equals("android.permission.ACCESS_FINE_LOCATION")) {
                    permissionLabels[i]="";
                }
                if (permissions[i].equals("android.permission.ACCESS_COARSE_LOCATION")) {
                    if(permissions.length>2){
                        permissionLabels[i]="“定位”、";
                         }else{
                        permissionLabels[i]="“定位”";
                    }
                     }
                if (permissions[i].equals("android.permission.READ_EXTERNAL_STORAGE")) {
                    permissionLabels[i]="";
                }
                if (permissions[i].equals( "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    permissionLabels[i]="‘读写手机存储’";
                     }
                }
            String message="";
            List<String> permissionsList = new ArrayList<>();
            //获取每个权限的值
            for (int i = 0; i < grantResults.length; i++) {
                //被拒绝的权限添加到列表
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // Each denied permission adds its label to message. For example, if only
                    // WRITE_EXTERNAL_STORAGE is denied, the rationale contains ‘读写手机存储’.
                    permissionsList.add(permissions[i]);
                        if(i>0&&i==permissions.length-1){
                    message+=permissionLabels[i];
                }else{
                    message+=permissionLabels[i];
                }
                 }
            }

            //有被拒绝的权限时提示去设置中开启
            if (permissionsList.size() > 0) {
              // On any denial the user is pointed to app settings and the callback gets no call.
              // success runs only when every result is granted.
              new AppSettingsDialog.Builder(this)
                        .setRationale("请打开应用设置的 '权限管理' ,修改应用"+message+"权限。")
                        .setTitle("必需权限")
                        .build()
                        .show();



            } else {
                //都同意了
                if(mCallBack!=null){
                    mCallBack.success();
                }
            }
        }
    }


    /**
     * Static nested class, so it holds no reference to a fragment; it needs the Activity passed in
     * to build the dialog.
     */
    public static class MyReceiver extends BroadcastReceiver{
        AlertDialog.Builder normalDialog=null;
        public Activity mActivity;
        public MyReceiver(Activity activity){
            this.mActivity=activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            showNormalDialog();
        }

        private void showNormalDialog(){
            // normalDialog is never reset, so each receiver instance shows the dialog at most
            // once, however many broadcasts arrive.
            if(normalDialog!=null){
                return;
            }
            normalDialog = new AlertDialog.Builder(mActivity);
            normalDialog.setIcon(R.drawable.ic_launcher_background);
            normalDialog.setTitle("用户权限过期请重新登录");
            normalDialog.setMessage("是否重新登录？");
            // Not cancelable, so only the two buttons dismiss it.
            normalDialog.setCancelable(false);
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            normalDialog.setNegativeButton("关闭",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closing ends the whole app process, not just the dialog.
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);

                        }
                    });
            normalDialog.show();
        }
    }

}
