package com.altarel.soul.requests;

import com.altarel.base.utils.GsonUtils;
import com.altarel.soul.pages.question.model.QuestionInstance;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the soul test's request body, wrapped under a "data" key.
 */
public class ReqBodyGenerator {
    /**
     * The answers recorded in QuestionInstance ({"question_num", "answer_key"} each) and the personality it
     * computed: {"data":{"answers":[...],"personality":3}}.
     */
    public static RequestBody genSoulTestBody() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("answers", new JSONArray(GsonUtils.toJsonString(QuestionInstance.getInstance().getSelectedRecord())));
            jsonObject.put("personality", QuestionInstance.INSTANCE.getTestPersonality());
            JSONObject body = new JSONObject();
            body.put("data", jsonObject);
            return RequestBody.create(MediaType.parse("application/json"), body.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
        }
    }
}
