/*
 * Loads a per-section summary of notifications for the current time and hands it to the view. The
 * request runs on the io scheduler, delivers on the Android main thread, and shows the view's
 * loading indicator while it is subscribed. It is disposed when the lifecycle subject emits
 * DESTROY.
 */
package com.altarel.base.pages.notifications;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.GetSectionsNotiResult;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotificationContract {

    private static final String TAG = "NotificationContract";

    public interface IView extends BaseContractView {

        /**
         * On success, msg is an empty string and result holds the server response. On failure,
         * result is null and msg holds the error message.
         */
        void onGetSectionsNotiResult(boolean success, GetSectionsNotiResult result,String msg);
    }

    public static class Presenter extends BasePresenter<NotificationContract.IView> {

        public Presenter(NotificationContract.IView view) {
            super(view);
        }


        public void getSectionNotifications() {
            long time = System.currentTimeMillis();
            // Only the current time is sent. Unlike the per-section fetch, nothing here
            // acknowledges messages or pages through older ones.
            RequestManager.getInstance().getSectionedNotifys(time)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetSectionsNotiResult>() {

                        @Override
                        public void success(GetSectionsNotiResult result) {
                            mView.onGetSectionsNotiResult(true, result, "");
                        }

                        @Override
                        public void error(int code, String message) {
                            mView.onGetSectionsNotiResult(false, null,message);
                        }
                    });

        }
    }

}
