/*
 * Defines the view callbacks and the presenter behind the settings screen, covering logout and the
 * watermark setting. Each method sends one RequestManager call on an io thread and delivers on the
 * main thread. The call stays bound to the view until its DESTROY event, shows loading on
 * subscribe and hides it in doFinally. Each method reports its result through one view callback.
 * changeWaterMarkSettings follows the notification settings presenter but changes the watermark
 * flag.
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

public class SettingsContract {

    private static final String TAG = SettingsContract.class.getSimpleName();

    public interface IView extends BaseContractView {
        void onLogoutResult(boolean success, String error);
        void onUpdateSettingsResult(boolean success, String error, AppSetting setting);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView tView) {
            super(tView);
        }

        /**
         * On success the view gets an empty string as the error; on failure it gets the observer's
         * message. Clearing local data and restarting are left to the view.
         */
        public void logout() {
            RequestManager.getInstance().logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object data) {
                            mView.onLogoutResult(true, "");
                        }

                        @Override
                        public void error(int code, String error) {
                            mView.onLogoutResult(false, error);
                        }
                    });
        }

        public void changeWaterMarkSettings(boolean show) {
            AppSetting old = AppMgr.getInstance().getSettings();
            // The update carries all three flags, so the notification and privacy flags are copied
            // from the cache to keep them unchanged. Example: a cache of 1, 0, 0 with show true
            // sends 1, 0, 1.
            int notificationEnable = old.notificationEnable;
            int postPrivacyEnable = old.postPrivacyEnable;
            int watermaskEnable = show ? 1 : 0;

            RequestManager.getInstance().updateSettings(new UpdateSettingsModel(notificationEnable, postPrivacyEnable, watermaskEnable))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<AppSetting>() {
                        @Override
                        public void success(AppSetting data) {
                            // The cached object is updated and saved only after success. The
                            // AppSetting returned by the server goes to the view but is not
                            // stored.
                            old.watermaskEnable = (show ? 1 : 0);
                            AppMgr.getInstance().setSettings(old);
                            mView.onUpdateSettingsResult(true, "", data);
                        }

                        @Override
                        public void error(int code, String error) {
                            // On failure the cache keeps its old watermark value.
                            mView.onUpdateSettingsResult(false, error, null);
                        }
                    });
        }
    }
}
