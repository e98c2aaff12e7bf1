// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): RSA encryption of the request key.
package com.chuanglan.shanyan_sdk.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoUtils {

    /** Base64 of the data encrypted with the key; empty text when it cannot be encrypted. */
    public static String encrypt(byte[] data, PublicKey key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The public key from its Base64 X.509 form; null when the text is no key. */
    public static PublicKey toPublicKey(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
        } catch (Exception e) {
            return null;
        }
    }
}
