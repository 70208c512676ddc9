/*
 * Sends an edited bio to the server and reports the outcome to the attached view. The Presenter
 * builds the request body from the text and runs the profile update on the io scheduler, handling
 * the result on the main thread with a loading indicator shown meanwhile. On success it writes the
 * bio into the cached user held by AppMgr, persists it with syncUserPrefs, calls the view back,
 * then posts an UpdateBoxEvent on the default EventBus. On failure it logs the code and message
 * and hands the message to the view.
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

public class EditBioContract {
    private static final String TAG = EditBioContract.class.getSimpleName();

    public interface IView extends BaseContractView {

        void onUpdateBioResult(boolean success, String msg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        public void updateBio(String bio) {
            // The request is bound to the view's lifecycle subject until DESTROY, so no callback
            // reaches a destroyed screen; doFinally hides loading on completion, error or
            // disposal.
            RequestManager.getInstance()
                    .updateProfile(ReqBodyGenerator.genUpdateBioBody(bio))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<User>() {
                        @Override
                        public void success(User response) {
                            // The cached user changes only after the server accepts the update,
                            // using the bio argument captured by the callback.
                            AppMgr.getInstance().getUser().user.bio = bio;
                            AppMgr.getInstance().syncUserPrefs();
                            mView.onUpdateBioResult(true, "");
                            // Posted after the view callback, so the screen has already been told
                            // of success.
                            EventBus.getDefault().post(new UpdateBoxEvent());
                        }

                        @Override
                        public void error(int code, String msg) {
                            RLog.e(TAG, "onUpdateBioResult fail " + code + " " + msg);
                            mView.onUpdateBioResult(false, msg);
                        }
                    });
        }
    }
}
