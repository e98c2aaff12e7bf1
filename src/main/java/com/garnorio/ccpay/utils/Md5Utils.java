/*
 * Computes MD5 digests as 32-character lowercase hex strings, either from a string's bytes or from
 * a file's contents read in 1024-byte chunks.
 */
package com.garnorio.ccpay.utils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String msg) {

        String result;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }

        // getBytes uses the platform default charset, so non-ASCII text hashes in that encoding; a
        // null msg throws here.
        byte[] hash = digest.digest(msg.getBytes());

        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {

            // Masks the signed byte into 0..255; for example -1 becomes 255 and is written "ff".
            int v = hash[i] & 0xFF;

            // Values below 16 get a leading zero, so 10 prints "0a" and every byte takes exactly
            // two digits.
            if (v < 16) {
                hexString.append("0");
            }

            hexString.append(Integer.toHexString(v));
        }

        result = hexString.toString();
        return result;
    }

    public static String fileMd5(File file) {
        // Stays null when the path is not a regular file or when hashing fails.
        String md5 = null;
        if (file.isFile()) {
            MessageDigest digest;
            FileInputStream in = null;
            byte buffer[] = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                // Skipped if read throws; the finally block closes the stream on that path.
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return md5;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            // Signum 1 reads the digest as a positive number, so a first byte of 0x80 or more does
            // not make it negative.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            StringBuilder md5Builder = new StringBuilder(bigInt.toString(16));
            // toString(16) drops leading zeros; a digest starting with 0x0a gives 31 digits, and
            // one zero is prepended to reach 32.
            while (md5Builder.length() < 32) {
                md5Builder.insert(0, '0');
            }
            md5 = md5Builder.toString();
        }
        return md5;
    }
}
