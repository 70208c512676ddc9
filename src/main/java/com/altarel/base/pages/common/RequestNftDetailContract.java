/*
 * Defines the view callback and presenter that load one NFT's detail for RequestNftDetailActivity.
 * getNftDetail sends the request through RequestManager and reports back via onGetNftDetailResult.
 */
package com.altarel.base.pages.common;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.GetNftDetailResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RequestNftDetailContract {
    private static final String TAG = "RequestNftDetailContract";

    public interface IView extends BaseContractView {
        void onGetNftDetailResult(boolean success, GetNftDetailResult rpcResult, String msg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        /**
         * The request runs on the io scheduler and its result is delivered on the main thread, so
         * the view callback can touch the UI directly. Success passes the result with an empty
         * message; error passes null with the server message, and the error code is dropped.
         */
        public void getNftDetail(String contract,String token) {
            RequestManager.getInstance()
                    .getNftDetail(contract,token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<GetNftDetailResult>() {
                        @Override
                        public void success(GetNftDetailResult getNftDetailResult) {
                            mView.onGetNftDetailResult(true, getNftDetailResult, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetNftDetailResult(false, null, msg);
                        }
                    });
        }
    }
}
