/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the caller's key
 * bytes and the class-wide IV, and passes ciphertext around as Base64 text. encrypt and decrypt
 * mirror each other, so text produced by encrypt with a key is read back by decrypt with the same
 * key. Any failure is printed and turned into an empty string instead of being thrown.
 */
package app.time;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding加密解密工具类
 */

public class AesCipher {
    /**
     * Every call uses these same IV bytes, so decrypt only recovers text that was encrypted with
     * this exact value.
     */
    public static final String iv = "74d356e4a384cbba";//矢量值
    private static final String Algorithm = "AES";//加密算法
    private static final String AlgorithmProvider = "AES/CBC/PKCS5Padding";


    /*
     * 加密
     */
    public static String encrypt(String value, String key) {
        byte[] raw = null;
        try {

            // The key string's bytes become the AES key directly; unless they are 16, 24 or 32
            // bytes long, init throws and the method returns "".
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), Algorithm);
            Cipher cipher = Cipher.getInstance(AlgorithmProvider);
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivspec);

            raw = cipher.doFinal(value.getBytes());

        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // raw stays null only when a step threw; with padding, even an empty input encrypts to one
        // 16-byte block, so "" here means failure.
        if (null == raw) {
            return "";
        }
        // Base64.DEFAULT may insert line breaks, which decrypt's matching DEFAULT decode accepts.
        return new String(Base64.encode(raw, Base64.DEFAULT));
    }


    /**
     * 解密
     */
    public static String decrypt(String encrypted, String key) {
        byte[] raw = null;
        try {

            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), Algorithm);
            Cipher cipher = Cipher.getInstance(AlgorithmProvider);
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);
            // A wrong key, altered ciphertext or bad padding throws here and ends in "".
            raw = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        if (null == raw) {
            return "";
        }

        // Both directions convert with the platform default charset, so text round-trips only when
        // both sides share it.
        return new String(raw);
    }
}
