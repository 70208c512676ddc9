/*
 * Builds JSON request bodies for the KYC endpoints, wrapping each payload under a top-level data
 * key via createRequestBody. On a JSONException, each builder falls back to an empty object
 * without that wrapper.
 */
package com.altarel.android.kyc.http;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KycReqBodyGen {

    public static RequestBody genCheckKycBody(List<String> imgUrls) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null or empty list leaves img_urls out, giving {"data":{}}; the list ["a","b"]
            // gives {"data":{"img_urls":["a","b"]}}.
            if (imgUrls != null && !imgUrls.isEmpty()) {
                JSONArray array = new JSONArray();
                for (String url : imgUrls) {
                    array.put(url);
                }
                jsonObject.put("img_urls", array);
            }

            return createRequestBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            JSONObject jsonObject = new JSONObject();
            return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        }

    }

    public static RequestBody genCheckKycBody(String verificationCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A code of 1234 yields {"data":{"verification_code":"1234"}}.
            jsonObject.put("verification_code", verificationCode);

            return createRequestBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            JSONObject jsonObject = new JSONObject();
            return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        }
    }

    private static RequestBody createRequestBody(JSONObject jsonObject) throws JSONException {
        JSONObject requestBodyJson = new JSONObject();
        requestBodyJson.put("data", jsonObject);
        JSONObject object = requestBodyJson;
        return RequestBody.create(MediaType.parse("application/json"), object.toString());
    }
}
