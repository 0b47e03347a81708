package com.bratavik.lottery.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Secrets the app uses: the server's public key (fetched at start with SecretKeyRequest), with which
 * passwords are encrypted before they are sent, and the analytics key from the manifest.
 */
public final class Secrecy {

    private static final Secrecy INSTANCE = new Secrecy();
    private static final String ANALYTICS_KEY_META_DATA = "UMENG_APPKEY";

    private volatile String key;

    private Secrecy() {
    }

    public static Secrecy getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the server's public key (X.509, Base64).
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The text encrypted with the server's public key (RSA, PKCS#1 padding), Base64.
     *
     * @throws IllegalStateException when no key was fetched or the key is unusable
     */
    public String asymmetricEncrypt(String plain) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("No secret key from the server");
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("Cannot encrypt with the server's key", e);
        }
    }

    /**
     * The analytics app key from the manifest's meta-data, or null.
     */
    public String getUmengAppKey() {
        try {
            ApplicationInfo info = AppConfig.getContext().getPackageManager().getApplicationInfo(
                    AppConfig.getContext().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(ANALYTICS_KEY_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
