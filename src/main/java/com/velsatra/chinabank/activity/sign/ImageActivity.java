/*
 * Shows a horizontally paging list of images whose URLs arrive in the launching intent under
 * ImageList, opening at the index given by ImagePosition. onCreate reads both extras and clamps
 * the start index. It attaches a snap helper so each fling settles on one image, then sets the
 * adapter and scrolls to the start index. rv_ai_preview must already be bound when onCreate
 * reaches it.
 */
package com.velsatra.chinabank.activity.sign;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;
import com.velsatra.chinabank.view.dialog.adapter.ImageAdapter;

import java.util.List;

public class ImageActivity extends BaseActivity {
    private ImageAdapter imgAdapter;
    private List<String> mUrlList;
    @BindView(R.id.rv_ai_preview)
    RecyclerView rv_ai_preview;

    private PagerSnapHelper snapHelper;
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_image);
        setTvTitle("图片查看");
        this.mUrlList = getIntent().getStringArrayListExtra("ImageList");
        this.position = getIntent().getIntExtra("ImagePosition", 0);
        // An index past the end restarts at the first image: with three URLs, a position of 5
        // becomes 0.
        if (this.position > this.mUrlList.size() - 1) {
            this.position = 0;
        }
        // The override only delegates to PagerSnapHelper, so snapping behaves exactly as the stock
        // helper does.
        this.snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
        };
        this.snapHelper.attachToRecyclerView(this.rv_ai_preview);
        this.imgAdapter = new ImageAdapter(this.mActivity, this.mUrlList);
        // Horizontal and not reversed, so images page side to side.
        this.rv_ai_preview.setLayoutManager(new LinearLayoutManager(this.mActivity, LinearLayoutManager.HORIZONTAL, false));
        this.rv_ai_preview.setAdapter(this.imgAdapter);
        // Jumps to the item without animation, and runs after setAdapter so the target item
        // exists.
        this.rv_ai_preview.scrollToPosition(this.position);
    }
}
