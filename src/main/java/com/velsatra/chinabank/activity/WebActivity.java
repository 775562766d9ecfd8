/*
 * Hosts a ZpWebView that loads a page URL passed in the intent extras and lets that page pick a
 * file or a camera photo for upload. When the page asks for a file, the chrome-client callback
 * stores the pending ValueCallback and shows a bottom sheet offering album, camera or cancel. Each
 * choice starts an activity for result, and onActivityResult routes the reply by request code to
 * the stored callback, then clears it. Camera output goes to a DCIM file held in mFileFromCamera
 * and is compressed before delivery. The page can also close the screen or open read/unread lists
 * through the "chinaBank" JavaScript bridge.
 */
package com.velsatra.chinabank.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;
import android.widget.Toast;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.webView.ZpImageUtils;
import com.velsatra.chinabank.webView.ZpWebChromeClient;
import com.velsatra.chinabank.webView.ZpWebView;

import java.io.File;
import java.util.Date;

public class WebActivity extends BaseActivity {


    private String url = "";

    /**
     * WebView Upload File callback
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending callback for the Lollipop-and-later file chooser. It is set to null once answered,
     * so the same callback is not answered twice.
     */
    private ValueCallback<Uri[]> mUploadMsgs;
    /**
     * The three request codes tell onActivityResult which launched activity is replying.
     */
    public final static int REQUEST_SELECT_FILE_CODE = 100;
    private final static int REQUEST_FILE_CHOOSER_CODE = 101;
    private final static int REQUEST_FILE_CAMERA_CODE = 102;

    /**
     * 图片压缩默认最大值
     */
    public static final int IMAGE_COMPRESS_SIZE_DEFAULT = 400;
    /**
     * Passed to ZpImageUtils.compressImage as width and height together with
     * IMAGE_COMPRESS_SIZE_DEFAULT (400) when a camera photo is compressed.
     */
    public static final int COMPRESS_MIN_WIDTH = 675;
    public static final int COMPRESS_MIN_HEIGHT = 900;

