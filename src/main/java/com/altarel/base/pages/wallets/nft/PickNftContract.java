/*
 * An MVP contract for the NFT picking page. IView receives the results, and Presenter runs the
 * requests. Each request subscribes on the IO scheduler, delivers to the main thread, and is
 * disposed when the view's activity is destroyed. getNfts fetches one page of a wallet's NFTs per
 * cursor and drops responses for any wallet other than the latest one requested. bindWallet wraps
 * its request in showLoading and hideLoading and reports the first wallet returned. refreshNft
 * hands off to CommonReqUtils.
 */
package com.altarel.base.pages.wallets.nft;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.BindedWallet;
import com.altarel.base.pojo.nft.WalletNftCompose;
import com.altarel.base.pojo.resp.BindWalletResp;
import com.altarel.base.pojo.resp.WalletNftResp;
import com.altarel.base.utils.CommonReqUtils;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PickNftContract {

    private static final String TAG = "PickNftContract";

    public interface IView extends BaseContractView {
        /**
         * When success is false, resp is null and msg carries the error text.
         */
        void onGetNftResults(boolean success, WalletNftResp resp, String msg);
        void onBindResult(boolean success, BindedWallet wallet, String msg);
    }

    public static class Presenter extends BasePresenter<IView>{
        public Presenter(IView view) {
            super(view);
        }

        /**
         * Wallet of the latest request. Pages of another wallet that come back after a switch are
         * dropped, so neither their rows nor their page key reach the new wallet's list.
         */
        private String requestedWallet;

        public void getNfts(String walletAddress, String chain, String cursor){
            // This is set before subscribing, so when wallet A is requested and then wallet B, A's
            // late reply fails the check "A".equals("B") and is dropped. Two pages of the same
            // wallet both pass.
            requestedWallet = walletAddress;
            RequestManager.getInstance()
                    .getWalletNfts(walletAddress, chain, cursor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<WalletNftResp>() {
                        @Override
                        public void success(WalletNftResp resp) {
                            // Compares the address captured for this request with the latest one
                            // requested.
                            if (walletAddress.equals(requestedWallet)) {
                                mView.onGetNftResults(true, resp, "");
                            }
                        }

                        @Override
                        public void error(int code, String msg) {
                            if (walletAddress.equals(requestedWallet)) {
                                mView.onGetNftResults(false, null, msg);
                            }
                        }
                    });
        }

        public void bindWallet(String addr, int chain){
            RequestManager.getInstance()
                    .bindWallet(ReqBodyGenerator.genBindWalletBody(addr, chain))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<BindWalletResp>() {
                        @Override
                        public void success(BindWalletResp resp) {
                            // Only the first wallet in the response is passed to the view.
                            mView.onBindResult(true, resp.wallets.get(0), "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onBindResult(false, null, msg);
                        }
                    });
        }

        /**
         * Hands the refresh to CommonReqUtils and reports nothing back to the view.
         */
        public void refreshNft(String address, WalletNftCompose compose){
            CommonReqUtils.refreshNft(address, compose);
        }
    }


}
