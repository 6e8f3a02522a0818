/*
 * Stands in for the Android keystore on the JVM. install() registers a provider named
 * "AndroidKeyStore" whose KeyGenerator makes AES keys with SunJCE and whose KeyStore reads them
 * back by alias. Both share the static KEYS map. A key generated under an alias can therefore be
 * loaded by any KeyStore instance later in the same process, and it stays until deleted. The
 * generator must be initialised with a KeyGenParameterSpec before it generates.
 */
package torrivel.com.pu;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's "AndroidKeyStore" provider, which Robolectric lacks: AES keys generated with a
 * KeyGenParameterSpec are kept in memory under the spec's alias and never leave the process.
 */
public final class DeviceKeyStore extends Provider {
    /**
     * Static and concurrent, so the separate Generator and Store instances the security framework
     * creates all see the same entries.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "device keystore for tests");
        // The framework looks these class names up and builds them by reflection, which is why
        // both nested classes are public with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /**
     * Registers only once per process. A second call, for example from another test, keeps the
     * first provider and its keys.
     */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new DeviceKeyStore());
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Only the alias is taken from the spec; its other settings are not applied. Any other
            // parameter type fails the cast with a ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec names the key");
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec names the key");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // SunJCE is named so the call does not come back to this provider, and the key
                // gets that provider's default AES size. A second key under the same alias
                // replaces the first.
                SecretKey key = KeyGenerator.getInstance("AES", "SunJCE").generateKey();
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                // Generating without a spec leaves alias null, which the map refuses; that error
                // surfaces here as an IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends java.security.KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a secret key, so this matches engineContainsAlias.
            return KEYS.containsKey(alias);
        }

        /**
         * Nothing is read because keys are never written out; load() just makes the store usable
         * with whatever KEYS already holds.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // No certificates exist here, so each certificate lookup gives null.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Entries come only from Generator, so outside keys are refused.
            throw new UnsupportedOperationException("keys are generated in the keystore");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are generated in the keystore");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates");
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("keys stay in the keystore");
        }
    }
}
