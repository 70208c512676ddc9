// Stand-in for the task center's mission service: the treasure boxes and their actions worked out from the account's
// state, claiming a box's reward, what the task scene earned, the limited-time reward.
package com.altarel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static com.altarel.stubserver.Server.*;
import static com.altarel.stubserver.Store.*;

class Task {
    /** The app's TaskBizError codes; the scene the box rewards count under (TaskProfitSceneEnum.TASK). */
    static final int BOX_FORBIDDEN = 809990, BOX_DONE = 809999, SCENE = 2;
    static final int NOT_START = 0, STARTED = 1, FINISHED = 2, REWARDED = 3;
    /** user id -> the boxes whose reward was claimed */
    static final Map<String, Set<String>> claimed = new HashMap<>();

    static void routes() {
        on("GET", "mission/v2/missions", q -> {
            User u = q.me();
            JsonArray boxes = boxes(u), out = new JsonArray();
            boolean allClaimed = true;
            for (JsonElement b : boxes) {
                allClaimed &= num(b.getAsJsonObject(), "state") == REWARDED;
                if (q.qs("mission_id") == null || q.qs("mission_id").equals(str(b.getAsJsonObject(), "mission_id"))) out.add(b);
            }
            if (allClaimed) throw biz(BOX_DONE, "You have claimed every treasure box.");
            return o("cascade_mission", out, "timer_mission", new JsonArray(), "normal_mission", new JsonArray());
        });
        on("POST", "mission/v2/reward", q -> {
            User u = q.me();
            String id = q.need("mission_id");
            JsonObject box = null;
            for (JsonElement b : boxes(u)) if (str(b.getAsJsonObject(), "mission_id").equals(id)) box = b.getAsJsonObject();
            if (box == null) throw biz(NOT_FOUND, "mission not found");
            if (num(box, "state") == REWARDED) throw biz(BOX_DONE, "This box's reward is already claimed.");
            if (num(box, "state") != FINISHED) throw biz(BOX_FORBIDDEN, "Finish this box's tasks first.");
            claimed.computeIfAbsent(u.id, k -> new HashSet<>()).add(id);
            Accounts.reward(u, num(box, "reward_type"), num(box, "reward_num"), "Treasure box: " + str(box, "description"), SCENE);
            return o("reward_type", num(box, "reward_type"), "reward_num", num(box, "reward_num"));
        });
        on("GET", "mission/v2/profit", q -> {
            int scene = q.qi("scene", SCENE);
            double usd = 0;
            for (JsonObject p : q.me().profits)
                if (num(p, "scene") == scene) usd += Double.parseDouble(str(p, "reward_num")) * usd(num(p, "reward_type") == 2 ? "Heart" : "Spark");
            return o("equal", money(usd));
        });
        on("GET", "mission/v2/limited-reward", q -> {
            User u = q.me();
            JsonObject r = SEED.getAsJsonObject("limited_reward");
            long now = System.currentTimeMillis(), expire = u.created + r.get("hours").getAsLong() * 3600_000L;
            if (now >= expire) return new JsonObject();
            return o("coupon_id", "coupon-" + u.id, "reward", str(r, "reward"), "title", str(r, "title"), "reward_content", str(r, "reward_content"),
                    "timer", o("now", now, "expire", expire));
        });
    }

    static double usd(String coin) {
        return Wallet.find(SEED.getAsJsonArray("coins"), "coin_type", coin).get("usd").getAsDouble();
    }

    /** The seed's boxes in order: each opens once the one before it is claimed, and is finished when all its actions are. */
    static JsonArray boxes(User u) {
        JsonArray out = (JsonArray) seed("task_boxes");
        boolean open = true;
        for (JsonElement e : out) {
            JsonObject b = e.getAsJsonObject();
            boolean done = true;
            for (JsonElement a : b.getAsJsonArray("actions")) {
                JsonObject act = a.getAsJsonObject();
                int n = Math.min(count(u, num(act, "action_type")), num(act, "limit_num"));
                act.addProperty("finish_num", n);
                act.addProperty("act_status", n >= num(act, "limit_num") ? 1 : 0);
                done &= n >= num(act, "limit_num");
            }
            boolean rewarded = claimed.getOrDefault(u.id, Set.of()).contains(str(b, "mission_id"));
            b.addProperty("state", rewarded ? REWARDED : !open ? NOT_START : done ? FINISHED : STARTED);
            open = rewarded;
        }
        return out;
    }

    /** How often the account did an action (TaskMissionActionEnum); chats go through the chat service, unseen here. */
    static int count(User u, int action) {
        return switch (action) {
            case 10 -> u.invited.size();
            case 11 -> u.invitedBy == null ? 0 : 1;
            case 30 -> (int) feeds.values().stream().filter(f -> f.uid.equals(u.id) && !f.deleted).count();
            case 31 -> (int) feeds.values().stream().filter(f -> f.likes.contains(u.id)).count();
            case 32 -> (int) comments.values().stream().filter(c -> c.uid.equals(u.id)).count();
            case 42 -> str(u.p, "bio").isEmpty() ? 0 : 1;
            default -> u.actions.contains(action) ? 1 : 0;
        };
    }
}
