// Stand-in backend: the chat's server side. The relay (PubNub's before-publish hook) takes a message the app published on
// chat.<to> encrypted to the server key, checks it (receiver, blocks, open channel, a gift's price charged), keeps it and
// hands it on encrypted to the key the receiver uploaded; acks and heartbeats on their channels; the love ring; the chat
// list, detail, red dot and ack (im/v1/chat/*) from the kept messages not yet delivered.
package com.altarel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.X509EncodedKeySpec;
import java.util.*;

import static com.altarel.stubserver.Server.*;
import static com.altarel.stubserver.Store.*;

class Chat {
    static final String ACK_CHANNEL = "real:chat:ack:channel", HEART_BEAT_CHANNEL = "crushe:user:heart:beat:channel";
    static final int BLOCKED = 601, UNFOLLOW = 602, RECEIVER_DELETED = 603;

    /** A relayed message: its sender, receiver, the message as the app wrote it, when, and whether the receiver acked it. */
    static class Kept {
        String id, from, to; JsonObject m; long ts = System.currentTimeMillis(); boolean delivered;
        int type() { return num(m, "msg_type"); }
    }

    static final List<Kept> kept = new ArrayList<>();
    static final Map<String, Long> online = new HashMap<>(), rung = new HashMap<>();

    static void routes() {
        on("GET", "im/v1/chat/list", q -> {
            User me = q.me();
            Map<String, List<Kept>> byPeer = new LinkedHashMap<>();
            for (Kept k : waiting(me)) byPeer.computeIfAbsent(k.from, x -> new ArrayList<>()).add(0, k);
            JsonArray chats = new JsonArray();
            byPeer.forEach((peer, ks) -> chats.add(o("chat_id", chatId(me.id, peer), "unread_count", ks.size(),
                    "top_message", arr(ks.stream().map(k -> unread(k, me)).toList()), "chat_state", state(me.id, peer))));
            return o("has_more", false, "chats", chats);
        });
        on("GET", "im/v1/chat/detail", q -> {
            User me = q.me();
            String peer = peer(me, q.qs("chat_id"));
            long before = q.ql("timestamp", Long.MAX_VALUE);
            List<Kept> older = new ArrayList<>();
            for (Kept k : waiting(me)) if (k.from.equals(peer) && k.ts < before) older.add(0, k);
            return o("has_more", older.size() > 20, "chat_id", q.qs("chat_id"), "chat_user", peer, "chat_state", state(me.id, peer),
                    "messages", arr(page(older, 0, 20).stream().map(k -> unread(k, me)).toList()));
        });
        on("GET", "im/v1/chat/red-dot", q -> o("unread_count", waiting(q.me()).size()));
        on("POST", "im/v1/chat/ack", q -> {
            User me = q.me();
            String peer = peer(me, q.need("chat_id"));
            for (Kept k : waiting(me)) if (k.from.equals(peer)) k.delivered = true;
            return null;
        });
    }

    /** What the PubNub stand-in stores for a publish (null: nothing to hand on); a Biz refuses it with its code. */
    static JsonElement beforePublish(User u, String channel, JsonElement msg, JsonElement meta) {
        if (channel.equals(ACK_CHANNEL)) {
            JsonObject ack = msg.getAsJsonObject();
            Set<String> ids = new HashSet<>();
            if (ack.has("messages") && ack.get("messages").isJsonArray())
                for (JsonElement e : ack.getAsJsonArray("messages")) ids.add(str(e.getAsJsonObject(), "msg_id"));
            for (Kept k : kept) if (k.to.equals(u.id) && ids.contains(k.id)) k.delivered = true;
        } else if (channel.equals(HEART_BEAT_CHANNEL)) {
            online.put(u.id, System.currentTimeMillis());
            ring(u);
        } else if (channel.startsWith("chat.") && meta.isJsonObject() && meta.getAsJsonObject().has("key_id"))
            return relay(u, users.get(channel.substring(5)), msg.getAsJsonObject(), meta.getAsJsonObject());
        return msg;
    }

    static JsonElement relay(User u, User to, JsonObject msg, JsonObject meta) {
        if (!"k1".equals(str(meta, "key_id"))) throw biz(400, "unknown key " + str(meta, "key_id"));
        JsonObject m = JsonParser.parseString(rsa(str(msg, "data"), Accounts.SERVER_PAIR.getPrivate(), Cipher.DECRYPT_MODE)).getAsJsonObject();
        if (!u.id.equals(str(m, "uid"))) throw biz(FORBIDDEN, "the sender is not the publisher");
        if (to == null) throw biz(RECEIVER_DELETED, "Receiver Account deleted.");
        if (hidden(u, to)) throw biz(BLOCKED, "Your message was rejected");
        Kept k = new Kept();
        k.id = str(m, "msg_id"); k.from = u.id; k.to = to.id; k.m = m;
        if (k.type() == 8) gift(u, to, m.getAsJsonObject("content").getAsJsonObject("gift"));
        else if (k.type() != 6 && !open(u, to)) throw biz(UNFOLLOW, "You can't send messages before following each other.");
        kept.add(k);
        log("chat " + u.id + " -> " + to.id + ": " + k.id + " type " + k.type());
        if (to.pubKey == null) return null;
        return o("data", rsa(m.toString(), publicKey(to.pubKey), Cipher.ENCRYPT_MODE), "chat_state", state(to.id, u.id));
    }

