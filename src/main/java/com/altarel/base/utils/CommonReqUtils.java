package com.altarel.base.utils;

import com.altarel.base.app.AppMgr;
import com.altarel.base.im.cache.UserCache;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.common.BaseResponse;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pojo.eventbus.OnRefreshNftResult;
import com.altarel.base.pojo.nft.WalletNftCompose;
import com.altarel.base.pojo.resp.ProfileCompose;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Requests shared by many screens. Each runs on the IO thread; results are stored in AppMgr (or
 * the caches) before the callback, which comes on the main thread. Callbacks may be null.
 */
public class CommonReqUtils {

    /**
     * Server action codes for mission reports.
     */
    private static final int ACTION_CONTACT_PERMISSION = 40;
    private static final int ACTION_PUSH_PERMISSION = 41;
    private static final int ACTION_START_APP = 43;

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public interface DataCallback<T> {
        void onResult(boolean success, T data);
    }

    public interface OnKycStatusCallback {
        void onKycStatusResult(int status);

        void onKycError();
    }

    private interface OnSuccess<T> {
        void run(T data);
    }

    private static <T> void request(Observable<BaseResponse<T>> observable, Scheduler observeOn, OnSuccess<T> onSuccess, DataCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(observeOn)
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void success(T data) {
                        if (onSuccess != null) onSuccess.run(data);
                        if (callback != null) callback.onResult(true, data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        if (callback != null) callback.onResult(false, null);
                    }
                });
    }

    private static <T> void request(Observable<BaseResponse<T>> observable, OnSuccess<T> onSuccess, DataCallback<T> callback) {
        request(observable, AndroidSchedulers.mainThread(), onSuccess, callback);
    }

    public static void syncWalletCurrency() {
        request(RequestManager.getInstance().getWalletCurrency(), currency -> {
            if (currency != null) AppMgr.getInstance().setWalletCurrency(currency);
        }, null);
    }

    /**
     * The signed-in user's composed profile, stored as the current user.
     */
    public static void getProfile(DataCallback<ProfileCompose> callback) {
        request(RequestManager.getInstance().getComposedProfile(), profile -> {
            if (profile != null && profile.user != null) AppMgr.getInstance().setUser(profile);
        }, callback);
    }

    /**
     * Another user's profile, put into UserCache (memory, database and OnUserCachedEvent). The
     * callback comes on the IO thread.
     */
    public static void getAndCacheUser(String userId, DataCallback<ProfileCompose> callback) {
        request(RequestManager.getInstance().getComposedProfile(ReqBodyGenerator.profileCompose(userId)), Schedulers.io(), profile -> {
            if (profile != null && profile.user != null) UserCache.getInstance().put(profile);
        }, callback);
    }

    public static void getKycStatus(OnKycStatusCallback callback) {
        request(RequestManager.getInstance().getKycStatus(), null, (success, kyc) -> {
            if (!success || kyc == null) {
                if (callback != null) callback.onKycError();
                return;
            }
            ProfileCompose user = AppMgr.getInstance().getUser();
            if (user.wallet != null && user.wallet.kycStatus != kyc.getStatus()) {
                user.wallet.kycStatus = kyc.getStatus();
                AppMgr.getInstance().setUser(user);
            }
            if (callback != null) callback.onKycStatusResult(kyc.getStatus());
        });
    }

    public static void getPreSaleDetail(ResultCallback callback) {
        request(RequestManager.getInstance().preSaleDetail(), detail -> AppMgr.getInstance().setPreSaleDetailResult(detail),
                callback == null ? null : (success, detail) -> callback.onResult(success));
    }

    public static void getSettingsWhenLogin() {
        request(RequestManager.getInstance().getSettings(), settings -> {
            if (settings != null) AppMgr.getInstance().setSettings(settings);
        }, null);
    }

    public static void getExpsConfig() {
        request(RequestManager.getInstance().getExpsConfig(), config -> AppMgr.getInstance().setExpsConfig(config), null);
    }

    /**
     * Asks the server to refresh one collection's NFTs; the outcome is posted as OnRefreshNftResult.
     */
    public static void refreshNft(String address, WalletNftCompose compose) {
        String contract = compose.collection.address;
        request(RequestManager.getInstance().refreshNft(address, ReqBodyGenerator.genRefreshNftBody(compose)), null,
                (success, nfts) -> EventBus.getDefault().post(new OnRefreshNftResult(address, nfts, contract, success)));
    }

    public static void reportAFInvite(String handle) {
        request(RequestManager.getInstance().reportInvite(ReqBodyGenerator.createReportInviteBody(handle)),
                o -> PrefsUtils.saveBoolean(PrefsUtils.AF_REFERRER_REPORT_SUCCESS, true), null);
    }

    private static void reportAction(int action, ResultCallback callback) {
        request(RequestManager.getInstance().reportAction(ReqBodyGenerator.genActionReportBody(Collections.singletonList(action), null)),
                null, callback == null ? null : (success, o) -> callback.onResult(success));
    }

    public static void reportAppStart() {
        reportAction(ACTION_START_APP, null);
    }

    public static void reportPushEnabledAction() {
        reportAction(ACTION_PUSH_PERMISSION, null);
    }

    public static void reportPushEnabledAction(ResultCallback callback) {
        reportAction(ACTION_PUSH_PERMISSION, callback);
    }

    public static void reportContactPermittedAction(ResultCallback callback) {
        reportAction(ACTION_CONTACT_PERMISSION, callback);
    }
}
