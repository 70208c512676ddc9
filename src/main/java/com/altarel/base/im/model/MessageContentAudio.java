/*
 * Audio message body: a url and a duration on the wire, plus a local path. toDBJson writes
 * duration, url and path. toSendJson writes the same keys except path, so path is kept out of the
 * sent payload.
 */
package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageContentAudio extends BaseMessageContent {


    @SerializedName("url")
    public String url;
    @SerializedName("duration")
    public int duration;
    public String path;

    @Override
    public JSONObject toDBJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("duration", duration);
            json.put("url", url);
            json.put("path", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public JSONObject toSendJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("duration", duration);
            json.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
