// Stand-in for the app's backend (api host and upload host on one port): HTTP, routing, envelope, body decoding.
package com.altarel.stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class Server {
    static final Gson G = new Gson();
    static final JsonObject SEED = JsonParser.parseReader(new InputStreamReader(
            Server.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    static final Object LOCK = new Object();

    /** The app's codes (BizException / HttpStatus). */
    static final int AUTH = 401, FORBIDDEN = 403, NOT_FOUND = 404, PARAMS = 101001, FILE_TYPE = 101002,
            CODE_WRONG = 200001, CODE_EXPIRED = 200002, EMAIL_INVALID = 200003, TOO_FREQUENT = 200005,
            VERIFY_FAILED = 200405, CODE_NFT_VALID_FAILED = 300001, TEXT_TOO_LONG = 300002;

    static class Biz extends RuntimeException {
        final int code;
        Biz(int code, String msg) { super(msg); this.code = code; }
    }

    static Biz biz(int code, String msg) { return new Biz(code, msg); }

    interface H { Object h(Q q) throws Exception; }

    record Route(String method, String[] parts, H h) {}

    static final List<Route> ROUTES = new ArrayList<>();

    static void on(String method, String path, H h) { ROUTES.add(new Route(method, path.split("/"), h)); }

    /** One request: path params, query, decoded "data" of the body, headers. */
    static class Q {
        final HttpExchange ex; final Map<String, String> p = new HashMap<>(), qs = new HashMap<>();
        JsonObject d = new JsonObject(); byte[] raw = new byte[0];
        Q(HttpExchange ex) { this.ex = ex; }
        String p(String k) { return p.get(k); }
        String qs(String k) { return qs.get(k); }
        int qi(String k, int def) { try { return Integer.parseInt(qs.get(k)); } catch (Exception e) { return def; } }
        long ql(String k, long def) { try { return Long.parseLong(qs.get(k)); } catch (Exception e) { return def; } }
        String s(String k) { JsonElement e = d.get(k); return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
        String need(String k) { String v = s(k); if (v == null || v.isEmpty()) throw biz(PARAMS, k + " is required"); return v; }
        int i(String k, int def) { try { return d.get(k).getAsInt(); } catch (Exception e) { return def; } }
        double dbl(String k) { try { return d.get(k).getAsDouble(); } catch (Exception e) { throw biz(PARAMS, k + " must be a number"); } }
        JsonArray a(String k) { JsonElement e = d.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
        String h(String k) { return ex.getRequestHeaders().getFirst(k); }
        String base() { return "http://" + Optional.ofNullable(h("Host")).orElse("localhost") + "/"; }
        /** The signed-in account, from "Authorization: Bearer <token>"; 401 without one. */
        Store.User me() {
            String a = h("Authorization");
            Store.User u = a != null && a.startsWith("Bearer ") ? Store.byToken(a.substring(7).trim()) : null;
            if (u == null) throw biz(AUTH, "unauthorized");
            return u;
        }
        Store.User meOrNull() { try { return me(); } catch (Biz b) { return null; } }
    }

    public static void main(String[] args) throws Exception {
        String port = args.length > 0 ? args[0] : System.getProperty("altarel.port", Optional.ofNullable(System.getenv("ALTAREL_PORT")).orElse("8089"));
        Accounts.routes(); Social.routes(); Wallet.routes(); Files.routes(); Sbt.routes();
        Stickers.routes(); Task.routes(); Chat.routes();
        HttpServer srv = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(port)), 0);
        srv.createContext("/", Server::serve);
        srv.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        srv.start();
        log("altarel stub server on http://localhost:" + port + "/ (api and upload host); email login codes are printed here");
    }

    static void log(String s) { System.out.println(s); System.out.flush(); }

    static void serve(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (ex.getRequestMethod().equals("GET") && (path.startsWith("files/") || path.startsWith("s/"))) { Files.serve(ex, path); return; }
            if (ex.getRequestMethod().equals("GET") && Stickers.serve(ex, path)) return;
            if (path.startsWith("pn/")) { PubNub.serve(ex); return; }
            Q q = new Q(ex);
            if (ex.getRequestURI().getRawQuery() != null)
                for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) q.qs.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
            try (InputStream in = ex.getRequestBody()) { q.raw = in.readAllBytes(); }
            JsonObject out;
            try {
                Route r = match(ex.getRequestMethod(), path.split("/"), q);
                if (r == null) throw biz(NOT_FOUND, "resource not found");
                parseBody(q);
                Object data;
                synchronized (LOCK) { data = r.h.h(q); }
                out = new JsonObject();
                out.addProperty("code", 200);
                out.add("data", data instanceof JsonElement je ? je : G.toJsonTree(data == null ? new JsonObject() : data));
            } catch (Biz b) {
                out = new JsonObject();
                out.addProperty("code", b.code);
                out.addProperty("err_msg", b.getMessage());
            }
            log(ex.getRequestMethod() + " /" + path + " -> " + out.get("code"));
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 200, "application/json", ("{\"code\":500,\"err_msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes()); } catch (Exception ignored) {}
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Literal segments win over {params}: the route with the fewest params that fits. */
    static Route match(String method, String[] parts, Q q) {
        Route best = null; int bestParams = Integer.MAX_VALUE;
        for (Route r : ROUTES) {
            if (!r.method.equals(method) || r.parts.length != parts.length) continue;
            int params = 0; boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) params++;
                else ok = r.parts[i].equals(parts[i]);
            }
            if (ok && params < bestParams) { best = r; bestParams = params; }
        }
        if (best != null)
            for (int i = 0; i < parts.length; i++)
                if (best.parts[i].startsWith("{")) q.p.put(best.parts[i].replaceAll("[{}]", ""), dec(parts[i]));
        return best;
    }

    /** {"data": {...}} or {"data": "<JavaCryptor text>"}; multipart bodies are left to the upload handlers. */
    static void parseBody(Q q) {
        String type = Optional.ofNullable(q.h("Content-Type")).orElse("");
        if (q.raw.length == 0 || type.startsWith("multipart")) return;
        JsonElement body;
        try { body = JsonParser.parseString(new String(q.raw, StandardCharsets.UTF_8)); } catch (Exception e) { throw biz(PARAMS, "body is not JSON"); }
        JsonElement data = body.isJsonObject() ? body.getAsJsonObject().get("data") : null;
        if (data == null || data.isJsonNull()) return;
        if (data.isJsonPrimitive()) data = JsonParser.parseString(decrypt(data.getAsString()));
        if (data.isJsonObject()) q.d = data.getAsJsonObject();
    }

    /** JavaCryptor's scheme: Base64(IV16 + AES-128/CBC/PKCS5 ciphertext), key "altarel.req.key1". */
    static String decrypt(String text) {
        try {
            byte[] all = Base64.getDecoder().decode(text);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("altarel.req.key1".getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(Arrays.copyOf(all, 16)));
            return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw biz(PARAMS, "data cannot be decoded");
        }
    }

    /** JsonObject from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) j.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : G.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object it : items) a.add(it instanceof JsonElement e ? e : G.toJsonTree(it));
        return a;
    }

    static JsonElement seed(String key) { return SEED.get(key).deepCopy(); }

    /** One page of a list: items [from, from+size). */
    static <T> List<T> page(List<T> all, int from, int size) {
        from = Math.max(0, from);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    static String money(double v) { return java.math.BigDecimal.valueOf(Math.round(v * 100) / 100.0).stripTrailingZeros().toPlainString(); }

    static final Random RND = new java.security.SecureRandom();

    static String hex(int n) { StringBuilder b = new StringBuilder(); while (b.length() < n) b.append(Integer.toHexString(RND.nextInt(16))); return b.toString(); }
}
