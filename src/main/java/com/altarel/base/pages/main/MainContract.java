/*
 * Declares the callbacks and presenter that load the main screen's data: the composed profile, app
 * settings, a notice, the unread notification count, sign-in, pre-sale status and an activity
 * result. Each request method subscribes on the io scheduler and delivers on the main thread.
 * Except for getSettings, each reports through its IView method with a success flag, null data on
 * failure and an empty error string on success. getProfile, getSettings, getAppNotice and
 * getUnReadNoticeCount are bound to the view's lifecycle until DESTROY and toggle the loading
 * indicator, while getSignIn, preSaleStatus and sbtActivity do neither. Profile and settings
 * results are stored in the AppMgr singleton.
 */
package com.altarel.base.pages.main;

import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.AppNotice;
import com.altarel.base.pojo.resp.AppSetting;
import com.altarel.base.pojo.resp.GetNotiUnreadResult;
import com.altarel.base.pojo.resp.PreSaleStatusResult;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.pojo.resp.ReferralDetailResp;
import com.altarel.base.pojo.resp.SbtActivity;
import com.altarel.base.utils.CommonReqUtils;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * main page
 */
public class MainContract {
    private static final String TAG = MainContract.class.getSimpleName();

    public interface IView extends BaseContractView {
        void onGetProfileResult(boolean succ, ProfileCompose aboutMe, String err);
        /**
         * Argument order differs from the other callbacks: the error string comes before the
         * notice.
         */
        void onGetAppNoticeResult(boolean succ, String err, AppNotice notice);
        void onGetUnReadNotiResult(boolean succ, GetNotiUnreadResult result, String err);
        void onSignInResult(boolean succ, ReferralDetailResp.SignIn result, String err);
        void onPreSaleResult(boolean succ, PreSaleStatusResult result, String err);

        void onSbtActivity(boolean succ, SbtActivity result, String err);

    }

    public static class Presenter extends BasePresenter<IView> {
        public Presenter(IView view) {
            super(view);
        }

        /**
         * On success the profile is stored in AppMgr before the view is notified, so code reacting
         * to the callback can already read it from there.
         */
        public void getProfile() {
            RequestManager.getInstance().getComposedProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<ProfileCompose>() {
                        @Override
                        public void success(ProfileCompose profileCompose) {
                            AppMgr.getInstance().setUser(profileCompose);
                            mView.onGetProfileResult(true, profileCompose, "");
                        }

                        @Override
                        public void error(int code, String err) {
                            mView.onGetProfileResult(false, null, err);
                        }
                    });
        }

        /**
         * Settings only go into AppMgr. The view gets no callback for either outcome, and errors
         * are dropped.
         */
        public void getSettings() {
            RequestManager.getInstance().getSettings()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<AppSetting>() {
                        @Override
                        public void success(AppSetting appSetting) {
                            AppMgr.getInstance().setSettings(appSetting);
                        }
                        @Override
                        public void error(int code, String err) {
                            //nothing
                        }
                    });
        }

        /**
         * The notice is passed straight to the view; nothing is stored.
         */
        public void getAppNotice() {
            RequestManager.getInstance().getAppNotice()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<AppNotice>() {
                        @Override
                        public void success(AppNotice notice) {
                            mView.onGetAppNoticeResult(true, "", notice);
                        }
                        @Override
                        public void error(int code, String err) {
                            mView.onGetAppNoticeResult(false, err, null);
                        }
                    });
        }

        /**
         * Delegates to CommonReqUtils without passing the view or its lifecycle subject.
         */
        public void syncWalletCurrency() {
            CommonReqUtils.syncWalletCurrency();
        }

        public void getUnReadNoticeCount() {
            // The current time in milliseconds is taken when this method is called and sent as the
            // request argument.
            RequestManager.getInstance().getUnReadNotifyCount(System.currentTimeMillis())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<GetNotiUnreadResult>() {
                        @Override
                        public void success(GetNotiUnreadResult result) {
                            mView.onGetUnReadNotiResult(true, result, "");
                        }
                        @Override
                        public void error(int code, String err) {
                            mView.onGetUnReadNotiResult(false, null, err);
                        }
                    });
        }

        /**
         * Unlike the methods above, no loading indicator is shown and the subscription is not
         * bound to the lifecycle subject. The callback therefore arrives whenever the request
         * completes.
         */
        public void getSignIn() {
            RequestManager.getInstance().signIn()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ReferralDetailResp.SignIn>() {
                        @Override
                        public void success(ReferralDetailResp.SignIn result) {
                            mView.onSignInResult(true, result, "");
                        }
                        @Override
                        public void error(int code, String err) {
                            mView.onSignInResult(false, null, err);
                        }
                    });
        }

        /**
         * Same unbound pattern as getSignIn, reporting either the PreSaleStatusResult or the error
         * message.
         */
        public void preSaleStatus() {
            RequestManager.getInstance().preSaleStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PreSaleStatusResult>() {
                        @Override
                        public void success(PreSaleStatusResult result) {
                            mView.onPreSaleResult(true, result, "");
                        }
                        @Override
                        public void error(int code, String err) {
                            mView.onPreSaleResult(false, null, err);
                        }
                    });
        }

        /**
         * Same unbound pattern as getSignIn, reporting either the SbtActivity result or the error
         * message.
         */
        public void sbtActivity() {
            RequestManager.getInstance().sbtActivity()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<SbtActivity>() {
                        @Override
                        public void success(SbtActivity activity) {
                            mView.onSbtActivity(true, activity, "");
                        }
                        @Override
                        public void error(int code, String err) {
                            mView.onSbtActivity(false, null, err);
                        }
                    });
        }
    }
}
