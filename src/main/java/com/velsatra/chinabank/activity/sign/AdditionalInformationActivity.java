/*
 * Lets a user attach watermarked photos and one recorded video to an existing sign-in record, then
 * uploads them and submits the result. onCreate reads the sign time, country and sign id from the
 * intent, asks for a location fix, and starts a one-second clock that advances onTime and
 * refreshes the time labels. Each picked photo gets a watermark, made by rendering ll_Thewatermark
 * with the current time and address, before it goes into the grid adapter; a recorded video is
 * kept as movePath with a thumbnail. Tapping tv_aai_hasData uploads images first, then the video,
 * collecting results in photoVideos until presenter.replenish submits them, and success closes the
 * screen.
 */
package com.velsatra.chinabank.activity.sign;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;
import com.velsatra.chinabank.activity.av.CustomRecordActivity;
import com.velsatra.chinabank.activity.av.MovePlearActivity;
import com.velsatra.chinabank.adapter.AddImageGridViewAdapter;
import com.velsatra.chinabank.base.BaseParams;
import com.velsatra.chinabank.mvp.Bean.sign.SignInfoModel;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.sign.AdditionallnformationPresenter;
import com.velsatra.chinabank.utils.AMapLocationUtil;
import com.velsatra.chinabank.utils.DateUtil;
import com.velsatra.chinabank.utils.GlideImageLoader;
import com.velsatra.chinabank.utils.ImageUtil;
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

/**
 * 补充资料页面
 */
