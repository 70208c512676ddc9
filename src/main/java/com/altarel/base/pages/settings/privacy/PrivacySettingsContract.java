/*
 * Declares the view callback and the presenter for privacy settings. changePrivacySettings builds
 * an update from the cached AppSetting and runs it on the io scheduler. It delivers the result on
 * the main thread, stops delivery once the activity reaches DESTROY, and shows a loading indicator
 * from subscription until the request ends. On success it writes the new value into the cache
 * before it notifies the view. startSyncWork hands contact syncing to ContactMgr.
 */
package com.altarel.base.pages.settings.privacy;

import com.altarel.base.app.AppMgr;
import com.altarel.base.contact.ContactMgr;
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

public class PrivacySettingsContract {
    public interface IView extends BaseContractView{
        /**
         * success is true with an empty error and the server's setting, or false with the error
         * text and a null setting.
         */
        void onUpdateSettingsResult(boolean success, String error, AppSetting newSetting);
    }
    private static final String TAG = "PrivacySettingsContract";
    public static class Presenter extends BasePresenter<IView>{
        public Presenter(IView view) {
            super(view);
        }

        public void changePrivacySettings(boolean on){
            AppSetting settings = AppMgr.getInstance().getSettings();
            // Only the post-privacy field changes; the notification and watermask values are
            // copied from the cache. on becomes 0 and off becomes 1, which matches how the
            // activity reads the field.
            RequestManager.getInstance().updateSettings(new UpdateSettingsModel(settings.notificationEnable, on?0:1,settings.watermaskEnable))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((c)-> mView.showLoading())
                    .doFinally(()-> mView.hideLoading())
                    .subscribe(new BaseObserver<AppSetting>() {
                        @Override
                        public void success(AppSetting appSetting) {
                            // The cached object captured before the request is updated with the
                            // same mapping. The server's appSetting is only passed on to the view,
                            // not stored.
                            settings.postPrivacyEnable = on?0:1;
                            AppMgr.getInstance().setSettings(settings);
                            mView.onUpdateSettingsResult(true,"",appSetting);
                        }

                        @Override
                        public void error(int code, String errorDesc) {
                            // On failure the cache keeps its old value.
                            mView.onUpdateSettingsResult(false,errorDesc,null);
                        }
                    });
        }

        public void startSyncWork(){
            // The context comes from AppMgr, not from the view.
            ContactMgr.syncContact(AppMgr.getInstance().getContext());
        }
    }
}
