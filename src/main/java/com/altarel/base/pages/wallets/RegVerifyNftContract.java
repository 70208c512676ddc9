/*
 * Presenter and view contract for the NFT verification screen. The presenter issues two network
 * requests through RequestManager and reports each outcome back through IView. Both chains run the
 * request on the IO scheduler, deliver on the main thread and stop at the view's DESTROY event.
 * Each shows a loader on subscribe and hides it in doFinally. Errors are flattened into a false
 * flag, a null response and the message, and the numeric code is dropped.
 */
package com.altarel.base.pages.wallets;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.NftCollectionResp;
import com.altarel.base.pojo.resp.VerifyWalletNftResp;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegVerifyNftContract {

    private static final String TAG = "RegVerifyNftContract";

    public interface IView extends BaseContractView {
        void onGetVerifiedNftResult(boolean success, NftCollectionResp resp, String msg);

        void onCheckNftResult(boolean success, VerifyWalletNftResp resp, String msg);
    }

    public static class Presenter extends BasePresenter<IView> {
        public Presenter(IView view) {
            super(view);
        }

        /**
         * On success the view gets true with an empty message; on error resp is null, so the view
         * must read resp only when success is true.
         */
        public void getVerifiedNft() {
            RequestManager.getInstance().getVerifiedNftCollections()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(),
                            ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<NftCollectionResp>() {
                        @Override
                        public void success(NftCollectionResp resp) {
                            mView.onGetVerifiedNftResult(true, resp, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetVerifiedNftResult(false, null, msg);
                        }
                    });
        }

        /**
         * The address is a separate argument, while the token is wrapped into a body by
         * ReqBodyGenerator; source is passed through unchanged.
         */
        public void checkWallet(String walletAddress, String accessToken, int source) {
            RequestManager.getInstance().hasVerifiedNft(walletAddress, ReqBodyGenerator.genVerifyNftBody(accessToken), source)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(),
                            ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<VerifyWalletNftResp>() {
                        @Override
                        public void success(VerifyWalletNftResp resp) {
                            mView.onCheckNftResult(true, resp, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onCheckNftResult(false, null, msg);
                        }
                    });
        }
    }
}
