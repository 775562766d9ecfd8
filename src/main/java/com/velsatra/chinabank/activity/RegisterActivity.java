/*
 * Runs the employee registration screen. It collects an avatar, phone number and SMS code, ID card
 * images and number, name, password, job type, team leader, project, work area, region code and a
 * bank card image, then sends them through mPresenter.registerNew. Images are picked with
 * ImagePicker, compressed with Tiny and uploaded by mPresenter.inputImage. success4 then stores
 * each returned URL by mPresenter.flag and, for the OCR path, chains the back upload after the
 * front one using idcardType. OCR results arrive as an EventBus MessageEvent that fills the name
 * and ID number and starts that chain. onCreate registers the bus and builds the SMS countdown
 * before any click can use them, and onDestroy cancels the countdown and unregisters.
 */
package com.velsatra.chinabank.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.example.liangmutian.mypicker.DataPickerDialog;
import com.github.chrisbanes.photoview.PhotoView;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.AddCountryBean;
import com.velsatra.chinabank.mvp.Bean.JobType;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;
import com.velsatra.chinabank.mvp.Bean.MineIDCardBean;
import com.velsatra.chinabank.mvp.Bean.ProjectBean;
import com.velsatra.chinabank.mvp.Bean.SecurityHeaderBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.RegisterPresenter;
import com.velsatra.chinabank.utils.GlideImageLoader;
import com.velsatra.chinabank.utils.GlideUtil;
import com.velsatra.chinabank.utils.LogUtil;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.view.GlideCircleTransform;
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
 * 员工注册
 */
public class RegisterActivity extends BaseActivity implements IView {
    /**
     * Shown when a job type with id "1" is picked and hidden for any other job type, so the leader
     * check at register only applies to role "1".
     */
    @BindView(R.id.ll_security_head)
    LinearLayout llSecurityHead;//队长
    @BindView(R.id.ec_shangjiName)
    TextView ec_shangjiName;

    /**
     * Its visibility and enabled state are driven by the leader result (headerId and pList) and by
     * the job type result.
     */
    @BindView(R.id.ll_project)
    LinearLayout llProject;//项目
    @BindView(R.id.tv_project)
    TextView tvProject;

    /**
     * Hidden with INVISIBLE rather than GONE when the leader id is -1, so the row keeps its layout
     * while the arrow disappears.
     */
    @BindView(R.id.iv_project_right)
    ImageView ivProjectRight;
    @BindView(R.id.ll_selectRole)
    LinearLayout llSelectRole;//选择角色

