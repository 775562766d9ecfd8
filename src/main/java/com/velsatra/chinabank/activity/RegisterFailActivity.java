/*
 * Shows a staff registration application that is either pending review or was rejected, and lets
 * the user correct and resubmit it. onCreate reads the "status" extra to lock or unlock the form,
 * then asks the presenter for the user's data, which fills the form and the fields that hold IDs
 * and image addresses. Picked or recognized images are compressed and uploaded through the
 * presenter, and success3() and success4() keep the returned addresses; ID card recognition data
 * arrives over EventBus and starts a front-then-back upload chain. The position, team leader and
 * project screens report back through onActivityResult(), and the register button checks the
 * fields and sends them as one JSON body through updateUserInfo().
 */
package com.velsatra.chinabank.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.AddCountryBean;
import com.velsatra.chinabank.mvp.Bean.JobType;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;
import com.velsatra.chinabank.mvp.Bean.MineIDCardBean;
import com.velsatra.chinabank.mvp.Bean.ProjectBean;
import com.velsatra.chinabank.mvp.Bean.SecurityHeaderBean;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.mvp.Bean.UserInfoBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.ReisterFailPresenter;
import com.velsatra.chinabank.utils.GlideImageLoader;
import com.velsatra.chinabank.utils.GlideUtil;
import com.velsatra.chinabank.utils.LogUtil;
import com.velsatra.chinabank.view.LastInputEditText;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter is built with this activity as its view, so its results come back through the
 * callback methods below, while the Activity also hosts the picker and recognition flows.
 */