    /**
     * Kept in a field so onActivityResult can close the sheet after any of the three results.
     */
    private BottomSheetDialog selectPicDialog;
    /**
     * Set just before the camera is launched and read back in takePictureFromCamera once the
     * camera returns.
     */
    private File mFileFromCamera;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_edit_web_main);
        // Expects extras holding "H5Url" and "title". The URL later gets "&math=" appended, so it
        // should already contain a query part.
        url = getIntent().getExtras().getString("H5Url");
        setTvTitle(getIntent().getExtras().getString("title"));
        initView();
    }


    private void initView() {
        ZpWebView webView = findViewById(R.id.webview);

        /**
         * Enable file selection via H5 and return the buff on the mobile side
         */
        webView.setOpenFileChooserCallBack(new ZpWebChromeClient.OpenFileChooserCallBack() {
            // Older WebView entry point with a single-Uri callback. The accept type is ignored and
            // tag 0 selects the generic content picker.
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMsg = uploadMsg;
                showSelectPictureDialog(0, null);
            }

            @Override
            public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                // If a new request arrives while an earlier Lollipop callback is still waiting,
                // the old one is answered with null first, so WebView is not left waiting on it.
                if (mUploadMsgs != null) {
                    mUploadMsgs.onReceiveValue(null);
                }
                mUploadMsgs = uploadMsg;
                showSelectPictureDialog(1, fileChooserParams);
            }
        });
        // Exposes this activity's @JavascriptInterface methods to page scripts as
        // window.chinaBank.
        webView.addJavascriptInterface(this, "chinaBank");

        // Appends the current time in milliseconds as a query value so each load has a distinct
        // URL. For example, "…?a=1" becomes "…?a=1&math=12345".
        long math = new Date().getTime();
        webView.loadUrl(url + "&math=" + math);
    }


    @JavascriptInterface
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void activityClose(String intentFlag) {
        // "1" closes the screen, "2" shows a failure toast, "3" does nothing, and any other value
        // is ignored.
        if (intentFlag.equals("1")) {
            finish();
        } else if (intentFlag.equals("2")) {
            // The bridge runs on the WebView thread; a toast has to be shown on the UI thread.
            runOnUiThread(() -> showToast("发布失败！"));
        } else if (intentFlag.equals("3")) {

        }
    }

    @JavascriptInterface
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void webToNative(String msgType, String id) {
        // "1" opens ReadoRUnReadActivity with flag "1", and "0" opens ReadoRUnRead2Activity with
        // flag "2". In both cases the page-supplied id is passed on, and other values do nothing.
        if (msgType.equals("1")) {
            //1->已经阅读
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("flag", "1");
            startActivity(this, ReadoRUnReadActivity.class, bundle, false);
        } else if (msgType.equals("0")) {
            // 0未读
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("flag", "2");
            startActivity(this, ReadoRUnRead2Activity.class, bundle, false);
        }
    }


    /**
     * Selecting a photo Dialog
     *
     * @param tag                 tag 1 : compatible with android 5.0，else : under android 5.0
     * @param fileChooserParams 手机打开图片的方式（5.0调用）
     */
    private void showSelectPictureDialog(final int tag, final WebChromeClient.FileChooserParams fileChooserParams) {
        // A new sheet is built on every request, replacing the previous one in the field.
        selectPicDialog = new BottomSheetDialog(this, R.style.Dialog_NoTitle);
        selectPicDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the sheet with no pick (cancel, back or an outside tap) answers the
                // pending Lollipop callback with null, which releases the page's file input.
                if (mUploadMsgs != null) {
                    mUploadMsgs.onReceiveValue(null);
                    mUploadMsgs = null;
                }
            }
        });
        View view = View.inflate(this, R.layout.dialog_bottom_select_pictrue, null);
        TextView tv_album = view.findViewById(R.id.tv_select_pictrue_album);
        TextView tv_camera = view.findViewById(R.id.tv_select_pictrue_camera);
        TextView tv_cancel = view.findViewById(R.id.tv_select_pictrue_cancel);
        // 选择本地图片
        tv_album.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // tag 0 opens a generic GET_CONTENT chooser for any MIME type. Its reply comes
                // back under REQUEST_FILE_CHOOSER_CODE.
                if (tag == 0) {//else : under android 5.0
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER_CODE);
                } else {//tag 1 : compatible with android 5.0
                    try {
                        // Builds the picker intent from the page's own accept settings. If no app
                        // can handle it, the pending field is cleared and the sheet stays open.
                        Intent i = fileChooserParams.createIntent();
                        startActivityForResult(i, REQUEST_SELECT_FILE_CODE);
                    } catch (ActivityNotFoundException e) {
                        mUploadMsgs = null;
                    }
                }
            }
        });
        //拍照
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeCameraPhoto();
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the sheet triggers the dismiss listener above, which answers any
                // pending Lollipop callback with null.
                selectPicDialog.dismiss();
            }
        });
        selectPicDialog.setContentView(view);
        selectPicDialog.show();
    }

    /**
     * 调用摄像头拍照
     */
    public void takeCameraPhoto() {
        // 检查设备是否有摄像头
        if (!getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // With no camera, nothing is launched and the sheet stays open, so the pending request
            // remains until the sheet is dismissed.
            Toast.makeText(this, "设备无摄像头", Toast.LENGTH_SHORT).show();
        } else {
            String outFilePath = Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_DCIM).getAbsolutePath();
            // The photo goes to the public DCIM folder under a nanoTime-based name, for example
            // "123456789.jpg".
            mFileFromCamera = new File(outFilePath, System.nanoTime() + ".jpg");
            // 启动相机程序
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoOutputUri;
            if (getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M) {// 7.0
                photoOutputUri = FileProvider.getUriForFile(
                        this, "com.zpan.webviewuploadfiledemo.UploadFileProvider",
                        mFileFromCamera);
            } else {
                photoOutputUri = Uri.fromFile(mFileFromCamera);
            }
            // The camera writes the full image to this Uri. The result intent's data is not used
            // for the photo.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
            startActivityForResult(intent, REQUEST_FILE_CAMERA_CODE);
        }
    }


    /**
     * H5 Call native camera feedback
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param intent      intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_FILE_CHOOSER_CODE://<5.0 选择相册返回
                selectPicDialog.dismiss();
                if (mUploadMsg == null)
                    return;

                // A cancelled pick or a missing intent yields null, and the callback is still
                // answered with it.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                mUploadMsg.onReceiveValue(result);
                mUploadMsg = null;
                break;
            case REQUEST_SELECT_FILE_CODE://>=5.0 选择相册返回
                selectPicDialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mUploadMsgs == null) {
                        return;
                    }
                    // parseResult turns the result code and intent into a Uri array, or null when
                    // the pick was cancelled.
                    mUploadMsgs.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    mUploadMsgs = null;
                }
                break;
            // The camera case ignores resultCode. takePictureFromCamera decides by whether the
            // output file exists.
            case REQUEST_FILE_CAMERA_CODE://拍照返回
                selectPicDialog.dismiss();
                takePictureFromCamera();
                break;
        }
    }


    /**
     * 拍照后上传
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void takePictureFromCamera() {
        // If no file exists, nothing is delivered here, and the dismiss at the camera branch
        // leaves any Lollipop callback to the sheet's dismiss listener.
        if (mFileFromCamera != null && mFileFromCamera.exists()) {
            String sourcePath = mFileFromCamera.getAbsolutePath();
            //压缩图片
            File compressFile = ZpImageUtils.compressImage(this, sourcePath, COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT, IMAGE_COMPRESS_SIZE_DEFAULT);
            // 通知相册更新
            Uri uri = Uri.fromFile(compressFile);
            // The media-scanner broadcast makes the compressed file visible in the gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intent);
            Uri resultUri = Uri.fromFile(compressFile);
            //<android 5.0
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(resultUri);
                mUploadMsg = null;
            }

            //compatible with >= android 5.0
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(new Uri[]{resultUri});
                mUploadMsgs = null;
            }
        }

    }
}
