/*
 * Contract for the account security screen: the presenter asks the server for the email status and
 * reports it to the view through a single onResult callback. The request runs on the io scheduler,
 * delivers on the main thread and is disposed when the activity reaches DESTROY. showLoading is
 * called on subscribe and hideLoading in doFinally, so the indicator is cleared on success, error
 * or disposal alike.
 */
package com.altarel.base.pages.account.security;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.EmailStatusResp;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountSecurityContact {
    private static final String TAG = EmailResetContract.class.getSimpleName();

    public interface IView extends BaseContractView {
        void onResult(boolean success, EmailStatusResp resp, String msg);
    }

    public static class Presenter extends BasePresenter<AccountSecurityContact.IView> {
        public Presenter(IView view) {
            super(view);
        }

        public void checkEmailStatus() {
            RequestManager.getInstance()
                    .emailStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((Disposable disposable) -> {
                        mView.showLoading();
                    }).doFinally(() -> {
                mView.hideLoading();
            }).subscribe(new BaseObserver<EmailStatusResp>() {
                @Override
                public void success(EmailStatusResp resp) {
                    // Success passes the response with an empty message. An error passes null and
                    // the server message, which the view shows as a red snack.
                    mView.onResult(true,resp,"");
                }

                @Override
                public void error(int errorCode, String message) {
                    mView.onResult(false,null,message);
                }
            });
        }
    }

}
