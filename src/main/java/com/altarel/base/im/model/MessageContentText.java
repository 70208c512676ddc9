package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text content, also used by notes. Stored and sent alike.
 */
public class MessageContentText extends BaseMessageContent {

    @SerializedName("text")
    public String text;

    @Override
    public JSONObject toDBJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public JSONObject toSendJson() {
        return toDBJson();
    }
}
