/*
 * Holds the gender-related profile requests for the gender screen. updateGender sends the gender
 * value and reports through onUpdateBioResult. updateGenderSettings sends whether the gender is
 * shown and reports through onUpdateSettingsResult. Both run on the io scheduler, deliver on the
 * main thread, show loading while active and are bound to the view's lifecycle until DESTROY. On
 * success each updates the cached user held by AppMgr and persists it with syncUserPrefs before
 * calling the view. On failure each logs the code and message under TAG and passes the message on.
 */
package com.altarel.base.pages.account.edit;

import com.altarel.base.app.AppMgr;
import com.altarel.base.log.RLog;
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

public class EditGenderContract {
    private static final String TAG = EditGenderContract.class.getSimpleName();

    public interface IView extends BaseContractView {

        void onUpdateBioResult(boolean isSuccess, String msg);

        void onUpdateSettingsResult(boolean isSuccess, String msg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        public void updateGender(int gender) {
            RequestManager.getInstance()
                    .updateProfile(ReqBodyGenerator.genUpdateGenderBody(gender))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<User>() {
                        @Override
                        public void success(User response) {
                            // The int is cached exactly as sent, for example User.GENDER_MALE,
                            // which the screen compares against on its next load.
                            AppMgr.getInstance().getUser().user.gender = gender;
                            AppMgr.getInstance().syncUserPrefs();
                            mView.onUpdateBioResult(true, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            RLog.e(TAG, "updateGender fail " + code + " " + msg);
                            mView.onUpdateBioResult(false, msg);
                        }
                    });
        }
        /**
         * Independent of updateGender; neither call triggers the other.
         */
        public void updateGenderSettings(boolean genderOpen) {
            RequestManager.getInstance()
                    .updateProfileSetting(ReqBodyGenerator.genUpdateGenderDisplaySettings(genderOpen))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<ProfileSetting>() {
                        @Override
                        public void success(ProfileSetting response) {
                            // The boolean is cached as 1 or 0 in showGender.
                            AppMgr.getInstance().getUser().user.showGender = genderOpen ? 1: 0;
                            AppMgr.getInstance().syncUserPrefs();
                            mView.onUpdateSettingsResult(true, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            RLog.e(TAG, "updateGender fail " + code + " " + msg);
                            // The log text is the same as in updateGender, so the two failures are
                            // told apart only by their context.
                            mView.onUpdateSettingsResult(false, msg);
                        }
                    });
        }
    }
}
