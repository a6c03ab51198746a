/*
 * Encrypts request text to Base64 and decrypts it back, using DES in ECB mode with PKCS5 padding
 * and one fixed key. Text is converted to and from bytes as UTF-8. Padding rounds the output up to
 * whole 8-byte blocks, so 5 bytes of input give 8 bytes, or 12 Base64 characters.
 */
package com.quavizo.mvplib.utils.chuyou;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 请求数据加密：DES/ECB/PKCS5Padding，结果为Base64文本（与服务端约定同一密钥）
 */
public class Des {
    private static final String KEY = "qqs7zk18";

    public static String encode(String s) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(s.getBytes(StandardCharsets.UTF_8));
            return java.util.Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Bad Base64, wrong padding or a different key surfaces as an IllegalStateException that wraps
     * the cause.
     */
    public static String decode(String s) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(java.util.Base64.getDecoder().decode(s));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new Cipher is created and initialised on every call, so encode and decode share no cipher
     * state.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec uses only the first 8 bytes of the key and throws if the key has fewer.
        cipher.init(mode, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }
}
