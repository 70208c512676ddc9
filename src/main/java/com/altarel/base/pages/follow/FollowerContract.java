/*
 * Pairs the view contract for a follower list page with its presenter. The presenter loads one
 * page of a user's followers, follows a user or unfollows one, and reports each outcome through
 * the matching IView callback with a success flag and a message. All three requests share one
 * pipeline: network work runs on the io scheduler, results arrive on the main thread, the stream
 * is bound to the view's lifecycle subject until ActivityEvent.DESTROY, and showLoading and
 * hideLoading bracket the request. A successful follow or unfollow also posts
 * OnProfileFollowStatusChanged on the default EventBus before the view is told.
 */
package com.altarel.base.pages.follow;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.UserRelation;
import com.altarel.base.pojo.eventbus.OnProfileFollowStatusChanged;
import com.altarel.base.pojo.resp.GetFollowResult;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class FollowerContract {
    private static final String TAG = "FollowerContract";

    public interface IView extends BaseContractView {

        /**
         * On failure result is null and msg holds the error text; on success msg is empty.
         */
        void onGetFollowersResult(boolean success, GetFollowResult result, String msg);

        void onFollowResult(boolean success, String userId, String msg);

        void onUnFollowResult(boolean success, String userId, String msg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        /**
         * offset is passed through unchanged; the caller decides whether this is a first page or a
         * continuation.
         */
        public void getFollowers(String userId, int offset) {
            // Binding until DESTROY ends the stream when the lifecycle subject emits that event,
            // so no result reaches the view after the screen is destroyed.
            RequestManager.getInstance().getUserFollowers(userId, offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetFollowResult>() {
                        // doFinally runs on success, on error and on disposal, so the loading
                        // indicator is hidden even when the lifecycle binding cuts a request
                        // short.
                        @Override
                        public void success(GetFollowResult getFollowResult) {
                            mView.onGetFollowersResult(true, getFollowResult, "");
                        }

                        @Override
                        public void error(int errorCode, String errMsg) {
                            mView.onGetFollowersResult(false, null, errMsg);
                        }
                    });
        }

        /**
         * userId is final so the observer can report which user changed; the returned UserRelation
         * is not passed on, and the view updates its own copy instead.
         */
        public void follow(final String userId) {
            RequestManager.getInstance().addFollow(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<UserRelation>() {
                        @Override
                        public void success(UserRelation userRelations) {
                            // broadcast the new follow status to other pages
                            EventBus.getDefault().post(new OnProfileFollowStatusChanged(userId, true));
                            mView.onFollowResult(true, userId, "");
                        }

                        @Override
                        public void error(int errorCode, String errMsg) {
                            mView.onFollowResult(false, userId, errMsg);
                        }
                    });

        }

        /**
         * Same pipeline as follow, but the response is typed as Object and ignored; only success
         * or failure matters.
         */
        public void unfollow(final String userId) {
            RequestManager.getInstance().removeFollow(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object obj) {
                            // broadcast the new follow status to other pages
                            EventBus.getDefault().post(new OnProfileFollowStatusChanged(userId, false));
                            mView.onUnFollowResult(true, userId, "");
                        }

                        @Override
                        public void error(int errorCode, String errMsg) {
                            mView.onUnFollowResult(false, userId, errMsg);
                        }
                    });
        }
    }
}
