/*
 * Runs the attendance sign-in screen: it takes a starting clock value, country, work time, day
 * type and allowed sign places from the launching intent, then keeps a local millisecond clock
 * that a one-second Timer advances and that each server-time reply from the presenter replaces.
 * Location fixes fill address and coordinates and are matched against the sign places, and the
 * match decides both the shown address and the limit flag sent with the sign. Signing without data
 * submits at once; signing with data first uploads photos through one dialog, then any recorded
 * video through a second, and submits only after the last upload succeeds. The updateLocation flag
 * is shared between the location listener, the timer tick and the click handlers, and it decides
 * when the next fix is accepted and when the loading indicator closes.
 */
package com.velsatra.chinabank.activity.sign;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;
import com.velsatra.chinabank.activity.av.CustomRecordActivity;
import com.velsatra.chinabank.activity.av.MovePlearActivity;
import com.velsatra.chinabank.adapter.AddImageGridViewAdapter;
import com.velsatra.chinabank.base.BaseParams;
import com.velsatra.chinabank.mvp.Bean.sign.ServiceTime;
import com.velsatra.chinabank.mvp.Bean.sign.SignInfoModel;
import com.velsatra.chinabank.mvp.Bean.sign.SignModel;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.sign.SignPresenter;
import com.velsatra.chinabank.utils.AMapLocationUtil;
import com.velsatra.chinabank.utils.DateUtil;
import com.velsatra.chinabank.utils.GlideImageLoader;
import com.velsatra.chinabank.utils.ImageUtil;
import com.velsatra.chinabank.utils.LogUtil;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.MapUtil;
import com.velsatra.chinabank.view.MyGridView;
import com.velsatra.chinabank.view.dialog.UploadFileDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//考勤打卡
public class SignActivity extends BaseActivity implements IView, AMapLocationListener {
    @BindView(R.id.gv_as)
    MyGridView gv_as;
    @BindView(R.id.sv_as_main)
    ScrollView sv_as_main;
    @BindView(R.id.ll_as_main)
    LinearLayout ll_as_main;
    @BindView(R.id.iv_as_move)
    ImageView iv_as_move;
    @BindView(R.id.iv_as_addMove)
    ImageView iv_as_addMove;
    @BindView(R.id.rl_as_move)
    RelativeLayout rl_as_move;
    @BindView(R.id.tv_as_signTime)
    TextView tv_as_signTime;
    @BindView(R.id.tv_as_address)
    TextView tv_as_address;

    @BindView(R.id.tv_as_noData)
    TextView tv_as_noData;

    @BindView(R.id.tv_as_hasData)
    TextView tv_as_hasData;

    /**
     * Off-screen layout that is rendered to a bitmap and stamped onto each taken photo; its two
     * text views are filled with the current clock and address just before capture.
     */
    @BindView(R.id.ll_Thewatermark)
    LinearLayout ll_Thewatermark;
    @BindView(R.id.tv_Thewatermark_time)
    TextView tv_Thewatermark_time;
    @BindView(R.id.tv_Thewatermark_address)
    TextView tv_Thewatermark_address;

