package com.altarel.android.task.http;

import com.altarel.android.task.http.resp.TaskGetMissionResp;
import com.altarel.android.task.http.resp.TaskGetProfitResp;
import com.altarel.android.task.model.TaskLimitedReward;
import com.altarel.android.task.model.TaskRewards;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The task center's requests on the app's shared Retrofit.
 */
public class TaskRequestMgr {

    public interface Api {
        /**
         * All missions, or the one mission_id names (Retrofit leaves out a null query).
         */
        @GET("mission/v2/missions")
        Observable<BaseResponse<TaskGetMissionResp>> getMissions(@Query("mission_id") String missionId);

        @GET("mission/v2/profit")
        Observable<BaseResponse<TaskGetProfitResp>> getMissionProfit(@Query("scene") String scene);

        /**
         * Claims a finished mission's reward; the body comes from ReqBodyGen.genRewardBody.
         */
        @POST("mission/v2/reward")
        Observable<BaseResponse<TaskRewards>> getReward(@Body RequestBody body);

        @GET("mission/v2/limited-reward")
        Observable<BaseResponse<TaskLimitedReward>> getLimitedReward();
    }

    public static Api getInstance() {
        return RequestManager.getRetrofit().create(Api.class);
    }
}
