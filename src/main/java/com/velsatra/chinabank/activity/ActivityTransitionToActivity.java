/*
 * Shows the image named by the "strUrl" intent extra in a zoomable PhotoView and closes the screen
 * when it is tapped. Glide loads the address straight into the view that ButterKnife binds.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.velsatra.chinabank.R;

/**
 * 全屏查看图片，点击关闭
 */
public class ActivityTransitionToActivity extends AppCompatActivity {

    @BindView(R.id.iv_photo)
    PhotoView ivPhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transition_to);
        // Binding needs the layout set just above, and it fills ivPhoto, which Glide then loads
        // into.
        ButterKnife.bind(this);
        String strUrl = getIntent().getStringExtra("strUrl");
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.icon_rectangle).error(R.drawable.icon_rectangle)
                .fallback(R.drawable.icon_rectangle);
        Glide.with(this).load(strUrl).into(ivPhoto);
    }

    /**
     * A tap on the image ends this activity.
     */
    @OnClick(R.id.iv_photo)
    public void onViewClicked() {
        finish();
    }
}
