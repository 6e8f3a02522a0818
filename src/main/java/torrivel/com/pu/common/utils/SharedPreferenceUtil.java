/*
 * Reads and writes settings in one private preferences file: the user id, the last app version
 * seen, and passwords. Plain values are stored as they are, while putPassword seals a password
 * with AES-GCM under a key held in the Android Keystore and stores the Base64 IV and ciphertext
 * joined by ":". getPassword reverses this. passwordKey creates that key on first use and returns
 * the same key afterwards.
 */
package torrivel.com.pu.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class SharedPreferenceUtil {
    private static final String FILE_NAME = "pu_prefs";
    private static final String KEY_UID = "UID";
    private static final String KEY_APP_VERSION = "APP_VERSION";
    private static final String PASSWORD_KEY_ALIAS = "pu_password";
    private static final String PASSWORD_CIPHER = "AES/GCM/NoPadding";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, and a read straight after still sees the new
        // value from memory.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getUID(Context context) {
        // Returns "" when no user id has been saved.
        return getString(context, KEY_UID, "");
    }

    public static void saveUID(Context context, String uid) {
        putString(context, KEY_UID, uid);
    }

    public static void removeUID(Context context) {
        sp(context).edit().remove(KEY_UID).apply();
    }

    public static String getAppVersion(Context context) {
        // Stays "" until saveAppVersion runs, so a first launch always differs from the running
        // version.
        return getString(context, KEY_APP_VERSION, "");
    }

    public static void saveAppVersion(Context context, String version) {
        putString(context, KEY_APP_VERSION, version);
    }

    /** Keeps a password encrypted with an AES key that stays in the Android Keystore, never as plain text. */
    public static void putPassword(Context context, String key, String password) {
        try {
            Cipher cipher = Cipher.getInstance(PASSWORD_CIPHER);
            // No IV is given, so each call gets a fresh one from the cipher, and it must be stored
            // with the ciphertext to decrypt later.
            cipher.init(Cipher.ENCRYPT_MODE, passwordKey());
            byte[] sealed = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            // Base64 never produces ":", so the stored value splits back into exactly two parts.
            putString(context, key, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(sealed, Base64.NO_WRAP));
        } catch (GeneralSecurityException | IOException e) {
            // On failure the entry is removed, so a failed save cannot leave an older password to
            // be read back.
            sp(context).edit().remove(key).apply();
        }
    }

    /** The password that putPassword kept under the key, or "" when none can be read. */
    public static String getPassword(Context context, String key) {
        // A missing key reads as "", which splits into one part and so returns "".
        String[] stored = getString(context, key, "").split(":");
        if (stored.length != 2) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(PASSWORD_CIPHER);
            // The first part gives the IV back, and the tag length is 128 bits.
            cipher.init(Cipher.DECRYPT_MODE, passwordKey(), new GCMParameterSpec(128, Base64.decode(stored[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(stored[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return "";
        }
    }

    private static SecretKey passwordKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore has to be loaded, with null parameters, before it can be queried.
        keyStore.load(null);
        if (keyStore.containsAlias(PASSWORD_KEY_ALIAS)) {
            // The key material stays inside the keystore; this returns only a handle to it.
            return (SecretKey) keyStore.getKey(PASSWORD_KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // The key is limited to GCM with no padding, the mode PASSWORD_CIPHER asks for; a cipher
        // in any other mode would fail to init with it.
        generator.init(new KeyGenParameterSpec.Builder(PASSWORD_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
