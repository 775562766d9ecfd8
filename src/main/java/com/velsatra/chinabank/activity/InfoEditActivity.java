/*
 * Lets a user edit their profile: onCreate asks the presenter for the user's data, and setUserInfo
 * copies the reply into fields and views. Avatar, ID-card front, ID-card back and bank-card photos
 * are picked through the shared ImagePicker and uploaded, the card photos after Tiny compression;
 * success and success4 store the returned addresses. Position, team leader and project come back
 * from selection screens through onActivityResult, which also decides which rows are shown. The
 * submit button checks the fields, submit packs them as JSON for the presenter, and success2
 * closes the screen with RESULT_OK.
 */
package com.velsatra.chinabank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.AddCountryBean;
import com.velsatra.chinabank.mvp.Bean.JobType;
import com.velsatra.chinabank.mvp.Bean.ProjectBean;
import com.velsatra.chinabank.mvp.Bean.SecurityHeaderBean;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.mvp.Bean.UserInfoBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.presenter.UserInfoEditPresenter;
import com.velsatra.chinabank.utils.GlideImageLoader;
import com.velsatra.chinabank.utils.LogUtil;
import com.velsatra.chinabank.view.GlideCircleTransform;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handed to its presenter as the view. The success methods below cast the reply objects they
 * receive and store the results in the fields that submit later sends.
 */
