/*
 * Plays the video whose path arrives under the MoveUrl extra in a PlayerView. Playback stops in
 * onStop, and configuration changes such as rotation are forwarded to the player. When the path is
 * empty, a toast is shown and play stays null, so both lifecycle callbacks do nothing.
 */
package com.velsatra.chinabank.activity.av;

import android.content.res.Configuration;
import android.os.Bundle;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.dou361.ijkplayer.widget.PlayerView;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;

public class MovePlearActivity extends BaseActivity {

    private String url;
    private PlayerView play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayoutForNoTitle(R.layout.activity_move_plear);

        // This key matches the one ImageViewActivity puts in its intent.
        url = getIntent().getStringExtra("MoveUrl");
        if (StringUtil.isEmpty(url)) {
            showToast("视频路径异常");
            return;
        }

        // The player is configured with a title, scale type 1, a hidden menu and touch enabled,
        // then given the source, and startPlay begins playback right away.
        play = new PlayerView(this)
                .setTitle("视频播放")
                .setScaleType(1)
                .hideMenu(true)
                .forbidTouch(false)
                .setPlaySource(url);
        play.startPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // play is null when onCreate returned early because the path was empty.
        if (play != null) {
            play.stopPlay();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (play != null) {
            play.onConfigurationChanged(newConfig);
        }
    }
}
