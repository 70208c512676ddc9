/*
 * Runs the server request that binds a wallet address to the account and reports the outcome to
 * the connect-wallet screen. The request runs on an IO thread, and its result is delivered on the
 * main thread. It is disposed when the screen is destroyed, and the view's loading indicator is
 * shown while it is in flight.
 */
package com.altarel.base.pages.wallets;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.BindWalletResp;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConnectWalletContract {
    private static final String TAG = "ConnectWalletContract";

    public interface IView extends BaseContractView {
        /**
         * On failure, wallets is null and errorMessage holds the server message. On success,
         * errorMessage is empty.
         */
        void onBindResult(boolean success, BindWalletResp wallets, String errorMessage);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView mView) {
            super(mView);
        }

        /**
         * source is the wallet type chosen on the screen, such as SOURCE_METAMASK or SOURCE_TRUST.
         * It goes into the request body next to the address.
         */
        public void bindWallet(String walletAddress, int source) {
            RequestManager.getInstance()
                    .bindWallet(ReqBodyGenerator.genBindWalletBody(walletAddress, source))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<BindWalletResp>() {
                        @Override
                        public void success(BindWalletResp bindWalletResp) {
                            mView.onBindResult(true, bindWalletResp, "");
                        }

                        @Override
                        public void error(int code, String message) {
                            mView.onBindResult(false, null, message);
                        }
                    });
        }
    }
}
