/*
 * Drives the asynchronous AAC encoder owned by an AudioRecorder. Each free input buffer is filled
 * by a read from the recorder, and each encoded output buffer is forwarded to the
 * CodecRecordEngine sink as track trackIndex. The track index is set when the encoder reports its
 * output format, and samples are written only once the sink reports the muxer ready. Output
 * timestamps come from the clock and share the sink's last presentation time with the video
 * callback, so a sample stamped earlier than the last written one is dropped.
 */
package com.garnorio.ccpay.utils.media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.garnorio.ccpay.utils.media.record.CodecRecordEngine;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioSource extends MediaCodec.Callback{

    /**
     * Stays 0 until onOutputFormatChanged registers the track with the sink.
     */
    private int trackIndex=0;
    private CodecRecordEngine sink;

    private AudioRecorder encoder;

    public AudioSource(CodecRecordEngine sink) {
        this.sink=sink;
    }

    public void setEncoder(AudioRecorder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {

    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {

        ByteBuffer byteBuffer = codec.getInputBuffer(index);

        //如果size 大于 byte buffer 需要切换
        int size = encoder.getBufferSize();
        // Clamps the read so put() cannot overflow the codec buffer; for example, a 3584-byte
        // minimum with a 2048-byte capacity reads 2048 bytes.
        if (size > byteBuffer.capacity()) {
            size = byteBuffer.capacity();
        }

        byte[] bytes = new byte[size];
        encoder.getRecorder().read(bytes, 0, size);
        Log.e("AudioMediaCoder", "byteBuffer.capacity();" + byteBuffer.capacity() + "; size: " + size + "; index: " + index);
        ((Buffer) byteBuffer).clear();
        byteBuffer.put(bytes);
        long mTime = System.nanoTime() / 1000;

        codec.queueInputBuffer(
                index,
                0,
                bytes.length,
                mTime,
                0);
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        ByteBuffer outputBuffer = codec.getOutputBuffer(index);

        if (sink.isMuxerReady()
                && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0
        ) {

            long currentPresentationTimeUs = System.nanoTime() / 1000;
            // A zero last time means nothing has been written yet, so the first sample seeds it
            // and passes the check below.
            if(sink.getLastPresentationTime()==0) sink.setLastPresentationTime(currentPresentationTimeUs);
            if (currentPresentationTimeUs >= sink.getLastPresentationTime()) {
                info.presentationTimeUs = currentPresentationTimeUs;
                ((Buffer) outputBuffer).position(info.offset);
                ((Buffer) outputBuffer).limit(info.offset + info.size);
                sink.writeSampleData( trackIndex, outputBuffer, info);
                sink.setLastPresentationTime(currentPresentationTimeUs);
            }
        }

        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        if (sink.isMuxerReady()==false) {
            trackIndex = sink.addTrack(format);
        }
    }
}
