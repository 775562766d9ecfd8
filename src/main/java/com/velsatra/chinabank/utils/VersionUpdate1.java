/*
 * Runs the update check with the caller handling both the server reply and the button clicks.
 * checkOutUpdate1 sends the installed version name through a presenter bound to the caller's
 * callback. The caller then passes the resulting VersionInfo to showDialog, which fills and
 * returns a reused dialog whose confirm and cancel buttons only forward to an OnMyDialogListener.
 * The same download machinery is present: startDownload fetches on a worker thread while a Handler
 * polls the shared TaskInfo every 200 ms to update the progress bar and a notification, and
 * downLoadCompleted stops polling and resets the thread state.
 */
package com.velsatra.chinabank.utils;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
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

public class VersionUpdate1 {

    /**
     * Task state read by the polling handler and notification; it survives completion with its
     * lengths reset to zero.
     */
    private TaskInfo info;
    private DownloadRunnable runnable;
    Thread mThread;
    private Context mContext;
    /**
     * Filled in by MyDialog.onCreate, so it is null before the dialog is first shown.
     */
    private HorizontalProgressBarWithNumber hpb_progressBar;
    /**
     * Created on the first showDialog; later calls reuse it together with its original listener.
     */
    private MyDialog myDialog;

    public VersionUpdate1() {
    }

    public VersionUpdate1(Context context) {
        mContext = context;
    }

    public static VersionUpdate1 instance;

    VersionUpdatePresenter mVersionPresenter;
    Gson gson = new Gson();

    /**
     * The presenter is bound to the callback given on the first call; callbacks passed later are
     * ignored, and only another version check is sent.
     */
    public void checkOutUpdate1(VersionUpdatePresenter.VersionCallBack versionCallBack) {
        if (mVersionPresenter == null)
            mVersionPresenter = new VersionUpdatePresenter(mContext, versionCallBack);
        mVersionPresenter.checkVersion(AppApplicationUtil.getVersionName(mContext), "1");
    }

    /**
     * 禁用自带返回键
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Swallows back-key events whose repeat count is 0 so the dialog cannot be closed with
            // back; all other keys and repeats return false.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * The caller must pass a VersionInfo whose data is non-null, since it is read without checks.
     * The listener only takes effect when the dialog is first created.
     */
    public MyDialog showDialog(Context context, VersionInfo versionInfo, OnMyDialogListener onMyDialogListener) {
        VersionInfo.Data versionInfoData = versionInfo.getData();


        String url = versionInfoData.getUrl();
        String desc = versionInfoData.getDesc();
        String version = versionInfoData.getVersion();
        boolean isForce = versionInfoData.isForce();
        if (myDialog == null) myDialog = new MyDialog(context, R.style.dialog_custom, onMyDialogListener);
        myDialog.setOnKeyListener(keylistener);
        // show() precedes the setters because the first show runs onCreate, where the TextViews
        // are looked up.
        myDialog.show();
        myDialog.setCancelable(false);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setUrl(url);
        try {
            if (!TextUtils.isEmpty(desc)) myDialog.setDesc(desc);
            else myDialog.setDesc("");
            myDialog.setText(AppApplicationUtil.getAppName(context) + " 升级为 " + version);
            // Runs after onCreate's setOnClickListener, which made cancel clickable, so this
            // setting wins; a forced update disables cancel and keeps the dialog non-cancelable.
            if (isForce) {
                myDialog.cancel.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
                myDialog.cancel.setClickable(false);
                myDialog.setCancelable(false);
            } else {
                myDialog.cancel.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryGray));
                myDialog.cancel.setClickable(true);
                myDialog.setCancelable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned so the caller can dismiss it or switch it between its downloading and failed
        // states.
        return myDialog;
    }

    /**
     * Click hooks for the dialog's two buttons; the dialog itself neither dismisses nor opens
     * anything, so the implementation decides what each button does.
     */
    public interface OnMyDialogListener {
        void confirm();

        void cancel();
    }

    /**
     * Update prompt bound to its layout in onCreate; besides its own views, it hands the progress
     * bar view to the outer field used by the polling handler.
     */
    public class MyDialog extends Dialog {

        private TextView confirm;
        private TextView cancel;
        private TextView versionMsg;
        private TextView tv_desc;
        private String url;

        /**
         * May be null; both click handlers check it before forwarding.
         */
        private OnMyDialogListener mOnMyDialogListener;

        public MyDialog(Context context, OnMyDialogListener onMyDialogListener) {
            super(context);
            this.mOnMyDialogListener = onMyDialogListener;
        }

        public MyDialog(Context context, int themeResId, OnMyDialogListener onMyDialogListener) {
            super(context, themeResId);
            this.mOnMyDialogListener = onMyDialogListener;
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
                    if(mOnMyDialogListener != null)mOnMyDialogListener.confirm();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnMyDialogListener != null)mOnMyDialogListener.cancel();
                }
            });
        }

        public void setText(String info) {
            versionMsg.setText(info);
        }

        public void setDesc(String info) {
            tv_desc.setText(info);
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Created on the constructing thread's looper. It re-posts itself every 200 ms before checking
     * progress, so only downLoadCompleted's removal of all messages ends polling.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handler.sendEmptyMessageDelayed(1, 200);
            // Percent done: 300 of 1200 bytes gives 0.25 × 100 = 25. A zero content length turns
            // the division into NaN or Infinity, which cast to 0 or Integer.MAX_VALUE.
            int total = (int) ((float) info.getCompletedLen() / info.getContentLen() * 100);
            hpb_progressBar.setProgress(total);
            notification(mContext, 1);
            // At 100 or more, completion also clears the message that was just posted above.
            if (total >= 100) {
                downLoadCompleted();
            }
            return true;
        }
    });

    private void startDownload(String url) {
        // The old package is deleted and the task created only on the first call; afterwards the
        // existing TaskInfo and its url are reused.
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
        // No second thread is started while one is recorded; another call only adds one more
        // polling message.
        if (mThread == null) {
            mThread = new Thread(runnable);
            mThread.start();
        }
        handler.sendEmptyMessageDelayed(1, 0);
    }

    /**
     * Cancels the notification, ends polling and zeroes the lengths, then drops thread and
     * runnable so a later startDownload can start fresh over the same task.
     */
    private void downLoadCompleted() {
        notification(mContext, 2);

        handler.removeCallbacksAndMessages(null);
        info.setContentLen(0l);
        info.setCompletedLen(0l);
        mThread = null;
        runnable = null;
    }

    /**
     * A new notification is built each time. Status 1 shows the current percentage under id 1.
     * Status 2 prepares 100% but cancels id 1. Other values post nothing.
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
            // Recomputes the percentage the same way as the handler does, straight from TaskInfo.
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