public class RegisterFailActivity extends BaseActivity implements IView {
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_audit_result)
    LinearLayout llAuditResult;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_ocr)
    ImageView ivOcr;
    @BindView(R.id.et_name)
    LastInputEditText etName;
    @BindView(R.id.et_idcard_num)
    LastInputEditText etIdcardNum;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_security_captain)
    TextView tvSecurityCaptain;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.iv_person_photo)
    PhotoView ivPersonPhoto;
    @BindView(R.id.iv_idCard1)
    PhotoView ivIdCard1;
    @BindView(R.id.iv_idCard2)
    PhotoView ivIdCard2;
    @BindView(R.id.iv_bankCard)
    PhotoView ivBankCard;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.ll_position)
    LinearLayout llPosition;
    @BindView(R.id.ll_security_captain)
    LinearLayout llSecurityCaptain;
    @BindView(R.id.iv_project_right)
    ImageView ivProjectRight;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    /**
     * Its public flag field is read in success4() to tell which kind of image upload has just
     * finished.
     */
    ReisterFailPresenter mPresenter = new ReisterFailPresenter(this);
    /**
     * Starts as an empty Data so the phone checks in onViewClicked() have an object to read before
     * getUserInfo() answers; success() replaces it.
     */
    UserBean.Data mBean = new UserBean.Data();
    /**
     * Read once from the launching intent: "0" makes the form read-only, "2" opens it for
     * resubmission, and any other value leaves the layout's default state.
     */
    String status;
    ImagePicker imagePicker;
    /**
     * Picker request codes; onActivityResult() matches them only when the result code is
     * ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Used for the bank card picker, whose compressed file is uploaded straight away with type
     * "3".
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT2 = 102;
    public static final int REQUEST_CODE_SELECT3 = 103;
    String countryCode, countryId;
    /**
     * Each list keeps the last picker result for its slot and is handed back to the picker as the
     * preselection; images is also read by success3().
     */
    ArrayList<ImageItem> images = null;
    ArrayList<ImageItem> images2 = null;
    ArrayList<ImageItem> images3 = null;
    ArrayList<ImageItem> images4 = null;
    /**
     * Paths written by Tiny compression callbacks, so they stay null until compression finishes;
     * imagePath is the bank card file.
     */
    String idcardFrontFile, idcardBackFile, imagePath;
    public int flag = 0;
    String roleType = "1";
    /**
     * Project list of the chosen team leader; its size decides at submit time whether a project
     * must be chosen or taken directly.
     */
    private List<ProjectBean> pList;
    private Dialog chooseDialog;
    public static final int REQUEST_PROJECT_SELECT = 301;//项目选择请求码
    public static final int REQUEST_SECURITY_HEADER_SELECT = 300;//队长选择请求码
    public static final int REQUEST_POSITION_SELECT = 299;//职位选择请求码
    public static final int REQUEST_AUDIT_REASON = 1000;//审核结果查看
    private AlertDialog.Builder alertDialog;
    /**
     * Set only by the OCR token callback; checkTokenStatus() blocks recognition until it is true.
     */
    private boolean hasGotToken = false;
    private static int REQUEST_CODE_IDENTITY = 77;
    /**
     * Last recognition result, kept so success4() can upload its back image once the front upload
     * returns.
     */
    private MineIDCardBean idCardBean;
    private int idcardType = -1;//识别后上传身份证的当前面：1-正面，2-反面，-1-无
    ArrayList<String> roleList = new ArrayList<>();
    /**
     * role "1" marks the position that needs a team leader and a project; it comes from the user
     * data or from the position screen.
     */
    private String userId, role;//职位
    /**
     * Set to "-1" when the position changes; a leader with id -1 also makes the project "项目待定".
     */
    private String tlId;//队长id
    private String headUrl;//头像
    private String idcardFontUrl;//身份证正面
    private String idcardBackUrl;//身份证反面
    private String bankCardUrl;//银行卡
    private String projectId;//项目营房id
    private String tProjectName;//默认项目营房名称
    /**
     * Compared with "1" in setUserInfo() to hide the project row when the leader has a single
     * project.
     */
    private String tlProjectNum;//根据队长的项目营房个数来判断是否要选择项目营房

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_register_fail);
        // Registration lets Event() receive recognition results; onDestroy() unregisters.
        EventBus.getDefault().register(this);
        setTvTitle("员工注册申请");
        // The token request is asynchronous and starts here so it can be ready before the user
        // taps recognition.
        initAccessToken();
        initImagePicker();
        status = getIntent().getExtras().getString("status");
        // Pending review: every input is disabled and the submit and recognition controls are
        // hidden.
        if (!TextUtils.isEmpty(status) && status.equals("0")) {
            tvResult.setText("信息正在审核中请耐心等待");
            tvReason.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
            tvRegister.setVisibility(View.GONE);
            ivOcr.setVisibility(View.GONE);
            etName.setEnabled(false);
            etIdcardNum.setEnabled(false);
            tvPosition.setEnabled(false);
            tvSecurityCaptain.setEnabled(false);
            ivPersonPhoto.setEnabled(false);
            ivIdCard1.setEnabled(false);
            ivIdCard2.setEnabled(false);
            ivBankCard.setEnabled(false);
        } else if (!TextUtils.isEmpty(status) && status.equals("2")) {
            tvResult.setText("已被拒绝请重新提交");
            tvReason.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);
            tvRegister.setVisibility(View.VISIBLE);
            ivOcr.setVisibility(View.VISIBLE);
            etName.setEnabled(true);
            etIdcardNum.setEnabled(true);
            tvPosition.setEnabled(true);
            tvSecurityCaptain.setEnabled(true);
            ivPersonPhoto.setEnabled(true);
            ivIdCard1.setEnabled(false);
            ivIdCard2.setEnabled(false);
            ivBankCard.setEnabled(true);
        }
        // Runs for every status, so even the read-only form is filled with the stored data.
        mPresenter.getUserInfo();
    }

    /**
     * ImagePicker is a singleton, so these settings persist across pickers and the click handlers
     * change crop for each slot.
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // Focus and output sizes take effect only when crop is on, which only the head photo
        // picker enables.
        imagePicker.setFocusWidth(590);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(826);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(590);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(826);//保存文件的高度。单位像素
    }


    @Override
    public void success(Object bean) {
        // Other result types reaching this callback are ignored.
        if (bean instanceof UserBean) {
            mBean = ((UserBean) bean).getData();
            setUserInfo(mBean);
        }
    }

    /**
     * Shows a toast and closes the screen after the resubmission succeeds.
     */
    public void success1(Object bean) {
        showToast("重新提交成功");
        finish();
    }

    @Override
    public void failed(String msg) {
        // Every presenter error is shown only as a toast; no field state is rolled back.
        showToast(msg);
    }

    /**
     * One handler for all bound views; the selection screens open only when status is "2".
     */
    @Override
    @OnClick({R.id.iv_ocr, R.id.iv_person_photo, R.id.tv_register, R.id.ll_audit_result, R.id.ll_position, R.id.ll_security_captain, R.id.ll_project, R.id.iv_bankCard, R.id.iv_idCard1, R.id.iv_idCard2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_person_photo://个人照片
                // Crop is turned on only for the head photo; the bank card branch turns it off
                // again because the picker settings are shared.
                imagePicker.setCrop(true);
                imagePicker.setMultiMode(false);
                imagePicker.setSelectLimit(1);
                intent = new Intent(RegisterFailActivity.this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                startActivityForResult(intent, REQUEST_CODE_SELECT);//打开图片选择界面
                break;
            case R.id.iv_bankCard://银行卡
                imagePicker.setCrop(false);
                // The phone is required because the bank card upload passes mBean.getPhone() to
                // inputImage().
                if (TextUtils.isEmpty(mBean.getPhone())) {
                    showToast("手机号不能为空");
                    return;
                }
                imagePicker.setMultiMode(false);
                ImagePicker.getInstance().setSelectLimit(1);
                intent = new Intent(RegisterFailActivity.this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images4);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);//打开图片选择界面
                break;
            case R.id.iv_ocr://一键识别
                if (TextUtils.isEmpty(mBean.getPhone())) {
                    showToast("手机号不能为空");
                    return;
                }
                // checkTokenStatus() shows a toast and returns false until the OCR token has
                // arrived.
                if (!checkTokenStatus()) {
                    return;
                }
                // onActivityResult() has no branch for REQUEST_CODE_IDENTITY; recognized card data
                // is handled in Event() when a MessageEvent with code 50001 arrives.
                intent = new Intent(RegisterFailActivity.this, CardRecognitionActivity.class);
                startActivityForResult(intent, REQUEST_CODE_IDENTITY);
                break;
            case R.id.ll_audit_result://审核结果信息查看
                // The refusal reason is only viewable for a rejected application.
                if (!TextUtils.isEmpty(status) && status.equals("2")) {
                    intent = new Intent();
                    if (mBean != null) {
                        intent.putExtra("refuseMsg", mBean.getRefuseMsg());
                    }
                    intent.setClass(this, AuditResultsActivity.class);
                    startActivityForResult(intent, REQUEST_AUDIT_REASON);
                }
                break;
            case R.id.ll_position://职位选择
                if (!TextUtils.isEmpty(status) && status.equals("2")) {
                    Intent mIntent = new Intent(this, PositionActivity.class);
                    startActivityForResult(mIntent, REQUEST_POSITION_SELECT);
                }
                break;
            case R.id.ll_security_captain://队长选择
                if (!TextUtils.isEmpty(status) && status.equals("2")) {
                    Intent mIntent = new Intent(this, HeaderSelectActivity.class);
                    startActivityForResult(mIntent, REQUEST_SECURITY_HEADER_SELECT);
                }
                break;
            case R.id.ll_project://项目选择
                if (!TextUtils.isEmpty(status) && status.equals("2")) {
                    // The project screen is given the leader id, so a leader must be chosen first.
                    if (TextUtils.isEmpty(tlId)) {
                        showToast("请先选择队长");
                        return;
                    }
                    Intent mIntent = new Intent(this, ProjectSelectActivity.class);
                    mIntent.putExtra("id", tlId);
                    startActivityForResult(mIntent, REQUEST_PROJECT_SELECT);
                }
                break;
            case R.id.tv_register:
                // Position is validated through the role field rather than this text, while the
                // leader and project checks use the displayed text.
                String name = etName.getText().toString();
                String idCardNum = etIdcardNum.getText().toString();
                String position = tvPosition.getText().toString();
                String securityCaptain = tvSecurityCaptain.getText().toString();
                String project = tvProject.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(idCardNum)) {
                    showToast("身份证号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(role)) {
                    showToast("职位不能为空");
                    return;
                }
                // A team leader is required only for role "1".
                if (!TextUtils.isEmpty(role) && role.equals("1") && TextUtils.isEmpty(securityCaptain)) {
                    showToast("队长不能为空");
                    return;
                }
                if (!TextUtils.isEmpty(role) && role.equals("1")) {//需选择队长的职位时选择项目
                    // Example: a leader with 3 projects needs a project name chosen; with 1
                    // project its id is filled in here; a null or empty list keeps projectId as
                    // set earlier, such as "-1".
                    if (pList != null && pList.size() > 1) {//多个项目时选择
                        if (TextUtils.isEmpty(project)) {
                            showToast("请选择项目");
                            return;
                        }
                    } else if (pList != null && pList.size() == 1) {//一个项目直接将单个项目id携带即可
                        projectId = pList.get(0).getId() + "";//项目id
                    }
                }
                if (TextUtils.isEmpty(idCardNum)) {
                    showToast("身份证号码不能为空");
                    return;
                }
                // Only uploaded addresses count, from the stored user data or success4(); the head
                // photo and bank card are not required.
                if (TextUtils.isEmpty(idcardFontUrl)) {
                    showToast("请上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(idcardBackUrl)) {
                    showToast("请上传身份证反面");
                    return;
                }
                try {
                    //创建JSONObject对象
                    JSONObject jobj = new JSONObject();
                    // Values that are null are left out of the body, because org.json's put()
                    // removes the key when given null.
                    jobj.put("userId", userId);
                    jobj.put("name", name);
                    jobj.put("idcard", idCardNum);
                    jobj.put("role", role);
                    jobj.put("tlId", tlId);
                    jobj.put("headUrl", headUrl);
                    jobj.put("idcardFontUrl", idcardFontUrl);
                    jobj.put("idcardBackUrl", idcardBackUrl);
                    jobj.put("bankCardUrl", bankCardUrl);
                    jobj.put("projectId", projectId);
                    // The body is sent as application/json together with "2" to updateUserInfo();
                    // success1() is the success path.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jobj.toString());
                    LogUtil.e("requestBody:" + gson.toJson(jobj));
                    mPresenter.updateUserInfo(requestBody, "2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setUserInfo(UserBean.Data mBean) {
        // Copies the stored IDs and addresses into fields so a resubmission without edits sends
        // the same values back.
        this.mBean = mBean;
        userId = this.mBean.getUserId();
        role = this.mBean.getRole();
        tlId = this.mBean.getTlId();
        tlProjectNum = this.mBean.getTlProjectNum();
        headUrl = this.mBean.getHeadUrl();
        idcardFontUrl = this.mBean.getIdcardFontUrl();
        idcardBackUrl = this.mBean.getIdcardBackUrl();
        bankCardUrl = this.mBean.getBankCardUrl();
        projectId = this.mBean.getProjectId();
        tProjectName = this.mBean.getTeamProjectName();

        etName.setText(mBean.getName() + "");
        etIdcardNum.setText(mBean.getIdcard() + "");
        tvPosition.setText(mBean.getRoleStr() + "");
        tvSecurityCaptain.setText(mBean.getTlName() + "");
        tvProject.setText(tProjectName + "");
        // Role "1" shows the leader row; the project row is hidden when the leader has exactly one
        // project.
        if (role.equals("1")) {//需选择队长的职位
            llSecurityCaptain.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tlProjectNum) && tlProjectNum.equals("1")) {//该队长只有一个项目,不显示项目选项
                llProject.setVisibility(View.GONE);
            } else {
                llProject.setVisibility(View.VISIBLE);
            }
        } else {//其他职位不显示安保队长和项目选项
            llSecurityCaptain.setVisibility(View.GONE);
            llProject.setVisibility(View.GONE);
        }
        //小头像
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_photo)//占位符
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不使用磁盘缓存
        // Disk caching is off, so each load fetches the image again instead of reusing an older
        // copy of the same address.
        Glide.with(this)
                .load(mBean.getHeadUrl())
                .apply(options)
                .into(ivPersonPhoto);//将图片加载到imageview中

        //身份证
        RequestOptions options2 = new RequestOptions()
                .placeholder(R.drawable.icon_rectangle)//占位符
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不使用磁盘缓存
        Glide.with(this)
                .load(mBean.getIdcardFontUrl())
                .apply(options2)
                .into(ivIdCard1);
        //身份证
        RequestOptions options3 = new RequestOptions()
                .placeholder(R.drawable.icon_rectangle)//占位符
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不使用磁盘缓存
        Glide.with(this)
                .load(mBean.getIdcardBackUrl())
                .apply(options3)
                .into(ivIdCard2);
        //银行卡
        RequestOptions options4 = new RequestOptions()
                .placeholder(R.drawable.icon_rectangle)//占位符
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不使用磁盘缓存
        Glide.with(this)
                .load(mBean.getBankCardUrl())
                .apply(options4)
                .into(ivBankCard);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are recognized by ImagePicker.RESULT_CODE_ITEMS, not RESULT_OK. Only these four
        // selection codes are handled in this block.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The head photo path is uploaded as picked, with no compression step, unlike the
            // other slots.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {//个人照片
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // get(0) relies on the picker's select limit of one, so each result list holds a
                // single item.
                upLoadImage(images.get(0).path);
            } else if (data != null && requestCode == REQUEST_CODE_SELECT2) {//身份证
                images2 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // Compression is asynchronous, so idcardFrontFile is set only later, inside the
                // callback.
                Tiny.getInstance().source(images2.get(0).path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        idcardFrontFile = outfile;
                    }
                });
            } else if (data != null && requestCode == REQUEST_CODE_SELECT3) {
                images3 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(images3.get(0).path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        idcardBackFile = outfile;
                    }
                });
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images4 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(images4.get(0).path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        // bankCardUrl keeps its earlier value until success4() stores the value
                        // returned by the upload.
                        imagePath = outfile;
                        // The upload starts only when compression produced an output file.
                        if (imagePath != null) {
                            mPresenter.inputImage(imagePath, "0086", mBean.getPhone(), "3");
                        }
                    }
                });
            }
        }
        // This switch runs for every result independently of the picker block above, and each case
        // also requires RESULT_OK.
        switch (requestCode) {
            case REQUEST_POSITION_SELECT://职位选择返回结果
                if (resultCode == RESULT_OK && data != null) {
                    JobType jobType = (JobType) data.getSerializableExtra("bean");
                    if (jobType != null && !TextUtils.isEmpty(jobType.getName())) {
                        role = jobType.getId() + "";
                        tvPosition.setText(jobType.getName());
                        //职位改变重置安保队长和项目营房
                        tlId = "-1";
                        tvSecurityCaptain.setText("");
                        tvProject.setText("");

                        // The project row is shown for role "1" even before a leader is chosen;
                        // choosing the leader then sets its final state.
                        if (role.equals("1")) {//需选择队长的职位
                            llSecurityCaptain.setVisibility(View.VISIBLE);
                            llProject.setVisibility(View.VISIBLE);
                        } else {
                            llSecurityCaptain.setVisibility(View.GONE);
                            llProject.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case REQUEST_SECURITY_HEADER_SELECT://安保队长返回结果
                if (resultCode == RESULT_OK && data != null) {
                    SecurityHeaderBean bean = (SecurityHeaderBean) data.getSerializableExtra("bean");
                    LogUtil.e("SecurityHeaderBean:::" + gson.toJson(bean));
                    if (bean != null) {
                        tlId = bean.getId() + "";//队长id
                        tvSecurityCaptain.setText(bean.getName());//安保队长名
                        pList = bean.getList();
                        // A leader id of -1, or a leader with no project list, fixes the project
                        // to "-1" and disables the row with the placeholder text.
                        if (tlId.equals("-1")) {
                            projectId = "-1";
                            llProject.setVisibility(View.VISIBLE);
                            llProject.setEnabled(false);
                            tvProject.setText("项目待定");
                            ivProjectRight.setVisibility(View.INVISIBLE);
                        } else if (pList == null) {//没有项目列表时
                            projectId = "-1";
                            llProject.setVisibility(View.VISIBLE);
                            llProject.setEnabled(false);
                            tvProject.setText("项目待定");
                            ivProjectRight.setVisibility(View.INVISIBLE);
                        } else if (pList.size() > 1) {//多个项目时选择
                            llProject.setVisibility(View.VISIBLE);
                            llProject.setEnabled(true);
                            tvProject.setText("");
                            ivProjectRight.setVisibility(View.VISIBLE);
                        } else if (pList.size() == 1) {//一个项目时隐藏项目选项,并将单个项目id携带
                            projectId = pList.get(0).getId() + "";//项目id
                            llProject.setVisibility(View.GONE);
                            llProject.setEnabled(true);
                            tvProject.setText("");
                            ivProjectRight.setVisibility(View.INVISIBLE);
                        } else {//项目列表为空时
                            projectId = "-1";
                            llProject.setVisibility(View.VISIBLE);
                            llProject.setEnabled(true);
                            tvProject.setText("项目待定");
                            ivProjectRight.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
            case REQUEST_PROJECT_SELECT://项目返回结果
                if (resultCode == RESULT_OK && data != null) {
                    ProjectBean bean = (ProjectBean) data.getSerializableExtra("bean");
                    LogUtil.e("ProjectBean:::" + gson.toJson(bean));
                    // A returned project is accepted only when it has a name.
                    if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                        projectId = bean.getId() + "";//项目id
                        tvProject.setText(bean.getName());
                    }
                }
                break;
        }
    }

    //上传头像
    private void upLoadImage(String path) {
        // Passes the picked file path as is to the presenter's upload.
        mPresenter.uploadImg(path);
    }

    /**
     * Called after the head photo upload. It keeps the uploaded address for the resubmission and
     * shows the locally picked image, so images must have been set in onActivityResult().
     */
    public void success3(Object bean) {
        // The upload result is expected as a UserInfoBean whose data is the stored address.
        UserInfoBean uploaded = (UserInfoBean) bean;
        headUrl = uploaded.getData();
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_photo)//占位符
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不使用磁盘缓存
        // Shows the local file rather than the returned address, so the view updates without
        // another download.
        Glide.with(this)
                .load(images.get(0).path)
                .apply(options)
                .into(ivPersonPhoto);//将图片加载到imageview中
    }

    /**
     * Two dispatches happen here. The presenter's flag picks which view to refresh, and
     * idcardType drives the recognition chain, for a front (4) or back (5) upload only. Example:
     * after recognition idcardType is 1. The front upload stores idcardFontUrl, sets 2 and starts
     * the back upload. The back upload then stores idcardBackUrl and resets to -1. So the back
     * side is uploaded only after the front returns, and a bank card upload leaves the chain
     * alone.
     */
    public void success4(Object bean) {
        AddCountryBean addCountryBean = (AddCountryBean) bean;
        // Flags 4, 5 and 6 each store the returned address in the matching field and show it in
        // the matching view.
        if (mPresenter.flag == 4) {//身份证正面回显
            idcardFontUrl = addCountryBean.getData();
            RequestOptions options2 = new RequestOptions()
                    .placeholder(R.drawable.bg_photo1)//占位符
                    .diskCacheStrategy(DiskCacheStrategy.NONE);//不使用磁盘缓存
            Glide.with(this)
                    .load(idcardFontUrl)
                    .into(ivIdCard1);
        } else if (mPresenter.flag == 5) {//身份证反面回显
            idcardBackUrl = addCountryBean.getData();
            RequestOptions options3 = new RequestOptions()
                    .placeholder(R.drawable.bg_photo1)//占位符
                    .diskCacheStrategy(DiskCacheStrategy.NONE);//不使用磁盘缓存
            Glide.with(this)
                    .load(idcardBackUrl)
                    .into(ivIdCard2);
        } else if (mPresenter.flag == 6) {//银行卡
            bankCardUrl = addCountryBean.getData();
            RequestOptions options4 = new RequestOptions()
                    .placeholder(R.drawable.bg_photo1)//占位符
                    .diskCacheStrategy(DiskCacheStrategy.NONE);//不使用磁盘缓存
            Glide.with(this)
                    .load(bankCardUrl)
                    .into(ivBankCard);
        }
        if (idcardType == 1 && mPresenter.flag == 4) {//身份证正面
            idcardFontUrl = addCountryBean.getData();//身份证正面
            idcardType = 2;
            // With no recognition result there is no back image to send, so the chain waits at
            // idcardType 2.
            if (idCardBean != null) {
                compressAndUpload("2", idCardBean.getImgOppo());
            }
        } else if (idcardType == 2 && mPresenter.flag == 5) {//身份证反面
            idcardBackUrl = addCountryBean.getData();//身份证反面
            idcardType = -1;
        }

    }

    //检测当前的token的状态
    private boolean checkTokenStatus() {
        // Shows a toast on every attempt made before the token arrives.
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    //    百度初始化识别
    private void initAccessToken() {
        // The result listener may be called off the main thread, which is why alertText() posts to
        // the UI thread.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {

            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                // A failed token request only shows a dialog; hasGotToken stays false, so
                // recognition stays blocked.
                alertText("licence方式获取token失败", error.getMessage());
            }
        }, getApplicationContext());
    }

    private void alertText(final String title, final String message) {
        // Posting to the UI thread lets the OCR error callback show a dialog from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The builder is reused, and each show() builds and shows a new dialog with the
                // latest title and message.
                if (alertDialog == null) {
                    alertDialog = new AlertDialog.Builder(RegisterFailActivity.this);
                }
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only events with code 50001 and a non-empty message are parsed, as MineIDCardBean JSON.
        if (event.getCode() == 50001 && !TextUtils.isEmpty(event.getMessage())) {
            setIdentityData(gson.fromJson(event.getMessage(), MineIDCardBean.class));
        }
    }


    private void setIdentityData(MineIDCardBean idCardBean) {
        if (idCardBean != null) {
            this.idCardBean = idCardBean;
            // Name and number are replaced only when recognition returned them, so existing text
            // is otherwise kept.
            if (!TextUtils.isEmpty(idCardBean.getName())) {
                etName.setText(idCardBean.getName());
            }
            if (!TextUtils.isEmpty(idCardBean.getIdNumber())) {
                etIdcardNum.setText(idCardBean.getIdNumber() + "");
            }
            // Set before compressAndUpload() so success4() treats the upload result as the front side and
            // then chains the back side.
            idcardType = 1;
            compressAndUpload("1", idCardBean.getImgFront());
            // The recognized images are shown at once from their local paths while the uploads are
            // still running.
            GlideUtil.loadSigleSelf(this, idCardBean.getImgFront(), ivIdCard1, 400, 320, 10);//身份证
            GlideUtil.loadSigleSelf(this, idCardBean.getImgOppo(), ivIdCard2, 400, 320, 10);//身份证
        }
    }

    /**
     * type "1" sends the front image and "2" the back; success4() then handles the returned
     * address.
     */
    private void compressAndUpload(String type, String imgUrl) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(imgUrl).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // The phone is read when compression finishes, so it uses the user data loaded by
                // then.
                mPresenter.inputImage(outfile, "0086", mBean.getPhone(), type);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering a subscriber that is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
