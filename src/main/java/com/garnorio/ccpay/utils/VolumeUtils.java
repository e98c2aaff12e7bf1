/*
 * Reads and sets a stream's volume through the system AudioManager, which is fetched again on each
 * call. streamType and flags are passed straight through.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.media.AudioManager;

public class VolumeUtils {
    public static int getStreamVolume(Context context, int streamType) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(streamType);
    }

    public static int getStreamMaxVolume(Context context, int streamType) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamMaxVolume(streamType);
    }

    public static void setStreamVolume(Context context, int streamType, int value, int flags) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // value is passed as given; nothing here clamps it against getStreamMaxVolume.
        am.setStreamVolume(streamType, value, flags);
    }
}
