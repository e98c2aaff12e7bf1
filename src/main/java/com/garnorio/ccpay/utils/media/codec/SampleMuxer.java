/*
 * Wraps an MPEG-4 MediaMuxer and holds off starting it until every expected track has been added.
 * Each addTrack call counts the track and then tries start(), which only starts the muxer once
 * trackCount equals trackTotal; after that, any further addTrack call throws. All methods are
 * synchronized, so callers on different threads see a consistent started flag and do not
 * interleave writes.
 */
package com.garnorio.ccpay.utils.media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * 视频音频写入混合
 */

public class SampleMuxer {
    private MediaMuxer muxer;
    private boolean started;
    private int trackCount;
    /**
     * Defaults to one track; AudioRecorder raises it to 2, so both audio and video must be added
     * before samples can be written.
     */
    private int trackTotal = 1;

    public SampleMuxer(String path) {
        try {
            started = false;
            muxer = new MediaMuxer(path, MuxerFormatReflect.getMpeg4Format());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTrackTotal(int trackTotal) {
        this.trackTotal = trackTotal;
    }

    /**
     * Returns whether the muxer has been started.
     */
    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized boolean start() {
        // With trackTotal 2, the first addTrack leaves trackCount at 1 and this returns false; the
        // second brings it to 2 and starts the muxer.
        if (trackCount == trackTotal) {
            try {
                muxer.start();
            } catch (Exception e) {
                throw new IllegalStateException("muxer can not be init");
            }
            started = true;
        }
        return started;
    }


    public synchronized int addTrack(MediaFormat format) {
        // Handle the media muxing
        if (started) {
            throw new IllegalStateException("muxer already started");
        }
        int track = -1;
        try {
            track = muxer.addTrack(format);
        } catch (Exception e) {
            throw new IllegalStateException("muxer can not addTrack");
        }
        trackCount++;
        start();
        return track;
    }

    public synchronized void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        try {
            muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void release() {

        if (muxer != null) {
            try {
                muxer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                muxer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            muxer = null;
        }
    }
}
