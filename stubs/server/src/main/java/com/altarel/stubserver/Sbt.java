// Stand-in backend: the soul-bound token (mint, card), the growth score with its tasks, the Twitter share check.
package com.altarel.stubserver;

import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Stream;

import static com.altarel.stubserver.Accounts.DAY;
import static com.altarel.stubserver.Server.*;
import static com.altarel.stubserver.Store.*;

class Sbt {
    /** The app's code for a second mint of the same account. */
    static final int SBT_MINTED = 700012;
    /** When each account minted its SBT, in epoch seconds (the card's "Mint Time"). */
    static final Map<String, Long> mintedAt = new HashMap<>();

    static void routes() {
        on("POST", "nft/v1/sbt/mint", q -> {
            User u = q.me();
            if (u.sbtId != 0) throw biz(SBT_MINTED, "SBT already minted");
            String name = q.s("username");
            if (name != null && !name.isEmpty()) { Accounts.uniqueFree(u, name); u.p.addProperty("unique_name", name); }
            mint(u);
            return o("sbt_id", String.valueOf(u.sbtId));
        });
        on("GET", "nft/v1/sbt", q -> {
            q.me();
            User t = user(q.qs("user_id"));
            if (t.sbtId == 0) throw biz(NOT_FOUND, "no SBT minted");
            return o("id", String.valueOf(t.sbtId), "sbtInfo", o("id", t.sbtId, "attributes", arr(List.of(
                    o("trait_type", "Planet", "value", str(planet(num(t.p, "planet_type")), "name")),
                    o("trait_type", "Level", "value", String.valueOf(Accounts.level(t))),
                    o("trait_type", "Handle", "value", String.valueOf(t.handle)),
                    o("trait_type", "Mint Time", "value", String.valueOf(mintedAt.get(t.id)))))));
        });
        on("GET", "mission/v2/twitter-share", q -> o("twitter_share_time", q.me().twitterShare));
        on("POST", "mission/v2/twitter-share", q -> { q.me().twitterShare = System.currentTimeMillis(); return null; });
        on("GET", "mission/v2/user-growth-score", q -> growth(q.me()));
    }

    /** Gives the account its SBT (once): the next number and the time. */
    static void mint(User u) {
        if (u.sbtId != 0) return;
        u.sbtId = ++seq;
        mintedAt.put(u.id, System.currentTimeMillis() / 1000);
    }

    /**
     * The score and level (Accounts.score/level, from what the account did) and the tasks the SBT screen lists:
     * boosters (task_category 1000-1004, each done one adds 0.1 to the multiplier) and daily tasks (2000-2002); chats
     * and chat gifts are the ones the chat's relay kept (Chat).
     */
    static JsonObject growth(User u) {
        long today = System.currentTimeMillis() / DAY;
        boolean commented = comments.values().stream().anyMatch(c -> c.uid.equals(u.id) && c.ts / DAY == today);
        boolean liked = feeds.values().stream().anyMatch(f -> f.uid.equals(u.id) && !f.likes.isEmpty());
        List<JsonObject> boost = List.of(
                task(1000, "Refer friends", "Invite a friend", "+0.1x", !u.invited.isEmpty(), 1),
                task(1001, "Share your SBT", "Tweet your SBT", "+0.1x", u.twitterShare > 0, 2),
                task(1002, "Complete your profile", "Email Verification", "+0.1x", u.email != null, 3),
                task(1002, "Complete your profile", "Bio", "+0.1x", !str(u.p, "bio").isEmpty(), 3),
                task(1002, "Complete your profile", "Tags", "+0.1x", u.p.getAsJsonArray("interests").size() > 0, 3),
                task(1003, "Get Followers & Likes", "Get a follower", "+0.1x", followers(u) > 0, 4),
                task(1003, "Get Followers & Likes", "Get a like", "+0.1x", liked, 4),
                task(1004, "Avatar", "Set a profile photo", "+0.1x", !str(u.p, "profile_img_url").isEmpty(), 5));
        List<JsonObject> tasks = List.of(
                task(2000, "Daily", "Chat with a friend", "5", Chat.sentToday(u, false), 6),
                task(2001, "Daily", "Comment on a post", "3", commented, 7),
                task(2002, "Daily", "Send a gift", "10", Chat.sentToday(u, true), 8));
        long online = Math.min((System.currentTimeMillis() - u.created) / 60000, 120);
        int level = Accounts.level(u);
        return o("user_score_factor", o("level", level, "today_score", done(tasks).mapToInt(t -> Integer.parseInt(str(t, "task_point"))).sum(),
                        "ys_score", 0, "score", Accounts.score(u), "level_score", level * 100, "booster", 1 + done(boost).count() * 0.1,
                        "time", online / 120.0, "tasks", done(tasks).count() / (double) tasks.size()),
                "user_growth_task", o("booster", arr(boost), "tasks", arr(tasks), "time", o("time_cap", "120",
                        "time_tips", "Each minute in the app counts, up to 120 minutes a day: " + online + " so far today.",
                        "total_online_duration", online * 60, "current_online_duration", String.valueOf(online), "duration_point_rate", "0.1")));
    }

    static Stream<JsonObject> done(List<JsonObject> tasks) { return tasks.stream().filter(t -> num(t, "task_status") == 1); }

    static JsonObject task(int category, String group, String type, String points, boolean done, int sort) {
        return o("task_status", done ? 1 : 0, "category", group, "task_category", category, "task_point", points, "sort", sort, "task_type", type);
    }
}
