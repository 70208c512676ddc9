// Stand-in for the wallet app on the phone (MetaMask, Trust Wallet), which can't be had here: handed the WalletConnect v1
// link the app opens (wc:<topic>@1?bridge=<url>&key=<hex>), it joins the session over the link's bridge and approves it
// with its address, or rejects it, as its user taps. Payloads are the protocol's: JSON-RPC encrypted with AES-256-CBC under
// the link's key, sent as {data, hmac, iv} in hex, hmac being HMAC-SHA256 of data then iv.
package com.altarel.stubwallet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class WalletApp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** The account it approves sessions with; null when its user rejects them. */
    private final String address;
    private final String peerId = UUID.randomUUID().toString();

    private WalletApp(String address) {
        this.address = address;
    }

    /** A wallet whose user approves the session with this account. */
    public static WalletApp approving(String address) {
        return new WalletApp(address);
    }

    /** A wallet whose user rejects the session. */
    public static WalletApp rejecting() {
        return new WalletApp(null);
    }

    /** Opens the link as the phone hands it over: subscribes to its topic on its bridge and answers the session request there. */
    public void open(String link) {
        String[] parts = link.substring(link.indexOf(':') + 1).split("\\?", 2);
        String topic = parts[0].substring(0, parts[0].indexOf('@'));
        Map<String, String> query = new HashMap<>();
        for (String p : parts[1].split("&")) query.put(p.substring(0, p.indexOf('=')), URLDecoder.decode(p.substring(p.indexOf('=') + 1), StandardCharsets.UTF_8));
        byte[] key = unhex(query.get("key"));
        CLIENT.newWebSocket(new Request.Builder().url(query.get("bridge")).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, okhttp3.Response response) {
                socket.send(message(topic, "sub", ""));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
                if (!topic.equals(msg.get("topic").getAsString()) || !"pub".equals(msg.get("type").getAsString())) return;
                JsonObject call = JsonParser.parseString(decrypt(key, msg.get("payload").getAsString())).getAsJsonObject();
                if (!"wc_sessionRequest".equals(call.get("method").getAsString())) return;
                String dapp = call.getAsJsonArray("params").get(0).getAsJsonObject().get("peerId").getAsString();
                socket.send(message(dapp, "pub", encrypt(key, answer(call.get("id").getAsLong()).toString())));
                socket.close(1000, null);
            }
        });
    }

    /** The JSON-RPC answer to the session request: the approval with the account, or the rejection as an error. */
    private JsonObject answer(long id) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("jsonrpc", "2.0");
        if (address == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", -32000);
            error.addProperty("message", "Session Rejected");
            out.add("error", error);
            return out;
        }
        JsonObject result = new JsonObject();
        JsonArray accounts = new JsonArray();
        accounts.add(address);
        result.addProperty("approved", true);
        result.addProperty("chainId", 1);
        result.add("accounts", accounts);
        result.addProperty("peerId", peerId);
        JsonObject meta = new JsonObject();
        meta.addProperty("name", "Wallet");
        result.add("peerMeta", meta);
        out.add("result", result);
        return out;
    }

    private static String message(String topic, String type, String payload) {
        JsonObject m = new JsonObject();
        m.addProperty("topic", topic);
        m.addProperty("type", type);
        m.addProperty("payload", payload);
        m.addProperty("silent", true);
        return m.toString();
    }

    private static String encrypt(byte[] key, String json) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] data = aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(json.getBytes(StandardCharsets.UTF_8));
            JsonObject p = new JsonObject();
            p.addProperty("data", hex(data));
            p.addProperty("hmac", hex(hmac(key, data, iv)));
            p.addProperty("iv", hex(iv));
            return p.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(byte[] key, String payload) {
        JsonObject p = JsonParser.parseString(payload).getAsJsonObject();
        byte[] data = unhex(p.get("data").getAsString()), iv = unhex(p.get("iv").getAsString());
        try {
            if (!MessageDigest.isEqual(hmac(key, data, iv), unhex(p.get("hmac").getAsString()))) throw new GeneralSecurityException("bad hmac");
            return new String(aes(Cipher.DECRYPT_MODE, key, iv).doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher aes(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c;
    }

    private static byte[] hmac(byte[] key, byte[] data, byte[] iv) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        mac.update(data);
        return mac.doFinal(iv);
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
