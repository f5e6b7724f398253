/*
 * Encrypts a string with DES under a key made from another string and returns the ciphertext as
 * Base64 text; a single static method with no state.
 */
package com.pelvinia.rooshi.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {

    // DES/ECB/PKCS5Padding with the first 8 UTF-8 bytes of key (zero-padded), Base64 without wraps.
    public static String encrypt(String text, String key) throws Exception {
        // Arrays.copyOf both trims and pads, so "abcdefghij" keeps only "abcdefgh" and any
        // character past the eighth byte has no effect on the result.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
        // PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes give 8 output bytes and 8 input
        // bytes give 16.
        byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
