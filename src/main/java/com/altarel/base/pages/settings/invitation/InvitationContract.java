/*
 * Network side of the invitation screen. Presenter has four request methods: activation count,
 * tasks, a page of invited users, and following a user. Each one uses the same RxJava chain: it
 * subscribes on an IO thread, delivers on the main thread, shows the view's loading state until it
 * finishes, and is disposed when the view's lifecycle emits DESTROY. Every outcome goes through
 * the matching IView method as a success flag, the payload or null, and an error message that is
 * empty on success.
 */
package com.altarel.base.pages.settings.invitation;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.InvitationTask;
import com.altarel.base.pojo.UserRelation;
import com.altarel.base.pojo.resp.GetInvitationCountResp;
import com.altarel.base.pojo.resp.GetInvitationTaskResp;
import com.altarel.base.pojo.resp.GetInvitationUsersResp;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InvitationContract {
    private static final String TAG = "ActivateContract";

    /**
     * Implemented by InvitationActivity. All callbacks run on the main thread, and on failure the
     * payload argument is null.
     */
    public interface IView extends BaseContractView {

        void onGetInvitationCountResult(boolean success, GetInvitationCountResp resp, String errMsg);

        void onGetInvitationTaskResult(boolean success, List<InvitationTask> missions, String errMsg);

        void onGetInvitationUsersResult(boolean success, GetInvitationUsersResp resp, String errMsg);

        void onFollowResult(boolean success, String userId, String errMsg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        public void getInvitationCount() {
            // Loading is shown on subscribe and hidden in doFinally, which also runs when the
            // DESTROY binding disposes the request.
            RequestManager.getInstance().getInvitationCount()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((Disposable disposable) -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetInvitationCountResp>() {
                        @Override
                        public void success(GetInvitationCountResp resp) {
                            mView.onGetInvitationCountResult(true, resp, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetInvitationCountResult(false, null, msg);
                        }
                    });
        }

        public void getInvitationTasks() {
            RequestManager.getInstance().getInvitationTasks()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((Disposable disposable) -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetInvitationTaskResp>() {
                        @Override
                        public void success(GetInvitationTaskResp resp) {
                            // Only the missions list is passed on, so a response without one
                            // reaches the view as null, which the view treats as nothing to show.
                            mView.onGetInvitationTaskResult(true, resp.missions, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetInvitationTaskResult(false, null, msg);
                        }
                    });
        }

        /**
         * pageIndex is passed through unchanged. The caller tracks which page it is on and rolls
         * back on failure.
         */
        public void getInvitationUsers(int pageIndex) {
            RequestManager.getInstance().getInvitationUsers(pageIndex)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((Disposable disposable) -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetInvitationUsersResp>() {
                        @Override
                        public void success(GetInvitationUsersResp resp) {
                            // The whole response goes to the view, which reads both the user list
                            // and the hasMore flag from it.
                            mView.onGetInvitationUsersResult(true, resp, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetInvitationUsersResult(false, null, msg);
                        }
                    });
        }

        /**
         * The returned UserRelation is not passed on. On both success and failure the view only
         * gets the userId captured from this call, which it uses to find the row to update.
         */
        public void follow(String userId) {
            RequestManager.getInstance().addFollow(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((Disposable disposable) -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<UserRelation>() {
                        @Override
                        public void success(UserRelation relation) {
                            mView.onFollowResult(true,userId, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onFollowResult(false,userId, msg);
                        }
                    });
        }
    }
}
