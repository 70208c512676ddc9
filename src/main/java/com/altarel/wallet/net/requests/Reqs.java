/*
 * Declares the wallet's Retrofit HTTP API. Each method maps one relative path plus query or body
 * parameters to an RxJava Observable of a BaseResponse envelope around a typed result.
 * Implementations come from WalletRequestManager, which asks the shared Retrofit instance to
 * create one, so these paths resolve against that instance's base URL. POST endpoints that carry
 * data take a prebuilt RequestBody, which ReqBodyGenerator produces with the payload wrapped under
 * "data".
 */
package com.altarel.wallet.net.requests;

import com.altarel.base.net.common.BaseResponse;
import com.altarel.wallet.activitys.record.bean.RecordResult;
import com.altarel.wallet.pojo.resp.AccountInfo;
import com.altarel.wallet.pojo.resp.ActiveResult;
import com.altarel.wallet.pojo.resp.AssetBalance;
import com.altarel.wallet.pojo.resp.BalanceCompose;
import com.altarel.wallet.pojo.resp.CashOutMethodList;
import com.altarel.wallet.pojo.resp.CountryCode;
import com.altarel.wallet.pojo.resp.ExchangeDetails;
import com.altarel.wallet.pojo.resp.ExchangeList;
import com.altarel.wallet.pojo.resp.Fee;
import com.altarel.wallet.pojo.resp.GiftCard;
import com.altarel.wallet.pojo.resp.SupportTokenList;
import com.altarel.wallet.pojo.resp.SwapResult;
import com.altarel.wallet.pojo.resp.WalletTransaction;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Reqs {
    String UPLOAD_HEADER_KEY = "host_type";
    String UPLOAD_HEADER_VALUE = "upload";
    String UPLOAD_HEADER = UPLOAD_HEADER_KEY + ":" + UPLOAD_HEADER_VALUE;

    @GET("nxg-account/v1/account/info")
    Observable<BaseResponse<AccountInfo>> getAccountInfo();

    @GET("wallet/v1/asset/balance")
    Observable<BaseResponse<AssetBalance>> getAssetBalance();

    /**
     * The three arguments go out as the phone_number, country_code and sms_type query parameters;
     * Retrofit leaves out a query parameter whose argument is null.
     */
    @GET("wallet/v1/kyc/sms")
    Observable<BaseResponse<Object>> getKycSms(@Query("phone_number") String number, @Query("country_code") String countryCode, @Query("sms_type") String type);

    /**
     * Takes the body from ReqBodyGenerator.genWithdraw; with Object as the type argument, only the
     * BaseResponse envelope is typed.
     */
    @POST("wallet/v1/asset/withdraw")
    Observable<BaseResponse<Object>> withdraw(@Body RequestBody data);

    /**
     * Both overloads hit the same path; this one sends no coin_type parameter at all, while the
     * next one adds it ahead of action.
     */
    @GET("wallet/v1/asset/transaction")
    Observable<BaseResponse<WalletTransaction>> assetTransaction(@Query("action") String action, @Query("page_index") int pageIndex);

    /**
     * page_index is a primitive int, so it is always sent, even as 0.
     */
    @GET("wallet/v1/asset/transaction")
    Observable<BaseResponse<WalletTransaction>> assetTransaction(@Query("coin_type") String coinType, @Query("action") String action, @Query("page_index") int pageIndex);

    @GET("wallet/v1/in-app/transaction")
    Observable<BaseResponse<RecordResult>> appTransaction(@Query("coin_type") String coinType, @Query("page_index") int pageIndex);

    /**
     * This POST carries no body argument.
     */
    @POST("wallet/v1/account/active")
    Observable<BaseResponse<ActiveResult>> accountActive();

    @GET("wallet/v1/asset/balance-compose")
    Observable<BaseResponse<BalanceCompose>> balanceCompose();

    /**
     * Takes the body from ReqBodyGenerator.genSwap.
     */
    @POST("wallet/v1/asset/swap")
    Observable<BaseResponse<SwapResult>> assetSwap(@Body RequestBody data);

    @GET("wallet/v1/exchange")
    Observable<BaseResponse<ExchangeDetails>> exchange(@Query("name") String name);

    @GET("wallet/v1/cash-out/method")
    Observable<BaseResponse<CashOutMethodList>> getCashOutMethod();

    @GET("wallet/v1/asset/service-fee")
    Observable<BaseResponse<Fee>> assetServiceFee(@Query("coin_type") String coinType);

    /**
     * Takes the body from ReqBodyGenerator.genRedeem; the GET on the same path below lists gift
     * cards for a country code.
     */
    @POST("wallet/v1/e-gift")
    Observable<BaseResponse<Object>> redeemGift(@Body RequestBody body);

    @GET("wallet/v1/e-gift/country")
    Observable<BaseResponse<CountryCode>> getCountryCode();

    @GET("wallet/v1/e-gift")
    Observable<BaseResponse<GiftCard>> getGiftList(@Query("country_code")String countryCode);

    /**
     * Takes the body from ReqBodyGenerator.genFeedback; like getAccountInfo, it is under the
     * nxg-account prefix rather than wallet.
     */
    @POST("nxg-account/v1/feedback")
    Observable<BaseResponse<Object>> accountFeedback(@Body RequestBody data);

    @GET("wallet/v1/exchange/list")
    Observable<BaseResponse<ExchangeList>> getExchangeList();

    /**
     * The address and coin are sent as query parameters; the result is untyped beyond the
     * envelope.
     */
    @GET("wallet/v1/address/validate")
    Observable<BaseResponse<Object>> addressValidate(@Query("address")String address,@Query("coin")String coin);


    @GET("wallet/v1/asset/support/token")
    Observable<BaseResponse<SupportTokenList>> getSupportToken();
}
