/*
 * Captures microphone PCM and feeds it to an AAC encoder whose callbacks are handled by an
 * AudioSource. The constructor opens a 44100 Hz, 16-bit AudioRecord and starts recording at once.
 * It then configures a mono, 64000 bps AAC-LC encoder and hands itself to the AudioSource, so the
 * input callback can pull bytes from getRecorder() in chunks of up to getBufferSize(). start()
 * must follow construction before encoding begins, and release() stops the codec before the
 * recorder.
 */
package com.garnorio.ccpay.utils.media.codec;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaRecorder;

/**
 * 音频录制与编码
 */
public class AudioRecorder {
    //编码器, 音源
    private MediaCodec codec;
    private AudioRecord recorder;

    private int mSampleRate;//采样频率
    private int encoding;//音频的格式
    private int channelConfig;//录制声道配置
    private int bufferSize;//录音缓冲区大小


    public AudioRecorder(AudioSource source, SampleMuxer sampleMuxer) {

        // Any exception during setup is printed, the partly built resources are released, and the
        // exception is rethrown.
        try {
            //采样频率
            mSampleRate = 44100;
            //音频的格式:ENCODING_PCM_8BIT:8位,ENCODING_PCM_16BIT:16位
            encoding = AudioFormat.ENCODING_PCM_16BIT;
            //设置录制声道:CHANNEL_IN_DEFAULT:默认声道
            channelConfig = AudioFormat.CHANNEL_IN_DEFAULT;
            //依据录制的采样频率,音频格式,通道数来获取当前硬件所能接受的录制buffer大小
            bufferSize = AudioRecord.getMinBufferSize(mSampleRate, channelConfig, encoding);
            //实例化AudioRecord:音源:麦克风,采样频率:44100Hz,声道,编码,buffer大小
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate, channelConfig, encoding, bufferSize);
            //开始录音
            recorder.startRecording();

            //单声道，采样率为44100Hz,码率为64000bps的MPEG-4 AAC(LC)格式:
            MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, mSampleRate, 1);
            // The key names and the profile constant come from FormatReflect by reflection; a
            // failed lookup falls into the catch below.
            mediaFormat.setInteger(FormatReflect.getKeyAacProfile(), FormatReflect.getAacObjectLc());
            mediaFormat.setInteger(FormatReflect.getKeyBitRate(), 64000);

            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(mediaFormat, null, null, CodecReflect.getConfigureFlagEncode());
            //设置编码回调
            source.setEncoder(this);
            // The AudioSource that now holds this recorder also receives the encoder's
            // asynchronous callbacks, so setEncoder must run before the codec asks for input.
            codec.setCallback(source);
            // set total track count
            sampleMuxer.setTrackTotal(2);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                release();
            } catch (Exception ignored) {
            }
            throw new RuntimeException(e);
        }
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public AudioRecord getRecorder() {
        return recorder;
    }

    public void start() {
        try {
            codec.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void release() {

        // The codec is stopped first, so its input callback stops reading from the recorder before
        // the recorder is released.
        if (codec != null) {
            try {
                codec.stop();
                codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            codec = null;
        }
        if (recorder != null) {
            recorder.setRecordPositionUpdateListener(null);
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }
}
