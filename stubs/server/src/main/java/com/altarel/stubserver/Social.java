// Stand-in backend: feeds, comments, likes, follows, blocks, reports, notifications, music, chat lists.
package com.altarel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.altarel.stubserver.Server.*;
import static com.altarel.stubserver.Store.*;

class Social {
    static final List<JsonObject> reports = new ArrayList<>();

    static void routes() {
        on("GET", "feed/v1", q -> {
            User me = q.me();
            List<Feed> all = feeds.values().stream().filter(f -> visible(me, f)).sorted(Comparator.comparingDouble((Feed f) -> -score(f))).collect(Collectors.toList());
            int off = q.qi("offset", 0);
            String batch = Optional.ofNullable(q.qs("batch_id")).filter(s -> !s.isEmpty()).orElse(hex(12));
            return o("items", arr(page(all, off, 10).stream().map(f -> feedJson(f, me)).collect(Collectors.toList())),
                    "has_more", off + 10 < all.size() ? 1 : 0, "offset", Math.min(all.size(), off + 10), "batch_id", batch);
        });
        on("GET", "feed/v1/{feedId}", q -> feedJson(feed(q.me(), q.p("feedId")), q.me()));
        on("POST", "feed/v1", q -> {
            User me = q.me();
            String text = Optional.ofNullable(q.s("content")).orElse("");
            if (text.length() > 2000) throw biz(TEXT_TOO_LONG, "text is too long");
            if (text.isEmpty() && q.s("asset_uri") == null) throw biz(PARAMS, "empty post");
            Feed f = new Feed();
            f.id = id("f");
            f.uid = me.id;
            f.c = o("content", text, "asset_uri", q.s("asset_uri"), "asset_cover", q.s("asset_cover"), "asset_type", q.i("asset_type", 0),
                    "asset_size", q.d.has("asset_size") ? q.d.get("asset_size") : o(), "location", q.d.get("location"));
            JsonArray nft = new JsonArray();
            for (JsonElement e : q.a("nft")) {
                JsonObject n = e.getAsJsonObject(), info = Wallet.token(str(n, "contract_address"), str(n, "token_id"));
                nft.add(o("blockchain", str(n, "blockchain"), "contract", o("address", str(n, "contract_address"), "img_url", str(info, "contract_image"), "name", str(info, "contract_name")),
                        "token", o("id", str(n, "token_id"), "img_url", str(info, "token_image"), "name", str(info, "token_name"))));
            }
            f.c.add("nft", nft);
            feeds.put(f.id, f);
            return content(f);
        });
        on("DELETE", "feed/v1/{feedId}", q -> {
            Feed f = feed(q.me(), q.p("feedId"));
            if (!f.uid.equals(q.me().id)) throw biz(FORBIDDEN, "not your post");
            f.deleted = true;
            return null;
        });
        on("POST", "feed/v1/{feedId}/like", q -> {
            User me = q.me();
            Feed f = feed(me, q.p("feedId"));
            if (f.likes.add(me.id)) Store.notify(users.get(f.uid), me, 2, 2, o("post", content(f)).toString());
            return o("like_count", f.likes.size());
        });
        on("DELETE", "feed/v1/{feedId}/like", q -> { Feed f = feed(q.me(), q.p("feedId")); f.likes.remove(q.me().id); return o("like_count", f.likes.size()); });
        on("POST", "feed/v1/impression", q -> {
            q.me();
            for (JsonElement e : q.a("impressions")) { Feed f = feeds.get(str(e.getAsJsonObject(), "feed_id")); if (f != null) f.impressions++; }
            return null;
        });
        on("GET", "feed/v1/user/posts", q -> posts(q, q.me(), f -> f.uid.equals(q.me().id)));
        on("GET", "feed/v1/user/liked-posts", q -> posts(q, q.me(), f -> f.likes.contains(q.me().id)));
        on("GET", "feed/v1/user/{userId}/posts", q -> posts(q, user(q.p("userId")), f -> f.uid.equals(q.p("userId"))));
        on("GET", "feed/v1/user/{userId}/liked-posts", q -> posts(q, user(q.p("userId")), f -> f.likes.contains(q.p("userId"))));
        // comments
        on("POST", "feed/v1/comment/feed", q -> {
            User me = q.me();
            Feed f = feed(me, q.need("feed_id"));
            Comment c = comment(me, f, null, q);
            Store.notify(users.get(f.uid), me, 2, 3, o("post", content(f), "comment", c.content).toString());
            return commentJson(c, false);
        });
        on("POST", "feed/v1/comment/{commentId}", q -> {
            User me = q.me();
            Comment parent = comments.get(q.p("commentId"));
            if (parent == null) throw biz(NOT_FOUND, "comment not found");
            Comment c = comment(me, feed(me, parent.feedId), parent.parentId != null ? parent.parentId : parent.id, q);
            Store.notify(users.get(parent.uid), me, 2, 3, o("post", content(feed(me, parent.feedId)), "comment", c.content).toString());
            return commentJson(c, false);
        });
        on("GET", "feed/v1/comment/feed/{feedId}/comments", q -> {
            User me = q.me();
            feed(me, q.p("feedId"));
            return commentPage(me, c -> c.feedId.equals(q.p("feedId")) && c.parentId == null, q.qi("offset", 0), true);
        });
        on("GET", "feed/v1/comment/{commentId}/comments", q -> commentPage(q.me(), c -> q.p("commentId").equals(c.parentId), q.qi("offset", 0), false));
        // follows and blocks
        on("PUT", "user/v1/{userId}/follower", q -> {
            User me = q.me(), t = user(q.p("userId"));
            if (t == me) throw biz(PARAMS, "cannot follow yourself");
            if (hidden(me, t)) throw biz(FORBIDDEN, "blocked");
            if (me.following.putIfAbsent(t.id, System.currentTimeMillis()) == null) Store.notify(t, me, 1, 1, "started following you");
            return relation(me, t);
        });
        on("DELETE", "user/v1/{userId}/follower", q -> { User me = q.me(), t = user(q.p("userId")); me.following.remove(t.id); return relation(me, t); });
        on("GET", "user/v1/{userId}/follower", q -> followList(q, x -> follows(x, user(q.p("userId")))));
        on("GET", "user/v1/{userId}/following", q -> followList(q, x -> follows(user(q.p("userId")), x)));
        on("GET", "user/v1/friends", q -> {
            User me = q.me();
            long cursor = q.ql("offset_time", 0);
            List<JsonObject> all = users.values().stream().filter(x -> follows(x, me) && follows(me, x))
                    .map(x -> { JsonObject j = userJson(x, me); j.addProperty("offset", String.valueOf(Math.max(x.following.get(me.id), me.following.get(x.id)))); return j; })
                    .filter(j -> cursor == 0 || Long.parseLong(str(j, "offset")) < cursor)
                    .sorted(Comparator.comparingLong(j -> -Long.parseLong(str(j, "offset")))).collect(Collectors.toList());
            List<JsonObject> pg = page(all, 0, 20);
            return o("items", arr(pg), "offset", pg.size(), "offset_time", pg.isEmpty() ? "0" : str(pg.get(pg.size() - 1), "offset"), "has_more", all.size() > 20 ? 1 : 0);
        });
        on("POST", "moderation/v1/block", q -> {
            User me = q.me(), t = user(q.need("blocked_user_id"));
            if (t == me) throw biz(PARAMS, "cannot block yourself");
            me.blocked.add(t.id);
            me.following.remove(t.id);
            t.following.remove(me.id);
            return null;
        });
        on("DELETE", "moderation/v1/user/{blockedUserId}/block", q -> { q.me().blocked.remove(q.p("blockedUserId")); return null; });
        on("GET", "moderation/v1/blacklist", q -> {
            User me = q.me();
            return o("items", arr(me.blocked.stream().map(users::get).filter(Objects::nonNull).map(x -> userJson(x, me)).collect(Collectors.toList())));
        });
        on("GET", "moderation/v1/mutual", q -> {
            User me = q.me(), t = user(q.qs("target_id"));
            return o("target_block", t.blocked.contains(me.id) ? 1 : 0, "user_block", me.blocked.contains(t.id) ? 1 : 0);
        });
        on("POST", "moderation/v1/report", q -> {
            JsonObject r = q.d.deepCopy();
            r.addProperty("reporter_id", q.me().id);
            q.need("violator_id");
            reports.add(r);
            log("report: " + r);
            return null;
        });
        on("POST", "nxg-account/v1/feedback", q -> { log("feedback from " + q.me().id + ": " + q.d); return null; });
        // notifications
        on("GET", "notification/v1/sections", q -> sections(q.me(), Long.MAX_VALUE));
        on("GET", "notification/v1/notify/sections", q -> sections(q.me(), q.ql("timestamp", 0) <= 0 ? Long.MAX_VALUE : q.ql("timestamp", 0)));
        on("GET", "notification/v1/messages", q -> {
            List<JsonObject> all = section(q.me(), q.qi("section_type", 0), Long.MAX_VALUE, false);
            int from = Math.max(0, q.qi("page_index", 0)) * 20;
            return o("messages", arr(page(all, from, 20)), "has_more", from + 20 < all.size());
        });
        on("GET", "notification/v1/notify/messages", q -> {
            long ts = q.ql("timestamp", 0);
            List<JsonObject> all = section(q.me(), q.qi("section_type", 0), ts <= 0 ? Long.MAX_VALUE : ts - 1, q.qi("is_unread", 0) == 1);
            return o("messages", arr(page(all, 0, 20)), "has_more", all.size() > 20);
        });
        on("PUT", "notification/v1/messages", q -> {
            Set<String> ids = new HashSet<>();
            for (JsonElement e : q.a("message_ids")) ids.add(e.getAsString());
            section(q.me(), q.i("section_type", 0), Long.MAX_VALUE, false).stream().filter(n -> ids.contains(str(n, "message_id"))).forEach(n -> n.addProperty("readed", 1));
            return null;
        });
        on("PUT", "notification/v1/notify/messages", q -> {
            long ts = q.d.has("timestamp") ? q.d.get("timestamp").getAsLong() : Long.MAX_VALUE;
            section(q.me(), q.i("section_type", 0), ts, false).forEach(n -> n.addProperty("readed", 1));
            return null;
        });
        on("GET", "notification/v1/red-dot", q -> o("unread_count", unread(q.me(), Long.MAX_VALUE)));
        on("GET", "notification/v1/notify/red-dot", q -> o("unread_count", unread(q.me(), q.ql("timestamp", 0) <= 0 ? Long.MAX_VALUE : q.ql("timestamp", 0))));
        // music
        on("POST", "feed/v1/music/collection/track/{trackId}", q -> { track(q.p("trackId")); q.me().music.add(q.p("trackId")); return null; });
        on("GET", "feed/v1/music/collection", q -> arr(page(q.me().music.stream().map(Social::track).collect(Collectors.toList()), 0, Math.max(1, q.qi("limit", 20)))));
        on("GET", "feed/v1/music/trend", q -> {
            q.me();
            String genre = q.qs("genre");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : SEED.getAsJsonArray("music"))
                if (genre == null || genre.equalsIgnoreCase(str(e.getAsJsonObject(), "genre"))) all.add(e.getAsJsonObject());
            all.sort(Comparator.comparingLong(t -> -users.values().stream().filter(u -> u.music.contains(str(t, "id"))).count()));
            return arr(page(all, 0, q.qi("limit", 0) > 0 ? q.qi("limit", 0) : all.size()));
        });
    }

    static boolean visible(User me, Feed f) {
        User a = users.get(f.uid);
        return !f.deleted && a != null && !hidden(me, a) && (a == me || num(a.s, "post_privacy_enable") == 0);
    }

    static Feed feed(User me, String id) {
        Feed f = id == null ? null : feeds.get(id);
        if (f == null || !visible(me, f)) throw biz(NOT_FOUND, "post not found");
        return f;
    }

    /** Newer and more liked first; many views without likes sink a little. */
    static double score(Feed f) { return f.ts / 3_600_000.0 + f.likes.size() * 2 + countComments(f) - f.impressions * 0.1; }

    static long countComments(Feed f) { return comments.values().stream().filter(c -> c.feedId.equals(f.id)).count(); }

    static JsonObject content(Feed f) {
        JsonObject c = f.c.deepCopy();
        c.addProperty("id", f.id);
        c.addProperty("asset_cover_min", str(c, "asset_cover"));
        c.addProperty("asset_cover_mid", str(c, "asset_cover"));
        c.addProperty("create_time", f.ts);
        c.addProperty("like_count", f.likes.size());
        c.addProperty("comment_count", countComments(f));
        c.addProperty("score", score(f));
        c.add("creator", brief(users.get(f.uid)));
        return c;
    }

    static JsonObject feedJson(Feed f, User me) {
        return o("feed", content(f), "relation", o("follow_status", num(relation(me, users.get(f.uid)), "follow_status"), "thumb_up", f.likes.contains(me.id) ? 1 : 0, "match_status", 0));
    }

    static Object posts(Q q, User owner, Predicate<Feed> which) {
        User me = q.me();
        boolean priv = owner != me && num(owner.s, "post_privacy_enable") == 1;
        List<Feed> all = priv ? List.of() : feeds.values().stream().filter(f -> which.test(f) && visible(me, f))
                .sorted(Comparator.comparingLong((Feed f) -> -f.ts)).collect(Collectors.toList());
        int off = q.qi("offset", 0);
        return o("items", arr(page(all, off, 20).stream().map(f -> feedJson(f, me)).collect(Collectors.toList())), "total_count", all.size(),
                "offset", Math.min(all.size(), off + 20), "has_more", off + 20 < all.size() ? 1 : 0, "privacy_enable", priv ? 1 : 0);
    }

    static Comment comment(User me, Feed f, String parentId, Q q) {
        String text = q.d.has("comment") ? str(q.d.getAsJsonObject("comment"), "content") : "";
        if (text.isBlank()) throw biz(PARAMS, "empty comment");
        if (text.length() > 500) throw biz(TEXT_TOO_LONG, "comment is too long");
        Comment c = new Comment();
        c.id = id("c"); c.feedId = f.id; c.parentId = parentId; c.uid = me.id; c.content = text;
        comments.put(c.id, c);
        return c;
    }

    static JsonObject commentJson(Comment c, boolean withSubs) {
        JsonObject j = o("id", c.id, "parent_id", c.parentId, "content", c.content, "creator", brief(users.get(c.uid)), "create_time", c.ts);
        if (withSubs) {
            List<Comment> subs = comments.values().stream().filter(x -> c.id.equals(x.parentId)).collect(Collectors.toList());
            j.add("sub_comments", o("has_more", subs.size() > 3 ? 1 : 0, "offset", Math.min(3, subs.size()), "total_count", subs.size(),
                    "items", arr(page(subs, 0, 3).stream().map(x -> commentJson(x, false)).collect(Collectors.toList()))));
        }
        return j;
    }

    static JsonObject commentPage(User me, Predicate<Comment> which, int off, boolean withSubs) {
        List<Comment> all = comments.values().stream().filter(c -> which.test(c) && users.containsKey(c.uid) && !hidden(me, users.get(c.uid))).collect(Collectors.toList());
        if (withSubs) Collections.reverse(all);
        return o("total_count", all.size(), "offset", Math.min(all.size(), off + 20), "has_more", off + 20 < all.size() ? 1 : 0,
                "items", arr(page(all, off, 20).stream().map(c -> commentJson(c, withSubs)).collect(Collectors.toList())));
    }

    static Object followList(Q q, Predicate<User> which) {
        User me = q.me();
        user(q.p("userId"));
        List<User> all = users.values().stream().filter(x -> which.test(x) && !hidden(me, x)).collect(Collectors.toList());
        int off = q.qi("offset", 0);
        List<JsonObject> items = new ArrayList<>();
        for (User x : page(all, off, 20)) { JsonObject j = userJson(x, me); j.addProperty("offset", String.valueOf(off + items.size() + 1)); items.add(j); }
        return o("offset", Math.min(all.size(), off + 20), "items", arr(items), "has_more", off + 20 < all.size() ? 1 : 0);
    }

    static List<JsonObject> section(User u, int section, long upTo, boolean unreadOnly) {
        return u.notis.stream().filter(n -> num(n, "section_type") == section && n.get("create_ts").getAsLong() <= upTo && (!unreadOnly || num(n, "readed") == 0)).collect(Collectors.toList());
    }

    static JsonObject sections(User u, long upTo) {
        JsonArray out = new JsonArray();
        for (int s = 1; s <= 3; s++) {
            List<JsonObject> all = section(u, s, upTo, false);
            out.add(o("section_type", s, "first_message", all.isEmpty() ? null : all.get(0), "unread_count", all.stream().filter(n -> num(n, "readed") == 0).count()));
        }
        return o("sections", out);
    }

    static long unread(User u, long upTo) { return u.notis.stream().filter(n -> num(n, "readed") == 0 && n.get("create_ts").getAsLong() <= upTo).count(); }

    static JsonObject track(String id) {
        for (JsonElement e : SEED.getAsJsonArray("music")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw biz(NOT_FOUND, "track not found");
    }
}
