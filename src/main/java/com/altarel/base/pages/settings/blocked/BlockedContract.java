/*
 * Loads the blocked-user list for a screen: Presenter.getBlockedList asks RequestManager for it,
 * and the outcome reaches the view through IView.onGetBlockedListResult. The request runs on an IO
 * thread, delivers on the main thread, shows the view's loading state while it runs, and is cut
 * off once the view's lifecycle emits DESTROY.
 */
package com.altarel.base.pages.settings.blocked;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.GetBlockedListResult;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BlockedContract {

    private static final String TAG = "BlockedContract";

    public interface IView extends BaseContractView {

        /**
         * Called once per request on the main thread. On failure result is null and errMsg carries
         * the message; on success errMsg is empty.
         */
        void onGetBlockedListResult(boolean success, GetBlockedListResult result, String errMsg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        public void getBlockedList() {
            // bindUntilEvent ends the stream when the activity emits DESTROY, so no callback
            // reaches a destroyed view. doFinally hides the loading state after success, after
            // error, or when that disposal happens.
            RequestManager.getInstance().getBlackList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((Disposable disposable) -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetBlockedListResult>() {
                        @Override
                        public void success(GetBlockedListResult result) {
                            mView.onGetBlockedListResult(true, result, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetBlockedListResult(false, null, msg);
                        }
                    });
        }
    }
}
