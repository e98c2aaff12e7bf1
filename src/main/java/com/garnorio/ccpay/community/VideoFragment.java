/*
 * Wraps a VideoViewEx inside a fragment: playback starts on resume and pauses on pause, and the
 * setters pass the path, the title and full-screen mode to the view. Each method that checks for a
 * null view does nothing before initViews has run or after onReleaseExtra has dropped the view, so
 * setVideoPath has an effect only once the view exists.
 */
package com.garnorio.ccpay.community;

import android.view.View;

import com.garnorio.ccpay.fragment.base.HandlerFragment;
import com.garnorio.ccpay.widget.video.VideoViewEx;
import com.garnorio.pay.sdk.lion.R;

public class VideoFragment extends HandlerFragment {
    private VideoViewEx videoView;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_media_videoview;
    }

    @Override
    protected void initViews(View view) {
        videoView = ((VideoViewEx) view.findViewById(R.id.lion_layout_media_videoview));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void setVideoPath(String videoPath) {
        if (videoView != null) {
            videoView.setVideoPath(videoPath);
        }
    }

    public void setVideoTitle(String videoTitle) {
        if (videoView != null) {
            videoView.setVideoTitle(videoTitle);
        }
    }

    public boolean isVideoReady() {
        return (videoView != null) && (videoView.isVideoReady());
    }

    public boolean isFullScreen() {
        // Reads the view directly, so it may be called only between initViews and onReleaseExtra;
        // isPlaying has the same rule.
        return videoView.isFullScreen();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void setFullScreen(boolean needSetScreenOrientation) {
        if (videoView != null) {
            videoView.setFullScreen(needSetScreenOrientation);
        }
    }

    @Override
    protected void onReleaseExtra() {
        if (videoView != null) {
            // The action listener and the child views are cleared before the reference is dropped.
            videoView.setVideoViewExAction(null);
            videoView.removeAllViews();
            videoView = null;
        }
    }
}
