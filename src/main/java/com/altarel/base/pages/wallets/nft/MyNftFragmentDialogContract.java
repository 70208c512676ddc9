/*
 * Pairs the view interface with the presenter that loads wallet NFTs for the NFT bottom sheet.
 * getNfts runs one request on the io scheduler and delivers its outcome on the main thread as
 * onGetNftResults. A success passes the response with an empty message, and an error passes a null
 * response with the server message. refreshNft hands a collection to CommonReqUtils and returns
 * nothing to the view.
 */
package com.altarel.base.pages.wallets.nft;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.nft.WalletNftCompose;
import com.altarel.base.pojo.resp.WalletNftResp;
import com.altarel.base.utils.CommonReqUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyNftFragmentDialogContract {
    private static final String TAG = MyNftFragmentDialogContract.class.getSimpleName();
    public interface IView extends BaseContractView {
        /**
         * When success is false, resp is null and errMsg carries the reason. When success is true,
         * errMsg is empty.
         */
        void onGetNftResults(boolean success, WalletNftResp resp, String errMsg);
    }

    public static class Presenter extends BasePresenter<IView> {
        public Presenter(IView view) {
            super(view);
        }

        /**
         * Fetches a single page. Callers chain further pages by passing back the returned page
         * key.
         */
        public void getNfts(String walletAddress, String pageKey, String contractAddress) {
            RequestManager.getInstance().getWalletNfts(walletAddress, pageKey, contractAddress)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<WalletNftResp>() {
                        @Override
                        public void success(WalletNftResp resp) {
                            mView.onGetNftResults(true, resp, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetNftResults(false, null, msg);
                        }
                    });
        }

        /**
         * No callback reaches the view from here. Refresh outcomes must arrive by another route,
         * such as the OnRefreshNftResult events the screens subscribe to.
         */
        public void refreshNft(String walletAddress, WalletNftCompose compose){
            CommonReqUtils.refreshNft(walletAddress, compose);
        }
    }
}
