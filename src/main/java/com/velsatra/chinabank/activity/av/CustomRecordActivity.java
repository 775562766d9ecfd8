/*
 * Records a video onto a surface using three buttons, only one of which is visible at a time:
 * start, then stop, then ok. Pressing ok returns the recorded file's path and name to the calling
 * activity with result code 1005. VideoUtil drives the recording and reports elapsed seconds to
 * recordListener, which forwards each tick as a Message to handler. Handler writes the elapsed
 * time into tv_acr_time on the main thread. The same handler stops the recording by itself once
 * the seconds part of the time reaches 30, moving to the ok state just as the stop button does.
 */
package com.velsatra.chinabank.activity.av;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;
import com.velsatra.chinabank.activity.av.utile.VideoUtil;

public class CustomRecordActivity extends BaseActivity {
    private static final String TAG = "CustomRecordActivity";


    @BindView(R.id.iv_acr_start)
    ImageView iv_acr_start;
    @BindView(R.id.iv_acr_stop)
    ImageView iv_acr_stop;
    @BindView(R.id.iv_acr_ok)
    ImageView iv_acr_ok;
    @BindView(R.id.sv_acr)
    SurfaceView sv_acr;
    @BindView(R.id.tv_acr_time)
    TextView tv_acr_time;

    private VideoUtil videoUtil;
    private boolean moveStart = false;
    private String movePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_custom_record);
        setTvTitle("视频录制");
        // sv_acr is passed in here, so it must already be bound when SetContentLayout returns;
        // otherwise VideoUtil would receive null.
        videoUtil = new VideoUtil(mActivity, sv_acr, 1200);
        // In the initial state only the start button is visible.
        iv_acr_start.setVisibility(View.VISIBLE);
        iv_acr_stop.setVisibility(View.GONE);
        iv_acr_ok.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.iv_acr_start, R.id.iv_acr_stop, R.id.iv_acr_ok})
    public void onViewClicked(View view) {
        // Each branch moves the button state one step forward. Start is hidden after the first
        // press and never shown again, so recording can begin only once per activity instance.
        switch (view.getId()) {
            case R.id.iv_acr_start:
                videoUtil.startRecord(recordListener);
                iv_acr_start.setVisibility(View.GONE);
                iv_acr_stop.setVisibility(View.VISIBLE);
                iv_acr_ok.setVisibility(View.GONE);
                break;
            case R.id.iv_acr_stop:
                videoUtil.stopRecord();
                iv_acr_start.setVisibility(View.GONE);
                iv_acr_stop.setVisibility(View.GONE);
                iv_acr_ok.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_acr_ok:
                // movePath is overwritten here with VideoUtil's own path, so the value set in
                // onRecordFinish is not the one returned.
                movePath = videoUtil.getFilePath();
                Intent intent = new Intent();
                intent.putExtra("MovePath", movePath);
                intent.putExtra("MoveName", videoUtil.getFileName());
                // The caller receives result code 1005 with the extras MovePath and MoveName, and
                // finish() then closes this screen.
                setResult(1005, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * onRecordRun only posts the time to handler and does not touch views, so all per-tick UI
     * updates happen on the thread where handler runs.
     */
    private VideoUtil.OnRecordListener recordListener = new VideoUtil.OnRecordListener() {
        @Override
        public void onRecordRun(int time) {
            Message message = new Message();
            // The int is autoboxed to Integer here and unboxed by the cast in handleMessage.
            message.obj = time;
            handler.sendMessage(message);
        }

        @Override
        public void onRecordFinish(String path) {
            // This gives the same end state as a manual stop: the path is kept and only the ok
            // button is shown.
            movePath = path;
            iv_acr_start.setVisibility(View.GONE);
            iv_acr_stop.setVisibility(View.GONE);
            iv_acr_ok.setVisibility(View.VISIBLE);
        }
    };

    /**
     * This handler is created while the activity's fields are initialized, so the no-argument
     * Handler binds to the looper of the constructing thread, which is the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int time = (int) msg.obj;
            // The seconds are split into mm:ss, with zero padding below 10. For time 75, minute is
            // 1 and second is 75 - 60 = 15, giving "01:15".
            int minute = time / 60;
            int second = time - minute * 60;
            String timeString = (10 > minute ? "0" + minute : minute) + ":" + (10 > second ? "0" + second : second);
            tv_acr_time.setText(timeString);
            // The auto-stop checks only the seconds part. At time 30 the display reads "00:30",
            // VideoUtil is stopped and the ok button appears.
            if (30 == second) {
                videoUtil.stopRecord();
                iv_acr_start.setVisibility(View.GONE);
                iv_acr_stop.setVisibility(View.GONE);
                iv_acr_ok.setVisibility(View.VISIBLE);
            }
        }
    };
}
