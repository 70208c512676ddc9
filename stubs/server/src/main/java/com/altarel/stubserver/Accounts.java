// Stand-in backend: sign-in by email code, tokens, profiles, settings, tests, SBT image, referrals, missions, space matches.
package com.altarel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

import static com.altarel.stubserver.Server.*;
import static com.altarel.stubserver.Store.*;

class Accounts {
    record Code(String code, long ts) {}

    static final Map<String, Code> codes = new HashMap<>();
    static final Map<String, String> passKeys = new HashMap<>();
    static final long DAY = 86_400_000L;
    static final String SERVER_KEY;
    /** The chat's server key: messages come encrypted to its public half (Chat decrypts them with the private one). */
    static final java.security.KeyPair SERVER_PAIR;

    static {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            SERVER_PAIR = g.generateKeyPair();
            SERVER_KEY = Base64.getEncoder().encodeToString(SERVER_PAIR.getPublic().getEncoded());
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static void routes() {
        on("GET", "cam/v1/init", q -> o("popup_notices", seed("popup_notices"), "banners", seed("app_banners")));
        on("POST", "user/v2/email-code", q -> {
            String email = q.need("email").trim().toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw biz(EMAIL_INVALID, "invalid email address");
            Code old = codes.get(email);
            if (old != null && System.currentTimeMillis() - old.ts < 10_000) throw biz(TOO_FREQUENT, "code requested too often");
            String code = String.format("%06d", RND.nextInt(1_000_000));
            codes.put(email, new Code(code, System.currentTimeMillis()));
            log("email code for " + email + ": " + code);
            return o("email", email);
        });
        on("POST", "user/v1/validate-email-pass-code", q -> {
            String email = checkCode(q.need("email"), q.s("pass_code"));
            String key = hex(32);
            passKeys.put(key, email);
            return o("pass_code_key", key);
        });
        on("POST", "user/v2/login", q -> {
            String email = checkCode(q.need("email"), q.s("pass_code"));
            User u = byEmail.get(email);
            boolean created = u == null;
            if (created) u = register(email);
            return login(u, created);
        });
        on("POST", "user/v2/third-login", q -> { throw biz(VERIFY_FAILED, "third-party sign-in is not available on this server; use email"); });
        on("POST", "user/v1/reset-email", q -> {
            User u = q.me();
            String email = checkCode(q.need("email"), q.s("code"));
            if (byEmail.containsKey(email) && byEmail.get(email) != u) throw biz(EMAIL_INVALID, "email already in use");
            byEmail.remove(u.email);
            u.email = email;
            byEmail.put(email, u);
            return null;
        });
        on("POST", "user/v1/logout", q -> { q.me(); tokens.remove(q.h("Authorization").substring(7).trim()); return null; });
        // status 1: no email to verify, deletion goes on without a pass code key
        on("GET", "user/v1/email/status", q -> o("status", q.me().email == null ? 1 : 0));
        on("POST", "user/v1/deletion-account", q -> {
            User u = q.me();
            if (u.email != null && !u.email.equals(passKeys.remove(Optional.ofNullable(q.s("pass_code_key")).orElse("")))) throw biz(VERIFY_FAILED, "email verification required");
            users.remove(u.id); byEmail.remove(u.email);
            tokens.values().removeIf(x -> x == u);
            feeds.values().removeIf(f -> f.uid.equals(u.id));
            comments.values().removeIf(c -> c.uid.equals(u.id));
            users.values().forEach(x -> { x.following.remove(u.id); x.blocked.remove(u.id); });
            log("deleted account " + u.id + " reason=" + q.s("deletion_reason_code") + " evidence=" + q.a("evidence_img_urls"));
            return null;
        });
        // the onboarding nickname step: a free name is the caller's from then on (the app reads the profile again)
        on("POST", "user/v2/name/unique", q -> { User u = q.me(); String name = q.need("unique_name"); uniqueFree(u, name); u.p.addProperty("unique_name", name); return null; });
        on("GET", "user/v1/profile", q -> userJson(q.me(), null));
        on("PUT", "user/v1/profile", q -> {
            User u = q.me();
            for (String k : List.of("user_name", "profile_img_url", "gender", "birth_date", "bio", "region", "country", "city", "location", "bg_img_urls", "interests"))
                if (q.d.has(k)) u.p.add(k, q.d.get(k));
            if (u.name().length() > 30) throw biz(PARAMS, "user_name is too long");
            return userJson(u, null);
        });
        on("GET", "user/v1/setting", q -> appSetting(q.me()));
        on("PUT", "user/v1/setting", q -> { User u = q.me(); merge(u.s, q.d, "notification_enable", "post_privacy_enable", "watermask_enable"); return appSetting(u); });
        on("PUT", "user/v1/profile-setting", q -> {
            User u = q.me();
            merge(u.s, q.d, "show_age", "show_gender", "show_location", "show_birth_date", "show_constellation");
            return o("show_age", u.s.get("show_age"), "show_gender", u.s.get("show_gender"), "show_location", u.s.get("show_location"),
                    "show_birth_date", u.s.get("show_birth_date"), "show_constellation", u.s.get("show_constellation"));
        });
        on("GET", "user/v1/profile-card", q -> {
            User me = q.me(), t = user(q.qs("user_id"));
            JsonArray common = interests(commonIds(me, t));
            return o("user", userJson(t, me), "relation", relation(me, t), "common_tags", common,
                    "conversation_topic", common.isEmpty() ? "" : "Ask about " + str(common.get(0).getAsJsonObject(), "label"));
        });
        on("GET", "user/v2/profile-compose", q -> compose(q.me(), q.me()));
        on("POST", "user/v2/profile-compose", q -> compose(q.me(), q.s("user_id") == null ? q.me() : user(q.s("user_id"))));
        on("POST", "user/v1/push-notification-token", q -> { q.me().pushToken = q.s("vendor_id"); log("push token of " + q.me().id + ": " + q.s("vendor_id")); return null; });
        on("POST", "user/v1/login-report", q -> { log("login report " + q.me().id + " device=" + q.s("device_id") + " session=" + q.s("session_id")); return null; });
        on("POST", "im/v1/kms/user-pub", q -> { q.me().pubKey = q.need("key"); return null; });
        on("GET", "im/v1/kms/server-pub", q -> { q.me(); return o("key_id", "k1", "key", SERVER_KEY); });
        on("GET", "user/v1/content/banner", q -> o("banners", seed("banners")));
        // the app notice once an account: after that an empty one, which the app doesn't show
        on("GET", "user/v1/content/pop-up", q -> { User u = q.me(); if (u.noticeShown) return o(); u.noticeShown = true; return seed("pop_up"); });
        on("GET", "abtest/v1/exps", q -> {
            String who = Optional.ofNullable(q.meOrNull()).map(u -> u.id).orElse(Optional.ofNullable(q.h("device-id")).orElse(""));
            JsonArray exps = new JsonArray();
            for (JsonElement e : SEED.getAsJsonArray("experiments")) {
                JsonArray groups = e.getAsJsonObject().getAsJsonArray("groups");
                exps.add(o("key", str(e.getAsJsonObject(), "key"), "group", groups.get(Math.floorMod((who + str(e.getAsJsonObject(), "key")).hashCode(), groups.size()))));
            }
            return o("exps", exps);
        });
        on("GET", "user/v1/share-content", q -> { q.me().shared = true; return o("link", Files.shortLink(q, q.base() + "share/" + q.qs("type") + "/" + q.qs("content_id"))); });
        // tests and labels
        on("GET", "user/v1/soultest/settings", q -> o("questions", seed("questions")));
        on("GET", "user/v2/test/settings", q -> {
            User u = q.meOrNull();
            return o("interests", seed("interests"), "questions", seed("questions"), "testResult", u != null && u.testDone ? 1 : 0,
                    "answers", u == null ? new JsonArray() : u.p.has("answers") ? u.p.get("answers") : new JsonArray());
        });
        on("POST", "user/v2/test", q -> {
            User u = q.me();
            JsonObject prof = q.d.has("profile") ? q.d.getAsJsonObject("profile") : new JsonObject();
            if (prof.has("gender")) u.p.add("gender", prof.get("gender"));
            if (prof.has("interests")) u.p.add("interests", prof.get("interests"));
            if (prof.has("birth_date")) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                u.p.addProperty("birth_date", f.format(new Date(prof.get("birth_date").getAsLong())));
            }
            int personality = q.i("personality", 0), n = SEED.getAsJsonArray("planets").size();
            Map<String, Integer> votes = new TreeMap<>();
            JsonArray answers = new JsonArray();
            for (JsonElement a : q.a("answers")) {
                String key = str(a.getAsJsonObject(), "answer_key");
                votes.merge(key, 1, Integer::sum);
                answers.add(o("num", num(a.getAsJsonObject(), "question_num"), "key", key));
            }
            String top = votes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("A");
            u.p.addProperty("planet_type", personality > 0 ? personality : 1 + Math.floorMod(top.charAt(0) - 'A', n));
            u.p.add("answers", answers);
            u.testDone = true;
            return o("user", userJson(u, null), "interests", interests(u.p.getAsJsonArray("interests")));
        });
        on("POST", "user/v2/search", q -> {
            User me = q.me();
            String kw = Optional.ofNullable(q.s("keyword")).orElse("").toLowerCase();
            List<JsonObject> found = users.values().stream().filter(u -> u != me && !hidden(me, u) && !kw.isEmpty()
                    && (u.name().toLowerCase().contains(kw) || str(u.p, "unique_name").toLowerCase().contains(kw))).map(Store::brief).collect(Collectors.toList());
            return o("users", arr(page(found, 0, 50)), "has_more", found.size() > 50 ? 1 : 0);
        });
        // SBT
        on("POST", "user/v1/soulboundtoken", q -> {
            User u = q.me();
            Sbt.mint(u);
            u.sbtImage = q.s("image_link");
            return null;
        });
        // missions, referrals, invitations
        on("GET", "mission/v2/sign-in", q -> {
            User u = q.me();
            long today = System.currentTimeMillis() / DAY;
            if (u.lastSign / DAY != today) {
                u.signDays = u.lastSign / DAY == today - 1 ? u.signDays % 7 + 1 : 1;
                u.lastSign = System.currentTimeMillis();
                JsonObject r = SEED.getAsJsonArray("sign_in_rewards").get(u.signDays - 1).getAsJsonObject();
                reward(u, num(r, "reward_type"), num(r, "reward_num"), "Sign-in day " + u.signDays, 1);
            }
            return signIn(u);
        });
        on("GET", "mission/v2/referral/detail", q -> {
            User u = q.me();
            double profit = u.profits.stream().mapToDouble(p -> Double.parseDouble(str(p, "reward_num"))).sum();
            List<JsonObject> subs = new ArrayList<>();
            for (User x : users.values()) for (String id : x.invited) if (subs.size() < 5)
                subs.add(o("user_name", x.name(), "planet_type", num(x.p, "planet_type"), "reward_num", "10", "reward_type", 1));
            return o("share_prefix", q.base() + "invite/" + u.handle, "referral_title", "Invite friends, earn Spark", "referral_profit", money(profit),
                    "ratio", o("equal", u.invited.size(), "invite", u.invited.size(), "invite_reward", o("reward_type", 1, "reward_num", 10)),
                    "subtitles", arr(subs), "sign_in", signIn(u));
        });
        on("GET", "mission/v2/referral/invited", q -> {
            User u = q.me();
            long last = q.ql("last", 0);
            List<JsonObject> all = new ArrayList<>();
            for (int i = u.invited.size() - 1; i >= 0; i--) {
                User x = users.get(u.invited.get(i));
                if (x != null && (last == 0 || x.created < last)) all.add(o("user_name", x.name(), "planet_type", num(x.p, "planet_type"), "invite_ts", x.created));
            }
            return o("invited", arr(page(all, 0, 20)), "has_more", all.size() > 20 ? 1 : 0);
        });
        on("GET", "mission/v2/referral/profits", q -> {
            long last = q.ql("last", 0);
            List<JsonObject> all = q.me().profits.stream().filter(p -> last == 0 || p.get("create_ts").getAsLong() < last).collect(Collectors.toList());
            return o("profits", arr(page(all, 0, 20)), "has_more", all.size() > 20 ? 1 : 0);
        });
        on("POST", "mission/v2/referral/link", q -> { q.me(); return o("short_link", Files.shortLink(q, q.need("long"))); });
        on("POST", "mission/v2/referral/report", q -> {
            User u = q.me(), host = users.values().stream().filter(x -> String.valueOf(x.handle).equals(q.s("invite_handle"))).findFirst().orElse(null);
            if (host == null || host == u) throw biz(PARAMS, "unknown invite handle");
            invite(host, u);
            return null;
        });
        on("POST", "mission/v1/action/report", q -> {
            User u = q.me();
            for (JsonElement e : q.a("action_type")) u.actions.add(e.getAsInt());
            if (q.d.has("upload")) log("upload from " + u.id + ": " + q.d.get("upload"));
            return null;
        });
        on("GET", "user/v1/activation-code/mission", q -> {
            User u = q.me();
            JsonArray m = new JsonArray();
            // the invitation screen's tasks: bind a wallet, publish a post, share
            m.add(o("is_done", u.wallets.isEmpty() ? 0 : 1, "m_type", "WALLET", "reward_num", 10));
            m.add(o("is_done", feeds.values().stream().anyMatch(f -> f.uid.equals(u.id) && !f.deleted) ? 1 : 0, "m_type", "POST", "reward_num", 10));
            m.add(o("is_done", u.shared ? 1 : 0, "m_type", "SHARE", "reward_num", 10));
            return o("missions", m);
        });
        on("GET", "user/v1/activation-code/status", q -> o("remain_num", q.me().inviteRemain, "activate_code", q.me().activateCode));
        on("POST", "user/v1/activation-code/validate", q -> {
            User u = q.me();
            User host = users.values().stream().filter(x -> x.activateCode.equalsIgnoreCase(Optional.ofNullable(q.s("code")).orElse(""))).findFirst().orElse(null);
            if (host == null || host == u) throw biz(CODE_WRONG, "wrong activation code");
            if (host.inviteRemain <= 0) throw biz(CODE_EXPIRED, "activation code used up");
            host.inviteRemain--;
            invite(host, u);
            String t = q.h("Authorization").substring(7).trim();
            return o("token", o("access_token", t, "refresh_token", t), "host_profile", userJson(host, u));
        });
        on("GET", "user/v1/profile-invited", q -> {
            User u = q.me();
            List<JsonObject> all = u.invited.stream().map(users::get).filter(Objects::nonNull).map(x -> userJson(x, u)).collect(Collectors.toList());
            int from = q.qi("index", 0) * 20;
            return o("has_more", from + 20 < all.size() ? 1 : 0, "total_count", all.size(), "invited_user", arr(page(all, from, 20)));
        });
        on("POST", "user/v1/waitlist", q -> { log("waitlist: " + q.need("email") + " " + q.s("message")); return null; });
        on("GET", "user/v2/sbt-activity", q -> { User u = q.me(); return o("user_id", u.id, "expired_seconds", Math.max(0, (u.created + 7 * DAY - System.currentTimeMillis()) / 1000)); });
        on("GET", "user/v1/login-reward", q -> {
            User u = q.me();
            JsonObject r = o("reward_title", "Welcome gift", "reward_content", "100 Heart and 50 Spark for joining", "reward_num", 100, "reward_used", u.loginRewardUsed ? 1 : 0);
            u.loginRewardUsed = true;
            return r;
        });
        on("GET", "nft/v1/pre-sale/status", q -> { User u = q.me(); return o("participated", u.preSale ? 1 : 0, "draw_chance", drawChance(u)); });
        on("GET", "nft/v1/pre-sale/detail", q -> {
            User u = q.me();
            int isNew = u.preSale ? 0 : 1;
            u.preSale = true;
            return o("is_new", isNew, "upgrade", u.invited.size() >= 3 ? 1 : 0, "draws", String.valueOf(1 + u.invited.size()), "draw_chance", drawChance(u),
                    "invited", String.valueOf(u.invited.size()), "share_link", q.base() + "invite/" + u.handle, "due", u.created + 14 * DAY);
        });
        // space
        on("POST", "recommend/v1/planet", q -> o("users", arr(candidates(q)), "match_remain", matchRemain(q.me())));
        on("POST", "recommend/v1/match", q -> {
            User u = q.me();
            if (matchRemain(u) <= 0) throw biz(FORBIDDEN, "no matches left today");
            List<JsonObject> c = candidates(q);
            if (c.isEmpty()) throw biz(NOT_FOUND, "nobody to match yet");
            u.matchRemain--;
            return o("users", arr(List.of(c.get(RND.nextInt(c.size())))), "match_remain", u.matchRemain);
        });
    }

