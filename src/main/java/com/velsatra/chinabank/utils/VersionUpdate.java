/*
 * Checks the server for a newer app version and, when the reply flags one, shows a dialog offering
 * the update. checkOutUpdate sends the installed version name through a presenter whose callback
 * converts the reply into VersionInfo and calls showDialog. The dialog's confirm button then opens
 * the download URL in an external viewer. A separate path, startDownload, fetches the package on a
 * worker thread while a Handler polls the shared TaskInfo every 200 ms, driving the dialog's
 * progress bar and a status-bar notification until downLoadCompleted stops polling and resets the
 * thread state.
 */
package com.velsatra.chinabank.utils;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.VersionInfo;
import com.velsatra.chinabank.mvp.presenter.VersionUpdatePresenter;
import com.velsatra.chinabank.version.DownloadRunnable;
import com.velsatra.chinabank.version.HorizontalProgressBarWithNumber;
import com.velsatra.chinabank.version.TaskInfo;

/**
 * 版本更新
 */
public class VersionUpdate {

    /**
     * Download task shared by startDownload, the polling handler and the notification; it is
     * created once and kept after completion, with its lengths zeroed.
     */
    private TaskInfo info;
    private DownloadRunnable runnable;
    Thread mThread;
    private Context mContext;
    /**
     * Assigned from the dialog layout in MyDialog.onCreate, so it stays null until the dialog has
     * been shown once; the polling handler writes progress into it.
     */
    private HorizontalProgressBarWithNumber hpb_progressBar;
    /**
     * Created by the first showDialog and reused afterwards, so later calls only refresh its texts
     * and button state.
     */
    private MyDialog myDialog;

    public VersionUpdate() {
    }

    public VersionUpdate(Context context) {
        mContext = context;
    }

    public static VersionUpdate instance;

    /**
     * Stores the instance in the static field instead of returning it, so callers read instance
     * afterwards. A call from another context makes a new instance, so its dialog belongs to the
     * calling screen.
     */
    public static void getInstance(Context context) {
        if (instance == null || instance.mContext != context) {
            instance = new VersionUpdate(context);
        }
    }

    VersionUpdatePresenter versionPresenter;
    Gson gson = new Gson();

    public void checkOutUpdate() {
        // The presenter and its callback are built on the first call only; later calls reuse them
        // and just send another check.
        if (versionPresenter == null)
            versionPresenter = new VersionUpdatePresenter(mContext, new VersionUpdatePresenter.VersionCallBack() {
                @Override
                public void success(Object o) {
                    //                版本更新
                    LogUtil.e(o.toString());
                    // Round-trips the untyped reply through JSON so that whatever object the
                    // presenter delivers is mapped onto VersionInfo field by field.
                    VersionInfo versionInfo = gson.fromJson(gson.toJson(o), VersionInfo.class);
                    if (null != versionInfo && null != versionInfo.getData()) {
                        VersionInfo.Data versionInfoData = versionInfo.getData();
                        // The dialog appears only when the data flags isNewest; any other reply is
                        // just logged above.
                        if (versionInfoData.isNewest())
                            showDialog(mContext,versionInfoData.getVersion(),versionInfoData.isForce(),
                                    versionInfoData.getDesc(),versionInfoData.getUrl());
                    }
                }

                @Override
                public void failed(String failed) {
                    LogUtil.e(failed.toString());
                }
            });
        // The result arrives later through the callback above, not as a return value.
        versionPresenter.checkVersion(AppApplicationUtil.getVersionName(mContext), "1");
    }

    /**
     * 禁用自带返回键
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                KeyEvent event) {
            // Consumes back-key events with repeat count 0 so back does not close the dialog;
            // every other key, and repeated back events, returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    private void showDialog(Context context,String version,boolean isForce,String desc,String url) {
        if(myDialog == null)myDialog = new MyDialog(context, R.style.dialog_custom);
        myDialog.setOnKeyListener(keylistener);
        // show() must come before the setters below: the first show runs MyDialog.onCreate, which
        // looks up the TextViews they write to.
        myDialog.show();
        // Starts out non-cancelable; the isForce branch sets the final value, so if a setter
        // throws, the dialog stays non-cancelable.
        myDialog.setCancelable(false);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setUrl(url);
        try {
            if(!TextUtils.isEmpty(desc))myDialog.setDesc(desc);
            else myDialog.setDesc("");
            myDialog.setText(AppApplicationUtil.getAppName(context)+" 升级为 "+version);
            // This runs after show(), so it overrides the clickable state that setOnClickListener
            // in onCreate gave the cancel view; a forced update greys out and disables cancel and
            // keeps the dialog non-cancelable.
            if(isForce){
                myDialog.cancel.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                myDialog.cancel.setClickable(false);
                myDialog.setCancelable(false);
            }else{
                myDialog.cancel.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryGray));
                myDialog.cancel.setClickable(true);
                myDialog.setCancelable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update prompt whose views are bound in onCreate; the outer class fills them through setText,
     * setDesc and setUrl after show(), and onCreate also hands the progress bar view to the outer
     * field.
     */
    class MyDialog extends Dialog {

