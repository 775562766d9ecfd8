/*
 * Shows the photos and a single video attached to a record, taken from the PhotoVideoModel list
 * passed in the intent. Entries of type "1" feed image paths to the grid adapter, and an entry of
 * type "2" supplies the video path. Each section is hidden when it has nothing to show. For a
 * video, a thumbnail is made on a worker thread and handed to thumbnailHandler, which encodes it
 * as PNG bytes and loads them into iv_aiv_move with Glide. Tapping the video area opens
 * MovePlearActivity with the path under the key MoveUrl.
 */
package com.velsatra.chinabank.activity.av;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;
import com.velsatra.chinabank.adapter.ImageViewActivityGridViewAdapter;
import com.velsatra.chinabank.mvp.Bean.sign.PhotoVideoModel;
import com.velsatra.chinabank.utils.MoveUtile;
import com.velsatra.chinabank.view.MyGridView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends BaseActivity {


    @BindView(R.id.gv_aiv)
    MyGridView gv_aiv;
    @BindView(R.id.ll_aiv_images)
    LinearLayout ll_aiv_images;
    @BindView(R.id.ll_aiv_move)
    LinearLayout ll_aiv_move;
    @BindView(R.id.iv_aiv_move)
    ImageView iv_aiv_move;
    private ImageViewActivityGridViewAdapter adapter;
    private List<PhotoVideoModel> signPhotoVideoModels;
    private String moveUrl;
    private RequestOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_image_view);
        setTvTitle("影像资料");
        // Callers must supply this extra, because the loop below iterates the list directly.
        signPhotoVideoModels = getIntent().getParcelableArrayListExtra("SignPhotoVideoModels");
        adapter = new ImageViewActivityGridViewAdapter(mActivity);
        gv_aiv.setAdapter(adapter);

        List<String> stringList = new ArrayList<>();
        // Types other than "1" and "2" are ignored. If several entries have type "2", the last
        // one's path wins because moveUrl is overwritten each time.
        for (PhotoVideoModel signPhotoVideoModel : signPhotoVideoModels) {
            if ("1".equals(signPhotoVideoModel.getType())) {
                stringList.add(signPhotoVideoModel.getPath());
            } else if("2".equals(signPhotoVideoModel.getType())){
                moveUrl = signPhotoVideoModel.getPath();
            }
        }
        // updateDate receives the list even when it is empty; in that case the whole grid section
        // is then hidden.
        adapter.updateDate(stringList);
        if (stringList.size() == 0) {
            ll_aiv_images.setVisibility(View.GONE);
        }

        // The thumbnail uses the icon_head placeholder while loading, is center-cropped, and uses
        // DiskCacheStrategy.NONE so its bytes are not written to Glide's disk cache.
        options = new RequestOptions()
                .placeholder(R.drawable.icon_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // An empty or null moveUrl hides the video section, so onViewClicked cannot be reached
        // without a path.
        if (StringUtil.isEmpty(moveUrl)) {
            ll_aiv_move.setVisibility(View.GONE);
        } else {
            // Thumbnail extraction runs on a background thread, and the result goes to
            // thumbnailHandler for the view update.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The result is posted as-is. If it is null, bitmap.compress in the handler
                    // throws, and the catch only logs the error, leaving iv_aiv_move as the layout
                    // set it.
                    Bitmap thumbnail = MoveUtile.createVideoThumbnail(moveUrl, 0);
                    Message message = new Message();
                    message.obj = thumbnail;
                    thumbnailHandler.sendMessage(message);
                }
            }).start();
        }
    }

    @Override
    @OnClick(R.id.ll_aiv_move)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_aiv_move:
                Intent intent = new Intent(mActivity, MovePlearActivity.class);
                intent.putExtra("MoveUrl", moveUrl);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * This handler is created during field initialization, so it handles messages on the main
     * thread, which Glide's into() requires.
     */
    private Handler thumbnailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Bitmap bitmap = (Bitmap) msg.obj;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The quality value 100 has no effect for lossless PNG; Glide decodes the byte
                // array back into an image.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] bytes = stream.toByteArray();
                Glide.with(mActivity).load(bytes).apply(options).into(iv_aiv_move);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
