/*
 * Holds the list screen's presenter and view contract for binding a wallet address on the server.
 * bindWallet sends the request on an io thread and delivers results on the main thread. It stops
 * delivering once the activity is destroyed, wraps the call in showLoading and hideLoading, and
 * reports the outcome through onBindResult.
 */
package com.altarel.base.pages.mask.mask;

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

public class NftMaskListContract {

    private static final String TAG = "NftMaskListContract";

    public static class Presenter extends BasePresenter<NftMaskListContract.IView>{

        public Presenter(IView iView) {
            super(iView);
        }

        public void bindWallet(String address, int source){
            RequestManager.getInstance().bindWallet(ReqBodyGenerator.genBindWalletBody(address, source))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> { mView.hideLoading(); })
                    .subscribe(new BaseObserver<BindWalletResp>() {
                        // A successful call passes the response with an empty message. A failed
                        // one passes null and the server message, so the view may read the model
                        // only on success.
                        @Override
                        public void success(BindWalletResp node) {
                            mView.onBindResult(true, node, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onBindResult(false, null, msg);
                        }
                    });
        }
    }

    public interface IView extends BaseContractView{
        void onBindResult(boolean success, BindWalletResp model, String msg);
    }

}
