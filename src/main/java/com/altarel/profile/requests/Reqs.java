/*
 * Declares the Retrofit endpoints for profile tests, user search, follow relations and label
 * settings. Each method returns an RxJava Observable of a BaseResponse, and the request goes out
 * only when that Observable is subscribed. Paths are relative to the base URL of the Retrofit
 * instance that ProfileRequestManager uses.
 */
package com.altarel.profile.requests;

import com.altarel.base.net.common.BaseResponse;
import com.altarel.base.pojo.soul.Labels;
import com.altarel.profile.pages.user.model.Follow;
import com.altarel.profile.pages.user.model.Relation;
import com.altarel.profile.pages.user.model.Users;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Reqs {
    @POST("user/v2/test")
    Observable<BaseResponse<ProfileTestResult>> test(@Body RequestBody requestBody);

    @POST("user/v2/search")
    Observable<BaseResponse<Users>> search(@Body RequestBody requestBody);

    /**
     * The same user/v1/{userId}/follower path serves adding (PUT), removing (DELETE) and listing
     * (GET) followers; only the HTTP method tells them apart.
     */
    @PUT("user/v1/{userId}/follower")
    Observable<BaseResponse<Relation>> addFollow(@Path("userId") String userId);

    @DELETE("user/v1/{userId}/follower")
    Observable<BaseResponse<Relation>> removeFollow(@Path("userId") String userId);

    @GET("user/v1/{userId}/follower")
    Observable<BaseResponse<Follow>> getUserFollowers(@Path("userId") String userId, @Query("offset") int offset);

    @GET("user/v1/{userId}/following")
    Observable<BaseResponse<Follow>> getUserFollowings(@Path("userId") String userId, @Query("offset") int offset);

    /**
     * Pages by an offset_time string rather than the numeric offset used for followers and
     * followings.
     */
    @GET("user/v1/friends")
    Observable<BaseResponse<Follow>> getFriends(@Query("offset_time") String time);

    @GET("user/v2/test/settings")
    Observable<BaseResponse<Labels>> getLabel();
}