    @BindView(R.id.tv_head)
    ImageView tv_head;//头像
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;//获取验证码
    @BindView(R.id.ed_phone)
    EditText edPhone;//手机号码
    @BindView(R.id.ed_code)
    EditText edCode;//验证码
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.ed_name)
    EditText edName;   //姓名
    @BindView(R.id.ed_password)
    EditText edPassword;//密码
    @BindView(R.id.ed_confirmPassword)
    EditText edConfirmPassword;//确认密码
    /**
     * Made visible only when an OCR event with a non-empty message arrives.
     */
    @BindView(R.id.ll_ocr_idcard)
    LinearLayout llOcrIdcard;//显示截取的 身份证照片数据
    @BindView(R.id.ll_workingArea)
    LinearLayout llWorkingArea;//工作地区
    /**
     * Shows the work area name returned for request code 11; the matching id goes into countryId.
     */
    @BindView(R.id.tv_countWork)
    TextView tv_countWork;//工作地区显示
    /**
     * Filled from the region picker (request 13) and sent both as areaCode for the SMS request and
     * as the region argument of registerNew.
     */
    @BindView(R.id.tv_countryCode)
    TextView tv_countryCode;//国家地区code
    @BindView(R.id.tv_country_name)
    TextView tv_country_name;//国家地区

    @BindView(R.id.tv_job_type)
    TextView tvJobType; //工种选择

    /**
     * Shows the OCR front image first, then the uploaded front URL once success4 reports flag 4.
     */
    @BindView(R.id.iv_idCard1)
    PhotoView iv_idCard1;
    /**
     * Same as iv_idCard1, but for the back image and flag 5.
     */
    @BindView(R.id.iv_idCard2)
    PhotoView iv_idCard2;

    /**
     * Loaded from bankCardUrl after an upload with flag 6 returns.
     */
    @BindView(R.id.iv_bankCard)
    PhotoView iv_bankCard;//银行卡
    /**
     * Shows the label picked in showRoleDialog.
     */
    @BindView(R.id.tv_sole)
    TextView tv_sole;//显示职位

    /**
     * Entry row for the bank card; setLlBankCardShow keeps it visible in both states.
     */
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    /**
     * Preview row for the bank card, switched between VISIBLE and GONE by setLlBankCardShow.
     */
    @BindView(R.id.ll_bank_card_show)
    LinearLayout llBankCardShow;
    /**
     * Replaced with a new dialog on each showRoleDialog call.
     */
    private Dialog chooseDialog;
    /**
     * Created with this activity as its view. Its flag field is read in success4 to tell which
     * kind of upload just returned.
     */
    RegisterPresenter mPresenter = new RegisterPresenter(this);
    /**
     * Set to the picked position plus one; for example, the second entry (position 1) gives "2".
     */
    String roleType = "1";
    @BindView(R.id.ed_user_number)
    EditText ed_user_number;//身份证号码
    /**
     * Cleared and refilled with the same three labels on every click, so repeated clicks do not
     * grow the list.
     */
    ArrayList<String> roleList = new ArrayList<>();
    /**
     * Stays null until a leader or a job type has been picked, and the project click is refused
     * while it is null. A value of -1 means no leader; it is set that way by a job type pick or by
     * a leader bean carrying -1.
     */
    private Integer headerId;
    private Integer pmId;
    /**
     * Job type id as text, starting at "1" in onCreate. "1" makes the leader and project rows and
     * their register checks apply.
     */
    private String role;

    /**
     * The last avatar selection, passed back to the picker as preselected items.
     */
    ArrayList<ImageItem> images = null;//上传头像照片
    ArrayList<ImageItem> images2 = null;
    ArrayList<ImageItem> images3 = null; //上传 身份证照片反面
    /**
     * The last bank card selection, passed back to the picker in the same way as images.
     */
    ArrayList<ImageItem> images4 = null;
    /**
     * ImagePicker singleton whose crop and selection settings are global. Each click that opens
     * the picker sets them again before launching.
     */
    ImagePicker imagePicker;
    /**
     * Avatar picker result, shown and compressed locally without an upload.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Bank card picker result, compressed and uploaded with type "3".
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * ID front picker result, uploaded with type "1".
     */
    public static final int REQUEST_CODE_SELECT2 = 102;
    /**
     * ID back picker result, uploaded with type "2".
     */
    public static final int REQUEST_CODE_SELECT3 = 103;
    public static final int REQUEST_SECURITY_HEADER_SELECT = 200;
    public static final int REQUEST_PROJECT_SELECT = 201;
    public static final int REQUEST_POSITION_SELECT = 202;
    /**
     * Tracks the OCR upload chain: -1 when nothing is pending, 1 while the front is uploading, 2
     * while the back is uploading.
     */
    private int idcardType = -1;
    PopupWindow popWindow = null;
    /**
     * Path of the compressed avatar, written asynchronously by the Tiny callback; registration is
     * refused while it is null or empty.
     */
    String imagePath;
    /**
     * Local compressed file for a manually picked front image; it is only used to start the
     * upload.
     */
    String idcardFrontFile;
    /**
     * Local compressed file for a manually picked back image, used the same way.
     */
    String idcardBackFile;
    /**
     * Server URL of the front image, written only by success4; registration needs it to be
     * non-empty.
     */
    String idcardFontUrl;
    /**
     * Server URL of the back image, written only by success4; registration needs it as well.
     */
    String idcardBackUrl;
    String bankCardUrl;
    /**
     * Work area id from request 11. When it is empty at register, the literal "216" is sent in its
     * place.
     */
    String countryId;
    String countryCode;
    List<JobType> mList = new ArrayList<>();
    /**
     * 百度身份证识别
     **/
    private AlertDialog.Builder alertDialog;

    private long lastClickTime = 0L;
    /**
     * Set to true only in the OCR token success callback, and it gates the OCR button through
     * checkTokenStatus.
     */
    private boolean hasGotToken = false;
    /**
     * The OCR screen is started with this code, but the default branch of onActivityResult ignores
     * its result. The recognized data comes back through the EventBus event instead.
     */
    private static int REQUEST_CODE_IDENTITY = 0x4D;//身份证的Code
    /**
     * Holds the last OCR result so success4 can upload its back image once the front upload has
     * returned.
     */
    private MineIDCardBean idCardBean;
    /**
     * Time of the last accepted register click, compared against TIME_INTERVAL.
     */
    private long mLastClickTime = 0;
    /**
     * Project name, reread from tvProject on each register click, or set from the single project
     * returned with a leader.
     */
    String project = "";
    /**
     * Minimum gap in milliseconds between two accepted register submissions.
     */
    public static final long TIME_INTERVAL = 10000;

    /**
     * Order matters: the bus must be registered before OCR events can arrive, and time must exist
     * before success2 or onDestroy touch it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_register);
        EventBus.getDefault().register(this);
        alertDialog = new AlertDialog.Builder(this);
        // Requests the OCR token asynchronously, so the OCR button stays blocked until the
        // callback sets hasGotToken.
        initAccessToken();
        setTvTitle("员工注册申请");
        initImagePicker();
        // Starts as job type "1", so the leader check applies until another job type is picked.
        role = "1";
        // Sixty seconds in total, ticking every second, for the SMS code button.
        time = new TimeCount(60000, 1000);
    }

    /**
     * Only assigned in onCreate; success2 and onDestroy rely on that.
     */
    private TimeCount time;

    @Override
    public void success(Object data) {
        // Leaves this screen for ResultsActivity once the presenter reports success.
        startActivity(this, ResultsActivity.class, true);
    }

    public void success2(Object data) {
        // Starting the countdown disables the code button until onFinish re-enables it.
        time.start();
        showToast("发送验证码成功");
    }

    public void success3(Object data) {
        //存储手机号
        Manager.setPhone(edPhone.getText().toString().trim());
        startActivity(this, ResultsActivity.class, true);
    }

    /**
     * Two dispatches run one after the other. The first uses mPresenter.flag and updates a preview
     * image (4 is the ID front, 5 the back, 6 the bank card). The second follows the OCR upload
     * chain through idcardType, for a front (4) or back (5) upload only, so one upload result can
     * write idcardFontUrl or idcardBackUrl twice.
     */
    public void success4(Object data) {
        // Every upload result is read as AddCountryBean, whose data field holds the returned URL.
        AddCountryBean bean = (AddCountryBean) data;
        if (mPresenter.flag == 4) {
            idcardFontUrl = bean.getData();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_id_card1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(idcardFontUrl)
                    .into(iv_idCard1);
        } else if (mPresenter.flag == 5) {
            idcardBackUrl = bean.getData();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_id_card2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(idcardBackUrl)
                    .into(iv_idCard2);
        } else if (mPresenter.flag == 6) {
            // Reveals the preview row first, so the loaded bank card image is visible.
            setLlBankCardShow(true);
            bankCardUrl = bean.getData();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.bank_id)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(bankCardUrl)
                    .into(iv_bankCard);
        }
        //====百度识别==================
        if (idcardType == 1 && mPresenter.flag == 4) {
            //正面
            idcardFontUrl = bean.getData();
            // This is set before the back side is started, so the next success4 result is stored
            // as idcardBackUrl and not as idcardFontUrl.
            idcardType = 2;
            //正面上传完成后，压缩并上传反面
            if (idCardBean != null) {
                // The back side is uploaded only after the front has come back, so the two results
                // arrive in a known order. Without an OCR bean the chain stops here and idcardBackUrl
                // stays empty.
                compressAndUpload("2", idCardBean.getImgOppo());
            }
        } else if (idcardType == 2 && mPresenter.flag == 5) {
            //反面
            idcardBackUrl = bean.getData();
            // A value of -1 means no OCR upload is pending. Later results then only go through the
            // flag branch.
            idcardType = -1;
        }

    }

    /**
     * 判断 银行卡是否 展示
     *
     * @param show
     */
    private void setLlBankCardShow(boolean show) {
        // With true both rows are visible; with false the entry row stays and only the preview is
        // hidden.
        if (show) {
            llBankCard.setVisibility(View.VISIBLE);
            llBankCardShow.setVisibility(View.VISIBLE);
        } else {
            llBankCard.setVisibility(View.VISIBLE);
            llBankCardShow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first item is used; the picker is limited to one selection.
                showAndCompressHead(images.get(0).path);
            } else if (data != null && requestCode == REQUEST_CODE_SELECT2) {
                images2 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // Compression runs asynchronously, and the upload starts from its callback with
                // type "1".
                Tiny.getInstance().source(images2.get(0).path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        idcardFrontFile = outfile;
                        // A null output, for example when compression fails, skips the upload, so
                        // idcardFontUrl stays empty.
                        if (idcardFrontFile != null) {
                            mPresenter.inputImage(idcardFrontFile, "0086", edPhone.getText().toString().trim(), "1");
                        }
                    }
                });
            } else if (data != null && requestCode == REQUEST_CODE_SELECT3) {
                images3 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(images3.get(0).path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        idcardBackFile = outfile;
                        // Same rule as the front: no compressed file means no type "2" upload.
                        if (idcardBackFile != null) {
                            mPresenter.inputImage(idcardBackFile, "0086", edPhone.getText().toString().trim(), "2");
                        }
                    }
                });
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images4 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(images4.get(0).path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        // bankCardUrl is set only by success4, so register never sends the local
                        // compressed file path.
                        if (outfile != null) {
                            mPresenter.inputImage(outfile, "0086", edPhone.getText().toString().trim(), "3");
                        }
                    }
                });
            }
        } else if (requestCode == 13) {
            // The region picker returns a display name and a code, shown in the two region views.
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras(); //得到传过来的bundle
                String name = bundle.getString("countryName");//读出name的值
                String number = bundle.getString("countryNumber");//读出区号
                tv_country_name.setText(name);
                tv_countryCode.setText(number);
            }
        } else if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras(); //得到传过来的bundle
                // Only the work area id is kept for registration; the name is just shown.
                countryId = bundle.getString("countryId");//地区ID

                String name = bundle.getString("countryName");//读出name的值

                tv_countWork.setText(name);
            }
        } else {
            switch (requestCode) {
                case REQUEST_SECURITY_HEADER_SELECT:
                    if (resultCode == RESULT_OK && data != null) {
                        // The leader bean carries its id, name and project list, which drive the
                        // project row below.
                        SecurityHeaderBean bean = (SecurityHeaderBean) data.getSerializableExtra("bean");
                        LogUtil.e("SecurityHeaderBean:::" + gson.toJson(bean));
                        if (bean != null) {
                            headerId = bean.getId();
                            ec_shangjiName.setText(bean.getName());
                            // Kept for the register click, which applies the same project rule
                            // again.
                            pList = bean.getList();

                            //headerId=-1 时显示项目待定，项目不可点击
                            if (headerId == -1) {
                                // A leader id of -1 forces a pending project (-1) and locks the
                                // project row.
                                projectId = -1;
                                llProject.setVisibility(View.VISIBLE);
                                llProject.setEnabled(false);
                                tvProject.setText("项目待定");
                                ivProjectRight.setVisibility(View.INVISIBLE);
                            } else {
                                //若无项目则显示为 项目待定
                                //若只有一条数据 则直接使用该项目并隐藏项目栏
                                //若有多条 则清空项目名称 可点击选择
                                if (pList == null) {
                                    projectId = -1;
                                    llProject.setVisibility(View.VISIBLE);
                                    tvProject.setText("项目待定");
                                } else if (pList.size() > 1) {
                                    llProject.setVisibility(View.VISIBLE);
                                    llProject.setEnabled(true);
                                    tvProject.setText("");
                                } else if (pList.size() == 1) {
                                    // A single project is taken directly; for example, a list
                                    // holding one project with id 7 gives projectId 7 and hides
                                    // the row.
                                    projectId = pList.get(0).getId();
                                    llProject.setVisibility(View.GONE);
                                    project = pList.get(0).getName();
                                } else {
                                    // An empty list is treated the same as null: pending project.
                                    projectId = -1;
                                    llProject.setVisibility(View.VISIBLE);
                                    tvProject.setText("项目待定");
                                }

                            }
                        }
                    }
                    break;
                case REQUEST_PROJECT_SELECT:
                    if (resultCode == RESULT_OK && data != null) {
                        ProjectBean bean = (ProjectBean) data.getSerializableExtra("bean");
                        LogUtil.e("ProjectBean:::" + gson.toJson(bean));
                        // A project without a name is ignored and leaves projectId unchanged.
                        if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                            projectId = bean.getId();
                            tvProject.setText(bean.getName());
                        }
                    }
                    break;
                case REQUEST_POSITION_SELECT:
                    if (resultCode == RESULT_OK && data != null) {
                        JobType bean = (JobType) data.getSerializableExtra("bean");
                        if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                            // Picking a job type resets the leader to -1 and clears its name. With
                            // role "1" the leader then has to be picked again before register
                            // passes.
                            role = bean.getId() + "";
                            tvJobType.setText(bean.getName());
                            headerId = -1;
                            ec_shangjiName.setText("");
                            if (role.equals("1")) {
                                llSecurityHead.setVisibility(View.VISIBLE);
                                llProject.setVisibility(View.VISIBLE);
                            } else {
                                llSecurityHead.setVisibility(View.GONE);
                                llProject.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * 显示并压缩头像
     *
     * @param path
     */
    private void showAndCompressHead(String path) {
        // The original picked path is shown at once, cropped to a circle with a white border of
        // width 2.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_head)
                .transform(new GlideCircleTransform(this, 2, getResources().getColor(R.color.white)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(path).apply(options)
                .into(tv_head);
        Tiny.FileCompressOptions options1 = new Tiny.FileCompressOptions();
        // Compression is asynchronous, so a register click before the callback still finds
        // imagePath null and asks for a photo.
        Tiny.getInstance().source(path).asFile().withOptions(options1).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                imagePath = outfile;
            }
        });
    }

    @Override
    public void failed(String info) {
        showToast(info);
    }

    /**
     * Sets defaults for every picker launch: one image, camera shown, rectangle crop box of
     * 590x826 pixels, and the same output size. Clicks later override only the crop, mode and
     * limit settings.
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);//单选
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(590);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(826);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(590);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(826);//保存文件的高度。单位像素
    }

    @Override
    @OnClick({R.id.ll_selectRole, R.id.ll_bank_card,
            R.id.tv_getCode, R.id.tv_head, R.id.tv_register, R.id.ll_ocr, R.id.ll_security_head,
            R.id.ll_project, R.id.ll_workingArea, R.id.ll_region, R.id.tv_job_type, 2131296530, 2131296531})
    public void onViewClicked(View view) {
        // Each case either validates input and returns early with a toast, or starts another
        // screen whose result is handled in onActivityResult.
        switch (view.getId()) {
            case R.id.ll_security_head:
                //队长
                Intent intent = new Intent(this, HeaderSelectActivity.class);
                startActivityForResult(intent, REQUEST_SECURITY_HEADER_SELECT);
                break;
            case R.id.ll_project:
                // The project list is fetched per leader, so a leader id must exist first.
                if (headerId == null) {
                    showToast("请先选择队长");
                    return;
                }
                Intent projectIntent = new Intent(this, ProjectSelectActivity.class);
                projectIntent.putExtra("id", headerId + "");
                startActivityForResult(projectIntent, REQUEST_PROJECT_SELECT);
                break;
            case R.id.ll_ocr:
                //截取身份证数据
                if (edPhone.getText().toString().trim().replace(" ", "").isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                } else if (edPhone.getText().toString().trim().replace(" ", "").length() != 11) {
                    showToast("手机号不合法");
                    return;
                }

                // Shows a toast and stops while the OCR token is still missing.
                if (!checkTokenStatus()) {
                    return;
                }
                // The recognized data returns through the Event method, not through this request
                // code.
                intent = new Intent(this, CardRecognitionActivity.class);
                startActivityForResult(intent, REQUEST_CODE_IDENTITY);
                break;
            case R.id.tv_getCode:
                //获取验证码
                if (edPhone.getText().toString().trim().isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                } else if (edPhone.getText().toString().trim().replace(" ", "").length() != 11) {
                    showToast("手机号不合法");
                    return;
                }
                try {
                    // Builds the JSON body with areaCode and phone (spaces removed) and posts it
                    // as application/json through smsCode.
                    JSONObject object = new JSONObject();
                    object.put("areaCode", tv_countryCode.getText().toString().trim());
                    object.put("phone", edPhone.getText().toString().trim().replace(" ", ""));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
                    mPresenter.smsCode(requestBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_idCard1:
            case R.id.iv_idCard2:
                // The raw ids 2131296530/2131296531 of @OnClick are these two views: ID card
                // front/back as pictures, uploaded by the REQUEST_CODE_SELECT2/3 results above.
                imagePicker.setCrop(false);
                imagePicker.setMultiMode(false);
                imagePicker.setSelectLimit(1);
                startActivityForResult(new Intent(this, ImageGridActivity.class),
                        view.getId() == R.id.iv_idCard1 ? REQUEST_CODE_SELECT2 : REQUEST_CODE_SELECT3);
                break;
            case R.id.tv_job_type:
                Intent jobTypeIntent = new Intent(this, PositionActivity.class);
                startActivityForResult(jobTypeIntent, REQUEST_POSITION_SELECT);
                break;

            case R.id.tv_head:
                // Cropping is turned back on here because the ID and bank card clicks turn it off
                // on the shared picker.
                imagePicker.setCrop(true);            //允许裁剪（单选才有效）
                imagePicker.setMultiMode(false);
                imagePicker.setSelectLimit(1);
                Intent headIntent = new Intent(this, ImageGridActivity.class);
                headIntent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                startActivityForResult(headIntent, REQUEST_CODE_SELECT);
                break;
            case R.id.tv_register:
                //注册
                String headerName = ec_shangjiName.getText().toString().trim();
                // Reread from the view so the project rule below sees the name currently shown.
                project = tvProject.getText().toString().trim();


                // The checks run in order, and only the first one that fails shows a toast. The ID
                // images must both be uploaded (idcardFontUrl and idcardBackUrl set) before the name is checked.
                if (imagePath == null || imagePath.length() == 0)
                    showToast("请上传本人照片");
                else if (edPhone.getText().toString().trim().isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                } else if (edPhone.getText().toString().trim().replace(" ", "").length() != 11) {
                    showToast("手机号不合法");
                    return;
                } else if (TextUtils.isEmpty(idcardFontUrl) || TextUtils.isEmpty(idcardBackUrl)) {
                    showToast("请扫描身份证正反面");
                } else if ((TextUtils.isEmpty(idcardFontUrl) || idcardFontUrl.length() == 0))
                    showToast("请上传身份证正面");
                else if ((TextUtils.isEmpty(idcardBackUrl) || idcardBackUrl.length() == 0))
                    showToast("请上传身份证反面");
                else if (edName.getText().toString().trim().isEmpty()) {
                    showToast("姓名不能为空");
                    return;
                } else if (ed_user_number.getText().toString().trim().isEmpty()) {
                    showToast("身份证号码不能为空");
                    return;
                } else if (ed_user_number.getText().toString().trim().length() < 15) {
                    //身份证号
                    showToast("身份证号码格式不对");
                    return;
                } else if (ed_user_number.getText().toString().trim().length() > 18) {
                    //身份证号
                    showToast("身份证号码格式不对");
                    return;
                } else if (role.equals("1") && TextUtils.isEmpty(headerName)) {
                    showToast("队长不能为空");
                    return;
                } else {

                    // For role "1", several projects require a picked name, a single project is
                    // used directly, and none gives -1. A project picked from the list has already
                    // set projectId in onActivityResult.
                    if (role.equals("1")) {
                        //员工需确定所属项目
                        if (pList != null && pList.size() > 1) {
                            if (TextUtils.isEmpty(project)) {
                                showToast("请选择项目");
                                return;
                            }
                        } else if (pList != null && pList.size() == 1) {
                            projectId = pList.get(0).getId();
                        } else {
                            projectId = -1;
                        }
                    }

                    // These checks run only after the identity and leader checks above have
                    // passed.
                    if (edCode.getText().toString().trim().isEmpty()) {
                        showToast("验证码不能为空");
                        return;
                    } else if (edPassword.getText().toString().trim().isEmpty()) {
                        showToast("密码不能为空");
                        return;
                    } else if (edConfirmPassword.getText().toString().trim().isEmpty()) {
                        showToast("确认密码不能为空");
                        return;
                    } else if (!edPassword.getText().toString().trim().equals(edConfirmPassword.getText().toString().trim())) {
                        showToast("两次密码不一致");
                        return;
                    } else {
                        // mLastClickTime starts at 0, so the first click always passes. A second
                        // click 5000 ms later gives 5000, which is not greater than 10000, and
                        // shows the toast; one 10001 ms later is sent.
                        long curTime = System.currentTimeMillis();
                        //当前上一次点击的时间差<TIME_INTERVAL 则为重复点击
                        if (curTime - mLastClickTime > TIME_INTERVAL) {
                            //设置上一次点击时间
                            mLastClickTime = curTime;
                            // The phone has its spaces removed, while countryId falls back to
                            // "216" when empty. bankCardUrl may be null when no bank card was
                            // uploaded.
                            mPresenter.registerNew(imagePath, tv_countryCode.getText().toString().trim(), edCode.getText().toString().trim(), edPhone.getText().toString().trim().replace(" ", "")
                                    , edName.getText().toString().trim(), edPassword.getText().toString().trim(), edConfirmPassword.getText().toString().trim(),
                                    pmId, headerId, projectId, ed_user_number.getText().toString().trim(), TextUtils.isEmpty(countryId) ? "216" : countryId,
                                    role + "", idcardFontUrl, idcardBackUrl, bankCardUrl
                            );
                        } else {
                            Toast.makeText(RegisterActivity.this, "请勿重复点击注册...", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            case R.id.ll_workingArea:
                // Opens the country list with code 11 for the work area, read back as countryId
                // and a name.
                intent = new Intent();
                intent.setClass(RegisterActivity.this, CountryActivity.class);
                startActivityForResult(intent, 11);
                break;
            case R.id.ll_region:
                // Opens the same list with code 13 for the region, read back as a name and a code.
                intent = new Intent();
                intent.setClass(RegisterActivity.this, CountryActivity.class);
                startActivityForResult(intent, 13);
                break;
            case R.id.ll_selectRole:
                // Labels are listed in order, so their index plus one becomes roleType in the
                // dialog.
                roleList.clear();
                roleList.add("员工");
                roleList.add("一级管理");
                roleList.add("总行管理");
                //选择职位对话框
                showRoleDialog(roleList);
                break;
            case R.id.ll_bank_card:
                // The bank card upload sends the phone text to inputImage, so a valid phone is
                // required first.
                if (edPhone.getText().toString().trim().replace(" ", "").isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                } else if (edPhone.getText().toString().trim().replace(" ", "").length() != 11) {
                    showToast("手机号不合法");
                    return;
                }
                imagePicker.setCrop(false);            //不裁剪
                imagePicker.setMultiMode(false);
                imagePicker.setSelectLimit(1);
                Intent bankCardIntent = new Intent(this, ImageGridActivity.class);
                bankCardIntent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images4);
                startActivityForResult(bankCardIntent, REQUEST_CODE_PREVIEW);
                break;
            default:
                break;
        }
    }

    /**
     * 职位选择弹框
     */
    private void showRoleDialog(List<String> mDatas) {

        // Preselects position 1. On confirm, the label goes to tv_sole and position plus one goes
        // to roleType; cancel changes nothing.
        chooseDialog = new DataPickerDialog.Builder(this)
                .setData(mDatas) // 设置数据
                .setSelection(1) // 设置默认值
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    // 监听确认选择按钮
                    @Override
                    public void onDataSelected(String text, int position) {
                        tv_sole.setText(text);
                        roleType = (position + 1) + "";
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .create();
        chooseDialog.show();

    }


    /**
     * 点击百度识别身份证
     */

    private boolean checkTokenStatus() {

        // Shows a toast on each blocked attempt but does not request the token again.
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    /**
     * 以license文件方式初始化
     */
    private void initAccessToken() {
        // Both outcomes are asynchronous. Success only flips hasGotToken; an error shows an alert
        // with the SDK message, and the OCR button stays blocked.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                alertText("licence方式获取token失败", error.getMessage());
            }
        }, getApplicationContext());
    }

    /**
     * Posts to the UI thread so it can be called from the SDK callback. The single Builder is
     * reused, so each call overwrites the previous title and message.
     */
    private void alertText(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    /**
     * Projects of the selected leader; it stays null until a leader result arrives.
     */
    private List<ProjectBean> pList;
    /**
     * -1 means the project is pending, and it stays null until a leader, project or register click
     * sets it.
     */
    private Integer projectId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent events) {
        if (events.getCode() == 50001) {
            if (!TextUtils.isEmpty(events.getMessage())) {
                // 显示身份证数据
                llOcrIdcard.setVisibility(View.VISIBLE);
                // This local variable hides the field; setIdentityData is what stores it.
                MineIDCardBean idCardBean = gson.fromJson(events.getMessage(), MineIDCardBean.class);
                setIdentityData(idCardBean);
            }
        }
    }

    /**
     * Only non-empty name and ID number values overwrite the fields, so text already typed stays
     * when OCR returns blanks. idcardType is set to 1 before the front upload starts, so success4
     * can recognize its result and chain the back upload.
     */
    private void setIdentityData(MineIDCardBean idCardBean) {
        if (idCardBean != null) {
            this.idCardBean = idCardBean;
            if (!TextUtils.isEmpty(idCardBean.getName())) {
                edName.setText(idCardBean.getName());
            }
            if (!TextUtils.isEmpty(idCardBean.getIdNumber())) {
                ed_user_number.setText(idCardBean.getIdNumber() + "");
            }
            //设置当前正在压缩身份证正面
            idcardType = 1;
            compressAndUpload("1", idCardBean.getImgFront());
            LogUtil.e("xxxx:::" + gson.toJson(this.idCardBean));
            // The local OCR images are shown right away; success4 later replaces them with the
            // uploaded URLs.
            GlideUtil.loadSigleSelf(RegisterActivity.this, idCardBean.getImgFront(), iv_idCard1, 400, 320, 10);
            GlideUtil.loadSigleSelf(RegisterActivity.this, idCardBean.getImgOppo(), iv_idCard2, 400, 320, 10);
        }

    }

    /**
     * 压缩图片
     */
    private void compressAndUpload(String type, String imgPath) {
        // Compresses asynchronously and uploads with the given type ("1" front, "2" back). The
        // result comes back through success4, which continues the chain.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(imgPath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                mPresenter.inputImage(outfile, "0086", edPhone.getText().toString().trim(), type);
            }
        });
    }


    /**
     * The countdown for the SMS code button: it stays disabled during the run and is restored at
     * the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick re-applies the grey background and disabled state and shows the whole
            // seconds left, for example 42500 ms shows 42.
            tvGetCode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            tvGetCode.setClickable(false);
            tvGetCode.setText("获取验证码" + "(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Re-enables the button with a white background so a new code can be requested.
            tvGetCode.setText("重新获取");
            tvGetCode.setClickable(true);
            tvGetCode.setBackgroundColor(Color.parseColor("#ffffffff"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled first so no later tick touches views of a destroyed screen. Unregistering is
        // guarded with isRegistered.
        time.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
