/*
 * Builds OkHttp JSON request bodies that wrap a parameter object under a top-level "data" key. A
 * buy request therefore serializes as
 * {"data":{"contract_address":...,"token_id":...,"coin_type":...}}.
 */
package com.altarel.android.avatar.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarReqBodyGen {
    private static RequestBody createRequestBody(JSONObject params) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("data", params);
        return RequestBody.create(MediaType.parse("application/json"),
                data.toString());
    }

    public static RequestBody genBuyNftBody(String contractAddress, String tokenId, int coinType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("contract_address", contractAddress);
            jsonObject.put("token_id", tokenId);
            jsonObject.put("coin_type", coinType);
            return createRequestBody(jsonObject);
        } catch (JSONException jsonException) {
            // If a put fails, the stack trace is printed and an empty JSON object body is
            // returned, so the caller still receives a body.
            jsonException.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"),
                    new JSONObject().toString());
        }
    }
}
