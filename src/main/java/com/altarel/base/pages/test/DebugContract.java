/*
 * Presenter and view contract for wallet binding on the debug screen: bindWallet sends the address
 * and type through RequestManager and reports back through IView.onBindResult, with either the
 * first returned wallet or the error message.
 */
package com.altarel.base.pages.test;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.pojo.resp.BindWalletResp;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DebugContract {
    private static final String TAG = DebugContract.class.getSimpleName();
    public static class Presenter extends BasePresenter<IView> {
        public Presenter(IView view) {
            super(view);
        }

        /**
         * The request runs on the io scheduler and results arrive on the main thread. The
         * subscription is tied to the view's lifecycle subject and dropped on DESTROY, so results
         * are not delivered to a destroyed activity. showLoading and hideLoading bracket the
         * request, and doFinally runs hideLoading on success, error or disposal.
         */
        public void bindWallet(String address, int type) {
            RequestManager.getInstance()
                    .bindWallet(ReqBodyGenerator.genBindWalletBody(address, type))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<BindWalletResp>() {
                        @Override
                        public void success(BindWalletResp result) {
                            // Expects the response to hold at least one wallet and passes only the
                            // first one on.
                            mView.onBindResult(true, result.wallets.get(0), "");
                        }

                        @Override
                        public void error(int errCode, String errMsg) {
                            // The error path passes a null wallet, so implementations of
                            // onBindResult must check success before using the wallet.
                            mView.onBindResult(false, null, errMsg);
                        }
                    });
        }
    }

    public interface IView extends BaseContractView {
        void onBindResult(boolean success, BindedWallet wallet, String error);
    }
}
