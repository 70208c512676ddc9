/*
 * Pairs the share screen's callback interface with a presenter that fetches share content for a
 * feed id. The request runs on the IO scheduler, is delivered on the main thread, and is bound to
 * the activity's lifecycle until DESTROY. Loading is shown on subscribe and hidden in doFinally.
 * The outcome reaches the view through one callback carrying a success flag.
 */
package com.altarel.base.pages.posts.publish;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.GetShareContentResp;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedPublishShareContract {

    private static final String TAG = "FeedPublishShareContract";

    public interface IView extends BaseContractView {

        void onGetShareContentResult(boolean success, GetShareContentResp resp, String errorMessage);

    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }


        /**
         * Sends the feed id with the literal type "POST". After DESTROY the stream is completed,
         * so no result callback reaches a destroyed view. A success passes an empty message; an
         * error passes a null response and the server's message.
         */
        public void getShareContent(String feedId) {
            RequestManager.getInstance()
                    .getShareContent(feedId, "POST")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetShareContentResp>() {
                        @Override
                        public void success(GetShareContentResp resp) {
                            mView.onGetShareContentResult(true, resp, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetShareContentResult(false, null, msg);
                        }
                    });
        }
    }
}
