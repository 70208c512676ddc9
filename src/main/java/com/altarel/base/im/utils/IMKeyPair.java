/*
 * Holds a Base64 public key (X.509) and private key (PKCS#8) as IMCryptor.generateKeyPair produces
 * them.
 */
package com.altarel.base.im.utils;

import java.io.Serializable;

public class IMKeyPair implements Serializable {
    public String publicKey;
    public String privateKey;

    public IMKeyPair(String publicKey, String privateKey){
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public IMKeyPair(){}
}
