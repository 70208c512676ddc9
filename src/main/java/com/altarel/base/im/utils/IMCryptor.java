/*
 * Provides RSA key generation plus encryption and decryption of text for chat messages, passing
 * keys and ciphertext around as Base64 strings. generateKeyPair emits an X.509-encoded public key
 * and a PKCS#8-encoded private key, the same forms that encrypt and decrypt parse back. Encrypt
 * turns the UTF-8 bytes into ciphertext one chunk at a time and joins the fixed-size output
 * blocks. Decrypt splits that joined output back at the block width. Both return an empty string
 * on any failure, and generateKeyPair returns null if RSA is unavailable.
 */
package com.altarel.base.im.utils;

import com.altarel.base.log.RLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class IMCryptor {
    private static final String TAG = IMCryptor.class.getSimpleName();
    private static final String ALGORITHM = "RSA";
    private static final int KEY_SIZE = 2048;
    /**
     * Largest plaintext that one OAEP block takes here: it matches 256 − 2·20 − 2 = 214, the OAEP
     * limit for a 256-byte modulus with a 20-byte digest.
     */
    private static final int MAX_ENCRYPT_BLOCK = 214;
    /**
     * Each RSA ciphertext block is as long as the modulus, 2048 / 8 = 256 bytes, so decrypt must
     * cut its input at this width.
     */
    private static final int MAX_DECRYPT_BLOCK = KEY_SIZE / 8;

    private static final String CIPHER_TRANSFORM = "RSA/None/" +
            "OAEPPadding";

    public static IMKeyPair generateKeyPair() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM);
            // Both block constants assume this 2048-bit size, so changing it means changing them
            // too.
            keyPairGenerator.initialize(KEY_SIZE);
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            // getEncoded gives the X.509 form for the public key and PKCS#8 for the private key,
            // which are the specs encrypt and decrypt use to rebuild them.
            byte[] publicKeyBytes = keyPair.getPublic().getEncoded();
            byte[] privateKeyBytes = keyPair.getPrivate().getEncoded();
            String publicKeyString = base64Encode(publicKeyBytes);
            String privateKeyString = base64Encode(privateKeyBytes);
            return new IMKeyPair(publicKeyString, privateKeyString);
        } catch (NoSuchAlgorithmException e) {
            RLog.e(TAG, "NoSuchAlgorithmException "+e.toString());
        }
        // Reached only after NoSuchAlgorithmException, so callers get null instead of a pair.
        return null;
    }


    // publicKey base64 encoded ..
    // long message would be divided into blocks to encrypt
    public static String encrypt(String originMessage, String publicKey) {
        RLog.d(TAG, "encrypt "+publicKey);
        // plainText to bytes
        try {
            // UTF-8 here pairs with the UTF-8 decoding in the multi-block path of decrypt.
            byte[] plainTextBytes = originMessage.getBytes(StandardCharsets.UTF_8);
        // public key to bytes
            byte[] publicKeyBytes = Base64.getDecoder().decode(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORM);
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            int len = plainTextBytes.length;
            // A message of up to 214 bytes becomes a single 256-byte block.
            if (len <= MAX_ENCRYPT_BLOCK) {
                byte[] cipherText = cipher.doFinal(plainTextBytes);
                return Base64.getEncoder().encodeToString(cipherText);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0; int i = 0;
            // Worked example: 500 bytes are encrypted as chunks of 214, 214 and 72 bytes; each
            // yields 256 bytes, so out holds 768 bytes, which decrypt later splits into three
            // blocks.
            while (len - offset > 0) {
                byte[] cache;
                if (len - offset > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(plainTextBytes, offset, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(plainTextBytes, offset, len - offset);
                }
                out.write(cache, 0, cache.length);
                ++i;
                // offset is recomputed from the chunk count, so it always lands on a multiple of
                // 214.
                offset = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] encryptedData = out.toByteArray();
            out.close();
            return new String(Base64.getEncoder().encode(encryptedData));


        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        // Any exception above ends here, including invalid Base64 or a null message.
        return "";
    }

    // long messages would be divided into blocks to decrypt
    public static String decrypt(String cipherText, String privateKey) {
        // cipherText to bytes
        try {
            // Input is expected to be the Base64 of whole 256-byte blocks, as encrypt produces.
            byte[] cipherTextBytes = Base64.getDecoder().decode(cipherText);
        // privateKey to bytes
            byte[] privateKeyBytes = Base64.getDecoder().decode(privateKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privateKeyBytes));
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORM);
            cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey);
            int len = cipherTextBytes.length;
            // Exactly one block (256 bytes or fewer) is decrypted in a single call.
            if (len <= MAX_DECRYPT_BLOCK) {
                byte[] plainText = cipher.doFinal(cipherTextBytes);
                return new String(plainText);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0; int i = 0;
            while (len - offset > 0) {
                byte[] cache;
                if (len - offset > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(cipherTextBytes, offset, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(cipherTextBytes, offset, len - offset);
                }
                out.write(cache, 0, cache.length);
                ++i;
                // offset steps by 256, matching the block width that encrypt wrote.
                offset = i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            // The chunks' plaintexts are joined before decoding, so a multi-byte UTF-8 character
            // split across two encrypt chunks comes back intact.
            return new String(decryptedData, StandardCharsets.UTF_8);


        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        // Failures collapse to an empty string, which the callers in IMRequestService use as the
        // signal to skip that message.
        return "";
    }

    private static String base64Encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

}
