// Stand-in backend's upload host: multipart uploads kept in memory and served back; short links.
package com.altarel.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.altarel.stubserver.Server.*;

class Files {
    record Stored(String type, byte[] bytes) {}

    static final Map<String, Stored> files = new HashMap<>();
    static final Map<String, String> links = new HashMap<>();

    static void routes() {
        on("POST", "upload/v1/photo", q -> upload(q, "image/"));
        on("POST", "upload/v1/video", q -> upload(q, "video/"));
    }

    /** Stores the multipart "file" part and returns a URL on this server that serves it. */
    static Object upload(Q q, String kind) {
        q.me();
        String body = new String(q.raw, StandardCharsets.ISO_8859_1);
        int eol = body.indexOf("\r\n");
        if (!body.startsWith("--") || eol < 0) throw biz(PARAMS, "multipart body expected");
        String boundary = body.substring(0, eol);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.contains("filename=")) continue;
            String headers = part.substring(0, head);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            String type = ct.find() ? ct.group(1).trim() : kind + "*";
            if (!type.startsWith(kind) && !type.startsWith("application/octet-stream")) throw biz(FILE_TYPE, "file type " + type + " not accepted here");
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String name = fn.find() ? fn.group(1) : "file";
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            byte[] bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String key = hex(16) + ext.replaceAll("[^.\\w]", "");
            files.put(key, new Stored(type, bytes));
            log("stored upload " + key + " (" + bytes.length + " bytes, " + type + ")");
            return o("url", q.base() + "files/" + key);
        }
        throw biz(PARAMS, "no file part");
    }

    static String shortLink(Q q, String target) {
        String k = hex(8);
        links.put(k, target);
        return q.base() + "s/" + k;
    }

    static void serve(HttpExchange ex, String path) throws java.io.IOException {
        String key = path.substring(path.indexOf('/') + 1);
        if (path.startsWith("s/") && links.containsKey(key)) {
            ex.getResponseHeaders().set("Location", links.get(key));
            send(ex, 302, "text/plain", new byte[0]);
            return;
        }
        Stored f = files.get(key);
        if (f == null) send(ex, 404, "text/plain", "not found".getBytes());
        else send(ex, 200, f.type, f.bytes);
    }
}
