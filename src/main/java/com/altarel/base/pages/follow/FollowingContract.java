/*
 * Defines the view callbacks and presenter for a list of the users someone follows, plus follow
 * and unfollow actions. Each presenter method builds a request observable from the RequestManager
 * singleton, runs it on the io scheduler, delivers on the Android main thread, and binds it to the
 * view's lifecycle subject until the DESTROY event. It shows loading on subscribe and hides it in
 * doFinally. The BaseObserver success or error callback then reports through the matching IView
 * method with a success flag. Follow and unfollow successes also broadcast the new status on the
 * default EventBus before telling the view.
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

public class FollowingContract {
    private static final String TAG = FollowingContract.class.getSimpleName();

    /**
     * Every callback gets a success flag. On failure the payload is null and err holds the
     * message; on success err is an empty string. The follow callbacks pass the target id in both
     * cases so the view can find the affected row.
     */
    public interface IView extends BaseContractView {
        void onGetFollowingsResult(boolean succ, GetFollowResult followers, String err);
        void onFollowResult(boolean succ, String targetUserId, String err);
        void onUnFollowResult(boolean succ, String targetUserId, String err);
    }

    public static class Presenter extends BasePresenter<IView> {
        public Presenter(IView view) {
            super(view);
        }

        /**
         * offset is passed unchanged to getUserFollowings. Callers pass 0 for the first page and,
         * after that, the offset returned with the previous page.
         */
        public void getFollowingList(String userId, int offset) {
            RequestManager.getInstance().getUserFollowings(userId, offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetFollowResult>() {
                        @Override
                        public void success(GetFollowResult getFollowResult) {
                            mView.onGetFollowingsResult(true, getFollowResult, "");
                        }

                        @Override
                        public void error(int code, String err) {
                            mView.onGetFollowingsResult(false, null, err);
                        }
                    });
        }

        public void follow(String targetUserId) {
            RequestManager.getInstance().addFollow(targetUserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<UserRelation>() {
                        @Override
                        public void success(UserRelation userRelation) {
                            // Posted before the view callback so other EventBus subscribers learn
                            // this user's new state; the flag true marks that the user is now
                            // followed.
                            EventBus.getDefault().post(new OnProfileFollowStatusChanged(targetUserId, true));
                            mView.onFollowResult(true, targetUserId, "");
                        }

                        @Override
                        public void error(int code, String err) {
                            mView.onFollowResult(false, targetUserId, err);
                        }
                    });
        }

        public void unfollow(String targetUserId) {
            RequestManager.getInstance().removeFollow(targetUserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object userRelation) {
                            // Same broadcast as in follow, but false marks that the user is no
                            // longer followed.
                            EventBus.getDefault().post(new OnProfileFollowStatusChanged(targetUserId, false));
                            mView.onUnFollowResult(true, targetUserId, "");
                        }

                        @Override
                        public void error(int code, String err) {
                            mView.onUnFollowResult(false, targetUserId, err);
                        }
                    });
        }
    }
}