        private TextView confirm;
        private TextView cancel;
        private TextView versionMsg;
        private TextView tv_desc;
        private String url;
        private Context context;

        public MyDialog(Context context) {
            super(context);
            this.context = context;
        }

        public MyDialog(Context context, int themeResId) {
            super(context, themeResId);
            this.context = context;
        }

        /**
         * 下载失败
         */
        public void downloadFailed() {
            confirm.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        }

        /**
         * 下载时提示框
         */
        public void downloadingDialog() {
            // Hiding both buttons leaves the user nothing to press while a download runs;
            // downloadFailed makes them visible again.
            confirm.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.update_version_dialog1);

            confirm = findViewById(R.id.invite_confirm);
            cancel = findViewById(R.id.invite_cancel);
            versionMsg = findViewById(R.id.new_version_msg);
            tv_desc = findViewById(R.id.tv_desc);
            hpb_progressBar = findViewById(R.id.hpb_progressBar);

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the url most recently passed to setUrl and the outer mContext, not this
                    // dialog's context, and opens it in whatever app handles ACTION_VIEW for that
                    // URI.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyDialog.this.dismiss();
                    MyDialog.this.cancel();
                }
            });
        }

        public void setText(String info) {
            versionMsg.setText(info);
        }

        public void setDesc(String info) {
            tv_desc.setText(info);
        }

        public void setUrl(String url){
            this.url = url;
        }
    }

    /**
     * Built with the looper of the thread that constructs this object, so progress updates run on
     * that thread. Each message re-posts itself 200 ms ahead before doing anything else, so
     * polling continues until downLoadCompleted removes all pending messages.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handler.sendEmptyMessageDelayed(1, 200);
            // Percent of bytes done: 512 of 1024 gives 0.5 × 100 = 50. With a zero content length,
            // the float division gives NaN when nothing is completed, which casts to 0, or
            // Infinity otherwise, which casts to Integer.MAX_VALUE.
            int total = (int) ((float) info.getCompletedLen() / info.getContentLen() * 100);
            hpb_progressBar.setProgress(total);
            notification(mContext, 1);
            // The next message was already posted above, so reaching 100 relies on
            // downLoadCompleted removing it to end the chain.
            if (total >= 100) {
                downLoadCompleted();
            }
            return true;
        }
    });

    private void startDownload(String url) {
        // Only the first call deletes an existing package file and creates the task with this url;
        // later calls reuse the existing TaskInfo, including its original url.
        if (info == null) {
            try {
                FileUtil.delete(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + "zyab.apk");
            } catch (Exception e) {
                e.printStackTrace();
            }
            info = new TaskInfo("zyab.apk", Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/", url);
        }
        if (runnable == null) {
            runnable = new DownloadRunnable(mContext, info);
        }
        // A worker thread starts only when none is recorded; calling again while one is set just
        // posts another polling message.
        if (mThread == null) {
            mThread = new Thread(runnable);
            mThread.start();
        }
        handler.sendEmptyMessageDelayed(1, 0);
    }

    private void downLoadCompleted() {
        // Cancels the progress notification, stops polling and zeroes the task lengths; clearing
        // thread and runnable lets the next startDownload create new ones over the same TaskInfo.
        notification(mContext, 2);

        handler.removeCallbacksAndMessages(null);
        info.setContentLen(0l);
        info.setCompletedLen(0l);
        mThread = null;
        runnable = null;
    }

    /**
     * Builds a fresh notification on each call with a custom RemoteViews layout. Status 1 posts or
     * replaces notification id 1 with the current percentage. Status 2 fills in 100% but then
     * cancels id 1, so nothing stays shown. Any other status builds the notification and discards
     * it.
     */
    private void notification(Context context, int status) {
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder = new Notification.Builder(context);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher));
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentText("开始下载");
        Notification notification = mBuilder.build();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.download_notification);
        remoteViews.setImageViewResource(R.id.tv_image, R.mipmap.ic_launcher);
        if (status == 1) {
            // Same percentage formula as the polling handler, recomputed from TaskInfo.
            int progress = (int) ((float) info.getCompletedLen() / info.getContentLen() * 100);
            remoteViews.setTextViewText(R.id.tv_progress, "已下载" + progress + "%");
            remoteViews.setProgressBar(R.id.progressBar_notification, 100, progress, false);
            notification.contentView = remoteViews;
            mNotifyManager.notify(1, notification);
        } else if (status == 2) {
            remoteViews.setTextViewText(R.id.tv_progress, "已下载100%");
            remoteViews.setProgressBar(R.id.progressBar_notification, 100, 100, false);
            notification.contentView = remoteViews;
            mNotifyManager.cancel(1);
        }
    }
}
