package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Image content. path is local and kept only in the DB form; url and thumb are the uploaded files.
 */
public class MessageContentImage extends BaseMessageContent {

    @SerializedName("url")
    public String url;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    public String path;

    @Override
    public JSONObject toDBJson() {
        JSONObject json = toSendJson();
        try {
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
            json.put("url", url);
            json.put("thumb", thumb);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
