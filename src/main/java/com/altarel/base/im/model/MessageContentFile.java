package com.altarel.base.im.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * File content. path is local and kept only in the DB form.
 */
public class MessageContentFile extends BaseMessageContent {

    public MessageContentFile() {
    }

    /**
     * mime_type : the mime type of the file.
     * url : response of uploaded file. url of the file in server.
     * name : The display name of the file.
     */

    @SerializedName("mime_type")
    public String mimeType;
    @SerializedName("url")
    public String url;
    @SerializedName("name")
    public String name;
    public String path;

    @Override
    public JSONObject toDBJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("mime_type",mimeType);
            json.put("url",url);
            json.put("name",name);
            json.put("path",path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public JSONObject toSendJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("mime_type",mimeType);
            json.put("url",url);
            json.put("name",name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
