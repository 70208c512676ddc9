/*
 * Generates a 2048-bit RSA key pair and Base64-encodes the public and private keys into strings.
 */
package com.altarel.base.utils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class RsaUtil {

    // 生成 RSA 密钥对
    public void generateKeyPair() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            // 2048 is the modulus size in bits.
            keyPairGenerator.initialize(2048); // 设置密钥大小
            KeyPair keyPair = keyPairGenerator.generateKeyPair();

            // 获取公私密钥
            byte[] publicKeyBytes = keyPair.getPublic().getEncoded();
            // For RSA, getEncoded gives X.509 SubjectPublicKeyInfo bytes for the public key and
            // PKCS#8 bytes for the private key.
            byte[] privateKeyBytes = keyPair.getPrivate().getEncoded();

            // 将密钥转换为 Base64 字符串
            String publicKeyString = base64Encode(publicKeyBytes);
            String privateKeyString = base64Encode(privateKeyBytes);
        } catch (NoSuchAlgorithmException e) {
            // Thrown only if the runtime offers no RSA generator; the stack trace is printed and
            // the method returns.
            e.printStackTrace();
        }
    }

    // Base64 编码
    private String base64Encode(byte[] data) {
        // Uses the standard Base64 alphabet with padding and no line breaks.
        return Base64.getEncoder().encodeToString(data);
    }


}
