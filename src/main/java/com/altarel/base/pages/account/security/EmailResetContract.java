/*
 * Contract for the email reset screen: the presenter sends a code to a new address, then changes
 * the account email using that code. Both requests build their bodies with ReqBodyGenerator, run
 * on the io scheduler, deliver on the main thread and are disposed at activity DESTROY. Each
 * request is bracketed by showLoading and hideLoading. Every outcome reaches the view as a success
 * flag plus a message, which is empty on success.
 */
package com.altarel.base.pages.account.security;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.GetVerifyCodeResult;
import com.altarel.base.utils.PrefsUtils;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EmailResetContract {
    private static final String TAG = EmailResetContract.class.getSimpleName();

    public interface IView extends BaseContractView {
        void onGetVerifyCodeResult(boolean success, String errorMsg);

        void onResetResult(boolean success, String errorMsg);
    }

    public static class Presenter extends BasePresenter<IView> {
        public Presenter(IView view) {
            super(view);
        }

        public void getCode(String email) {
            RequestManager.getInstance()
                    .getVerifyCode(ReqBodyGenerator.genGetCodeReq(email))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((Disposable disposable) -> {
                        mView.showLoading();
                    }).doFinally(() -> {
                // doFinally calls hideLoading after success, error or disposal alike.
                mView.hideLoading();
            }).subscribe(new BaseObserver<GetVerifyCodeResult>() {
                @Override
                public void success(GetVerifyCodeResult result) {
                    // The GetVerifyCodeResult body is not read; only whether the request succeeded
                    // reaches the view.
                    mView.onGetVerifyCodeResult(true, "");
                }

                @Override
                public void error(int errorCode, String message) {
                    mView.onGetVerifyCodeResult(false, message);
                }
            });
        }

        /**
         * The email parameter is captured by the success callback below, which stores it.
         */
        public void resetEmail(final String email, String code) {
            RequestManager.getInstance()
                    .resetEmail(ReqBodyGenerator.genResetEmailReq(email, code))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((Disposable disposable) -> {
                        mView.showLoading();
                    }).doFinally(() -> {
                mView.hideLoading();
            }).subscribe(new BaseObserver<Object>() {
                @Override
                public void success(Object obj) {
                    // Saved under key a3 before the view is notified. AccountSecurityActivity then
                    // shows the new masked address on resume, and EmailVerifyActivity sends later
                    // codes to it.
                    PrefsUtils.saveString("a3", email);
                    mView.onResetResult(true, "");
                }

                @Override
                public void error(int errorCode, String message) {
                    mView.onResetResult(false, message);
                }
            });
        }
    }
}
