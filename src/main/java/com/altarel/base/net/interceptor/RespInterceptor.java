package com.altarel.base.net.interceptor;

import com.altarel.base.net.common.HttpStatus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A 401 envelope gets HttpStatus.HAS_TOKEN_KEY: whether the request carried a token, so that
 * BaseObserver only expires the session for requests that were sent with one.
 */
public class RespInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        if (type == null || !"json".equals(type.subtype())) {
            return response;
        }
        String json = body.string();
        try {
            JSONObject envelope = new JSONObject(json);
            if (envelope.optInt("code") == HttpStatus.STATUS_AUTH_ERROR) {
                envelope.put(HttpStatus.HAS_TOKEN_KEY, request.header("Authorization") != null);
                json = envelope.toString();
            }
        } catch (JSONException ignored) {
        }
        return response.newBuilder().body(ResponseBody.create(json, type)).build();
    }
}
