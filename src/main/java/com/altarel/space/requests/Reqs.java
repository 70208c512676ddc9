/*
 * Retrofit endpoint declarations for the recommend service; both POST a prebuilt RequestBody and
 * emit a BaseResponse wrapping a Planet.
 */
package com.altarel.space.requests;

import com.altarel.base.net.common.BaseResponse;
import com.altarel.space.pages.model.Planet;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Reqs {
    @POST("recommend/v1/planet")
    Observable<BaseResponse<Planet>> planet(@Body RequestBody paramBody);
    @POST("recommend/v1/match")
    Observable<BaseResponse<Planet>> match(@Body RequestBody paramBody);
}
