/*
 * Sends a user's activation code to the server and reports the outcome to a view. The Presenter
 * builds the request body and runs the call on the IO scheduler. It delivers results on the main
 * thread and binds the call to the view's lifecycle, so the call is dropped at DESTROY. On success
 * it stores the returned access token before it notifies IView.
 */
package com.altarel.base.pages.account.activate;

import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.ActivateAccountRs;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivateContract {
    private final static String TAG = "ActivateContract";

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView iView) {
            super(iView);
        }

        public void activate(String userId, String inviteCode) {
            // showLoading runs on subscribe and hideLoading runs in doFinally, so the indicator
            // clears after success, error or disposal.
            RequestManager.getInstance().verifyActivateCode(ReqBodyGenerator.genVerifyActivateCode(userId, inviteCode))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<ActivateAccountRs>() {
                        @Override
                        public void success(ActivateAccountRs value) {
                            // The token is saved before the view callback, so the view sees it
                            // already set. value.token is read without a null check.
                            AppMgr.getInstance().setAccessToken(value.token.accessToken);
                            mView.onActivateResult(true, value, "");
                        }

                        @Override
                        public void error(int code, String message) {
                            // On failure the response passed on is null, and the text comes from
                            // the BaseObserver error path.
                            mView.onActivateResult(false, null, message);
                        }
                    });
        }
    }

    public interface IView extends BaseContractView {
        /**
         * success false always comes with a null rs, and success true always comes with an empty
         * message.
         */
        void onActivateResult(boolean success, ActivateAccountRs rs, String message);

    }
}