    /**
     * The grid's add tile asks for camera permission, then opens the picker straight into the
     * camera with request code 1004, whose result onActivityResult handles; a denied permission
     * does nothing, so the grid stays as it was.
     */
    private AddImageGridViewAdapter.ClickListener clickListener = new AddImageGridViewAdapter.ClickListener() {
        @Override
        public void addImage() {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            checkoutPermissions(permissions, new MyPermissionsCallBack() {
                @Override
                public void success() {
                    // ImagePicker is obtained through getInstance, so single mode is set again
                    // here before each launch rather than relying on the settings made in
                    // initImagePicker.
                    imagePicker.setMultiMode(false);
                    Intent intent = new Intent(mActivity, ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                    startActivityForResult(intent, 1004);
                }

                @Override
                public void fail() {

                }
            });

        }
    };

    private AddImageGridViewAdapter adapter;
    /**
     * Holds the picker's last result; only its first item is ever used.
     */
    private List<ImageItem> images = null;
    private ImagePicker imagePicker;
    /**
     * Built with this screen as its view, so its replies arrive in success and failed, and its
     * flag field tells success which request answered.
     */
    private SignPresenter presenter = new SignPresenter(this);

    /**
     * state is derived once in onCreate from type and the intent's state extra and then sent
     * unchanged with every sign.
     */
    private String type, state;

    private String movePath;
    private RequestOptions options;
    /**
     * All three are strings written only by onLocationChanged and stay null until the first
     * accepted fix.
     */
    private String address, longitude, latitude;
    /**
     * True means the next good location fix is taken; it turns false after one fix is taken and
     * back to true on a server-time reply or a tap on the re-locate button. The timer closes the
     * loading indicator only while it is false.
     */
    private boolean updateLocation = true;
    /**
     * Collects the uploaded photo and video entries for one sign attempt; the has-data button
     * replaces it with an empty list before uploading.
     */
    private List<SignInfoModel.PhotoVideo> photoVideos;
    private String workTime, todyType, countryId;
    /**
     * Clock in milliseconds: starts from the intent, is replaced by each server-time reply, and
     * grows by 1000 on every timer tick.
     */
    private long onTime;
    /**
     * Sign place matched at the last accepted fix, or null when the fix lies outside every place.
     */
    private SignModel.SignPlaceModel signPlaceModel;
    private List<SignModel.SignPlaceModel> mSignPlaceModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_sign);
        setTvTitle("考勤打卡");
        // A missing extra gives 0, which keeps the clock stopped until a positive server time
        // arrives.
        onTime = getIntent().getLongExtra("onTime", 0);
        countryId = getIntent().getStringExtra("countryId");
        tv_as_signTime.setText(DateUtil.dateToHHmmSS(onTime)+" ("+ BaseParams.getCounty(mActivity,countryId)+")");
        workTime = getIntent().getStringExtra("workTime");
        todyType = getIntent().getStringExtra("todyType");
        mSignPlaceModels = getIntent().getParcelableArrayListExtra("SignPlaceModel");

        adapter = new AddImageGridViewAdapter(mActivity, clickListener);
        gv_as.setAdapter(adapter);
        AMapLocationUtil aMapLocationUtil = new AMapLocationUtil();
        aMapLocationUtil.initAMapLocation(mActivity, this);
        initImagePicker();

        options = new RequestOptions()
                .placeholder(R.drawable.icon_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        type = getIntent().getStringExtra("type");
        state = "3";
        // Worked cases: type "2" with intent state 2 gives "2"; any other type with intent state 2
        // gives "1"; any other state gives "3".
        if ("2".equals(type)) {
            if (2 == getIntent().getIntExtra("state", 0)) {
                state = "2";
            }
        } else {
            if (2 == getIntent().getIntExtra("state", 0)) {
                state = "1";
            }
        }

        if(0 < onTime){
            startTime();
        }

        // The loading indicator stays up until the first location fix is accepted.
        showLonding();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns early while the grid adapter is not set, so no time request is made then.
        if (adapter == null)
            return;
        showLonding();
        // Each return to the screen fetches the time again; the reply in success also reopens
        // location acceptance.
        presenter.getServiceTime();
    }

    //初始化
    private void initImagePicker() {
        // The picker is set up for one uncropped image at a time, with an 800 by 800 focus frame
        // and 1000 by 1000 output size.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    public void success(Object o) {
        closeLonding();
        // flag tells which request answered: 0 is the sign itself, 1 is the server time.
        switch (presenter.flag) {
            case 0:
                showToast("打卡成功");
                finish();
                break;
            case 1:
                updateLocation = true;
                showLonding();
                // startTime builds the task and timer only once, so a later reply just changes the
                // value the running tick keeps advancing.
                onTime = ((ServiceTime) o).getData();
                if(0 < onTime){
                    startTime();
                }
                break;
        }
    }

    @Override
    public void failed(String msg) {
        closeLonding();
        showToast(msg);
    }

