package com.altarel.soul.requests;

import com.altarel.base.net.common.BaseResponse;
import com.altarel.soul.pages.answer.model.AnswerTestResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service for the soul test. The body comes from ReqBodyGenerator.genSoulTestBody.
 */
public interface Reqs {
    @POST("user/v2/test")
    Observable<BaseResponse<AnswerTestResult>> test(@Body RequestBody requestBody);
}
