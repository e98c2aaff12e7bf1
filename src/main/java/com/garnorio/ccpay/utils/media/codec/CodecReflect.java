/*
 * Reads MediaCodec's static CONFIGURE_FLAG_ENCODE field by reflection for the encoders' configure
 * calls; a missing class or field surfaces as the declared checked exceptions.
 */
package com.garnorio.ccpay.utils.media.codec;

public class CodecReflect {

    public static Class getMediaCodecClass() throws ClassNotFoundException {
        return Class.forName("android.media.MediaCodec");
    }

    public static int getConfigureFlagEncode() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        return getMediaCodecClass().getDeclaredField("CONFIGURE_FLAG_ENCODE").getInt(null);
    }
}
