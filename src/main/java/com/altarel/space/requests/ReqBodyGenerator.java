/*
 * Builds JSON request bodies for the recommend endpoints by wrapping the payload under a "data"
 * key. genPlanetBody reads the gender filter from FilterInstance and passes it to the JSONObject
 * overload of createRequestBody. The String overload instead stores the JavaCryptor-encoded text
 * under "data".
 */
package com.altarel.space.requests;

import com.altarel.base.cryptor.JavaCryptor;
import com.altarel.space.pages.model.FilterInstance;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReqBodyGenerator {
    /**
     * On a JSONException the catch falls through to an empty "{}" body, with no "data" wrapper and
     * no gender.
     */
    public static RequestBody genPlanetBody() {
        try {
            JSONObject param = new JSONObject();
            JSONArray filter =
                    new JSONArray(FilterInstance.INSTANCE.getInstance().getGender());

            param.put("gender", filter);
            return createRequestBody(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RequestBody.create(MediaType.parse("application/json"),
                new JSONObject().toString());
    }

    /**
     * For example, a gender array of [1] yields {"data":{"gender":[1]}}.
     */
    private static RequestBody createRequestBody(JSONObject params) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("data", params);

        return RequestBody.create(MediaType.parse("application/json"),
                json.toString());
    }

    private static RequestBody createRequestBody(String params) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("data", JavaCryptor.encode(params));

        return RequestBody.create(MediaType.parse("application/json"),
                json.toString());
    }
}
