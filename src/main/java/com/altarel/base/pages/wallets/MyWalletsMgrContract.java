/*
 * Presenter for the manage screen with one call that unbinds a wallet by address. It follows the
 * same pattern as the wallet list: request on io, result on the main thread, dropped after
 * DESTROY, and loading shown on subscribe and hidden in doFinally. The response body is ignored;
 * the view learns only success or the error message.
 */
package com.altarel.base.pages.wallets;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyWalletsMgrContract {
    private static final String TAG = "MyWalletsMgrContract";

    /**
     * On success the message is empty; on failure it carries the error text.
     */
    public interface IView extends BaseContractView {
        void onUnbindResult(boolean isSuccess, String err);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        public void unBindWallet(String walletAddress) {
            RequestManager.getInstance()
                    .unbindWallet(ReqBodyGenerator.genUnBindWalletBody(walletAddress))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(
                            RxLifecycle.bindUntilEvent(
                                    mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(
                            new BaseObserver<Object>() {
                                @Override
                                public void success(Object resp) {
                                    // The response body is not read.
                                    mView.onUnbindResult(true, "");
                                }

                                @Override
                                public void error(int errCode, String errMsg) {
                                    // The error code is dropped; only the message is passed on.
                                    mView.onUnbindResult(false, errMsg);
                                }
                            });
        }
    }
}
