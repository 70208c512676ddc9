/*
 * Converts a Retrofit response body by first reading it as HttpStatus and throwing BizException
 * when the code is not 200. Otherwise it parses the same text with the target type's adapter. The
 * body is closed on both paths.
 */
package com.altarel.base.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.altarel.base.net.common.HttpStatus;
import com.altarel.base.net.exception.BizException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class RGsonRespConvert<T> implements Converter<ResponseBody, T> {
    private static final String TAG = "AppGsonConvertFactory";
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    RGsonRespConvert(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
        this.gson.serializeNulls();
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // The body stream can be consumed only once, so it is buffered as a string and read twice
        // from memory.
        String json = value.string();

        HttpStatus httpStatus = this.gson.fromJson(json, HttpStatus.class);
        if (httpStatus.isCodeInvalid()) {
            value.close();
            // has_token travels in the exception so BaseObserver can decide whether a 401 means
            // the token expired.
            throw new BizException(httpStatus.code, httpStatus.getErrorMsgByCode(), httpStatus.hasToken);
        }

        ByteArrayInputStream bis = new ByteArrayInputStream(json.getBytes());
        InputStreamReader inputStreamReader = new InputStreamReader(bis);
        JsonReader jsonReader = gson.newJsonReader(inputStreamReader);

        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }
}
