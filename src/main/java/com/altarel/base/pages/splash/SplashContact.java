/*
 * Declares the splash view callback and a presenter that fetches the composed profile. The request
 * runs on the io scheduler and delivers on the main thread, and delivery stops once the activity
 * reaches DESTROY. On success the profile is stored in AppMgr before the view is told; on error
 * the view gets the error text.
 */
package com.altarel.base.pages.splash;

import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.resp.ProfileCompose;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public interface SplashContact{
    public interface IView extends BaseContractView{
        /**
         * On success user is the fetched user and error is empty; on failure user is null and
         * error holds the description.
         */
        void onGetProfileResult(boolean success, User user, String error);
    }
    class Presenter extends BasePresenter<IView>{
        public Presenter(IView view) {
            super(view);
        }


        public void getProfile(){
            RequestManager.getInstance().getComposedProfile().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<ProfileCompose>() {
                    @Override
                    public void success(ProfileCompose profileCompose) {
                        // Storing the profile before the callback means a view that reads AppMgr
                        // inside onGetProfileResult already sees the new data.
                        AppMgr.getInstance().setUser(profileCompose);
                        mView.onGetProfileResult(true, profileCompose.user, "");
                    }

                    @Override
                    public void error(int code, String errorDesc) {
                        mView.onGetProfileResult(false, null, errorDesc);
                    }
                });
        }
    }
}
