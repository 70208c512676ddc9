/*
 * Defines the view contract for the sign-in screens and a presenter whose methods each start one
 * request through RequestManager and report back through one IView callback. Every request runs on
 * the io scheduler, delivers on the main thread and is bound to the view's lifecycle until
 * DESTROY, so no callback arrives after the screen ends. Only login and getVerifyCode call
 * showLoading on subscribe, and only getVerifyCode calls hideLoading when it finishes. Successful
 * sign-ins save the email under the "a3" preference key; getProfile also stores the profile in
 * AppMgr before notifying the view.
 */
package com.altarel.base.pages.account.login;

import com.altarel.base.app.AppMgr;
import com.altarel.base.im.utils.IMCryptor;
import com.altarel.base.im.utils.IMKeyPair;
import com.altarel.base.log.RLog;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.resp.GetVerifyCodeResult;
import com.altarel.base.pojo.resp.LoginResult;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.altarel.base.pojo.soul.Questions;
import com.altarel.base.utils.GsonUtils;
import com.altarel.base.utils.PrefsUtils;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginContract {

    private static final String TAG = LoginContract.class.getSimpleName();
    public static final int THIRDPARTY_EMAIL_MISSED = 200099;

    /**
     * Callbacks invoked on the main thread; on failure the result objects are passed as null.
     */
    public interface IView extends BaseContractView {
        void onGetVerifyCodeResult(boolean success, int code, String message);

        void onLoginResult(boolean success, LoginResult loginResult, int code, String message);

        void onGetProfileResult(boolean success, User user, String message);

        void onUploadKeyResult(boolean success, String message);

        void onSoulTestSettingsResult(boolean success, Questions questions, String message);
    }

    public static class Presenter extends BasePresenter<IView> {
        public Presenter(IView v) {
            super(v);
        }

        /**
         * The request body is built from the email and code as given; success reports code 200 and
         * an empty message to onLoginResult.
         */
        public void login(String email, String code) {
            RequestManager.getInstance().signIn(ReqBodyGenerator.genSignInReq(email, code))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((Disposable disposable) -> {
                        mView.showLoading();
                    })
                    .subscribe(new BaseObserver<LoginResult>() {
                        @Override
                        public void success(LoginResult loginResult) {
                            // The email is stored only after a successful sign-in, never on error.
                            PrefsUtils.saveString("a3", email);

                            mView.onLoginResult(true, loginResult, 200, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onLoginResult(false, null, code, msg);
                        }
                    });

        }

        /**
         * Loading is shown on subscribe and hidden in doFinally, so it is hidden on success, error
         * or disposal alike.
         */
        public void getVerifyCode(String email) {
            RequestManager.getInstance().getVerifyCode(ReqBodyGenerator.genGetCodeReq(email))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((Disposable disposable) -> {
                        mView.showLoading();
                    })
                    .doFinally((() -> {
                        mView.hideLoading();
                    }))
                    .subscribe(new BaseObserver<GetVerifyCodeResult>() {
                        @Override
                        public void success(GetVerifyCodeResult result) {
                            RLog.d(TAG, "get Verify code success " + GsonUtils.toJsonString(result));
                            mView.onGetVerifyCodeResult(true, 200, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            RLog.e(TAG, "get Verify code fail " + code + " " + msg);
                            mView.onGetVerifyCodeResult(false, code, msg);
                        }
                    });
        }

        /**
         * The composed profile goes into AppMgr first, so code reacting to onGetProfileResult can
         * already read it there.
         */
        public void getProfile() {
            RequestManager.getInstance().getComposedProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<ProfileCompose>() {
                        @Override
                        public void success(ProfileCompose result) {
                            AppMgr.getInstance().setUser(result);
                            mView.onGetProfileResult(true, result.user, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onGetProfileResult(false, null, msg);
                        }
                    });
        }

        /**
         * A stored key pair is reused; only when none exists is one generated and saved, so
         * repeated uploads send the same public key.
         */
        public void uploadKey() {
            IMKeyPair keyPair = PrefsUtils.getClientKeyPair();
            if (keyPair == null) {
                keyPair = IMCryptor.generateKeyPair();
                PrefsUtils.setIMKeyPair(keyPair);
            }

            // Only the public half of the pair is uploaded; the result body is ignored and just
            // success or failure is reported.
            RequestManager.getInstance().uploadClientKey(ReqBodyGenerator.genUploadClientKeyBody(keyPair.publicKey))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object o) {
                            mView.onUploadKeyResult(true, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onUploadKeyResult(false, msg);
                        }
                    });
        }

        /**
         * On failure the view gets null questions and an empty message; the server's code and
         * message are not passed on.
         */
        public void getQuestion() {

            RequestManager.getInstance().soulTestSettings()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<Questions>() {
                        @Override
                        public void success(Questions questions) {
                            mView.onSoulTestSettingsResult(true, questions, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onSoulTestSettingsResult(false, null, "");
                        }
                    });
        }

        /**
         * Sends authCode, token and photoUrl with a fixed first argument of 1; email is used only
         * to save the "a3" preference after success. No loading callbacks are made here.
         */
        public void googleLogin(String authCode,String token,String email,String photoUrl) {

            RequestManager.getInstance().googleSignIn(ReqBodyGenerator.googleSignInReq(1, authCode, token, photoUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<LoginResult>() {
                        @Override
                        public void success(LoginResult loginResult) {
                            PrefsUtils.saveString("a3", email);

                            mView.onLoginResult(true, loginResult, 200, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onLoginResult(false, null, code, msg);
                        }
                    });
        }


    }
}
