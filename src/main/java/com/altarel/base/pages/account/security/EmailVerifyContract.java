/*
 * Contract for the email verification screen: the presenter requests a code for an address, then
 * checks the code the user enters. Only the check returns data, a VerifyCodeResult whose pass code
 * the view hands back to its caller. Both requests run on the io scheduler, deliver on the main
 * thread, are disposed at activity DESTROY and are bracketed by showLoading and hideLoading.
 * Results arrive as a success flag with either the response or the server message.
 */
package com.altarel.base.pages.account.security;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.GetVerifyCodeResult;
import com.altarel.base.pojo.resp.VerifyCodeResult;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EmailVerifyContract {
    private static final String TAG = EmailVerifyContract.class.getSimpleName();

    public interface IView extends BaseContractView {
        void onGetVerifyCodeResult(boolean success, String errorMsg);

        void onVerifyResult(boolean success, VerifyCodeResult result, String errorMsg);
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
                mView.hideLoading();
            }).subscribe(new BaseObserver<GetVerifyCodeResult>() {
                @Override
                public void success(GetVerifyCodeResult result) {
                    // The GetVerifyCodeResult body is not read; only success is reported.
                    mView.onGetVerifyCodeResult(true, "");
                }

                @Override
                public void error(int errorCode, String message) {
                    mView.onGetVerifyCodeResult(false, message);
                }
            });
        }

        public void verifyEmail(String email, String code) {
            // bindUntilEvent disposes this request at DESTROY, so neither callback reaches a
            // finished activity.
            RequestManager.getInstance()
                    .verifyEmailCode(ReqBodyGenerator.genVerifyEmailCodeBody(email, code))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((Disposable disposable) -> {
                        mView.showLoading();
                    }).doFinally(() -> {
                mView.hideLoading();
            }).subscribe(new BaseObserver<VerifyCodeResult>() {
                @Override
                public void success(VerifyCodeResult resp) {
                    mView.onVerifyResult(true, resp, "");
                }

                @Override
                public void error(int errorCode, String message) {
                    // On error the view gets null instead of a result and must check success
                    // before reading it, as EmailVerifyActivity does before using passCodeKey.
                    mView.onVerifyResult(false,null,message);
                }
            });
        }
    }
}
