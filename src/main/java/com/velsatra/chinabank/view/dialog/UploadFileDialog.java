/*
 * Uploads a list of files one after another through UploadFilePresenter, with a progress count and
 * bar, and hands the collected result URLs to SuccessListener at the end. onCreate starts the
 * first upload. Each success() stores the returned URL, advances count and starts the next file.
 * failed() shows a Continue button that retries the file at count. Neither the back key nor
 * outside taps close the dialog; it closes on Cancel or when the last file is done.
 */
package com.velsatra.chinabank.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.UploadFileBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.UploadFilePresenter;

import java.util.ArrayList;
import java.util.List;

public class UploadFileDialog extends AlertDialog implements IView {

    Context mContext;

    List<String> fileList, fileUrlList;
    String title, type;

    /**
     * The presenter reports back to this dialog through the IView success and failed methods.
     */
    UploadFilePresenter presenter = new UploadFilePresenter(this);

    //上传成功回调接口
    SuccessListener successListener;

    public UploadFileDialog(Context context, List<String> fileList, String title, String type, SuccessListener successListener) {
        super(context);
        this.successListener = successListener;
        this.mContext = context;
        this.fileList = fileList;
        this.title = title;
        this.type = type;
        fileUrlList = new ArrayList<>();
        count = 0;
    }

    private ProgressBar pb_duf_progress;
    private Button bt_duf_cancel, bt_duf_continue;

    private TextView tv_duf_title, tv_duf_progress;

    /**
     * count is both the number of finished uploads and the index of the next file to upload.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_file);
        //标题
        tv_duf_title = findViewById(R.id.tv_duf_title);
        tv_duf_title.setText(title);
        //当前上传进度
        tv_duf_progress = findViewById(R.id.tv_duf_progress);
        tv_duf_progress.setText("上传进度：" + count + "/" + fileList.size());
        //进度条
        pb_duf_progress = findViewById(R.id.pb_duf_progress);
        pb_duf_progress.setMax(fileList.size());
        pb_duf_progress.setProgress(count);
        //继续/取消按钮
        bt_duf_continue = findViewById(R.id.bt_duf_continue);
        bt_duf_cancel = findViewById(R.id.bt_duf_cancel);
        //事件设置
        bt_duf_continue.setVisibility(View.GONE);
        bt_duf_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_duf_continue.setVisibility(View.GONE);
                //继续上传（根据count下标）
                presenter.upload(fileList.get(count), type);
            }
        });
        bt_duf_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // dismiss() does not stop a pending upload, so a reply after Cancel still runs
                // success(), which then starts no further upload and skips the null listener.
                successListener = null;
            }
        });
        setCancelable(false);
        // fileList must hold at least one entry, since the file at index 0 is requested at once.
        presenter.upload(fileList.get(count), type);
    }

    @Override
    public void success(Object o) {
        UploadFileBean uploadFileBean = (UploadFileBean) o;
        //保存返回的地址
        fileUrlList.add(uploadFileBean.getData());
        //下标+1
        count += 1;
        tv_duf_progress.setText("上传进度：" + count + "/" + fileList.size());
        pb_duf_progress.setProgress(count);
        // For three files, the first two replies raise count to 1 and 2, and each starts the next
        // upload. The third reply makes count 3, which is not below 3, so the dialog closes and
        // the listener gets all three URLs.
        if (count < fileList.size() && successListener != null) {
            presenter.upload(fileList.get(count), type);
        } else {
            dismiss();
            if (successListener != null) {
                successListener.success(fileUrlList);
            }
        }
    }

    @Override
    public void failed(String result) {
        Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
        // count is not advanced on failure, so Continue retries the same file.
        bt_duf_continue.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //不允许通过监听返回键取消弹窗
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key before the dialog handles it.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public interface SuccessListener {
        void success(List<String> fileUrlList);
    }
}
