/*
 * Fetches this device's Firebase Cloud Messaging registration token and reports it to the backend
 * through RequestManager. init checks Google Play services, asks FirebaseMessaging for the token
 * asynchronously and hands the result to updatePushToken, which RealFcmService also calls when the
 * token is refreshed. updatePushToken sends the token only while AppMgr reports a login; otherwise
 * it just keeps the token in cachedToken. clearFcmToken sends an empty token regardless of login
 * and reports back on the main thread.
 */
package com.altarel.base.push;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FcmMgr {

    private static final String TAG = "Fcm-Mgr";

    /**
     * Last token received while logged out; starts empty and is overwritten on each such call,
     * including by clearPushToken.
     */
    private String cachedToken = "";

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call, so the single
     * instance is created lazily and once, without explicit locking.
     */
    private static final class Holder {
        public static final FcmMgr instance = new FcmMgr();
    }

    private FcmMgr() {
    }

    public static FcmMgr getInstance() {
        return Holder.instance;
    }

    public void init(Context context) {
        RLog.d(TAG, "init");

        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // Without Play services the token request is never made and only an error is logged;
        // nothing here retries it later.
        if (resultCode == ConnectionResult.SUCCESS) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            RLog.d(TAG, "onComplete " + task.isSuccessful());
                            if (!task.isSuccessful()) {
                                RLog.e(TAG, "Fetching FCM registration token failed " + task.getException().toString());
                                return;
                            }
                            RLog.d(TAG, "get token result " + task.getResult());
                            // A successful result goes through the same login gate as a token
                            // refreshed by the service.
                            updatePushToken(task.getResult());
                        }
                    });
        } else {
            RLog.e(TAG, "google play service is not avaliable");
        }
    }

    public void updatePushToken(String token) {
        if (!AppMgr.getInstance().isLogin()) {
            cachedToken = token;
            return;
        }

        updateToken(token);
    }

    /**
     * Sends an empty string through the login gate, so when logged out it only overwrites
     * cachedToken with "" and makes no request.
     */
    public void clearPushToken() {
        updatePushToken("");
    }

    /**
     * Login is re-checked before the request is built; synchronized serializes only the subscribe
     * call, since the request itself runs later on an io thread.
     */
    private synchronized void updateToken(final String token) {
        if (!AppMgr.getInstance().isLogin()) {
            return;
        }

        RequestManager.getInstance().updatePushToken(ReqBodyGenerator.genUpdateTokenReq(token))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void success(Object o) {
                        RLog.d(TAG, "updateToken success token: " + token);
                    }

                    @Override
                    public void error(int code, String message) {
                        RLog.e(TAG, "updateToken token error " + code + " " + message);
                    }
                });
    }

    /**
     * Unlike updateToken this makes no login check, and the callback runs on the main thread after
     * success and after error alike, so a caller waiting on it continues even when the request
     * fails; callback may be null.
     */
    public void clearFcmToken(OnClearTokenCallback callback) {
        RequestManager.getInstance().updatePushToken(ReqBodyGenerator.genUpdateTokenReq(""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void success(Object o) {
                        if (callback != null) {
                            callback.onTokenCleared();
                        }
                    }

                    @Override
                    public void error(int i, String s) {
                        if (callback != null) {
                            callback.onTokenCleared();
                        }
                    }
                });
    }

    public interface OnClearTokenCallback {
        void onTokenCleared();
    }
}
