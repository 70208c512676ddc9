/*
 * Loads one feed by id for SinglePostActivity and reports it through the only IView callback. The
 * request runs on the io pool, is delivered on the main thread and is dropped once the view emits
 * DESTROY.
 */
package com.altarel.base.pages.posts;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.feed.Feed;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SinglePostContract {

    private static final String TAG = "SinglePostContract";

    public interface IView extends BaseContractView {

        void onGetFeedResult(boolean success, Feed  feed, String msg);

    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView mView) {
            super(mView);
        }

        /**
         * Shows loading on subscribe and hides it when the stream ends. Success passes the feed
         * with an empty message; failure passes a null feed and the error text.
         */
        public void getFeedDetail(String feedId) {

            RequestManager.getInstance()
                .getFeedDetail(feedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<Feed>() {
                    @Override
                    public void success(Feed result) {
                        mView.onGetFeedResult(true, result, "");
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        mView.onGetFeedResult(false, null, errorMsg);
                    }
                });
        }
    }
}
