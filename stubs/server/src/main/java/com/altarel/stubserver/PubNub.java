// Stand-in for PubNub's network, under the path prefix pn/ of this server, speaking the REST protocol of the pubnub-gson
// SDK (5.x) the app uses: publish (GET with the message in the path, or POST), the long-poll subscribe with timetokens,
// presence heartbeat and leave, time. Access as PubNub's access manager grants it: the auth key is a signed-in account's
// token; an account reads only its own channel chat.<id>. Before a message is stored, the backend's hook (Chat) sees it.
package com.altarel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static com.altarel.stubserver.Server.*;

class PubNub {
    /** One published message: its timetoken (100 ns units since the epoch), channel, payload, meta, publisher. */
    record Msg(long tt, String channel, JsonElement payload, JsonElement meta, String publisher) {}

    static final List<Msg> BUS = new ArrayList<>();
    static long lastTt;
    static final long WAIT_MS = 60_000;

    /** A new timetoken, later than every one given before. */
    static synchronized long tt() { return lastTt = Math.max(lastTt + 1, System.currentTimeMillis() * 10_000); }

    /** Stores the message and wakes the subscribers waiting on its channel. */
    static long deliver(String channel, JsonElement payload, JsonElement meta, String publisher) {
        synchronized (BUS) {
            long t = tt();
            BUS.add(new Msg(t, channel, payload, meta, publisher));
            BUS.notifyAll();
            return t;
        }
    }

    static void serve(HttpExchange ex) throws Exception {
        String[] p = ex.getRequestURI().getRawPath().replaceAll("^/+pn/+|/+$", "").split("/");
        for (int i = 0; i < p.length; i++) p[i] = dec(p[i]);
        Map<String, String> qs = new HashMap<>();
        if (ex.getRequestURI().getRawQuery() != null)
            for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) qs.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        byte[] body = ex.getRequestBody().readAllBytes();
        Store.User u;
        synchronized (LOCK) { u = Store.byToken(qs.getOrDefault("auth", "")); }
        JsonElement out;
        int status = 200;
        if (p[0].equals("time")) out = arr(List.of(tt()));
        else if (p[0].equals("publish") && p.length >= 6) {
            if (u == null) { reply(ex, 403, denied(p[4])); return; }
            JsonElement msg = JsonParser.parseString(p.length > 6 ? p[6] : new String(body, StandardCharsets.UTF_8));
            JsonElement meta = qs.containsKey("meta") ? JsonParser.parseString(qs.get("meta")) : JsonNull.INSTANCE;
            try {
                synchronized (LOCK) { msg = Chat.beforePublish(u, p[4], msg, meta); }
            } catch (Biz b) {
                log("pubnub publish on " + p[4] + " refused: " + b.code + " " + b.getMessage());
                reply(ex, b.code, arr(List.of(0, b.getMessage(), tt())));
                return;
            }
            long t = msg == null ? tt() : deliver(p[4], msg, meta, qs.getOrDefault("uuid", u.id));
            out = arr(List.of(1, "Sent", String.valueOf(t)));
        } else if (p[0].equals("v2") && p.length >= 5 && p[1].equals("subscribe")) {
            List<String> channels = List.of(p[3].split(","));
            if (u == null || !channels.stream().allMatch(c -> c.equals("chat." + u.id))) { reply(ex, 403, denied(p[3])); return; }
            out = subscribe(channels, Long.parseLong(qs.getOrDefault("tt", "0")), p[2]);
        } else if (p[0].equals("v2") && p.length >= 7 && p[1].equals("presence"))
            out = o("status", 200, "message", "OK", "service", "Presence", "action", p[6]);
        else { out = o("status", 404, "error", true, "message", "Not Found"); status = 404; }
        reply(ex, status, out);
    }

    /** The messages on the channels after the timetoken; waits for one (up to WAIT_MS) when there are none yet. */
    static JsonObject subscribe(List<String> channels, long since, String subKey) throws InterruptedException {
        JsonArray m = new JsonArray();
        long next = since;
        synchronized (BUS) {
            if (since == 0) return o("t", o("t", String.valueOf(tt()), "r", 1), "m", m);
            long end = System.currentTimeMillis() + WAIT_MS;
            while (true) {
                for (Msg x : BUS)
                    if (x.tt > since && channels.contains(x.channel)) {
                        m.add(o("a", "1", "f", 0, "i", x.publisher, "p", o("t", String.valueOf(x.tt), "r", 1), "k", subKey,
                                "c", x.channel, "d", x.payload, "u", x.meta));
                        next = x.tt;
                    }
                long left = end - System.currentTimeMillis();
                if (m.size() > 0 || left <= 0) break;
                BUS.wait(left);
            }
        }
        return o("t", o("t", String.valueOf(next), "r", 1), "m", m);
    }

    static JsonObject denied(String channels) {
        return o("message", "Forbidden", "payload", o("channels", arr(List.of(channels.split(",")))), "error", true, "service", "Access Manager", "status", 403);
    }

    static void reply(HttpExchange ex, int status, JsonElement out) throws java.io.IOException {
        log("pubnub " + ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath().replaceAll("(publish/[^/]*/[^/]*/0/[^/]*/0)/.*", "$1") + " -> " + status);
        send(ex, status, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
