/*
 * Sends the email and reason to the server's wait-list endpoint and reports success or failure to
 * the wait-list screen. The request runs on an IO thread and delivers on the main thread. It ends
 * when the screen is destroyed, and the view's loading indicator is shown until it finishes.
 */
package com.altarel.base.pages.wallets;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JoinWaitListContract {
    private static final String TAG = "JoinWaitListContract";

    public interface IView extends BaseContractView {
        /**
         * On success, errorMessage is an empty string. On failure, it carries the server message.
         */
        void onJoinResult(boolean success, String errorMessage);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView mView) {
            super(mView);
        }

        /**
         * The screen calls this only with non-empty trimmed values. The response body is not read:
         * success alone triggers onJoinResult(true, "").
         */
        public void submit(String email, String reason) {
            RequestManager.getInstance()
                    .joinWaitList(ReqBodyGenerator.genJoinWaitListBody(email, reason))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object object) {
                            mView.onJoinResult(true, "");
                        }

                        @Override
                        public void error(int code, String message) {
                            mView.onJoinResult(false, message);
                        }
                    });
        }
    }
}