    static String checkCode(String email, String code) {
        email = email.trim().toLowerCase();
        Code c = codes.get(email);
        if (c == null || code == null || !c.code.equals(code)) throw biz(CODE_WRONG, "wrong verification code");
        if (System.currentTimeMillis() - c.ts > 600_000) { codes.remove(email); throw biz(CODE_EXPIRED, "verification code expired"); }
        codes.remove(email);
        return email;
    }

    static User register(String email) {
        User u = new User();
        u.handle = ++seq;
        u.id = "u" + u.handle;
        u.email = email;
        u.activateCode = hex(6).toUpperCase();
        u.p.add(("user_name"), G.toJsonTree(email.substring(0, email.indexOf('@'))));
        u.p.addProperty("unique_name", "user" + u.handle);
        for (String k : List.of("profile_img_url", "birth_date", "bio", "region", "country", "city")) u.p.addProperty(k, "");
        u.p.addProperty("gender", 0);
        u.p.addProperty("planet_type", 0);
        u.p.add("bg_img_urls", new JsonArray());
        u.p.add("interests", new JsonArray());
        u.p.add("location", o("country_name", ""));
        users.put(u.id, u);
        byEmail.put(email, u);
        u.add("Heart", 100, "Welcome gift");
        u.add("Spark", 50, "Welcome gift");
        u.add("GOLD", 1000, "Welcome gift");
        u.add("SILVER", 500, "Welcome gift");
        Store.notify(u, null, 3, 5, "Welcome to Altarel!");
        log("new account " + u.id + " for " + email);
        return u;
    }

