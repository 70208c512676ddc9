// Stand-in for the sticker CDN (the featured stickers' configuration, sticker art, sticker packs) and for Giphy's GIF
// search, over the stand-in's own stickers and GIFs; and the backend's sticker store list.
package com.altarel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.altarel.stubserver.Server.*;
import static com.altarel.stubserver.Store.*;

class Stickers {
    /** The state: the featured stickers, the store (collections and artists), the GIFs; art paths are relative to this server. */
    static final JsonArray featured = SEED.getAsJsonArray("featured_stickers"), gifs = SEED.getAsJsonArray("gifs");
    static final JsonObject store = SEED.getAsJsonObject("sticker_store");

    static void routes() {
        on("GET", "cam/v1/stickers/list", q -> o("stickers", absolute(featured, q.base())));
        on("GET", "cam/v1/sticker_stores/list", q -> absolute(store, q.base()));
    }

    /**
     * The answers outside the backend's envelope: the CDN's sticker.json and art, Giphy's search; false for any other
     * path.
     */
    static boolean serve(HttpExchange ex, String path) throws IOException {
        String base = "http://" + Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("localhost") + "/";
        byte[] art = path.startsWith("stickers/") ? art(path) : null;
        if (path.equals("res_mgmt/sticker/sticker.json")) {
            send(ex, 200, "application/json", absolute(featured, base).toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("v1/gifs/search")) {
            Map<String, String> qs = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String kv : raw == null ? new String[0] : raw.split("&"))
                if (kv.indexOf('=') > 0) qs.put(dec(kv.substring(0, kv.indexOf('='))), dec(kv.substring(kv.indexOf('=') + 1)));
            send(ex, 200, "application/json", search(qs.getOrDefault("q", ""), qs.getOrDefault("limit", "25"), base).toString().getBytes(StandardCharsets.UTF_8));
        } else if (art != null) {
            send(ex, 200, path.endsWith(".zip") ? "application/zip" : path.endsWith(".gif") ? "image/gif" : "image/png", art);
        } else {
            return false;
        }
        log("GET /" + path);
        return true;
    }

    /** Giphy's answer: the GIFs whose title holds every word of the keyword (any case), up to the limit. */
    static JsonObject search(String keyword, String limit, String base) {
        JsonArray data = new JsonArray();
        List<String> words = Arrays.asList(keyword.toLowerCase().trim().split("\\s+"));
        for (JsonElement e : gifs) {
            JsonObject g = e.getAsJsonObject();
            if (data.size() >= Integer.parseInt(limit) || keyword.isBlank() || !Arrays.asList(str(g, "title").toLowerCase().split("\\s+")).containsAll(words)) continue;
            data.add(o("type", "gif", "id", str(g, "id"), "title", str(g, "title"),
                    "images", o("preview_gif", o("url", base + "stickers/gifs/" + str(g, "id") + ".gif", "width", "48", "height", "48"))));
        }
        return o("data", data, "pagination", o("total_count", data.size(), "count", data.size(), "offset", 0), "meta", o("status", 200, "msg", "OK"));
    }

    /** A copy of the JSON whose "stickers/..." strings are full URLs on this server. */
    static JsonElement absolute(JsonElement j, String base) {
        if (j.isJsonPrimitive() && j.getAsJsonPrimitive().isString() && j.getAsString().startsWith("stickers/")) return G.toJsonTree(base + j.getAsString());
        if (j.isJsonArray()) { JsonArray a = new JsonArray(); for (JsonElement e : j.getAsJsonArray()) a.add(absolute(e, base)); return a; }
        if (j.isJsonObject()) { JsonObject o = new JsonObject(); j.getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), absolute(e.getValue(), base))); return o; }
        return j;
    }

    /**
     * The bytes of a piece of art the state names (null for any other): a drawn sticker (a disc in a colour of its
     * own on a clear ground), a GIF, or a collection's pack: its stickers under android/.
     */
    static byte[] art(String path) throws IOException {
        if (path.startsWith("stickers/gifs/")) {
            String id = path.substring(14).replace(".gif", "");
            for (JsonElement g : gifs) if (str(g.getAsJsonObject(), "id").equals(id)) return image(path, "gif");
            return null;
        }
        for (JsonElement e : store.getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "sticker_zipfile").equals(path)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    for (JsonElement s : c.getAsJsonArray("android")) {
                        zip.putNextEntry(new ZipEntry("android/" + s.getAsString().substring(s.getAsString().lastIndexOf('/') + 1)));
                        zip.write(image(s.getAsString(), "png"));
                        zip.closeEntry();
                    }
                }
                return bytes.toByteArray();
            }
        }
        return (featured.toString() + store).contains("\"" + path + "\"") ? image(path, "png") : null;
    }

    static byte[] image(String path, String format) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, format.equals("gif") ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        if (format.equals("gif")) g.fillRect(0, 0, 48, 48);
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.7f, 0.9f));
        g.fillOval(4, 4, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }
}
