/*
 * Encrypts and decrypts the personal QR code text with DES under a fixed key, and each call builds
 * a new cipher through cipher(mode). encrypt wraps a cipher failure in an IllegalStateException,
 * while decrypt passes it to its caller, for example for text that encrypt did not produce.
 */
package torrivel.com.pu.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) of the personal QR code text, Base64 without line breaks:
 * decrypt(encrypt(s)) gives s back.
 */
public class DesUtil {
    private static final String KEY = "pu#qr@20";

    public static String encrypt(String plain) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String encrypted) throws GeneralSecurityException {
        // Text that is not valid Base64 fails in Base64.decode with an IllegalArgumentException,
        // not with a GeneralSecurityException.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec takes the first 8 bytes of the key's UTF-8 form.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }
}
