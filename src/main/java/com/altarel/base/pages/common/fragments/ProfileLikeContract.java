/*
 * Loads pages of liked posts for a profile, either the signed-in user's own (getSelfLikedPosts) or
 * another user's (getUserLikedPosts). Both run the request off the main thread, show and hide the
 * view's loading state around it, and stop when the view's lifecycle reaches DESTROY. They return
 * each page through onGetLikedPostsResult. On the first page (offset 0) each also posts an
 * OnFeedsCountGetEvent carrying the total count.
 */
package com.altarel.base.pages.common.fragments;

import android.util.Log;

import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.eventbus.OnFeedsCountGetEvent;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.feed.FeedRelation;
import com.altarel.base.pojo.resp.GetProfilePostResult;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ProfileLikeContract {
    private static final String TAG = "ProfileLikeContract";

    public interface IView extends BaseContractView {
        void onGetLikedPostsResult(boolean success, GetProfilePostResult result, int code, String msg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        public void getSelfLikedPosts(int offset) {
            RequestManager.getInstance()
                    .getSelfLikedFeeds(offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetProfilePostResult>() {
                        @Override
                        public void success(GetProfilePostResult result) {
                            if (offset == 0) {
                                Log.i(TAG, "onGetPostsCount totalCount == " + result.totalCount);
                                // Only the first page posts the count event. The id comes from
                                // AppMgr's current user, and -1 fills the third field.
                                EventBus.getDefault().post(new OnFeedsCountGetEvent(AppMgr.getInstance().getUser().user.userId, result.totalCount, -1));
                            }
                            // Every feed in the user's own liked list is marked thumbUp = 1, with
                            // a FeedRelation created when the server sent none. A null or empty
                            // items list skips this step and is still passed on.
                            if (result.items != null && !result.items.isEmpty()) {
                                for (Feed feed : result.items) {
                                    if (feed.relation == null) {
                                        feed.relation = new FeedRelation();
                                    }
                                    feed.relation.thumbUp = 1;
                                }
                            }
                            // 200 is sent as the code on success. On error the server's code and
                            // message go to the view with a null result.
                            mView.onGetLikedPostsResult(true, result, 200, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetLikedPostsResult(false, null, code, msg);
                        }
                    });
        }

        public void getUserLikedPosts(String userId, int offset) {
            RequestManager.getInstance()
                    .getUserLikedFeeds(userId, offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetProfilePostResult>() {
                        @Override
                        public void success(GetProfilePostResult result) {
                            // This is the same first-page count event as above, keyed by the
                            // viewed user's id. This path leaves each feed's relation as the
                            // server sent it.
                            if (offset == 0) {
                                EventBus.getDefault().post(new OnFeedsCountGetEvent(userId, result.totalCount, -1));
                            }
                            mView.onGetLikedPostsResult(true, result, 200, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetLikedPostsResult(false, null, code, msg);
                        }
                    });
        }
    }
}
