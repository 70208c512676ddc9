/*
 * Defines the view callback and the presenter for the notification settings screen.
 * changeNotificationSettings builds an update from the new notification flag plus the cached
 * privacy and watermark flags. It sends that update and reports the outcome to the view through
 * onUpdateSettingsResult.
 */
package com.altarel.base.pages.settings;

import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.req.UpdateSettingsModel;
import com.altarel.base.pojo.resp.AppSetting;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotificationSettingsContract {

    private static final String TAG = NotificationSettingsContract.class.getSimpleName();

    public interface IView extends BaseContractView {
        void onUpdateSettingsResult(boolean success, String error, AppSetting setting);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView tView) {
            super(tView);
        }

        public void changeNotificationSettings(boolean show) {
            AppSetting old = AppMgr.getInstance().getSettings();
            int notificationEnable = show ? 1 : 0;
            // The update carries all three flags, so the other two are copied from the cache to
            // keep them unchanged.
            int postPrivacyEnable = old.postPrivacyEnable;
            int watermaskEnable = old.watermaskEnable;

            // The request runs on an io thread, delivers on the main thread and stays bound to the
            // view until its DESTROY event. Loading is shown on subscribe and hidden in doFinally,
            // whether the request ends in success, error or disposal.
            RequestManager.getInstance().updateSettings(new UpdateSettingsModel(notificationEnable, postPrivacyEnable, watermaskEnable))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<AppSetting>() {
                        @Override
                        public void success(AppSetting data) {
                            // Writes the new flag into the cached object read before the request
                            // and stores it back. The AppSetting returned by the server only goes
                            // to the view and is not cached.
                            old.notificationEnable = (show ? 1 : 0);
                            AppMgr.getInstance().setSettings(old);
                            mView.onUpdateSettingsResult(true, "", data);
                        }

                        @Override
                        public void error(int code, String error) {
                            // The cache is left untouched, which the view relies on to roll its
                            // toggle back.
                            mView.onUpdateSettingsResult(false, error, null);
                        }
                    });
        }
    }
}
