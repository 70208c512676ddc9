/*
 * Turns an RxJava stream of BaseResponse envelopes into two callbacks that subclasses implement:
 * success with the payload, or error with a code and message. onNext splits on the envelope code.
 * onError maps thrown failures to codes: a 401 BizException goes to the app-wide token-expiry
 * handler and never reaches error. Other failures report the local NO_NET code when the device has
 * no connection, and otherwise pass on the server or parsed code. AppMgr supplies the context for
 * the connectivity check and the current access token.
 */
package com.altarel.base.net.common;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
import com.altarel.base.net.exception.BizException;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.SysUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.net.SocketTimeoutException;

/**
 * func:数据回调监听
 */

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    private static final String TAG = "BaseObserver";

    /**
     * Local codes handed to error() in place of a server code: NO_NET when there is no connection,
     * and NET_TIMEOUT when a socket timeout arrives while online.
     */
    public static final int NO_NET = -10000001;
    public static final int NET_TIMEOUT = -10000003;
    public static final String NET_NO_TIP = "Please check your network connection and try again.";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Only CODE_SUCCESS counts as success. Any other code that reaches onNext goes to error() with
        // the server's message.
        if (response.code == BaseResponse.CODE_SUCCESS) {
            success(response.data);
        } else {
            error(response.code, response.errorMsg);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String selferr = "UnKnown error";
        RLog.d(TAG, "onError " + GsonUtils.toJsonString(e));
        if (e instanceof BizException) {
            RLog.d(TAG, "e is biz exception ");
            BizException bizException = (BizException) e;
            // Every 401 returns before error() is called, so subclasses never see it; the
            // token-expiry hook is the only reaction.
            if (bizException.errorCode == HttpStatus.STATUS_AUTH_ERROR) {
                // a request sent without a token while one is now present is ignored
                if (!(!bizException.hasToken && !TextUtils.isEmpty(AppMgr.getInstance().getAccessToken()))) {
                    AppMgr.getInstance().onTokenExpired();

                    return;
                }

                return;
            }
            // Connectivity is checked before the server code, so any other BizException raised
            // while offline is reported as NO_NET with NET_NO_TIP.
            if (!SysUtils.hasConnection(AppMgr.getInstance().getContext())) {
                error(NO_NET, NET_NO_TIP);
            } else {
                error(bizException.errorCode, bizException.errorMsg);
            }
        } else {
            try {
                RLog.d(TAG, "e.Str: " + e.toString());
                // Other throwables are serialized to JSON and read back as ErrorData to pick up
                // code and message fields.
                ErrorData errorData = GsonUtils.parse(GsonUtils.toJsonString(e), ErrorData.class);
                RLog.d(TAG, "errorData " + errorData.toString());

                if (errorData.code == HttpStatus.STATUS_AUTH_ERROR) {
                    AppMgr.getInstance().onTokenExpired();
                } else if (!SysUtils.hasConnection(AppMgr.getInstance().getContext())) {
                    error(NO_NET, NET_NO_TIP);
                } else if (e instanceof SocketTimeoutException) {
                    error(NET_TIMEOUT, "Network timeout,Please check your network connection and try again.");
                } else {
                    error(errorData.code, errorData.message);
                }
            } catch (Exception error) {
                if (!SysUtils.hasConnection(AppMgr.getInstance().getContext())) {
                    error(NO_NET, NET_NO_TIP);
                } else {
                    error(-1, selferr);
                }
            }
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void success(T response);

    public abstract void error(int code, String msg);

    public class ErrorData implements Serializable {
        @SerializedName("message")
        public String message;
        @SerializedName("code")
        public int code = -100;

        @Override
        public String toString() {
            return "ErrorData{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