    @OnClick({R.id.rl_as_move, R.id.tv_as_hasData, R.id.tv_as_noData, R.id.iv_as_addMove, R.id.iv_as_delect, R.id.tv_as_reAddress})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            // Needs at least one photo or a recorded video; photos are uploaded first and chain on
            // to the video, otherwise the video is uploaded alone.
            case R.id.tv_as_hasData:    // 有数据。
                if ((null == adapter.getImageList() || 0 == adapter.getImageList().size())
                        && StringUtil.isEmpty(movePath)) {
                    showToast("请上传图片或视频");
                    return;
                }
                // A fresh list so entries from an earlier failed attempt are not sent again.
                photoVideos = new ArrayList<>();
                if (null != adapter.getImageList() && 0 != adapter.getImageList().size()) {
                    showImageDialog(adapter.getImageList());
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(movePath);
                showMoveDialog(list);
                break;
            case R.id.tv_as_noData:     // 无数据
                // Signs with no files attached, using the location and clock as they stand.
                SignInfoModel.Data data = new SignInfoModel.Data();
                data.setType(type);
                data.setPlace(address);
                data.setLatitude(latitude);
                data.setLongitude(longitude);
                data.setWorkTime(workTime);
                // The sign time comes from the local clock onTime, not from the device time.
                data.setSigninTime(DateUtil.dateToAllTimeForSignTime(onTime));
                data.setUserId(Integer.valueOf(Manager.getUser_Id()));
                // The limit flag is true only when the coordinates fall inside one of the allowed
                // sign places.
                data.setLimitFlag(null == inTheRange(latitude, longitude,mSignPlaceModels)?false:true);
                data.setState(state);

                showLonding();
                presenter.sign(data);
                break;
            // Drops the recorded video and swaps the preview back to the add button.
            case R.id.iv_as_delect:
                movePath = null;
                iv_as_addMove.setVisibility(View.VISIBLE);
                rl_as_move.setVisibility(View.GONE);
                break;
            // Only reopens acceptance; the next good fix from the location listener updates
            // address and coordinates.
            case R.id.tv_as_reAddress:
                showLonding();
                updateLocation = true;
                break;
            case R.id.iv_as_addMove:
                //判断权限
                String[] permissions = new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                };
                checkoutPermissions(permissions, new MyPermissionsCallBack() {
                    @Override
                    public void success() {
                        Intent intent = new Intent(mActivity, CustomRecordActivity.class);
                        startActivityForResult(intent, 1005);
                    }

                    @Override
                    public void fail() {

                    }
                });
                break;
            // Plays the recorded video from its local path.
            case R.id.rl_as_move:
                Intent intent = new Intent(mActivity, MovePlearActivity.class);
                intent.putExtra("MoveUrl", movePath);
                startActivity(intent);
                break;
        }

    }

    //图片上传
    private void showImageDialog(List<String> path) {

        // Uploads the photos with kind "1"; each returned string becomes a photo entry of type
        // "1". Without a video the sign is submitted here, otherwise the video dialog takes over
        // and submits once its upload ends, so the photo entries are sent along with the video
        // ones.
        UploadFileDialog uploadFile = new UploadFileDialog(mActivity, path, "图片上传中", "1", new UploadFileDialog.SuccessListener() {
            @Override
            public void success(List<String> strings) {

                for (String s : strings) {
                    SignInfoModel.PhotoVideo photoVideo = new SignInfoModel.PhotoVideo();
                    photoVideo.setPath(s);
                    photoVideo.setType("1");
                    photoVideo.setDelFlag(true);
                    photoVideos.add(photoVideo);
                }

                if (StringUtil.isEmpty(movePath)) {
                    SignInfoModel.Data data = new SignInfoModel.Data();
                    data.setType(type);
                    data.setPlace(address);
                    data.setLatitude(latitude);
                    data.setLongitude(longitude);
                    data.setWorkTime(workTime);
                    data.setFiles(photoVideos);
                    data.setSigninTime(DateUtil.dateToAllTimeForSignTime(onTime));
                    data.setUserId(Integer.valueOf(Manager.getUser_Id()));
                    data.setLimitFlag(null == inTheRange(latitude, longitude,mSignPlaceModels)?false:true);
                    data.setState(state);

                    showLonding();
                    presenter.sign(data);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(movePath);
                    showMoveDialog(list);
                }
            }
        });

        uploadFile.show();
    }

    //视频上传
    private void showMoveDialog(List<String> path) {
        // Uploads the video with kind "2" and adds its entries to those already collected from any
        // photo upload before submitting the sign.
        UploadFileDialog uploadFile = new UploadFileDialog(mActivity, path, "视频上传中", "2", new UploadFileDialog.SuccessListener() {
            @Override
            public void success(List<String> strings) {
                for (String s : strings) {
                    SignInfoModel.PhotoVideo photoVideo = new SignInfoModel.PhotoVideo();
                    photoVideo.setPath(s);
                    photoVideo.setType("2");
                    photoVideo.setDelFlag(true);
                    photoVideos.add(photoVideo);
                }

                // Same payload as the photo-only path, now carrying every collected file entry.
                SignInfoModel.Data data = new SignInfoModel.Data();
                data.setType(type);
                data.setPlace(address);
                data.setLatitude(latitude);
                data.setLongitude(longitude);
                data.setWorkTime(workTime);
                data.setFiles(photoVideos);
                data.setSigninTime(DateUtil.dateToAllTimeForSignTime(onTime));
                data.setUserId(Integer.valueOf(Manager.getUser_Id()));
                data.setLimitFlag(null == inTheRange(latitude, longitude,mSignPlaceModels)?false:true);
                data.setState(state);

                showLonding();
                presenter.sign(data);
            }
        });

        uploadFile.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1005 comes from the recorder, which hands back the file path in the MovePath
        // extra; the file must exist before it is kept.
        if (requestCode == 1005) {
            try {
                File file = new File(data.getStringExtra("MovePath"));
                if (!file.exists()) {
                    Toast.makeText(mActivity, "文件路径不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                movePath = file.getPath();
                // Glide's frame option is in microseconds, so the thumbnail shows the frame one
                // second into the video.
                Glide.with(mActivity)
                        .setDefaultRequestOptions(new RequestOptions()
                                .frame(1000000)
                                .centerCrop())
                        .load(movePath)
                        .apply(options)
                        .into(iv_as_move);
                iv_as_addMove.setVisibility(View.GONE);
                rl_as_move.setVisibility(View.VISIBLE);
                // Scrolls down so the newly shown video preview is in view.
                scrollToBottom(sv_as_main, ll_as_main);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.e("onActivityResult", "onActivityResult:  ");
            return;
        }
        //添加图片返回
        if (data == null) {
            return;
        }

        // The picker must answer with RESULT_CODE_ITEMS as well as the request code 1004; any other
        // result code leaves the list unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1004) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // An empty selection adds nothing to the grid.
                if (images.size() == 0) {
                    return;
                }
                String path = images.get(0).path;
                if (!StringUtil.isEmpty(path)) {
                    Bitmap photoBmp = null;
                    try {
                        // The photo's width sets the watermark width, so the stamp scales with the
                        // image.
                        photoBmp = BitmapFactory.decodeStream(new FileInputStream(path));
                        int w = photoBmp.getWidth();

                        tv_Thewatermark_time.setText(DateUtil.dateToAllTime(onTime));
                        tv_Thewatermark_address.setText(address);

                        Bitmap watermarkBmp = captureView(ll_Thewatermark);
                        // Height is (w / watermark width) * watermark height + 500 in integer
                        // arithmetic; for a 3000-wide photo and a 1000 by 200 watermark that is 3
                        // * 200 + 500 = 1100, while a 1500-wide photo gives 1 * 200 + 500 = 700.
                        watermarkBmp = ImageUtil.getNewBitmap(watermarkBmp, w, (w / watermarkBmp.getWidth()) * watermarkBmp.getHeight() + 500);
                        photoBmp = ImageUtil.toConformBitmap(photoBmp, watermarkBmp);
                        LogUtil.i("图片大小对比----  原始图片大小" + photoBmp.getByteCount() + " 宽度为: " + photoBmp.getWidth() + " 高度为: " + photoBmp.getHeight());

                        // The stamped bitmap is written through ImageUtil, and the path it returns
                        // is what the grid holds and later uploads.
                        path = ImageUtil.saveFile(photoBmp, path);
                        adapter.addDate(path);
                        scrollToBottom(sv_as_main, ll_as_main);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // 自动刷新定位
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 and a non-empty address count, and only while
        // updateLocation is true; other fixes are ignored.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0 && !StringUtil.isEmpty(aMapLocation.getAddress())) {
                if (updateLocation) {
                    closeLonding();
                    signPlaceModel = null;
                    latitude = aMapLocation.getLatitude() + "";
                    longitude = aMapLocation.getLongitude() + "";
                    if(!StringUtil.isEmpty(aMapLocation.getAddress())){
                        signPlaceModel = inTheRange(latitude, longitude,mSignPlaceModels);
                        // Inside a sign place the place's own name is shown and sent; outside all
                        // places the address from the fix is used.
                        address =  null == signPlaceModel?aMapLocation.getAddress(): signPlaceModel.getPlace();
                        tv_as_address.setText(address);
                        if (adapter != null)
                            tv_as_address.setText(address);
                        updateLocation = false;
                        // The indicator is raised again and stays until the next timer tick sees
                        // updateLocation false and closes it, so it stays up while the clock is
                        // stopped.
                        showLonding();
                    }

                }
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }


    /**
     * Returns the first place whose distance to the given point, truncated to whole units, is
     * below its offset distance, or null for a null or empty list. Coordinates are passed
     * longitude first. Example: with an offset of 100, a distance of 99.7 truncates to 99 and
     * matches, while 100.2 truncates to 100 and does not.
     */
    public SignModel.SignPlaceModel inTheRange(String latitude, String longitude,List<SignModel.SignPlaceModel> signPlaceModels){
        if(null == signPlaceModels || 0 == signPlaceModels.size()){
            return null;
        }

        for(SignModel.SignPlaceModel signPlaceModel : signPlaceModels){
            double distance = MapUtil.DistanceOfTwoPoints(Double.valueOf(longitude), Double.valueOf(latitude),
                    Double.valueOf(signPlaceModel.getLongitude()), Double.valueOf(signPlaceModel.getLatitude()));
            if((int) distance < signPlaceModel.getOffsetDistance()){
                return signPlaceModel;
            }
        }

        return null;
    }

    /**
     * Created once by startTime and reused for the life of the screen.
     */
    private TimerTask mTask;
    private Timer timer;

    public void startTime() {
        if (mTask == null) {
            // The timer thread posts each tick to the UI thread, since it updates views and shared
            // fields.
            mTask = new TimerTask() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The clock advances before the adapter check, so it keeps counting
                            // even when the views are skipped.
                            onTime = onTime + 1000;
                            if (adapter == null)
                                return;
                            tv_as_signTime.setText(DateUtil.dateToHHmmSS(onTime)+" ("+ BaseParams.getCounty(mActivity,countryId)+")");
                            String noData = "先上班，再补资料";
                            String hasData = "上传资料，同时上班";
                            // Types "2" and "3" replace the button labels and hide the no-data
                            // button.
                            if ("2".equals(type)) {
                                noData = "巡更打卡，不下班";
                                hasData = "巡更打卡，同时下班";
                                tv_as_noData.setVisibility(View.GONE);
                            } else if ("3".equals(type)) {
                                noData = "巡更打卡";
                                hasData = "巡更打卡";
                                tv_as_noData.setVisibility(View.GONE);
                            }
                            tv_as_noData.setText(noData + "（" + DateUtil.dateToHHmmSS(onTime) + "）");
                            tv_as_hasData.setBackgroundResource(R.drawable.bg_blue25);
                            // For types other than "2", 59 seconds are added to the limit: a
                            // 09:00:00 limit then turns a type "1" button orange only after
                            // 09:00:59, while type "2" gets no margin.
                            long workLimit = DateUtil.workLimit(onTime, workTime, todyType);

                            if(!"2".equals(type)){
                                workLimit += 59 * 1000;    // 加59秒
                            }

                            // Colour precedence: orange when type "2" is before its limit or type
                            // "1" is past it; otherwise green when no sign place matched, with
                            // type "3" relabelled; otherwise the blue set above stays.
                            if ("2".equals(type) && onTime < workLimit) {
                                tv_as_hasData.setBackgroundResource(R.drawable.bg_orange25);
                            } else if ("1".equals(type) && onTime > workLimit) {
                                tv_as_hasData.setBackgroundResource(R.drawable.bg_orange25);
                            } else if (null == signPlaceModel) {
                                if("3".equals(type)){
                                    hasData = "外勤打卡";
                                }
                                tv_as_hasData.setBackgroundResource(R.drawable.bg_green25);
                            }
                            tv_as_hasData.setText(hasData + "（" + DateUtil.dateToHHmmSS(onTime) + "）");
                            // Once a fix has been taken, each tick closes the loading indicator.
                            if(!updateLocation){
                                closeLonding();
                            }
                        }
                    });
                }
            };
        }
        // The task runs at once and then every 1000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(mTask, 0, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clock stops with the screen; its thread would otherwise keep ticking on the views.
        if (null != timer) {
            timer.cancel();
        }
    }

    /**
     * Posting to a Handler runs the scroll after the pending layout pass, so measured heights are
     * current. The offset is the inner height minus the scroll height, clamped at 0: an 1800 inner
     * view in a 1200 scroll view scrolls by 600.
     */
    public static void scrollToBottom(final View scroll, final View inner) {

        Handler mHandler = new Handler();

        mHandler.post(new Runnable() {
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                int offset = inner.getMeasuredHeight() - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }
                scroll.scrollTo(0, offset);
            }
        });

    }


}
