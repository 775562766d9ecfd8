/*
 * Captures both sides of an ID card with the OCR camera screen, runs recognition on each photo and
 * collects the results in idCardBean, then passes the bean to CardInfoActivity. A side's click
 * creates a fresh file path and the camera writes the photo there. onActivityResult reads the
 * returned contentType to pick the stored path, record it in the bean, show it and start
 * asynchronous recognition, whose callback fills that side's fields later. An OK result from
 * CardInfoActivity, or being opened with from=1, makes this screen finish. The native camera
 * helper is set up in initialize and released in onDestroy.
 */
package com.velsatra.chinabank.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.MineIDCardBean;
import com.velsatra.chinabank.utils.DateUtil;
import com.velsatra.chinabank.utils.FileUtil;
import com.velsatra.chinabank.utils.GlideUtil;
import com.velsatra.chinabank.utils.LogUtil;

import java.io.File;

//身份证识别页
public class CardRecognitionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_front)
    ImageView ivFront;

    @BindView(R.id.iv_oppo)
    ImageView ivOppo;
    @BindView(R.id.info_text_view)
    TextView infoTextView;
    /**
     * Request codes for picking an existing image of each side; onActivityResult resolves the
     * chosen URI to a path and recognises it.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    /**
     * Shared by the camera launches for both sides; the returned contentType extra tells them
     * apart.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    private AlertDialog.Builder alertDialog;
    /**
     * Request code for CardInfoActivity; an OK result finishes this screen too.
     */
    private static int REQUEST_CODE_IDENTITY = 1;
    private static int HEAD_MODIFY = 1;
    private static int NICK_MODIFY = 2;
    private static int TEL_MODIFY = 3;

    /**
     * Set just before the camera is launched and read back in onActivityResult, so the capture
     * result can be matched to the file the camera wrote.
     */
    private String frontPath;   //身份证正面临时路径
    private String oppoPath;    //身份证反面临时路径

    /**
     * Filled piece by piece: image paths when a photo comes back, and text fields when recognition
     * returns. It starts empty in each initialize.
     */
    private MineIDCardBean idCardBean; //实名身份证信息

    /**
     * -1 when the extra is absent.
     */
    private int from; //1：身份证信息界面--重新识别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_card_recognition);
        initialize();
    }

    protected void initialize() {
        setTvTitle("个人信息");
        from = getIntent().getIntExtra("from", -1);
        idCardBean = new MineIDCardBean();
        initCamera();
    }

    //初始化摄像头
    private void initCamera() {
        // Uses the license held by the OCR singleton; a failure only shows a message in
        // infoTextView.
        CameraNativeHelper.init(this, OCR.getInstance(CardRecognitionActivity.this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        // Codes 10, 11 and 12 get a fixed text; any other code is shown as its
                        // number.
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        infoTextView.setText("本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
    }

    //view点击事件
    @Override
    @OnClick({R.id.rl_back, R.id.tv_recognize, R.id.ll_idcard_front, R.id.ll_idcard_oppo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_idcard_front:      //识别身份证正面
                // The timestamp in the name gives each capture its own file, so a retake does not
                // reuse the previous path.
                frontPath = FileUtil.getSaveFile(getApplication(), "front_identity" + System.currentTimeMillis()).getAbsolutePath();
                Intent intent = new Intent(CardRecognitionActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath", frontPath);
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.ll_idcard_oppo://识别身份证反面
                oppoPath = FileUtil.getSaveFile(getApplication(), "oppo_identity" + System.currentTimeMillis()).getAbsolutePath();
                Intent intent1 = new Intent(CardRecognitionActivity.this, CameraActivity.class);
                intent1.putExtra("outputFilePath", oppoPath);
                intent1.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent1, REQUEST_CODE_CAMERA);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_recognize:     //识别
                //只有完善了所有信息才允许进入下个页面
                // With both sides photographed, fields the recognition could not read are typed in
                // CardInfoActivity, so only a missing photo stops here.
                boolean photographed = !TextUtils.isEmpty(idCardBean.getImgFront()) && !TextUtils.isEmpty(idCardBean.getImgOppo());
                // The values compared with "null" come from recIDCard storing result.getX() + "",
                // which turns a null result into the four-letter string "null". With one photo or
                // none, these checks apply, and a missing front field is reported before any back
                // field.
                if (!photographed && (TextUtils.isEmpty(idCardBean.getName()) || idCardBean.getName().equals("null")
                        || TextUtils.isEmpty(idCardBean.getGender()) || idCardBean.getGender().equals("null")
                        || TextUtils.isEmpty(idCardBean.getEthnic()) || idCardBean.getEthnic().equals("null")
                        || TextUtils.isEmpty(idCardBean.getBirthday()) || idCardBean.getBirthday().equals("null")
                        || TextUtils.isEmpty(idCardBean.getAddress()) || idCardBean.getAddress().equals("null")
                        || TextUtils.isEmpty(idCardBean.getIdNumber()) || idCardBean.getIdNumber().equals("null"))) {
                    showToast("请重新扫描身份证正面");
                    return;
                }
                if (!photographed && (TextUtils.isEmpty(idCardBean.getSignDate()) || idCardBean.getSignDate().equals("null")
                        || TextUtils.isEmpty(idCardBean.getExpiryDate()) || idCardBean.getExpiryDate().equals("null")
                        || TextUtils.isEmpty(idCardBean.getIssueAuthority()) || idCardBean.getIssueAuthority().equals("null"))) {
                    showToast("请重新扫描身份证反面");
                    return;
                }

                Intent intent2 = new Intent(CardRecognitionActivity.this, CardInfoActivity.class);
                intent2.putExtra("idCard", idCardBean); //透传身份证信息
                // REORDER_TO_FRONT brings a CardInfoActivity already in the task to the front
                // instead of stacking a second one.
                intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent2, REQUEST_CODE_IDENTITY);

                // When reopened from CardInfoActivity's redo button, this screen closes right away
                // rather than waiting for the result.
                if (from == 1) {
                    finish();
                }
                break;
        }
    }

    //识别身份证
    private void recIDCard(final String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        // For camera captures, filePath is frontPath or oppoPath, the file the camera wrote.
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(20);

        // Asynchronous. Fields are filled only when the callback returns, so pressing recognise
        // before that passes on only what was read so far (to be typed in CardInfoActivity).
        OCR.getInstance(CardRecognitionActivity.this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result leaves the bean unchanged, but the bean is still logged.
                if (result != null) {
                    //设置个人信息font
                    if (idCardSide.equals("front")) {
                        // On the front side six personal fields are overwritten, each stored
                        // through + "", so a null value becomes "null".
                        idCardBean.setName(result.getName() + "");
                        idCardBean.setGender(result.getGender() + "");
                        idCardBean.setEthnic(result.getEthnic() + "");
                        idCardBean.setBirthday(result.getBirthday() + "");
                        idCardBean.setAddress(result.getAddress() + "");
                        idCardBean.setIdNumber(result.getIdNumber() + "");
                    } else {//设置个人信息oppo
                        if (!TextUtils.isEmpty(result.getSignDate() + "")) {
                            // Back-side dates are reformatted by DateUtil.strDate2strDate before
                            // they are stored.
                            idCardBean.setSignDate(DateUtil.strDate2strDate(result.getSignDate() + ""));
                        }
                        // The long-term expiry is stored as the literal, matching TIME_FOREVER in
                        // CardInfoActivity, and skips date conversion.
                        if ((result.getExpiryDate() + "").equals("长期")) {
                            idCardBean.setExpiryDate("长期");
                        } else {
                            if (!TextUtils.isEmpty(result.getSignDate() + "")) {
                                idCardBean.setExpiryDate(DateUtil.strDate2strDate(result.getExpiryDate() + ""));
                            }
                        }
                        idCardBean.setIssueAuthority(result.getIssueAuthority() + "");
                    }
                }
                LogUtil.e("idCardBean:" + gson.toJson(idCardBean));
            }

            @Override
            public void onError(OCRError error) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //以下几个判断不需要了，只是为了看清intent的功能
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            // A picked-image result carries the content URI in data, resolved here to a file path.
            String filePath = getRealPathFromURI(data.getData());
            recIDCard("front", filePath);
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            String filePath = getRealPathFromURI(data.getData());
            recIDCard("back", filePath);
        }
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {  //拍照返回结果
            // contentType picks both the stored path and the side; any other value leaves filePath
            // null, and nothing else happens.
            if (data != null) {
                String filePath = null;
                String contentType = data.getStringExtra("contentType");
                if ("IDCardFront".equals(contentType)) {
                    filePath = frontPath;//拍摄的图片
                } else if ("IDCardBack".equals(contentType)) {
                    filePath = oppoPath;
                }
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        // Recognition starts first but returns later, while the image path and
                        // preview are set at once, so the bean can count as photographed before
                        // its fields are filled.
                        recIDCard("front", filePath);
                        idCardBean.setImgFront(filePath);
                        GlideUtil.load(this, filePath, ivFront);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                        idCardBean.setImgOppo(filePath);
                        GlideUtil.load(this, filePath, ivOppo);
                    }
                }
            }
        }
        // CardInfoActivity confirmed the data, so this screen closes as well.
        if (requestCode == REQUEST_CODE_IDENTITY && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    //返回路径
    private String getRealPathFromURI(Uri contentUri) {
        String result;
        // With no cursor, the URI's own path is used; otherwise the DATA column of the first row
        // gives the file path and the cursor is closed.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Releases what initCamera set up, before the base onDestroy runs.
        CameraNativeHelper.release();
        super.onDestroy();
    }
}
