/*
 * Loads notification messages for one section, hands them to a view, and tells the server that a
 * section's messages have been read. Each request runs on the io scheduler and delivers its result
 * on the Android main thread. It is disposed when the view's lifecycle subject emits DESTROY, so
 * no callback reaches a destroyed screen. All outcomes reach the view through onGetNotiMsgResult.
 * Its isNewly flag is true only for a first-page result from getInitialMesssages, and section
 * fetches pass false. The public ackNotiMessages starts a fresh section fetch after a successful
 * acknowledgement.
 */
package com.altarel.base.pages.notifications;

import com.altarel.base.db.NotiMsgDBManager;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.NotificationMessage;
import com.altarel.base.pojo.resp.GetNotiMessagesResult;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class BaseNotiContract {

    private static final String TAG = "BaseNotiContract";

    public interface IView extends BaseContractView {

        /**
         * Called on the main thread for every fetch outcome and for a failed acknowledgement. On
         * failure, result is null and msg carries the error message; on success, msg is null.
         */
        void onGetNotiMsgResult(boolean success, int section, boolean isNewly, GetNotiMessagesResult result,String msg);
    }

    public static class Presenter extends BasePresenter<BaseNotiContract.IView> {
        public Presenter(BaseNotiContract.IView view) {
            super(view);
        }

        /**
         * Requests the section with the current time and 1 as the last argument. The same
         * timestamp is kept for the acknowledgement and for any follow-up fetch, so all of them
         * refer to the same moment.
         */
        public void getInitialMesssages(int section) {
            final long time = System.currentTimeMillis();
            RequestManager.getInstance().getNotifyMessages(section, time, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetNotiMessagesResult>() {

                        // The acknowledgement reuses the request's timestamp and is sent whatever
                        // the result. It starts no further section fetch.
                        @Override
                        public void success(GetNotiMessagesResult result) {
                            //ack to network
                            ackNotiMessages(time, section, false);
                            // A null or empty first page falls back to a section fetch at the same
                            // time. The view then receives isNewly false instead of an empty
                            // replacement list.
                            if (result.messages == null || result.messages.isEmpty()) {
                                getSectionNotifications(section, time);
                            }else {
                                // Sorted newest first, so the last element holds the oldest
                                // createTs, which the list screen uses as its cursor when loading
                                // more.
                                Collections.sort(result.messages, new NotiMessageComparator());
                                mView.onGetNotiMsgResult(true, section, true,result, null);
                            }
                        }

                        @Override
                        public void error(int code, String message) {
                            mView.onGetNotiMsgResult(false,section, true,null, message);
                        }
                    });

        }

        /**
         * Fetches a page of the section for the given time, passing 0 as the last argument.
         * Callers pass either a current time or the createTs of the oldest item already shown.
         */
        public void getSectionNotifications(int section, long time) {
            RequestManager.getInstance().getNotifyMessages(section, time, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetNotiMessagesResult>() {

                        @Override
                        public void success(GetNotiMessagesResult result) {
                            // The sort is skipped for a null or empty list, but the result is
                            // still reported so the view can read hasMore and refresh its empty
                            // state.
                            if (result.messages != null && !result.messages.isEmpty()) {
                                Collections.sort(result.messages, new NotiMessageComparator());
                            }

                            mView.onGetNotiMsgResult(true, section, false,result, null);
                        }

                        @Override
                        public void error(int code, String message) {
                            mView.onGetNotiMsgResult(false, section,false, null,message);
                        }
                    });

        }

        /**
         * Reads the section's stored messages from the local database manager, with upperTs passed
         * as the bound, and makes no network call.
         */
        public List<NotificationMessage> getMessagesFromCache(int section, long upperTs) {
            return NotiMsgDBManager.getInstance().getSectionMessages(section, upperTs);
        }

        /**
         * The public form always refetches: once the server accepts the read mark, the section is
         * loaded again.
         */
        public void ackNotiMessages(long time, int section) {
            ackNotiMessages(time, section, true);
        }

        /**
         * Unlike the fetches, the acknowledgement shows and hides no loading indicator.
         */
        private void ackNotiMessages(long time, int section, boolean refetch) {

            RequestManager.getInstance().setNotifyReaded(ReqBodyGenerator.genSetNotifyReadedBody(section, time))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<Object>() {

                        @Override
                        public void success(Object t) {
                            if (refetch) {
                                // Takes a new timestamp rather than reusing time, so the fetch is
                                // made for the moment after the acknowledgement succeeded.
                                getSectionNotifications(section,System.currentTimeMillis());
                            }

                        }

                        @Override
                        public void error(int code, String message) {
                            // A failed acknowledgement is reported like a failed section fetch,
                            // with isNewly false, which makes the list screen stop loading more.
                            mView.onGetNotiMsgResult(false,section, false,null, message);
                        }
                    });
        }
    }
}
