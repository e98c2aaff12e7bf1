/*
 * Wraps a platform VideoView with a MediaController and a white title strip laid over its top
 * edge, and tracks two flags: ready and full screen. setVideoPath clears the ready flag, and the
 * player's prepared callback sets it again, so isVideoReady tells whether the current path has
 * loaded. setFullScreen flips the full-screen flag. When asked, and when the context is an
 * Activity, it also requests landscape or portrait, then reports the new state to the registered
 * action if there is one.
 */
package com.garnorio.ccpay.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 视频播放：系统 VideoView + 播放控制条 + 标题，可切换全屏（横屏）
 */
public class VideoViewEx extends FrameLayout implements MediaPlayer.OnPreparedListener {

    public interface VideoViewExAction {
        void onFullScreenChanged(boolean fullScreen);
    }

    private final VideoView videoView;
    private final TextView titleView;
    private boolean prepared;
    private boolean fullScreen;
    private VideoViewExAction action;

    public VideoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // Added first so the title, added after it, draws above the video in the FrameLayout.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        videoView.setMediaController(new MediaController(context));
        videoView.setOnPreparedListener(this);
    }

    public void setVideoPath(String path) {
        // Reset before loading so isVideoReady stays false until the new path has prepared.
        prepared = false;
        videoView.setVideoPath(path);
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
    }

    public boolean isVideoReady() {
        return prepared;
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * 切换全屏
     *
     * @param needSetScreenOrientation 为 true 时同时切换所在页面的横竖屏
     */
    public void setFullScreen(boolean needSetScreenOrientation) {
        // Toggles rather than sets, so two calls return to the start (false, true, false); the
        // argument only chooses whether the screen orientation follows.
        fullScreen = !fullScreen;
        if (needSetScreenOrientation && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (action != null) {
            action.onFullScreenChanged(fullScreen);
        }
    }

    public void setVideoViewExAction(VideoViewExAction action) {
        this.action = action;
    }
}
