/*
 * Retrofit endpoint set for the SBT and mission calls: each method maps one HTTP request to an
 * RxJava Observable of BaseResponse wrapping the typed payload. Paths are relative to the base URL
 * the Retrofit instance is built with.
 */
package com.altarel.sbt.request;

import com.altarel.base.net.common.BaseResponse;
import com.altarel.sbt.model.CheckVerifyResult;
import com.altarel.sbt.model.SBTCardInfo;
import com.altarel.sbt.model.SBTDetailData;
import com.altarel.sbt.model.SoulBoundTokenResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Reqs {

  @GET("nft/v1/sbt")
  Observable<BaseResponse<SBTCardInfo>> sbtInfo(@Query("user_id") String upper);

  @POST("nft/v1/sbt/mint")
  Observable<BaseResponse<SoulBoundTokenResult>> soulBoundToken(@Body RequestBody requestBody);

  @GET("mission/v2/twitter-share")
  Observable<BaseResponse<CheckVerifyResult>> checkVerify();

  @POST("mission/v2/twitter-share")
  Observable<BaseResponse<Object>> reportShare();

  @GET("mission/v2/user-growth-score")
  Observable<BaseResponse<SBTDetailData>> sbtDetail();
}
