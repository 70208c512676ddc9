package com.altarel.android.task.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the task center's request bodies, wrapped under a "data" key.
 */
public class ReqBodyGen {

    /**
     * {"data":{"mission_id":"..."}}; a null id leaves the key out.
     */
    public static RequestBody genRewardBody(String missionId) {
        JSONObject body = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("mission_id", missionId);
            body.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), body.toString());
    }
}