    /** Charges the sender the gift's price in the coin it pays with (1 Spark, 2 Heart); the receiver earns its share. */
    static void gift(User u, User to, JsonObject g) {
        JsonObject gift = null;
        for (JsonElement e : SEED.getAsJsonArray("chat_gifts"))
            if (str(e.getAsJsonObject(), "id").equals(str(g, "gift_id"))) gift = e.getAsJsonObject();
        if (gift == null) throw biz(NOT_FOUND, "no such gift");
        String coin = num(g, "pay_method") == 2 ? "Heart" : "Spark";
        double price = Double.parseDouble(str(gift, coin.equals("Heart") ? "price_heart" : "price_spark")), bonus = price * Double.parseDouble(str(gift, "charge_rate"));
        if (u.bal(coin) < price) throw biz(400, "insufficient " + coin + " balance");
        u.add(coin, -price, "Sent a " + str(gift, "name"));
        to.add(coin, bonus, "Received a " + str(gift, "name"));
        g.addProperty("bonus", money(bonus));
        g.addProperty("coin", coin);
    }

    /** The two may chat: they follow each other, or one has sent the other a gift. */
    static boolean open(User a, User b) {
        return follows(a, b) && follows(b, a) || kept.stream().anyMatch(k -> k.type() == 8 && pair(k, a.id, b.id));
    }

    /** Once a day, an account is rung by someone online (a heartbeat in the last minute) who follows it. */
    static void ring(User u) {
        long now = System.currentTimeMillis(), day = now / Accounts.DAY;
        if (Objects.equals(rung.get(u.id), day)) return;
        for (User v : users.values()) {
            if (v == u || !follows(v, u) || now - online.getOrDefault(v.id, 0L) > 60_000 || hidden(u, v)) continue;
            rung.put(u.id, day);
            JsonObject vj = userJson(v, null);
            JsonObject ring = o("msg_id", UUID.randomUUID().toString(), "user_id", v.id, "planet_type", num(v.p, "planet_type"),
                    "user_name", v.name(), "age", num(vj, "user_age"), "country", str(v.p, "country"), "gender", num(v.p, "gender"),
                    "common_interests", interests(Accounts.commonIds(u, v)));
            PubNub.deliver("chat." + u.id, o("payload_type", "1", "data", ring.toString()), null, "server");
            log("love ring for " + u.id + " from " + v.id);
            return;
        }
    }

    /** The account sent a message (or a gift) today. */
    static boolean sentToday(User u, boolean gift) {
        long today = System.currentTimeMillis() / Accounts.DAY;
        return kept.stream().anyMatch(k -> k.from.equals(u.id) && (k.type() == 8) == gift && k.ts / Accounts.DAY == today);
    }

    static List<Kept> waiting(User me) { return kept.stream().filter(k -> k.to.equals(me.id) && !k.delivered).toList(); }

    static boolean pair(Kept k, String a, String b) { return k.from.equals(a) && k.to.equals(b) || k.from.equals(b) && k.to.equals(a); }

    /** A note (type 6) between the two marks the chat as a super like. */
    static JsonObject state(String a, String b) { return o("super_like", kept.stream().anyMatch(k -> k.type() == 6 && pair(k, a, b)) ? 1 : 0); }

    static JsonObject unread(Kept k, User me) {
        return o("id", k.id, "sender", k.from, "content", rsa(k.m.toString(), publicKey(me.pubKey), Cipher.ENCRYPT_MODE), "timestamp", k.ts);
    }

    /** The app's chat id: MD5 of the two user ids sorted and joined (IMMgr.getChatId). */
    static String chatId(String a, String b) {
        try {
            String joined = a.compareTo(b) < 0 ? a + b : b + a;
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(joined.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String peer(User me, String chatId) {
        for (String id : users.keySet()) if (chatId(me.id, id).equals(chatId)) return id;
        throw biz(NOT_FOUND, "chat not found");
    }

    static Key publicKey(String base64) {
        if (base64 == null) throw biz(PARAMS, "no key uploaded");
        try { return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64))); }
        catch (Exception e) { throw biz(PARAMS, "bad key"); }
    }

    /** IMCryptor's scheme: RSA-2048 OAEP (SHA-1), the UTF-8 text in 214-byte blocks, Base64 of the 256-byte blocks. */
    static String rsa(String text, Key key, int mode) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/OAEPPadding");
            c.init(mode, key);
            byte[] in = mode == Cipher.ENCRYPT_MODE ? text.getBytes(StandardCharsets.UTF_8) : Base64.getDecoder().decode(text);
            int block = mode == Cipher.ENCRYPT_MODE ? 214 : 256;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += block) out.write(c.doFinal(in, i, Math.min(block, in.length - i)));
            return mode == Cipher.ENCRYPT_MODE ? Base64.getEncoder().encodeToString(out.toByteArray()) : out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) { throw biz(400, "message cannot be decrypted"); }
    }
}
