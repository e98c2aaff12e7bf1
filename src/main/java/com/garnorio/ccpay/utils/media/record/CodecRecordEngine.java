/*
 * Records the projected screen and the microphone into one file at path. start builds a muxer, a
 * video encoder fed through a SurfaceSource and an audio recorder fed through an AudioSource. Both
 * sources get this engine, and the recorder also gets the muxer directly. A virtual display then
 * mirrors the screen onto the encoder's input surface, and only after that do the encoder and the
 * recorder start. stop releases each part and nulls it, so a second call does nothing.
 */
package com.garnorio.ccpay.utils.media.record;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;

import com.garnorio.ccpay.utils.media.codec.AudioRecorder;
import com.garnorio.ccpay.utils.media.codec.AudioSource;
import com.garnorio.ccpay.utils.media.codec.SampleMuxer;
import com.garnorio.ccpay.utils.media.codec.SurfaceSource;
import com.garnorio.ccpay.utils.media.codec.VideoEncoder;

import java.nio.ByteBuffer;

/**
 * 录屏引擎：屏幕镜像到 H.264 编码器的输入 Surface，麦克风进 AAC 编码器，两路写入同一个 MP4（SampleMuxer）。
 * 两个编码器的回调经由本类访问混合器，并共用最后写入的时间戳。
 */
public class CodecRecordEngine {
    private final String path;
    private final int width;
    private final int height;
    private final int density;
    private final int bitRate;
    private SampleMuxer muxer;
    private VideoEncoder videoEncoder;
    private AudioRecorder audioRecorder;
    private VirtualDisplay virtualDisplay;
    private MediaProjection projection;
    private long lastPresentationTime;

    public CodecRecordEngine(String path, int width, int height, int density, int bitRate) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.density = density;
        this.bitRate = bitRate;
    }

    public void start(MediaProjection projection) {
        this.projection = projection;
        muxer = new SampleMuxer(path);
        videoEncoder = new VideoEncoder(width, height, bitRate, new SurfaceSource(this));
        audioRecorder = new AudioRecorder(new AudioSource(this), muxer);
        // The encoder has to exist first because its surface is the display's target. The display
        // is named after this class and auto-mirrors the screen at the configured size and
        // density.
        virtualDisplay = projection.createVirtualDisplay(getClass().getName(), width, height, density,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, videoEncoder.getSurface(), null, null);
        videoEncoder.start();
        audioRecorder.start();
    }

    public void stop() {
        // The display is released first so it stops feeding the encoder surface. The muxer is
        // released only after both producers are gone.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (videoEncoder != null) {
            videoEncoder.release();
            videoEncoder = null;
        }
        if (audioRecorder != null) {
            audioRecorder.release();
            audioRecorder = null;
        }
        if (muxer != null) {
            muxer.release();
            muxer = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    public String getPath() {
        return path;
    }

    public boolean isMuxerReady() {
        return muxer != null && muxer.isStarted();
    }

    /**
     * Unlike writeSampleData there is no null check here, so a call before start or after stop
     * throws NullPointerException.
     */
    public int addTrack(MediaFormat format) {
        return muxer.addTrack(format);
    }

    public void writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        // Samples that arrive after stop are dropped silently.
        if (muxer != null) {
            muxer.writeSampleData(trackIndex, buffer, info);
        }
    }

    /**
     * Synchronized on the engine so both encoder callbacks read and write one consistent value.
     */
    public synchronized long getLastPresentationTime() {
        return lastPresentationTime;
    }

    public synchronized void setLastPresentationTime(long time) {
        lastPresentationTime = time;
    }
}