public class AdditionalInformationActivity extends BaseActivity implements IView, AMapLocationListener {
    @BindView(R.id.tv_aai_signTime)
    TextView tv_aai_signTime;
    @BindView(R.id.tv_aai_address)
    TextView tv_aai_address;
    @BindView(R.id.gv_aai)
    MyGridView gv_aai;
    @BindView(R.id.iv_aai_move)
    ImageView iv_aai_move;
    @BindView(R.id.iv_aai_addMove)
    ImageView iv_aai_addMove;
    @BindView(R.id.rl_aai_move)
    RelativeLayout rl_aai_move;
    @BindView(R.id.tv_aai_hasData)
    TextView tv_aai_hasData;
    @BindView(R.id.ll_Thewatermark)
    LinearLayout ll_Thewatermark;
    @BindView(R.id.tv_Thewatermark_time)
    TextView tv_Thewatermark_time;
    @BindView(R.id.tv_Thewatermark_address)
    TextView tv_Thewatermark_address;
    private AddImageGridViewAdapter adapter;
    /**
     * Clock task and timer are built once by startTime; its null checks keep a second call from
     * scheduling another tick.
     */
    private TimerTask mTask;
    private Timer timer;
    /**
     * Sign time in milliseconds from the intent, 0 when absent; each clock tick adds 1000, and the
     * watermark uses its value at the moment a photo is picked.
     */
    private long onTime;
    private String countryId;
    private AdditionallnformationPresenter presenter = new AdditionallnformationPresenter(this);
    private ImagePicker imagePicker;
    /**
     * While true, the next successful fix with a non-empty address is shown and this is cleared;
     * tv_aai_reAddress sets it again to take a fresh fix.
     */
    private boolean updateLocation = true;
    /**
     * Last resolved address, printed into each photo watermark; null until the first fix with an
     * address arrives.
     */
    private String address;
    /**
     * Sign record id passed to replenish; 0 when the intent lacks it.
     */
    private int signId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_additional_information);
        setTvTitle("补充资料");
        onTime = getIntent().getLongExtra("onTime", 0);
        countryId = getIntent().getStringExtra("countryId");
        signId = getIntent().getIntExtra("signId", 0);
        // The loader stays up until onLocationChanged receives an address.
        showLonding();
        AMapLocationUtil util = new AMapLocationUtil();
        // Registers this activity as the listener, so fixes come back through onLocationChanged.
        util.initAMapLocation(mActivity, this);

        initImagePicker();

        // Shows the start time at once; the clock's first tick runs with zero delay and rewrites
        // this label every second after.
        tv_aai_signTime.setText(DateUtil.dateToHHmmSS(onTime) + " (" + BaseParams.getCounty(mActivity, countryId) + ")");
        adapter = new AddImageGridViewAdapter(mActivity, clickListener);
        gv_aai.setAdapter(adapter);
        startTime();
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings hold for later picks from this
        // screen; single mode with a limit of one means each pick returns at most one image.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    @OnClick({R.id.iv_aai_addMove, R.id.rl_aai_move, R.id.iv_aai_delect, R.id.tv_aai_reAddress, R.id.tv_aai_hasData})
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.tv_aai_hasData:
                // Submitting needs at least one image or a video; with neither, only a toast is
                // shown.
                if ((adapter.getImageList() == null || adapter.getImageList().size() == 0)
                        && StringUtil.isEmpty(movePath)) {
                    showToast("请上传图片或视频");
                } else {
                    // photoVideos is rebuilt on each tap, so results from an earlier attempt are
                    // not sent again.
                    photoVideos = new ArrayList<>();
                    // Images go up first and their dialog chains into the video upload; the video
                    // goes up on its own only when there are no images.
                    if (adapter.getImageList() != null && adapter.getImageList().size() != 0) {
                        showImageDialog(adapter.getImageList());
                    } else {
                        List<String> pathList = new ArrayList<>();
                        pathList.add(movePath);
                        showMoveDialog(pathList);
                    }

                }
                break;
            case R.id.tv_aai_reAddress:
                // Shows the loader and re-arms updateLocation; the next fix with an address
                // replaces the shown one and hides the loader.
                showLonding();
                updateLocation=true;
                break;
            case R.id.iv_aai_delect:
                // Forgets the recorded video and swaps the thumbnail area back to the add button;
                // this step does not delete the file.
                movePath = null;
                iv_aai_addMove.setVisibility(View.VISIBLE);
                rl_aai_move.setVisibility(View.GONE);
                break;
            case R.id.iv_aai_addMove:
                //启动录像
                String[] permission = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                // Recording opens only once both audio and camera permission are granted; its
                // result comes back through onActivityResult with request code 1005.
                checkoutPermissions(permission, new MyPermissionsCallBack() {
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
            case R.id.rl_aai_move:
                // Plays the recorded file from its local path.
                Intent intent = new Intent(mActivity, MovePlearActivity.class);
                intent.putExtra("MoveUrl", movePath);
                startActivity(intent);
                break;
        }
    }

    /**
     * 上传图片
     */
    private void showImageDialog(List<String> pathList) {
        // On success the paths handed back are wrapped as type "1" entries in photoVideos; if a
        // video is also waiting its upload follows and that dialog submits, otherwise this one
        // submits, so replenish is called once per completed chain.
        new UploadFileDialog(mActivity, pathList, "图片上传中", "1", new UploadFileDialog.SuccessListener() {
            @Override
            public void success(List<String> pathList) {
                for (String path : pathList) {
                    SignInfoModel.PhotoVideo photoVideo = new SignInfoModel.PhotoVideo();
                    photoVideo.setPath(path);
                    photoVideo.setType("1");
                    photoVideo.setDelFlag(true);
                    photoVideos.add(photoVideo);
                }
                if (StringUtil.isEmpty(movePath)) {
                    showLonding();
                    // 提交数据
                    presenter.replenish(photoVideos, signId);
                } else {
                    List<String> movePathList = new ArrayList<>();
                    movePathList.add(movePath);
                    showMoveDialog(movePathList);

                }
            }
        }).show();
    }

    /**
     * 上传视频
     */
    private void showMoveDialog(List<String> pathList) {
        // Video entries are tagged "2"; this is always the last stage, so its success submits
        // everything photoVideos holds, including images from the earlier stage.
        new UploadFileDialog(mActivity, pathList, "视频上传中", "2", new UploadFileDialog.SuccessListener() {
            @Override
            public void success(List<String> pathList) {
                for (String path : pathList) {
                    SignInfoModel.PhotoVideo photoVideo = new SignInfoModel.PhotoVideo();
                    photoVideo.setPath(path);
                    photoVideo.setType("2");
                    photoVideo.setDelFlag(true);
                    photoVideos.add(photoVideo);
                }
                showLonding();
                // 提交数据
                presenter.replenish(photoVideos, signId);
            }
        }).show();
    }


    /**
     * Add-image cell callback: after camera permission it opens the picker with TAKE set, so it
     * goes straight to the camera, under request code 1004.
     */
    private AddImageGridViewAdapter.ClickListener clickListener = new AddImageGridViewAdapter.ClickListener() {
        @Override
        public void addImage() {  // 添加图片

            String[] permission = new String[]{Manifest.permission.CAMERA};
            checkoutPermissions(permission, new MyPermissionsCallBack() {
                @Override
                public void success() {
                    // Re-applies single-pick settings on the shared picker, since the instance may
                    // have been reconfigured after initImagePicker.
                    imagePicker.setMultiMode(false);
                    ImagePicker.getInstance().setSelectLimit(1);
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
    /**
     * Upload results for the current submit, filled by the dialog callbacks in order, images then
     * video.
     */
    private List<SignInfoModel.PhotoVideo> photoVideos;
    /**
     * Local path of the recorded video, or null when none is attached or it was removed.
     */
    private String movePath;

    @Override
    public void success(Object o) {
        // Submit succeeded: hides the loader, toasts and closes the screen.
        closeLonding();
        showToast("操作成功");
        finish();
    }

    @Override
    public void failed(String s) {
        // Keeps the screen open with its attachments, so a later tap can retry with a fresh
        // photoVideos.
        closeLonding();
        showToast(s);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the recorder, whose result carries the file path under MovePath.
        if (requestCode == 1005) {
            try {
                // 获取视频的缩略图
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                File file = new File(data.getStringExtra("MovePath"));
                if (!file.exists()) {
                    Toast.makeText(mActivity, "文件路径不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                // movePath is set only after the file is confirmed to exist.
                movePath = file.getPath(); /** 方法描述：MediaMetadataRetriever是android中定义好的一个类，提供了统一
                 * 的接口，用于从输入的媒体文件中取得帧和元数据；
                 **/
                retriever.setDataSource(file.getPath());
                Bitmap bitmap = retriever.getFrameAtTime(); //等比例缩放图片
                //高度固定，按视频宽高比计算宽度
                int bitmapHeight = 300;
                // Thumbnail height is fixed at 300 and width follows the video's aspect; for a
                // 1920x1080 video, 1920 * 300 / 1080 = 533 in integer math, giving a 533x300
                // thumbnail.
                int w = Integer.parseInt(retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int h = Integer.parseInt(retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                int bitmapWidth = w * bitmapHeight / h;
                Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);

                iv_aai_move.setImageBitmap(thumbnail);
                iv_aai_addMove.setVisibility(View.GONE);
                rl_aai_move.setVisibility(View.VISIBLE);
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.e("onActivityResult", "onActivityResult:  ");
            // The video branch returns here, so the image-picker checks below never see request
            // 1005.
            return;
        }
        // Only RESULT_CODE_ITEMS goes on to read the picked images. Any other result, such as
        // a cancel, is ignored.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS) {
            return;
        }
        if (data != null && requestCode == 1004) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images.size() == 0)
                return;

            // Only the first item is used, matching the limit of one set on the picker.
            String path = images.get(0).path;
            if (!StringUtil.isEmpty(path)) {
                try {
                    // Fills the watermark layout with the full sign time and current address,
                    // captures it as a bitmap, scales it to the photo's width and merges it onto
                    // the photo; the merged image is saved with the picked path and the saved
                    // result goes into the grid.
                    Bitmap img = BitmapFactory.decodeStream(new FileInputStream(path));
                    int width = img.getWidth();  //bitmap width
                    tv_Thewatermark_time.setText(DateUtil.dateToAllTime(onTime));
                    tv_Thewatermark_address.setText(address);
                    Bitmap bitmap = captureView(ll_Thewatermark); //计算出倍数之后，获取新的高
                    // Integer scale factor: a 3000-pixel-wide photo and a 1080-pixel capture give
                    // 3000 / 1080 = 2, so the watermark height doubles, and the overlay becomes
                    // photo-width wide and that height plus 500 tall.
                    int widthRatio = width / bitmap.getWidth();
                    int watermarkHeight = bitmap.getHeight() * widthRatio;
                    Bitmap resizeBmp = ImageUtil.getNewBitmap(bitmap, width, watermarkHeight + 500);
                    bitmap = ImageUtil.toConformBitmap(img, resizeBmp);
                    adapter.addDate(ImageUtil.saveFile(bitmap, path));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 are used; failures are logged and the loader stays up.
        if (null != aMapLocation) {
            //解析定位结果
            if (aMapLocation.getErrorCode() == 0) {
                // A fix with no address is skipped and updateLocation stays true, so a later fix
                // can still fill the label.
                if (updateLocation) {
                    if (!StringUtil.isEmpty(aMapLocation.getAddress())) {
                        closeLonding();
                        address = aMapLocation.getAddress();
                        tv_aai_address.setText(address);
                        if (adapter != null) {
                            tv_aai_address.setText(address);
                        }
                        updateLocation = false;
                    }
                }
            } else {
                //定位失败:
                //错误码详见（在线定位错误码说明）
                //errInfo是错误信息，详见（在线定位错误码说明）
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }


    /**
     * Starts a once-per-second clock whose ticks run on the UI thread; a second call adds no timer
     * because the task and timer are reused.
     */
    public void startTime() {
        if (mTask == null) {
            mTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Adds one second per tick, so onTime counts forward from the sign
                            // time passed in rather than reading the device clock.
                            onTime += 1000;
                            if (adapter != null) {
                                tv_aai_signTime.setText(DateUtil.dateToHHmmSS(onTime) + " (" + BaseParams.getCounty(mActivity, countryId) + ")");
                                // The submit button also shows the running time.
                                tv_aai_hasData.setText("补充资料（" + DateUtil.dateToHHmmSS(onTime) + "）");
                            }
                        }
                    });

                }
            };
        }

        if (timer == null) {
            timer = new Timer();
            // Zero delay: the first tick runs right away, then every 1000 ms.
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


}
