/*
 * Builds the JSON body for the buy call. The three purchase fields go into an inner object, and
 * createRequestBody nests that object under a "data" key before sending it as application/json.
 */
package com.altarel.android.nft.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NftReqBodyGen {

    public static RequestBody genBuyNftBody(String contract_address, String token_id, int coinType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("contract_address", contract_address);
            jsonObject.put("token_id", token_id);
            jsonObject.put("coin_type", coinType);

            return createRequestBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws JSONException; this path sends an empty JSON object with
        // no data wrapper.
        JSONObject jsonObject = new JSONObject();
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    /**
     * Example result: {"data":{"contract_address":"…","token_id":"…","coin_type":1}} for coinType
     * = 1.
     */
    private static RequestBody createRequestBody(JSONObject params) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", params);

        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }
}
