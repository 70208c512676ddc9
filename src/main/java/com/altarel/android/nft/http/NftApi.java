/*
 * Retrofit interface with two endpoints, a GET returning purchase asset info and a POST taking a
 * prebuilt body; both results arrive as RxJava Observables wrapped in BaseResponse.
 */
package com.altarel.android.nft.http;

import com.altarel.android.nft.model.MyNftsInfo;
import com.altarel.base.net.common.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface NftApi {

    // 资产查询
    @GET("nft/v1/asset/purchase")
    Observable<BaseResponse<MyNftsInfo>> getAssetPurchase();

    // 购买
    @POST("order/v1/product/nfts")
    Observable<BaseResponse<Object>> buyNft(@Body RequestBody body);
}
