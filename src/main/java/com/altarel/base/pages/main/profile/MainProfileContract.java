/*
 * Declares an empty view contract and a presenter that fetches the available cash-out methods. The
 * request is subscribed on the IO scheduler, disposed when the view's lifecycle subject emits
 * DESTROY, and observed on the Android main thread. Both outcomes are only logged, so nothing is
 * passed back to the view.
 */
package com.altarel.base.pages.main.profile;

import com.altarel.base.log.RLog;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.CashOutMethod;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainProfileContract {


    private static final String TAG = MainProfileContract.class.getSimpleName();

    public interface IView extends BaseContractView {

    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView baseView) {
            super(baseView);
        }

        public void getCashOutMethod(boolean isCashOut) {
            RequestManager.getInstance().getCashOutMethod()
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CashOutMethod>() {
                        @Override
                        public void success(CashOutMethod cashOutMethod) {
                            // Logs true only when the response, its item list and at least one
                            // item are all present, so an empty list logs false.
                            boolean success = cashOutMethod != null && cashOutMethod.items != null && cashOutMethod.items.size() > 0;
                            RLog.d(TAG, "getCashOutMethod success: " + success);
                        }

                        @Override
                        public void error(int code, String msg) {
                            RLog.d(TAG, "getCashOutMethod error :" + code);
                        }
                    });
        }

    }


}
