/*
 * Pairs the wallet-list view interface with a presenter that makes two network calls: fetching the
 * bound wallets and binding a new one. Both run the request on the io scheduler, deliver results
 * on the main thread, and are dropped once the activity emits DESTROY. They show loading on
 * subscribe and hide it in doFinally, which runs after success, error or disposal. Results reach
 * the view as an isSuccess flag plus either data or an error message.
 */
package com.altarel.base.pages.wallets;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.pojo.resp.BindWalletResp;
import com.altarel.base.pojo.resp.GetWalletsResp;
import com.altarel.base.utils.PrefsUtils;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyWalletsContract {
    private static final String TAG = "MyWalletsContract";

    /**
     * In each callback, false comes with null data and a message; true comes with data and an
     * empty message.
     */
    public interface IView extends BaseContractView {
        void onGetWalletsResult(boolean isSuccess, List<BindedWallet> resp, String err);

        void onBindResult(boolean isSuccess, BindedWallet bindedWallet, String err);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        /**
         * The response wallets are passed on as the new list; the view decides how to merge them.
         */
        public void getWallets() {
            RequestManager.getInstance()
                    .getBindedWallets()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(
                            RxLifecycle.bindUntilEvent(
                                    mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(
                            new BaseObserver<GetWalletsResp>() {
                                @Override
                                public void success(GetWalletsResp resp) {
                                    // The cache is overwritten before the view is told, so the
                                    // view's offline fallback and the manager screen read the same
                                    // list.
                                    PrefsUtils.resetWallets(resp.wallets);
                                    mView.onGetWalletsResult(true, resp.wallets, "");
                                }

                                @Override
                                public void error(int errCode, String errMsg) {
                                    // The list is null here, so the view must not touch it on
                                    // failure.
                                    mView.onGetWalletsResult(false, null, errMsg);
                                }
                            });
        }

        /**
         * Address and source both go into the request body built by ReqBodyGenerator.
         */
        public void bindWallet(String walletAddress, int source) {
            RequestManager.getInstance()
                    .bindWallet(ReqBodyGenerator.genBindWalletBody(walletAddress, source))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(
                            RxLifecycle.bindUntilEvent(
                                    mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(
                            new BaseObserver<BindWalletResp>() {
                                @Override
                                public void success(BindWalletResp resp) {
                                    // Only the first wallet of the response is reported; the cache
                                    // is left to the view, which adds it.
                                    mView.onBindResult(true, resp.wallets.get(0), "");
                                }

                                @Override
                                public void error(int errCode, String errMsg) {
                                    // The error code is dropped; only the message reaches the
                                    // view.
                                    mView.onBindResult(false, null, errMsg);
                                }
                            });
        }
    }
}
