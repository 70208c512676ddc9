/*
 * Pairs the home screen's view interface with a presenter that issues its network requests. Each
 * request runs on the IO scheduler and is bound to end at the view's DESTROY lifecycle event. All
 * requests except the impression report also show loading on subscribe, hide it when they finish,
 * and deliver their result on the main thread to one IView callback. Impression reports are sent
 * and observed on IO and give the view no feedback.
 */
package com.altarel.base.pages.main.home;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.nft.NftsInfo;
import com.altarel.base.pojo.req.FeedImpression;
import com.altarel.base.pojo.resp.ChangeLikeResult;
import com.altarel.base.pojo.resp.GetFeedsResult;
import com.altarel.base.pojo.resp.GetHomeBannerResp;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class MainHomeContract {
    private static final String TAG = "MainHomeContract";

    public interface IView extends BaseContractView {
        /**
         * On failure, success is false, the result is null and msg carries the error message; on
         * success msg is empty.
         */
        void onGetFeedsResult(boolean success, GetFeedsResult getFeedsResult, String msg);

        /**
         * isLiked is the feed's state after the call: the requested state on success, the prior
         * state on failure.
         */
        void onFeedLikeStatusChanged(boolean success, String feedId, boolean isLiked, ChangeLikeResult likeResult, String msg);

        void onGetBannersResp(boolean success, String msg, GetHomeBannerResp homeResp);

        void onGetNftResult(boolean success, String msg, NftsInfo nftsInfo);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView mView) {
            super(mView);
        }

        /**
         * The arguments reach RequestManager.getFeeds in the opposite order, limit first.
         */
        public void getFeeds(String feedList, int limit) {
            // bindUntilEvent ends the subscription at DESTROY, so a response arriving later does
            // not reach the view. doFinally hides loading after success, error or disposal.
            RequestManager.getInstance()
                    .getFeeds(limit, feedList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetFeedsResult>() {
                        @Override
                        public void success(GetFeedsResult getFeedsResult) {
                            //特殊处理，给推荐结果设置batchId
                            if (getFeedsResult.items != null
                                    && !getFeedsResult.items.isEmpty()) {
                                // A null or empty items list skips this loop and is still
                                // delivered to the view as a success.
                                Iterator<Feed> iterator = getFeedsResult.items.iterator();
                                while (iterator.hasNext()) {
                                    Feed feed = iterator.next();
                                    feed.batchId = getFeedsResult.batchId;
                                }
                            }
                            mView.onGetFeedsResult(true, getFeedsResult, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetFeedsResult(false, null, msg);
                        }
                    });
        }

        /**
         * Same pipeline as getFeeds; a failure delivers a null response together with the error
         * message.
         */
        public void getBanners() {
            RequestManager.getInstance().getHomeBanners()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetHomeBannerResp>() {
                        @Override
                        public void success(GetHomeBannerResp result) {
                            mView.onGetBannersResp(true, "", result);
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetBannersResp(false, msg, null);
                        }
                    });
        }

        /**
         * On success the NftsInfo goes to onGetNftResult with an empty message.
         */
        public void getNft(){
            RequestManager.getInstance().getNfts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<NftsInfo>() {
                        @Override
                        public void success(NftsInfo result) {
                            mView.onGetNftResult(true, "", result);
                        }

                        @Override
                        public void error(int code, String msg) {

                        }
                    });
        }

        /**
         * feedId is final because both anonymous callbacks capture it to report which feed
         * changed. Success reports the feed as liked; failure reports it as still unliked.
         */
        public void likeFeed(final String feedId) {
            RequestManager.getInstance().likeFeed(feedId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<ChangeLikeResult>() {
                        @Override
                        public void success(ChangeLikeResult result) {
                            mView.onFeedLikeStatusChanged(true, feedId, true, result, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onFeedLikeStatusChanged(false, feedId, false, null, msg);
                        }
                    });
        }

        /**
         * Mirror of likeFeed: success reports the feed as unliked, and failure reports it as still
         * liked.
         */
        public void unLikeFeed(final String feedId) {
            RequestManager.getInstance().removeLike(feedId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<ChangeLikeResult>() {
                        @Override
                        public void success(ChangeLikeResult result) {
                            mView.onFeedLikeStatusChanged(true, feedId, false, result, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onFeedLikeStatusChanged(false, feedId, true, null, msg);
                        }
                    });
        }

        public void reportFeedImpression(List<FeedImpression> list) {
            // A null or empty list sends nothing.
            if (list == null || list.isEmpty()) {
                return;
            }
            // Observes on IO rather than the main thread. Neither callback touches the view, and
            // no loading state is shown for this request.
            RequestManager.getInstance().reportFeedExpose(ReqBodyGenerator.genExposeFeedReq(list))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object result) {
                        }

                        @Override
                        public void error(int code, String msg) {
                        }
                    });
        }
    }
}
