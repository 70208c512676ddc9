/*
 * Declares the view callback for the location-display setting, plus a presenter that sends that
 * setting to the server. The request runs on the io scheduler and delivers on the main thread,
 * showing loading while it runs. The subscription is bound to the activity until DESTROY. A
 * success updates the cached user and reports true; an error reports false with the server
 * message.
 */
package com.altarel.base.pages.account.location;

import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.ProfileSetting;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PickLocationContract {

    private final static String TAG = "PickLocationContract";

    public interface IView extends BaseContractView {
        void onUpdateSettingsResult(boolean success, String failReason);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView mView) {
            super(mView);
        }

        /**
         * Sends on as the location-display setting; on success the cached user stores 1 for true
         * and 0 for false.
         */
        public void updateProfileLocationSettings(final boolean on) {
            RequestManager.getInstance()
                .updateProfileSetting(ReqBodyGenerator.genUpdateLocationDisplaySettings(on))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<ProfileSetting>() {
                    @Override
                    public void success(ProfileSetting response) {
                        // The local copy changes only after the server accepts the update, so a
                        // failed request leaves it unchanged.
                        AppMgr.getInstance().getUser().user.showLocation = on ? 1 : 0;
                        mView.onUpdateSettingsResult(true, "");
                    }

                    @Override
                    public void error(int code, String msg) {
                        // The server's message is passed through unchanged, and the activity shows
                        // it in a snackbar.
                        mView.onUpdateSettingsResult(false, msg);
                    }
                });
        }
    }
}
