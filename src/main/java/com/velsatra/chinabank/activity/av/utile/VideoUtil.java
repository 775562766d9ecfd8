/*
 * Records camera video with microphone audio to an mp4 file in the app's files folder and counts
 * elapsed seconds on the main thread. The SurfaceView's callback drives the camera: creating the
 * surface opens the camera and starts the preview, while destroying it stops any recording and
 * releases the camera. startRecord unlocks the camera, hands it to a new MediaRecorder and starts
 * the one-second tick. stopRecord stops the tick and the recorder, relocks the camera and reports
 * the file path. The recording flag allows only one recording at a time.
 */
package com.velsatra.chinabank.activity.av.utile;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velsatra.chinabank.utils.LogUtil;

import java.io.File;

/**
 * 视频录制：相机预览画在 SurfaceView 上，MediaRecorder 录音录像到本地 mp4，每秒回调一次已录秒数。
 */
public class VideoUtil {

    /**
     * onRecordRun is posted through the main-looper handler; onRecordFinish runs on whichever
     * thread calls stopRecord, including the surface-destroyed callback.
     */
    public interface OnRecordListener {
        /** 已录制的秒数 */
        void onRecordRun(int time);

        /** 录制结束（在主线程） */
        void onRecordFinish(String path);
    }

    private final Activity activity;
    private final SurfaceView surfaceView;
    /** 视频码率（kbps） */
    private final int bitRate;
    /**
     * Bound to the main looper, so tick runs, and calls onRecordRun, on the UI thread whichever
     * thread started the recording.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private OnRecordListener listener;
    private String fileName;
    private String filePath;
    /**
     * Seconds elapsed; each startRecord resets it to 0 and each tick adds one.
     */
    private int time;
    /**
     * Set only after the recorder has started; tick and stopRecord check it, so a failed start
     * leaves both with nothing to do.
     */
    private boolean recording;

    public VideoUtil(Activity activity, SurfaceView surfaceView, int bitRate) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.bitRate = bitRate;
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                stopRecord();
                releaseCamera();
            }
        });
    }

    private void startPreview() {
        try {
            // The camera is opened once and reused until releaseCamera clears it.
            if (camera == null) {
                camera = Camera.open();
            }
            // 竖屏预览、竖屏录制（后置摄像头）
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            // Failures are only logged, leaving camera either open or null; startRecord then skips
            // setCamera if it is null.
            LogUtil.e("相机预览失败:" + e);
        }
    }

    public void startRecord(OnRecordListener listener) {
        if (recording) {
            return;
        }
        this.listener = listener;
        // The external app folder can be unavailable, e.g. when storage is not mounted, so the
        // internal files folder is the fallback.
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // A millisecond timestamp gives each recording its own file name.
        fileName = "VID_" + System.currentTimeMillis() + ".mp4";
        filePath = new File(dir, fileName).getPath();
        try {
            if (camera == null) {
                startPreview();
            }
            mediaRecorder = new MediaRecorder();
            // The camera must be unlocked before MediaRecorder can use it; stopRecord locks it
            // again.
            if (camera != null) {
                camera.unlock();
                mediaRecorder.setCamera(camera);
            }
            // MediaRecorder needs its sources set first, then the output format, then encoders and
            // settings, then prepare and start; calls made out of this order throw.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(640, 480);
            // bitRate is in kbps and is multiplied by 1024 to get bits per second, e.g. 512 gives
            // 524288.
            mediaRecorder.setVideoEncodingBitRate(bitRate * 1024);
            // Tags the file as rotated 90 degrees to match the portrait preview, so players show
            // it upright.
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            LogUtil.e("录制失败:" + e);
            // The recorder is released and recording stays false, so no tick is posted and
            // stopRecord returns at once.
            releaseRecorder();
            return;
        }
        recording = true;
        time = 0;
        // The first tick after one second reports 1.
        handler.postDelayed(tick, 1000);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            time++;
            // The tick reschedules itself each second until stopRecord clears recording and
            // removes the pending tick.
            handler.postDelayed(this, 1000);
            if (listener != null) {
                listener.onRecordRun(time);
            }
        }
    };

    /** 停止录制；重复调用无效果 */
    public void stopRecord() {
        if (!recording) {
            return;
        }
        // Cleared before stopping, so a tick that is already posted returns without counting.
        recording = false;
        handler.removeCallbacks(tick);
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, e.g.
            // when stop follows start at once; the error is logged and the path is still reported.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            LogUtil.e("停止录制失败:" + e);
        }
        releaseRecorder();
        if (camera != null) {
            try {
                // Relocking hands the camera back from the recorder so the preview can keep using
                // it.
                camera.lock();
            } catch (RuntimeException e) {
                LogUtil.e(e.toString());
            }
        }
        if (listener != null) {
            listener.onRecordFinish(filePath);
        }
    }

    /**
     * reset then release frees the recorder's resources; when no recorder is held the method does
     * nothing.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }
}