    static JsonObject login(User u, boolean created) {
        String t = hex(40);
        tokens.put(t, u);
        return o("key", o("key_id", "k1", "key", SERVER_KEY), "new_user", created ? 1 : 0, "user", userJson(u, null),
                "token", o("access_token", t, "refresh_token", hex(40)), "mint", u.sbtId > 0 ? 1 : 0, "test", u.testDone ? 1 : 0);
    }

    static void uniqueFree(User me, String name) {
        if (!name.matches("[A-Za-z0-9_.]{3,30}")) throw biz(PARAMS, "3 to 30 letters, digits, _ or .");
        for (User x : users.values()) if (x != me && str(x.p, "unique_name").equalsIgnoreCase(name)) throw biz(PARAMS, "name already taken");
    }

    static void merge(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k));
    }

    static JsonObject appSetting(User u) {
        return o("user_id", u.id, "notification_enable", u.s.get("notification_enable"), "post_privacy_enable", u.s.get("post_privacy_enable"), "watermask_enable", u.s.get("watermask_enable"));
    }

    static JsonArray commonIds(User a, User b) {
        JsonArray out = new JsonArray(), ia = a.p.getAsJsonArray("interests"), ib = b.p.getAsJsonArray("interests");
        for (JsonElement e : ia) if (ib.contains(e)) out.add(e);
        return out;
    }

    static JsonObject compose(User me, User t) {
        int pt = num(t.p, "planet_type");
        JsonObject planet = planet(pt).deepCopy();
        planet.addProperty("resident_id", pt == 0 ? "" : pt + "-" + t.handle);
        return o("user", userJson(t, me), "relation", relation(me, t), "planet", planet,
                "wallet", o("actived", t.walletAddress != null ? 1 : 0, "kyc_status", t.kycStatus, "exchange_actived", t.exchangeActived ? 1 : 0),
                "sbt_minted", t.sbtId > 0 ? 1 : 0, "level", level(t), "setting", o("post_privacy_enable", t.s.get("post_privacy_enable")),
                "soul_test_qr_link", "altarel://soultest?inviter=" + t.handle);
    }

    /** Growth score from what the account did: posts, comments, likes, follows, invites, a shared SBT. */
    static int score(User u) {
        long posts = feeds.values().stream().filter(f -> f.uid.equals(u.id) && !f.deleted).count();
        long cmts = comments.values().stream().filter(c -> c.uid.equals(u.id)).count();
        long likes = feeds.values().stream().filter(f -> f.likes.contains(u.id)).count();
        return (int) (posts * 10 + cmts * 3 + likes + u.following.size() * 2 + u.invited.size() * 20 + (u.twitterShare > 0 ? 20 : 0) + u.signDays * 5);
    }

    static int level(User u) { return 1 + score(u) / 100; }

    /** reward_type 1 Spark, 2 Heart; also listed in referral profits. */
    static void reward(User u, int type, int amount, String title, int scene) {
        u.add(type == 2 ? "Heart" : "Spark", amount, title);
        u.profits.add(0, o("reward_title", title, "reward_type", type, "reward_num", String.valueOf(amount), "create_ts", System.currentTimeMillis(), "scene", scene));
    }

    static JsonObject signIn(User u) {
        return o("title", "Daily sign-in", "days", u.lastSign / DAY == System.currentTimeMillis() / DAY ? u.signDays : 0, "reward", seed("sign_in_rewards"), "is_banned", 0);
    }

    static void invite(User host, User u) {
        if (u.invitedBy != null) throw biz(PARAMS, "already invited");
        u.invitedBy = host.id;
        host.invited.add(u.id);
        reward(host, 1, 10, "Invited " + u.name(), 2);
    }

    static String drawChance(User u) { return money(Math.min(100, 0.5 * (1 + u.invited.size()))); }

    static int matchRemain(User u) {
        long today = System.currentTimeMillis() / DAY;
        if (u.matchDay != today) { u.matchDay = today; u.matchRemain = 10; }
        return u.matchRemain;
    }

    /** Others on a planet, not blocked either way, of the genders asked for (all when none given). */
    static List<JsonObject> candidates(Q q) {
        User me = q.me();
        Set<Integer> genders = new HashSet<>();
        for (JsonElement g : q.a("gender")) genders.add(g.getAsInt());
        return users.values().stream().filter(u -> u != me && !hidden(me, u) && num(u.p, "planet_type") > 0
                && (genders.isEmpty() || genders.contains(num(u.p, "gender")))).map(Store::brief).collect(Collectors.toList());
    }
}
