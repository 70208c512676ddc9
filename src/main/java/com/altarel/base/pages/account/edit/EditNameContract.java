/*
 * Sends a display-name change to the server and, on success, copies it into the user cached by
 * AppMgr and persists it. The view gets onUpdateNameResult with the server's message on failure,
 * and a loading indicator spans the request. A successful change also posts UpdateBoxEvent, which
 * EditProfileActivity uses to clear its leave-confirmation flag.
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
import com.altarel.base.pojo.eventbus.UpdateBoxEvent;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class EditNameContract {

    private static final String TAG = EditNameContract.class.getSimpleName();

    public interface IView extends BaseContractView {
        void onUpdateNameResult(boolean isSuccess, String errMsg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        /**
         * Runs the request on the io scheduler and delivers results on the main thread. The stream
         * ends when the view's lifecycle emits DESTROY, so no callback reaches a destroyed screen.
         * hideLoading in doFinally runs on success, on error, or at that cut-off.
         */
        public void updateNamme(String name) {
            RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateNameBody(name))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<User>() {
                        @Override
                        public void success(User user) {
                            // Only userName is patched, and with the submitted name rather than a
                            // field of the returned user, so the other cached fields stay as they
                            // were.
                            AppMgr.getInstance().getUser().user.userName = name;
                            AppMgr.getInstance().syncUserPrefs();
                            mView.onUpdateNameResult(true, "");
                            EventBus.getDefault().post(new UpdateBoxEvent());
                        }

                        @Override
                        public void error(int errCode, String errMsg) {
                            RLog.e(TAG, "updateNamme fail " + errCode + " " + errMsg);
                            mView.onUpdateNameResult(false, errMsg);
                        }
                    });
        }
    }
}
