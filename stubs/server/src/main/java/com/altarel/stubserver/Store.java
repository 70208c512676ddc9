// Stand-in backend's in-memory state: accounts, tokens, feeds, comments, notifications, and their JSON views.
package com.altarel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static com.altarel.stubserver.Server.*;

class Store {
    static class User {
        String id, email, pubKey, pushToken, activateCode, invitedBy, walletAddress, sbtImage, kycPhone, kycCode;
        int handle, sbtId, kycStatus, matchRemain = 10, signDays, inviteRemain = 5;
        long created = System.currentTimeMillis(), twitterShare, lastSign, matchDay, kycCodeTs;
        boolean phoneVerified, shared, testDone, loginRewardUsed, exchangeActived, preSale, noticeShown;
        final JsonObject p = new JsonObject(), s = o("notification_enable", 1, "post_privacy_enable", 0, "watermask_enable", 1,
                "show_age", 1, "show_gender", 1, "show_location", 1, "show_birth_date", 1, "show_constellation", 1);
        final Map<String, Long> following = new LinkedHashMap<>();
        final Set<String> blocked = new LinkedHashSet<>(), music = new LinkedHashSet<>();
        final Map<String, Double> bal = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<JsonObject> notis = new ArrayList<>(), txs = new ArrayList<>(), records = new ArrayList<>(),
                wallets = new ArrayList<>(), materials = new ArrayList<>(), profits = new ArrayList<>();
        final List<String> invited = new ArrayList<>();
        final List<Integer> actions = new ArrayList<>();

        double bal(String coin) { return bal.getOrDefault(coin, 0.0); }

        /** Credits (or with a negative amount debits) a coin, and notes it in the in-app records. */
        void add(String coin, double amount, String event) {
            if (bal(coin) + amount < -1e-9) throw biz(PARAMS, "insufficient " + coin + " balance");
            bal.put(coin, bal(coin) + amount);
            records.add(0, o("trans_event", event, "trans_coin_type", coin, "trans_amount", money(amount), "trans_ts", System.currentTimeMillis()));
        }

        String name() { return str(p, "user_name"); }
    }

    static class Feed {
        String id, uid; long ts = System.currentTimeMillis(); JsonObject c; boolean deleted;
        final Set<String> likes = new LinkedHashSet<>();
        int impressions;
    }

    static class Comment {
        String id, feedId, parentId, uid, content; long ts = System.currentTimeMillis();
    }

    static final Map<String, User> users = new LinkedHashMap<>(), byEmail = new HashMap<>(), tokens = new HashMap<>();
    static final Map<String, Feed> feeds = new LinkedHashMap<>();
    static final Map<String, Comment> comments = new LinkedHashMap<>();
    static int seq = 1000, notiSeq = 1;

    static String id(String prefix) { return prefix + (++seq); }

    static User byToken(String t) { return tokens.get(t); }

    static User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw biz(NOT_FOUND, "user not found");
        return u;
    }

    static String str(JsonObject j, String k) { JsonElement e = j.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    static int num(JsonObject j, String k) { try { return j.get(k).getAsInt(); } catch (Exception e) { return 0; } }

    static boolean follows(User a, User b) { return a.following.containsKey(b.id); }

    static int followers(User u) { return (int) users.values().stream().filter(x -> follows(x, u)).count(); }

    static int friends(User u) { return (int) users.values().stream().filter(x -> follows(x, u) && follows(u, x)).count(); }

    /** Viewer-to-target relation; one object serves both UserRelation (base) and Relation (profile). */
    static JsonObject relation(User viewer, User t) {
        boolean followee = viewer != null && follows(viewer, t), follower = viewer != null && follows(t, viewer);
        return o("follow_status", followee ? (follower ? 2 : 1) : 0, "is_followee", followee ? 1 : 0, "is_follower", follower ? 1 : 0,
                "follower_count", followers(t), "followee_count", t.following.size(), "friends_count", friends(t),
                "block_status", viewer != null && viewer.blocked.contains(t.id) ? 1 : 0,
                "blocked_status", viewer != null && t.blocked.contains(viewer.id) ? 1 : 0, "match_status", 0, "channel_status", viewer != null && Chat.open(viewer, t) ? 1 : 0);
    }

    static JsonObject planet(int type) {
        for (JsonElement e : SEED.getAsJsonArray("planets"))
            if (num(e.getAsJsonObject(), "planet_type") == type) return e.getAsJsonObject();
        return o("id", 0, "name", "", "planet_type", 0);
    }

    /** The User pojo's shape, relation included when a viewer is given. */
    static JsonObject userJson(User u, User viewer) {
        JsonObject j = u.p.deepCopy();
        int pt = num(u.p, "planet_type");
        j.addProperty("user_id", u.id);
        j.addProperty("handle", u.handle);
        j.addProperty("planet_id", pt);
        j.addProperty("planet_resident_id", pt == 0 ? "" : pt + "-" + u.handle);
        j.add("planet", o("label", str(planet(pt), "name"), "planet_type", pt));
        j.addProperty("create_ts", u.created);
        j.addProperty("level", Accounts.level(u));
        j.add("interests", interests(u.p.getAsJsonArray("interests")));
        String birth = str(u.p, "birth_date");
        if (birth.length() >= 4) try { j.addProperty("user_age", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4))); } catch (NumberFormatException ignored) {}
        for (String k : u.s.keySet()) if (k.startsWith("show_")) j.add(k, u.s.get(k));
        if (viewer != null) j.add("relation", relation(viewer, u));
        return j;
    }

    /** Interest ids to UserInterest objects, from the seed's label catalogue. */
    static JsonArray interests(JsonArray ids) {
        JsonArray out = new JsonArray();
        if (ids == null) return out;
        for (JsonElement cat : SEED.getAsJsonArray("interests"))
            for (JsonElement l : cat.getAsJsonObject().getAsJsonArray("labels"))
                for (JsonElement id : ids)
                    if (str(l.getAsJsonObject(), "id").equals(id.getAsString())) {
                        JsonObject x = l.getAsJsonObject().deepCopy();
                        x.addProperty("category", str(cat.getAsJsonObject(), "category"));
                        out.add(x);
                    }
        return out;
    }

    /** creator / user_from / space user: id under both "id" and "user_id". */
    static JsonObject brief(User u) {
        return o("id", u.id, "user_id", u.id, "user_name", u.name(), "unique_name", str(u.p, "unique_name"),
                "profile_img_url", str(u.p, "profile_img_url"), "planet_type", num(u.p, "planet_type"), "gender", num(u.p, "gender"));
    }

    static boolean hidden(User viewer, User other) {
        return viewer != null && (viewer.blocked.contains(other.id) || other.blocked.contains(viewer.id));
    }

    /** section 1 follows, 2 comments and likes, 3 official; type 1 follow, 2 like, 3 comment or reply; a like's or comment's content is {"post": the post}. */
    static void notify(User to, User from, int section, int type, String content) {
        if (from != null && (from == to || hidden(to, from))) return;
        to.notis.add(0, o("message_id", notiSeq++, "message_type", type, "section_type", section, "from", from == null ? "Altarel" : from.name(),
                "content", content, "create_ts", System.currentTimeMillis(), "user_from", from == null ? null : userJson(from, null), "readed", 0));
    }
}
