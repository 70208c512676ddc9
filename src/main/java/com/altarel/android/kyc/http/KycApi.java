/*
 * Retrofit service for the KYC flow: fetching country codes, requesting an SMS code, submitting
 * that code, and submitting liveness image URLs. Each call returns an Observable of the
 * BaseResponse envelope.
 */
package com.altarel.android.kyc.http;

import com.altarel.android.kyc.model.GetCodeResult;
import com.altarel.android.kyc.model.KycCheckFaceResult;
import com.altarel.android.kyc.model.KycGetCountryCodeResp;
import com.altarel.base.net.common.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KycApi {

    @GET("nxg-account/v1/code/country-code")
    Observable<BaseResponse<KycGetCountryCodeResp>> getCountryCode();

    /**
     * Expects the JSON body that genCheckKycBody builds from image URLs.
     */
    @POST("wallet/v1/kyc/liveness")
    Observable<BaseResponse<KycCheckFaceResult>> checkKyc(@Body RequestBody requestBody);

    /**
     * Expects a JSON body such as the verification-code overload of genCheckKycBody produces.
     */
    @POST("wallet/v1/kyc/sms")
    Observable<BaseResponse<Object>> checkSms(@Body RequestBody requestBody);

    @GET("wallet/v1/kyc/sms")
    Observable<BaseResponse<GetCodeResult>> getKycSms(@Query("phone_number") String phoneNumber, @Query("country_code") String countryCode, @Query("sms_type") String smsType);
}
