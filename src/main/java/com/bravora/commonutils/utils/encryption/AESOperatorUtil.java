package com.bravora.commonutils.utils.encryption;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES encryption of stored device credentials (device passwords, the "verify" strings of
 * group channels): AES-128-CBC with PKCS#5 padding, the cipher text in Base64. Whoever stores
 * encrypted credentials for the app must use this key and IV.
 */
public class AESOperatorUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "JaDeviceCredKey1".getBytes(UTF_8);
    private static final byte[] IV = "JaDeviceCredIv01".getBytes(UTF_8);

    public static String encrypt(String plain) throws GeneralSecurityException {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted) throws GeneralSecurityException {
        byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        return new String(plain, UTF_8);
    }

    /**
     * Decrypts a channel's verify string ("x&user&url-encoded password&y"); null when it is not a
     * valid cipher text.
     */
    public static String decryptVerify(String verify) {
        try {
            return decrypt(verify);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
