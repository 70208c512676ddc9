package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video content: the uploaded video and its thumbnail, with size and duration.
 */
public class MessageContentVideo extends BaseMessageContent {

    @SerializedName("url")
    public String url;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("duration")
    public int duration;

    @Override
    public JSONObject toDBJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("thumb", thumb);
            json.put("width", width);
            json.put("height", height);
            json.put("duration", duration);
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
