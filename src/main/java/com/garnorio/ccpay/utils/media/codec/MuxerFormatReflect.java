/*
 * Resolves MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4 by reflection so SampleMuxer can open an
 * MP4 container; lookup failures propagate as checked exceptions.
 */
package com.garnorio.ccpay.utils.media.codec;

public class MuxerFormatReflect {
    public static Class getOutputFormatClass() throws ClassNotFoundException {
        return Class.forName("android.media.MediaMuxer$OutputFormat");
    }

    public static int getMpeg4Format() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        return getOutputFormatClass()
                .getDeclaredField("MUXER_OUTPUT_MPEG_4")
                .getInt(null);
    }

}