public class InfoEditActivity extends BaseActivity implements IView {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_name)
    LastInputEditText etName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_idCard1)
    PhotoView ivIdCard1;
    @BindView(R.id.iv_idCard2)
    PhotoView ivIdCard2;
    @BindView(R.id.iv_bankCard)
    PhotoView ivBankCard;
    @BindView(R.id.iv_bankCard2)
    PhotoView ivBankCard2;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    /**
     * Built during field initialisation with this activity as its view, so it exists before
     * onCreate fetches the user. Its flag field decides which image slot success4 fills.
     */
    UserInfoEditPresenter mPresenter = new UserInfoEditPresenter(this);
    /**
     * Last picker result for each image slot: images2 is the ID front, images3 the ID back,
     * images4 the bank card and images the avatar. Each is handed back to the picker when its slot
     * is reopened, and each is null until its first pick.
     */
    ArrayList<ImageItem> images2 = null;
    ArrayList<ImageItem> images3 = null;
    ArrayList<ImageItem> images4 = null;
    /**
     * Shared ImagePicker instance set up in initImagePicker. Its settings are global, so every
     * click handler sets crop, multi mode and limit again before it opens the picker.
     */
    ImagePicker imagePicker;
    ArrayList<ImageItem> images = null;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_security_header)
    TextView tvSecurityHeader;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_position)
    LinearLayout llPosition;
    @BindView(R.id.ll_security_header)
    LinearLayout llSecurityHeader;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.tv_idCard)
    TextView tvIdCard;
    /**
     * Request codes for the selection screens. The switch in onActivityResult handles them, and it
     * only acts when the result is RESULT_OK.
     */
    public static final int REQUEST_POSITION_SELECT = 299;//职位
    public static final int REQUEST_SECURITY_HEADER_SELECT = 300;//保安队长
    public static final int REQUEST_PROJECT_SELECT = 301;//项目
    /**
     * Picker request codes: SELECT is the avatar, SELECT2 the ID front, SELECT3 the ID back and
     * PREVIEW the bank card. onActivityResult accepts these only with
     * ImagePicker.RESULT_CODE_ITEMS, not RESULT_OK.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT2 = 102;
    public static final int REQUEST_CODE_SELECT3 = 103;

    /**
     * These are the values submit puts into the JSON body. setUserInfo fills them from the server,
     * and the pickers and selection screens replace them later. role "1" marks a security guard,
     * and projectId "-1" means the project is still pending.
     */
    private String bankCardUrl;
    private String headUrl;
    private String idcard;
    private String idcardBackUrl;
    private String idcardFontUrl;
    private String name;
    /**
     * The projects of the chosen team leader, set only by the leader selection. While it is null,
     * submit skips both project checks.
     */
    private List<ProjectBean> pList;
    private String projectId;
    private String role;
    private String tlId;
    private String userId;
    private String tlProjectNum;
    @BindView(R.id.iv_project_right)
    ImageView ivProjectRight;
    public int flag = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_info_edit);
        setTvTitle("修改个人信息");
        initImagePicker();
        // The id extra names the user to load; setUserInfo later replaces it with the userId from
        // the reply.
        userId = getIntent().getStringExtra("id");
        //修改资料
        role = "1";
        mPresenter.getUserInfo(userId);
    }

    /**
     * Sets the picker defaults: one image at a time with a camera button and no crop. It also sets
     * a 590×826 pixel rectangular crop frame and output size, which only take effect when a click
     * handler turns crop on, as the avatar case does.
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        //   图片选择
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存

        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(590);                       //裁剪框的宽度 -单位像素
        imagePicker.setFocusHeight(826);                     //裁剪框的高度 -单位像素
        imagePicker.setOutPutX(590);                         //保存文件的宽度 -单位像素
        imagePicker.setOutPutY(826);
    }


    /**
     * Copies the server profile into the fields submit sends and into the views. Row visibility
     * depends on role and tlProjectNum. Role "1" with tlProjectNum "1" shows the leader row and
     * hides the project row. Role "1" with any other tlProjectNum shows both rows, and any other
     * role hides both.
     */
    private void setUserInfo(UserBean.Data userInfo) {
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.drawable.icon_head)
                .transform(new GlideCircleTransform(this, 2, getResources().getColor(R.color.white)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Disk caching is off, so a changed photo at the same address is not served from Glide's
        // disk cache.
        Glide.with(this)
                .load(userInfo.getHeadUrl())
                .apply(options1)
                .into(ivHead);
        userId = userInfo.getUserId();
        bankCardUrl = userInfo.getBankCardUrl();
        headUrl = userInfo.getHeadUrl();
        idcard = userInfo.getIdcard();
        idcardBackUrl = userInfo.getIdcardBackUrl();
        idcardFontUrl = userInfo.getIdcardFontUrl();
        name = userInfo.getName();
        projectId = userInfo.getProjectId();
        role = userInfo.getRole();
        tlId = userInfo.getTlId();
        // tlProjectNum is read only here, to decide whether the project row appears.
        tlProjectNum = userInfo.getTlProjectNum();
        etName.setText(userInfo.getName());
        tvPhone.setText(userInfo.getPhone());
        tvIdCard.setText(userInfo.getIdcard());
        tvPosition.setText(userInfo.getRoleStr());
        tvSecurityHeader.setText(userInfo.getTlName());
        tvProject.setText(userInfo.getTeamProjectName());
        if (role.equals("1")) {
            llSecurityHeader.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tlProjectNum) && tlProjectNum.equals("1")) {
                llProject.setVisibility(View.GONE);
            } else {
                llProject.setVisibility(View.VISIBLE);
            }
        } else {
            llSecurityHeader.setVisibility(View.GONE);
            llProject.setVisibility(View.GONE);
        }
        // A new options object is built for each card image, with the rectangle placeholder shown
        // until the load finishes.
        RequestOptions options2 = new RequestOptions()
                .placeholder(R.drawable.icon_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(idcardFontUrl)
                .apply(options2)
                .into(ivIdCard1);
        options2 = new RequestOptions()
                .placeholder(R.drawable.icon_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(idcardBackUrl)
                .apply(options2)
                .into(ivIdCard2);
        options2 = new RequestOptions()
                .placeholder(R.drawable.icon_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(bankCardUrl)
                .apply(options2)
                .into(ivBankCard);


    }

    /**
     * Handles two kinds of result. Picker returns come with RESULT_CODE_ITEMS and codes 100–103,
     * and selection screens return RESULT_OK with codes 299–301. Because the two code ranges
     * differ, at most one branch acts on any result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Only the first item is used, matching the selection limit of 1. The avatar path
                // goes to the upload as picked, without compression.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                upLoadImage(images.get(0).path);


            } else if (data != null && requestCode == REQUEST_CODE_SELECT2) {
                images2 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                // Default Tiny options; the compressed file path arrives in the callback.
                Tiny.FileCompressOptions options =
                        new Tiny.FileCompressOptions();
                Tiny.getInstance().source(images2.get(0).path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        // isSuccess is not checked; only a null outfile stops the upload. The last
                        // argument names the slot: "1" is the front, "2" the back and "3" the bank
                        // card. The country code "0086" and the shown phone number go with it.
                        idcardFrontFile = outfile;
                        if (idcardFrontFile != null) {
                            mPresenter.inputImage(idcardFrontFile, "0086", tvPhone.getText().toString().trim(), "1");
                        }
                    }
                });
            } else if (data != null && requestCode == REQUEST_CODE_SELECT3) {
                images3 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                Tiny.FileCompressOptions options =
                        new Tiny.FileCompressOptions();
                Tiny.getInstance().source(images3.get(0).path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        // Same flow as the front, with slot "2".
                        idcardBackFile = outfile;
                        if (idcardBackFile != null) {
                            mPresenter.inputImage(idcardBackFile, "0086", tvPhone.getText().toString().trim(), "2");
                        }
                    }
                });
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The bank card uses the PREVIEW request code. Its upload reply is stored by
                // success4 when the flag is 6.
                images4 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Tiny.FileCompressOptions options =
                        new Tiny.FileCompressOptions();
                Tiny.getInstance().source(images4.get(0).path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        // bankCardUrl keeps its earlier value until success4 runs with flag 6, so
                        // submit never sends the local compressed file path.
                        imagePath = outfile;
                        if (imagePath != null) {
                            mPresenter.inputImage(imagePath, "0086", tvPhone.getText().toString().trim(), "3");
                        }
                    }
                });
            }
        }
        // Runs for every result, picker results included, but only the codes 299–301 match a case.
        switch (requestCode) {
            case REQUEST_POSITION_SELECT:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        JobType item = (JobType) data.getSerializableExtra("bean");
                        if (item != null && !TextUtils.isEmpty(item.getName())) {
                            // The numeric id becomes a string, so id 1 gives role "1". That shows
                            // both the leader row and the project row; unlike setUserInfo,
                            // tlProjectNum is not consulted here.
                            role = item.getId() + "";
                            tvPosition.setText(item.getName());
                            if (role.equals("1")) {//如果是保安则需要添加队长
                                llSecurityHeader.setVisibility(View.VISIBLE);
                                llProject.setVisibility(View.VISIBLE);
                            } else {
                                llSecurityHeader.setVisibility(View.GONE);
                                llProject.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            case REQUEST_SECURITY_HEADER_SELECT:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        SecurityHeaderBean item = (SecurityHeaderBean) data.getSerializableExtra("bean");
                        LogUtil.e("SecurityHeaderBean:::" + gson.toJson(item));
                        if (item != null) {
                            // tlId and pList are replaced here. The branches below then set
                            // projectId and the project row from the leader's project list.
                            tlId = item.getId() + "";
                            tvSecurityHeader.setText(item.getName());
                            pList = item.getList();
                            // With leader id -1, or with no project list, projectId is fixed to
                            // "-1" and the row is shown disabled, so tapping it does not open the
                            // project screen.
                            if (tlId.equals("-1")) {//没队长则项目待定
                                projectId = "-1";
                                llProject.setVisibility(View.VISIBLE);
                                llProject.setEnabled(false);
                                tvProject.setText("项目待定");
                                ivProjectRight.setVisibility(View.INVISIBLE);
                            } else if (pList == null) {
                                projectId = "-1";
                                llProject.setVisibility(View.VISIBLE);
                                llProject.setEnabled(false);
                                tvProject.setText("项目待定");
                                ivProjectRight.setVisibility(View.INVISIBLE);
                            } else {
                                // With 3 projects, tvProject is left blank and the row is enabled,
                                // so submit refuses until a project is picked. With exactly 1
                                // project, its id is taken and the row is hidden. With 0 projects,
                                // projectId is "-1" and the row stays enabled.
                                if (pList.size() > 1) {//多个项目
                                    llProject.setVisibility(View.VISIBLE);
                                    llProject.setEnabled(true);
                                    tvProject.setText("");
                                    ivProjectRight.setVisibility(View.VISIBLE);
                                } else if (pList.size() == 1) {//一个项目
                                    projectId = pList.get(0).getId() + "";
                                    llProject.setVisibility(View.GONE);
                                    llProject.setEnabled(true);
                                    tvProject.setText("");
                                    ivProjectRight.setVisibility(View.INVISIBLE);
                                } else { //项目待定
                                    projectId = "-1";
                                    llProject.setVisibility(View.VISIBLE);
                                    llProject.setEnabled(true);
                                    tvProject.setText("项目待定");
                                    ivProjectRight.setVisibility(View.INVISIBLE);
                                }
                            }

                        }
                    }
                }
                break;
            case REQUEST_PROJECT_SELECT:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        ProjectBean item = (ProjectBean) data.getSerializableExtra("bean");
                        LogUtil.e("ProjectBean:::" + gson.toJson(item));
                        if (item != null && !TextUtils.isEmpty(item.getName())) {
                            // Replaces any default projectId set by the leader selection.
                            projectId = item.getId() + "";
                            tvProject.setText(item.getName());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the avatar by its local path.
     */
    private void upLoadImage(String path) {
        mPresenter.uploadImg(path);//上传
    }

    @Override
    public void success(Object o) {

        // The avatar shows the locally picked file from images, and headUrl takes the uploaded
        // address, so submit sends the new avatar.
        UserInfoBean bean = (UserInfoBean) o;
        headUrl = bean.getData();
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.drawable.icon_head)
                .transform(new GlideCircleTransform(this, 2, getResources().getColor(R.color.white)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(images.get(0).path)
                .apply(options1)
                .into(ivHead);

    }

    /**
     * Only UserBean replies refresh the form; other BaseBean types are ignored.
     */
    public void success1(BaseBean o) {
        //刷新数据
        if (o instanceof UserBean) {
            UserBean userInfoBean = (UserBean) o;
            setUserInfo(userInfoBean.getData());
        }
    }

    @Override
    @OnClick({R.id.ll_head, R.id.iv_idCard1, R.id.iv_idCard2, R.id.iv_bankCard, R.id.tv_submit, R.id.ll_position,
            R.id.ll_security_header, R.id.ll_project})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bankCard://银行卡图片
                imagePicker.setCrop(false);
                // The phone number is checked because each card upload sends it. Spaces are
                // removed before counting, so "123 4567 8901" passes as 11 characters.
                if (tvPhone.getText().toString().trim().replace(" ", "").isEmpty()) {
                    showToast("手机号不能为空");
                } else if (tvPhone.getText().toString().trim().replace(" ", "").length() != 11) {
                    showToast("手机号不合法");
                } else {
                    imagePicker.setMultiMode(false);
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent intent = new Intent(InfoEditActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images4);
                    startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                }
                break;
            case R.id.iv_idCard1://正面图片
                imagePicker.setCrop(false);
                if (tvPhone.getText().toString().trim().replace(" ", "").isEmpty()) {
                    showToast("手机号不能为空");
                } else if (tvPhone.getText().toString().trim().replace(" ", "").length() != 11) {
                    showToast("手机号不合法");
                } else {
                    imagePicker.setMultiMode(false);
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent intent = new Intent(InfoEditActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images2);
                    startActivityForResult(intent, REQUEST_CODE_SELECT2);
                }
                break;
            case R.id.iv_idCard2://反面图片
                imagePicker.setCrop(false);
                if (tvPhone.getText().toString().trim().replace(" ", "").isEmpty()) {
                    showToast("手机号不能为空");
                } else if (tvPhone.getText().toString().trim().replace(" ", "").length() != 11) {
                    showToast("手机号不合法");
                } else {
                    imagePicker.setMultiMode(false);
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent intent = new Intent(InfoEditActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images3);
                    startActivityForResult(intent, REQUEST_CODE_SELECT3);
                }
                break;
            case R.id.tv_submit:
                //提交

                name = etName.getText().toString();
                String securityhead = tvSecurityHeader.getText().toString();
                String project = tvProject.getText().toString();

                if (TextUtils.isEmpty(name)) {
                    showToast("姓名不能为空");
                } else if (TextUtils.isEmpty(role)) {
                    showToast("职位不能为空");
                } else if (!TextUtils.isEmpty(role) && role.equals("1") && TextUtils.isEmpty(securityhead)) {//保安
                    showToast("队长不能为空");
                } else {
                    if (!TextUtils.isEmpty(role) && role.equals("1")) {//保安选项目
                        if (pList != null && pList.size() > 1) {
                            if (TextUtils.isEmpty(project)) {
                                showToast("请选择项目");
                                // This break leaves the whole switch, so submit is not reached.
                                break;
                            }
                        } else if (pList != null && pList.size() == 1) {//有队长有一个项目 添加默认值
                            // When there is only one project, no choice is needed, and projectId
                            // is filled from that project.
                            projectId = pList.get(0).getId() + "";
                        }
                    }
                    // These are server addresses from setUserInfo or success4, not local files. A
                    // card that was picked but has not finished uploading does not count.
                    if (TextUtils.isEmpty(idcardFontUrl)) {
                        showToast("请上传身份证正面");
                    } else if (TextUtils.isEmpty(idcardBackUrl)) {
                        showToast("请上传身份证反面");
                    } else {
                        submit();
                    }
                }

                break;
            case R.id.ll_position://岗位
                startActivityForResult(new Intent(this, PositionActivity.class), REQUEST_POSITION_SELECT);
                break;
            case R.id.ll_security_header://保安队长
                startActivityForResult(new Intent(this, HeaderSelectActivity.class), REQUEST_SECURITY_HEADER_SELECT);
                break;
            case R.id.ll_project://项目
                // The project list depends on the leader, so a leader id must exist first; it is
                // passed as the id extra.
                if (TextUtils.isEmpty(tlId)) {
                    showToast("请先选择队长");
                } else {
                    Intent intent = new Intent(this, ProjectSelectActivity.class);
                    intent.putExtra("id", tlId);
                    startActivityForResult(intent, REQUEST_PROJECT_SELECT);
                }
                break;
            // The head case runs on into default, which only breaks.
            case R.id.ll_head://头像
            {
                // Only the avatar turns crop on, using the 590×826 frame from initImagePicker; the
                // card cases turn it off again.
                imagePicker.setCrop(true);
                imagePicker.setMultiMode(false);
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(InfoEditActivity.this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }
            default:
                break;

        }
    }

    /**
     * Android's JSONObject.put removes the key when the value is null, so unset fields are left
     * out of the body instead of being sent as null.
     */
    private void submit() {
        try {
            JSONObject json = new JSONObject();

            json.put("bankCardUrl", bankCardUrl);
            json.put("headUrl", headUrl);
            json.put("idcard", idcard);
            json.put("idcardBackUrl", idcardBackUrl);
            json.put("idcardFontUrl", idcardFontUrl);
            json.put("name", name);
            json.put("projectId", projectId);
            json.put("role", role);
            json.put("tlId", tlId);
            json.put("userId", userId);

            // Sent as raw JSON. If building the JSON throws, the stack trace is printed and no
            // request is made.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            LogUtil.e("body:" + gson.toJson(json));
            mPresenter.updateUserInfo(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void success2(BaseBean o) {
        //修改成功
        showToast(o.getMsg());
        // RESULT_OK tells the calling screen that the edit succeeded before this one closes.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void failed(String error) {

    }

    /**
     * Local paths of the compressed files from Tiny, kept only to pass to inputImage.
     */
    String idcardFrontFile;
    String idcardBackFile;

    String imagePath;

    /**
     * The slot to fill is read from the presenter's flag: 4 is the ID front, 5 the ID back and 6
     * the bank card. The returned address is stored for submit and loaded into the matching view.
     */
    public void success4(Object o) {
        AddCountryBean bean = (AddCountryBean) o;
        if (mPresenter.flag == 4) {
            idcardFontUrl = bean.getData();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_id_card1)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(idcardFontUrl)
                    .into(ivIdCard1);
        } else if (mPresenter.flag == 5) {
            idcardBackUrl = bean.getData();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_id_card2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(idcardBackUrl)
                    .into(ivIdCard2);
        } else if (mPresenter.flag == 6) {
            bankCardUrl = bean.getData();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.bank_id)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(bankCardUrl)
                    .into(ivBankCard);
        }
    }



}
