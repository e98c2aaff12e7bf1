/*
 * Reads a channel string appended to the end of the APK file and falls back to a caller default.
 * getChannel resolves the APK path by reflection, and getFileInfo reads the file through
 * readChannel. readChannel walks backward from the file end: readTrailer checks the four-byte
 * magic and reads the length-prefixed format string before it. For format "1.1", readChannel then
 * reads a one-byte field, a two-byte little-endian remark length and the Base64 remark that
 * precedes them. Read and decode failures inside getFileInfo become null and so give the default.
 */
package com.garnorio.ccpay.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/** 多渠道文件信息的读取 */
public class ChannelReader {


    /**
     * Layout for format 1.1, read from the end: [remark][remark length, 2 bytes LE][1 byte][format
     * string][format length, 2 bytes LE][magic]. blockSize is where the format string starts, so
     * each earlier field is found by subtracting its length from the previous offset.
     */
    private static byte[] readChannel(File apkFile) throws IOException {
        byte[] MAGIC = "MCPT".getBytes("UTF-8");
        byte[] buffer = new byte[MAGIC.length];
        long blockSize;
        byte[] bytes;
        RandomAccessFile raf = new RandomAccessFile(apkFile, "r");
        try {
            Object[] retArr = readTrailer(raf);
            // The offset comes back boxed as a Long inside the Object array, so it is recovered
            // through its string form.
            blockSize = Long.parseLong(retArr[0].toString());
            String multiChannelInfoFormat = (String) retArr[1];
            if ("1.1".equals(multiChannelInfoFormat)) {
                byte[] mchAndRemark = new byte[1];
                long mchAndRemarkOffset = blockSize - mchAndRemark.length;
                readAt(raf, mchAndRemarkOffset, mchAndRemark);
                byte[] remarkSize = new byte[2];
                long remarkSizeOffset = mchAndRemarkOffset - remarkSize.length;
                readAt(raf, remarkSizeOffset, remarkSize);
                // Example: bytes 0x10 0x00 give a remark length of 16, so the remark is read from
                // the 16 bytes just before the length field.
                short shortRemarkSize = readShortLE(remarkSize, 0);
                byte[] remark = new byte[shortRemarkSize];
                long remarkOffset = remarkSizeOffset - shortRemarkSize;
                readAt(raf, remarkOffset, remark);
                bytes = base64Decode(remark);
            } else {
                // Any other format, including the null format of a file without the magic, yields
                // null; getFileInfo's catch then turns that into a null channel.
                bytes = null;
            }
        } finally {
            raf.close();
        }
        return bytes;
    }

    // 检查文件末尾的魔数, 若存在则读取其前面的格式字符串, 返回格式字符串的起始位置和格式字符串
    private static Object[] readTrailer(RandomAccessFile raf) throws IOException {
        String format = null;
        byte[] BUFFER_MAGIC = "MCPT".getBytes("UTF-8");
        byte[] buffer = new byte[BUFFER_MAGIC.length];
        // Example: in a 1000-byte file the magic is read at offsets 996 to 999 and the format
        // length at 994 and 995.
        long offset = raf.length() - BUFFER_MAGIC.length;
        readAt(raf, offset, buffer);
        if (Arrays.equals(buffer, BUFFER_MAGIC)) {
            byte[] formatSize = new byte[2];
            long formatSizeOffset = offset - formatSize.length;
            readAt(raf, formatSizeOffset, formatSize);
            short shortFormatSize = readShortLE(formatSize, 0);
            // When the magic matches, offset moves to the start of the format string; otherwise it
            // stays at the last four bytes and format stays null.
            offset = formatSizeOffset - shortFormatSize;
            byte[] formatBytes = new byte[shortFormatSize];
            readAt(raf, offset, formatBytes);
            format = new String(formatBytes, "UTF-8");
        }
        return new Object[]{offset, format};
    }

    /**
     * Reads <code>buffer.length</code> bytes from <code>raf</code> at <code>offset</code> to
     * <code>buffer</code>.
     *
     * @param raf    file that will be read
     * @param offset the offset of file to be read
     * @param buffer read to here
     * @throws IOException if can't read file.
     */
    private static void readAt(RandomAccessFile raf, long offset, byte[] buffer) throws IOException {
        raf.seek(offset);
        // readFully throws EOFException if fewer bytes remain, so a length field pointing past the
        // file ends the read instead of leaving zero bytes.
        raf.readFully(buffer);
    }

    //对输入的文件获取渠道号
    private static String getFileInfo(File apkFile) {
        try {
            // The catch covers any failure while reading or decoding, and also the exception from
            // building a String out of a null result.
            return new String(readChannel(apkFile), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /***
     * 获取渠道号
     * @param context
     * @param default_channel
     * @return
     */
    public static String getChannel(Object context, String default_channel) {
        String channelString = getFileInfo(new File(getApkPath(context)));
        // An empty channel is treated like a missing one and also yields the default.
        return TextUtils.isEmpty(channelString) ? default_channel : channelString;
    }

    /**
     * 通过反射调用 getPackageCodePath 获取APK文件路径
     *
     * @param context (Context)
     * @return the apk path
     */
    private static String getApkPath(Object context) {
        String path = null;
        try {
            // Looked up by reflection, so any object with a public no-argument getPackageCodePath
            // works; if the lookup or call fails, the path is null.
            Method getPackageCodePath = context.getClass().getMethod("getPackageCodePath");
            path = (String) getPackageCodePath.invoke(context);
        } catch (Exception e) {
        }
        return path;
    }

    private static byte[] base64Decode(byte[] buffer) {
        // Base64.DEFAULT tolerates line breaks in the remark; malformed input throws
        // IllegalArgumentException, which getFileInfo catches.
        return Base64.decode(buffer, Base64.DEFAULT);
    }

    /**
     * Low byte first: data {0x34, 0x12} reads as 0x1234, which is 4660.
     */
    private static short readShortLE(byte data[], int pos) {
        ByteBuffer buf = ByteBuffer.allocate(2);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(data[pos]);
        buf.put(data[pos + 1]);
        return buf.getShort(0);
    }
}
