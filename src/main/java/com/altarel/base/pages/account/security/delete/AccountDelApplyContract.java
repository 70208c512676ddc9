/*
 * Defines the view callbacks and the presenter behind the two network calls of the deletion
 * screen. Each call runs on the IO scheduler and delivers on the main thread. Each is also bound
 * to end at the activity's DESTROY event and is bracketed by showLoading and hideLoading. Results
 * reach the view through onUploadResult or onApplyResult with a success flag, and errors carry the
 * message passed to BaseObserver.error.
 */
package com.altarel.base.pages.account.security.delete;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.resp.UploadResult;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountDelApplyContract {

    private static final String TAG = "AccountDelApplyContract";

    public interface IView extends BaseContractView {

        void onUploadResult(boolean success, String url, String message);

        void onApplyResult(boolean success, String message);

    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView IView) {
            super(IView);
        }

        /**
         * Sends the file at path as a multipart form field named "file" with type image/jpg. On
         * success the view gets the URL from UploadResult; on error it gets an empty URL and the
         * message.
         */
        public void uploadPhoto(String path) {
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            // bindUntilEvent ends the stream when the activity reaches DESTROY, so a result
            // arriving later is not handed to the view.
            RequestManager.getInstance().uploadPhoto(part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> {
                        mView.showLoading();
                    }).doFinally(() -> {
                mView.hideLoading();
            }).subscribe(new BaseObserver<UploadResult>() {
                @Override
                public void error(int code, String message) {
                    mView.onUploadResult(false, "", message);
                }

                @Override
                public void success(UploadResult result) {
                    mView.onUploadResult(true, result.url, "");
                }
            });
        }

        public void applyAccountDelete(String code, String reason, String passCode, List<String> images) {
            // The body generator takes passCode first, then the reason code, reason text and image
            // URLs, so its argument order differs from this method's parameters.
            RequestManager.getInstance().deleteAccount(ReqBodyGenerator.genDeleteAccountBody(passCode, code, reason, images))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> {
                        mView.showLoading();
                    }).doFinally(() -> {
                mView.hideLoading();
            }).subscribe(new BaseObserver<Object>() {
                @Override
                public void error(int code, String message) {
                    mView.onApplyResult(false, message);
                }

                @Override
                public void success(Object response) {
                    mView.onApplyResult(true, "");
                }
            });
        }
    }

}
