// Stand-in for the dou361 ijkplayer PlayerView (com.dou361.ijkplayer, not served by Maven Central): only the members this app calls.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * A player over Android's own VideoView. The constructor adds a black full-size FrameLayout with
 * the VideoView and a title line on top of the activity's content view.
 */
public class PlayerView {
    private final Activity activity;
    private final FrameLayout root;
    private final VideoView videoView;
    private final TextView titleView;
    private int scaleType;
    private boolean menuHidden;

    public PlayerView(Activity activity) {
        this.activity = activity;
        root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(activity);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        forbidTouch(false);
    }

    public PlayerView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /** Kept for the caller; VideoView always fits the video inside the view. */
    public PlayerView setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** This player has no menu, so this only records the wish. */
    public PlayerView hideMenu(boolean hide) {
        menuHidden = hide;
        return this;
    }

    /** true: no playback controls; false: a MediaController on tap. */
    public PlayerView forbidTouch(boolean forbid) {
        videoView.setMediaController(forbid ? null : new MediaController(activity));
        return this;
    }

    public PlayerView setPlaySource(String url) {
        videoView.setVideoURI(Uri.parse(url));
        return this;
    }

    public PlayerView startPlay() {
        videoView.start();
        return this;
    }

    public PlayerView stopPlay() {
        videoView.stopPlayback();
        return this;
    }

    public PlayerView onConfigurationChanged(Configuration newConfig) {
        root.requestLayout();
        return this;
    }
}
