/*
 * Holds the seven strings an IM session is started with: user id, access token, pnPub, pnSub,
 * server public key, server key id and client private key, all as public mutable fields. An
 * instance can come from the all-arguments constructor, from the nested Builder through builder()
 * and build(), or from the empty constructor followed by direct field writes. No path checks the
 * values, so any field may stay null.
 */
package com.altarel.base.im;

public class IMInitConfig {
    public String userId;
    public String accessToken;
    public String pnPub;
    public String pnSub;
    public String serverPublicKey;
    public String serverKeyId;
    public String clientPrivateKey;

    public IMInitConfig(String userId, String accessToken, String pnPub, String pnSub, String serverPublicKey, String serverKeyId, String clientPrivateKey) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.pnPub = pnPub;
        this.pnSub = pnSub;
        this.serverPublicKey = serverPublicKey;
        this.serverKeyId = serverKeyId;
        this.clientPrivateKey = clientPrivateKey;
    }

    /**
     * Reads each Builder field once at construction, so setting the builder again afterwards does
     * not change this instance.
     */
    public IMInitConfig(Builder builder) {
        this.userId = builder.userId;
        this.accessToken = builder.accessToken;
        this.pnPub = builder.pnPub;
        this.pnSub = builder.pnSub;
        this.serverPublicKey = builder.serverPublicKey;
        this.serverKeyId = builder.serverKeyId;
        this.clientPrivateKey = builder.clientPrivateKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter stores its argument and returns the same builder so calls chain; a setter never
     * called leaves its field null, and calling one twice keeps the last value.
     */
    public static class Builder {
        public String userId;
        public String accessToken;
        public String pnPub;
        public String pnSub;
        public String serverPublicKey;
        public String serverKeyId;
        public String clientPrivateKey;

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Setter names differ from the field names: token fills accessToken, serverPk fills
         * serverPublicKey and clientPk fills clientPrivateKey.
         */
        public Builder token(String token) {
            this.accessToken = token;
            return this;
        }

        public Builder pnPub(String pnPub) {
            this.pnPub = pnPub;
            return this;
        }

        public Builder pnSub(String pnSub) {
            this.pnSub = pnSub;
            return this;
        }

        public Builder serverPk(String serverPk) {
            this.serverPublicKey = serverPk;
            return this;
        }

        public Builder serverKeyId(String serverKeyId) {
            this.serverKeyId = serverKeyId;
            return this;
        }

        public Builder clientPk(String clientPk) {
            this.clientPrivateKey = clientPk;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new config from the builder's current
         * values.
         */
        public IMInitConfig build() {
            return new IMInitConfig(this);
        }

    }

    /**
     * Leaves every field null, for callers that assign fields directly.
     */
    public IMInitConfig() {
    }

    @Override
    public String toString() {
        // Lists all seven fields in declaration order; a null field appears as the text null.
        return "IMInitConfig{" +
                "userId='" + userId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", pnPub='" + pnPub + '\'' +
                ", pnSub='" + pnSub + '\'' +
                ", serverPublicKey='" + serverPublicKey + '\'' +
                ", serverKeyId='" + serverKeyId + '\'' +
                ", clientPrivateKey='" + clientPrivateKey + '\'' +
                '}';
    }
}
