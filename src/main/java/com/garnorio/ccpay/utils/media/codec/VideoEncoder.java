/*
 * Sets up an H.264 encoder that takes its input from a Surface and delivers its callbacks to a
 * SurfaceSource. The constructor sets the size, the caller's bit rate, 24 fps and a keyframe
 * interval of 10, then configures the codec. It then creates the input surface, which must happen
 * after configure and before start. Callers draw onto getSurface(), call start(), and later call
 * release().
 */
package com.garnorio.ccpay.utils.media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

public class VideoEncoder {

    private MediaCodec codec;
    private Surface surface;

    public VideoEncoder(int screenWidth, int screenHeight, int videoBitRate, SurfaceSource sink) {
        try {
            // 配置视频参数
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, screenWidth, screenHeight);
            // The surface color format means frames arrive through the input surface, so no input
            // buffers are queued by hand.
            mediaFormat.setInteger(FormatReflect.getKeyColorFormat(), FormatReflect.getColorFormatSurface());
            mediaFormat.setInteger(FormatReflect.getKeyBitRate(), videoBitRate);
            mediaFormat.setInteger(FormatReflect.getKeyFrameRate(), 24);
            mediaFormat.setInteger(FormatReflect.getKeyIFrameInterval(), 10);
            // 创建视频编码器
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(mediaFormat, null, null, CodecReflect.getConfigureFlagEncode());

            // 异步接收编码完数据
            codec.setCallback(sink);

            //创建编码的surface
            surface = codec.createInputSurface();
        } catch (Exception e) {
            e.printStackTrace();
            if (codec != null) {
                codec.release();
                codec = null;
            }
        }
    }

    public void start() {
        codec.start();
    }

    public Surface getSurface() {
        return surface;
    }


    public void release() {

        if (codec != null) {
            try {
                codec.stop();
                codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            codec = null;
        }

    }
}
