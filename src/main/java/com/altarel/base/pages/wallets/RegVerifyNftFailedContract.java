/*
 * Contract for the NFT verification failure screen, with one presenter call that checks a wallet
 * address for verified NFTs. The chain matches RegVerifyNftContract.Presenter.checkWallet: request
 * on IO, result on the main thread, disposal at DESTROY, and the loader shown on subscribe and
 * hidden in doFinally. Success reports true with the response; an error reports false, a null
 * response and the message.
 */
package com.altarel.base.pages.wallets;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.VerifyWalletNftResp;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegVerifyNftFailedContract {

    private static final String TAG = "RegVerifyNftFailedContract";

    public interface IView extends BaseContractView {

        void onCheckNftResult(boolean success, VerifyWalletNftResp resp, String msg);
    }

    public static class Presenter extends BasePresenter<IView> {
        public Presenter(IView view) {
            super(view);
        }

        /**
         * Callers must check success before reading resp, which is null on error; the error code
         * is not passed to the view.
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
