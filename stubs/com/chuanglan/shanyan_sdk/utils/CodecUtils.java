// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): gzip and AES of the request body.
package com.chuanglan.shanyan_sdk.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CodecUtils {

    public static byte[] encrypt(byte[] data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("utf-8"), "AES"),
                    new IvParameterSpec(iv.getBytes("utf-8")));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static byte[] compress(String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes("utf-8"));
            gzip.close();
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
