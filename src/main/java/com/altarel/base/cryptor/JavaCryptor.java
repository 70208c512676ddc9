package com.altarel.base.cryptor;

/**
 * Encodes request payloads sent under "data", with Cryptor's scheme (AES-128/CBC/PKCS5Padding,
 * Base64 of IV + ciphertext) and this class's KEY, which the backend uses to decode them.
 */
public class JavaCryptor {

    private static final String KEY = "altarel.req.key1";

    public static String encode(String text) {
        return Cryptor.encrypt(KEY, text);
    }
}
