/*
 * Retrofit converter factory that builds request and response converters from one shared Gson
 * instance. Each responseBodyConverter wraps the Gson adapter for the target type in
 * RGsonRespConvert, which checks the status code before parsing.
 */
package com.altarel.base.net.convert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RGsonConvertFactory extends Converter.Factory {
    private final Gson gson;

    /**
     * The no-argument form builds a Gson with MyTypeAdapterFactory registered.
     */
    public static RGsonConvertFactory create() {
        return create(new GsonBuilder().registerTypeAdapterFactory(new MyTypeAdapterFactory<>()).create());
    }

    public static RGsonConvertFactory create(Gson gson) {
        return new RGsonConvertFactory(gson);
    }

    private RGsonConvertFactory(Gson gson) {
        // Fails fast at construction with a null Gson rather than at the first conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RGsonRespConvert<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RGsonReqConvert<>(gson, adapter);
    }

}
