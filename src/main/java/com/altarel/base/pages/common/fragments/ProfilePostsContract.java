/*
 * Loads pages of profile posts, either the signed-in user's own or another user's, and hands each
 * result back to the view. Both getPosts overloads build the same RxJava chain: the request runs
 * on an io thread, results come back on the main thread, and showLoading and hideLoading bracket
 * the call. On a first page, offset 0, the total count is also posted on EventBus as an
 * OnFeedsCountGetEvent so the profile info item can sync its post count.
 */
package com.altarel.base.pages.common.fragments;

import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.eventbus.OnFeedsCountGetEvent;
import com.altarel.base.pojo.resp.GetProfilePostResult;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ProfilePostsContract {
    private static final String TAG = "ProfilePostsContract";

    /**
     * Success passes code 200 and an empty message; failure passes a null result with the server's
     * code and message.
     */
    public interface IView extends BaseContractView {
        void onGetPostsResult(boolean isSuccess, GetProfilePostResult result, int errCode, String errMsg);
    }

    public static class Presenter extends BasePresenter<IView> {
        public Presenter(IView mView) {
            super(mView);
        }

        /**
         * Fetches the signed-in user's own posts; the count event is keyed by the current user's
         * id read from AppMgr.
         */
        public void getPosts(int offset) {
            // The chain is bound to the view's lifecycle subject until DESTROY, so a reply
            // arriving after that is not delivered to the view.
            RequestManager.getInstance().getSelfFeeds(offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((disposable -> { //显示加载框
                        mView.showLoading();
                    }))
                    .doFinally(() -> {
                        // doFinally also runs on error or disposal, so the loading indicator is
                        // cleared on those paths too.
                        mView.hideLoading();
                    })
                    .subscribe(new BaseObserver<GetProfilePostResult>() {
                        @Override
                        public void success(GetProfilePostResult result) {

                            if (offset == 0) {  //第一次请求数据时，同步feed的数量给个人信息的item
                                EventBus.getDefault().post(new OnFeedsCountGetEvent(AppMgr.getInstance().getUser().user.userId, -1, result.totalCount));
                            }

                            mView.onGetPostsResult(true, result, 200, "");
                        }

                        @Override
                        public void error(int errCode, String errMsg) {
                            mView.onGetPostsResult(false, null, errCode, errMsg);
                        }
                    });
        }

        /**
         * Same flow for another user's posts; the count event carries the requested userId.
         */
        public void getPosts(String userId, int offset) {
            RequestManager.getInstance().getUserFeeds(userId, offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((disposable -> { //显示加载框
                        mView.showLoading();
                    }))
                    .doFinally(() -> {
                        mView.hideLoading();
                    })
                    .subscribe(new BaseObserver<GetProfilePostResult>() {
                        @Override
                        public void success(GetProfilePostResult result) {

                            if (offset == 0) {
                                EventBus.getDefault().post(new OnFeedsCountGetEvent(userId, -1, result.totalCount));
                            }

                            mView.onGetPostsResult(true, result, 200, "");
                        }

                        @Override
                        public void error(int errCode, String errMsg) {
                            mView.onGetPostsResult(false, null, errCode, errMsg);
                        }
                    });
        }
    }
}
