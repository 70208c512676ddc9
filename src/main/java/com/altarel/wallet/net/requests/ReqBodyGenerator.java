/*
 * Builds JSON request bodies for the wallet's withdraw, gift redeem, swap and feedback calls. Each
 * public generator fills a JSONObject with snake_case keys and passes it to createRequestBody,
 * which nests it under a top-level "data" key and returns it as an application/json RequestBody.
 * If building the JSON throws JSONException, the generator prints the trace and returns an empty
 * JSON object body instead of propagating the error.
 */
package com.altarel.wallet.net.requests;

import android.text.TextUtils;

import com.altarel.base.cryptor.JavaCryptor;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqBodyGenerator {
    public static RequestBody genWithdraw(String targetAddress, double amount, String verificationCode,
                                          String currency, int couponId, String exchange) {
        try {
            JSONObject data = new JSONObject();
            data.put("wallet_address", targetAddress);
            // A NaN or infinite amount makes JSONObject.put throw JSONException, which sends the
            // method to the empty-body fallback below.
            data.put("amount", amount);
            data.put("coin_type", currency);
            // A couponId of zero or below means no coupon, so the key is left out of the payload
            // entirely rather than sent as 0.
            if (couponId > 0) {
                data.put("coupon_id", couponId);
            }
            // A null or empty verification code or exchange is omitted rather than sent as an
            // empty string.
            if (!TextUtils.isEmpty(verificationCode)) {
                data.put("verification_code", verificationCode);
            }
            if (!TextUtils.isEmpty(exchange)){
                data.put("exchange",exchange);
            }
            return createRequestBody(data);
        } catch (JSONException e) {
            e.printStackTrace();
            // The fallback body is a bare "{}" with no "data" wrapper, unlike the normal path.
            return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
        }
    }

    public static RequestBody genRedeem(String giftId, int giftValue) {
        try {
            JSONObject data = new JSONObject();
            data.put("gift_id", giftId);
            data.put("gift_value", giftValue);
            return createRequestBody(data);
        } catch (JSONException e) {
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
        }
    }

    public static RequestBody genSwap(String fromToken, String toToken, Double amount) {
        try {
            JSONObject data = new JSONObject();
            data.put("from_coin_type", fromToken);
            data.put("to_coin_type", toToken);
            // The amount is a boxed Double, so it goes through put(String, Object); Android's
            // JSONObject removes the key when that value is null.
            data.put("amount", amount);
            return createRequestBody(data);
        } catch (JSONException e) {
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
        }
    }

    public static RequestBody genFeedback(String category, String content, int rank) {
        try {
            JSONObject data = new JSONObject();
            data.put("feedback_category", category);
            data.put("feedback_message", content);
            data.put("feedback_star_cnt", rank);
            return createRequestBody(data);
        } catch (JSONException e) {
            e.printStackTrace();
            return RequestBody.create(MediaType.parse("application/json"), new JSONObject().toString());
        }
    }

    private static RequestBody createRequestBody(JSONObject data) throws JSONException {
        JSONObject body = new JSONObject();
        // The payload is nested one level deep; for example, genRedeem("g1", 10) yields
        // {"data":{"gift_id":"g1","gift_value":10}}.
        body.put("data", data);
        return RequestBody.create(MediaType.parse("application/json"), body.toString());
    }

    private static RequestBody createRequestBody(String content) throws JSONException {
        JSONObject body = new JSONObject();
        // This overload puts the JavaCryptor-encoded string as the "data" value instead of a
        // nested JSON object.
        body.put("data", JavaCryptor.encode(content));
        return RequestBody.create(MediaType.parse("application/json"), body.toString());
    }
}
