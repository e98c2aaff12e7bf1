/*
 * Reads MediaFormat key names and MediaCodecInfo constants by reflection instead of direct field
 * access. Each getter resolves the class by name and fetches the declared static field. Keys are
 * returned as strings via toString and constants as ints via getInt. A missing class or field
 * surfaces as the declared checked exceptions, which the encoders catch during setup.
 */
package com.garnorio.ccpay.utils.media.codec;

public class FormatReflect {
    public static Class getMediaFormatClass() throws ClassNotFoundException {
        return Class.forName("android.media.MediaFormat");
    }

    public static String  getKeyColorFormat() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        // get(null) works because the field is static; the resulting string is the key later
        // passed to setInteger.
        return getMediaFormatClass().getDeclaredField("KEY_COLOR_FORMAT").get(null).toString();
    }

    public static String getKeyBitRate() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        return getMediaFormatClass().getDeclaredField("KEY_BIT_RATE").get(null).toString();
    }

    public static String getKeyFrameRate() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        return getMediaFormatClass().getDeclaredField("KEY_FRAME_RATE").get(null).toString();
    }

    public static String  getKeyIFrameInterval() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        return getMediaFormatClass().getDeclaredField("KEY_I_FRAME_INTERVAL")
                .get(null).toString();
    }

    public static String getKeyAacProfile() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        return getMediaFormatClass()
                .getDeclaredField("KEY_AAC_PROFILE")
                .get(null).toString();
    }

    public static int getColorFormatSurface() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        // Nested classes are named with a $ separator for Class.forName.
        int value= Class.forName("android.media.MediaCodecInfo$CodecCapabilities")
                .getDeclaredField("COLOR_FormatSurface")
                .getInt(null);
        return value;
    }

    public static int getAacObjectLc() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        // AudioRecorder uses this as the AAC profile value.
        int value= Class.forName("android.media.MediaCodecInfo$CodecProfileLevel")
                .getDeclaredField("AACObjectLC")
                .getInt(null);
        return value;
    }

}
