/*
 * Holds the two server updates behind the birthday screen. updateBirthday sends the date string
 * and reports through onUpdateBirthdayResult. updateProfileBirthdaySettings sends the three
 * visibility flags and reports through onUpdateSettingsResult. Each request runs on the io
 * scheduler, returns results on the main thread and is bound to the view's lifecycle until
 * DESTROY. On success each writes its values into the cached user held by AppMgr and persists them
 * with syncUserPrefs before calling the view. The order of the two calls is left to the view.
 */
package com.altarel.base.pages.account.edit;

import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.resp.ProfileSetting;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditBirthdayContract {
    private static final String TAG = EditBirthdayContract.class.getSimpleName();

    public interface IView extends BaseContractView {

        void onUpdateBirthdayResult(boolean isSuccess, String msg);

        void onUpdateSettingsResult(boolean isSuccess, String msg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        public void updateBirthday(String birthday) {
            // Loading is shown on subscribe and hidden in doFinally, which runs after success,
            // error or disposal.
            RequestManager.getInstance()
                    .updateProfile(ReqBodyGenerator.genUpdateBirthdayBody(birthday))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<User>() {
                        @Override
                        public void success(User response) {
                            // The cache stores the same string that was sent, so the edit screen
                            // shows it as-is on its next load.
                            AppMgr.getInstance().getUser().user.birthDate = birthday;
                            AppMgr.getInstance().syncUserPrefs();
                            mView.onUpdateBirthdayResult(true, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onUpdateBirthdayResult(false, msg);
                        }
                    });
        }

        public void updateProfileBirthdaySettings(boolean showBirthday, boolean showAge, boolean showConstell) {
            RequestManager.getInstance()
                    .updateProfileSetting(ReqBodyGenerator.genUpdateBirthdaySettings(showBirthday, showAge, showConstell))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<ProfileSetting>() {
                        @Override
                        public void success(ProfileSetting response) {
                            // Booleans are stored as 1 or 0, the form the edit screen reads back
                            // with == 1. Example: showAge false stores 0.
                            AppMgr.getInstance().getUser().user.showConstellation = showConstell ? 1: 0;
                            AppMgr.getInstance().getUser().user.showAge = showAge ? 1: 0;
                            AppMgr.getInstance().getUser().user.showBirthDate = showBirthday ? 1: 0;
                            AppMgr.getInstance().syncUserPrefs();
                            mView.onUpdateSettingsResult(true, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            // The server message is passed through so the view can show it; the
                            // cached flags are left unchanged.
                            mView.onUpdateSettingsResult(false, msg);
                        }
                    });
        }
    }
}
