/*
 * Receives the video encoder's asynchronous output and hands the encoded frames to the
 * CodecRecordEngine, matching AudioSource on the output side. Input arrives through the encoder's
 * surface, so the input callback does nothing. The track is registered when the output format
 * arrives. Frames are written only after the muxer is ready, codec config buffers are skipped, and
 * each frame is stamped with the clock.
 */
package com.garnorio.ccpay.utils.media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.garnorio.ccpay.utils.media.record.CodecRecordEngine;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SurfaceSource extends MediaCodec.Callback {

    private int trackIndex = 0;
    private CodecRecordEngine sink;

    public SurfaceSource(CodecRecordEngine engine) {
        sink = engine;
    }


    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {

    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {

    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        if (sink.isMuxerReady()) {
            ByteBuffer outputBuffer = codec.getOutputBuffer(index);

            if (
                    (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0
            ) {

                long currentPresentationTimeUs = System.nanoTime() / 1000;
                if(sink.getLastPresentationTime()==0) sink.setLastPresentationTime(currentPresentationTimeUs);
                // The last presentation time is shared with the audio track through the sink; a
                // frame stamped earlier than it is not written, but its buffer is still released
                // below.
                if (currentPresentationTimeUs >= sink.getLastPresentationTime()) {
                    info.presentationTimeUs = currentPresentationTimeUs;
                    ((Buffer) outputBuffer).position(info.offset);
                    ((Buffer) outputBuffer).limit(info.offset + info.size);
                    sink.writeSampleData( trackIndex, outputBuffer, info);
                    sink.setLastPresentationTime(currentPresentationTimeUs);
                }
            }

        }

        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        if (!sink.isMuxerReady()) {
            trackIndex = sink.addTrack(format);
        }
    }
}
