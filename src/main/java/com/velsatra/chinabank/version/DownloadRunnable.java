/*
 * Downloads a TaskInfo's URL over HTTP GET into the file dir/name, on whatever thread runs it.
 * While bytes arrive it writes contentLen and completedLen into the shared TaskInfo, which another
 * thread can poll to show progress. Exceptions are printed and end the run, and completedLen keeps
 * the last count written.
 */
package com.velsatra.chinabank.version;

import android.content.Context;

import com.velsatra.chinabank.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程：把 TaskInfo 的 url 下载到 dir/name，边下边更新 contentLen / completedLen
 */
public class DownloadRunnable implements Runnable {

    private Context mContext;
    private TaskInfo info;

    public DownloadRunnable(Context context, TaskInfo info) {
        this.mContext = context;
        this.info = info;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            // 10-second connect and read timeouts; a stall past either throws and lands in the
            // catch.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            // Any status other than 200 returns before the lengths are reset or a file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.e("下载失败:" + conn.getResponseCode());
                return;
            }
            // Progress is reset before the new total is set, so a reused TaskInfo never shows the
            // old count against the new length.
            info.setCompletedLen(0);
            // getContentLength gives -1 when the server sends no length; the check after the loop
            // fixes that.
            info.setContentLen(conn.getContentLength());

            File dir = new File(info.getDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, info.getName());
            in = conn.getInputStream();
            // FileOutputStream truncates an existing file of the same name, so each download
            // starts from zero.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long completed = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                completed += len;
                // Updated after every chunk of up to 8192 bytes, so a poller sees progress grow
                // step by step.
                info.setCompletedLen(completed);
            }
            out.flush();
            // 服务器没给长度时，下完后以实际长度为准
            if (info.getContentLen() <= 0) {
                info.setContentLen(completed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here on success and on failure; if in.close throws,
            // out.close is skipped.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
