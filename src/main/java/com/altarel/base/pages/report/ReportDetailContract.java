/*
 * Holds the view callbacks and the presenter for the report detail screen. The presenter makes two
 * RequestManager calls: a multipart photo upload and the report submission. Both run on the io
 * scheduler, deliver results on the main thread, and stop at the activity's DESTROY event. Both
 * show loading when subscribed and hide it when they finish. BaseObserver's success or error is
 * turned into one view callback with a success flag and, on failure, a message.
 */
package com.altarel.base.pages.report;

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

public class ReportDetailContract {

    private static final String TAG = "ReportDetailContract";

    /**
     * Both callbacks run on the main thread because of observeOn, so implementers can update views
     * directly.
     */
    public static interface IView extends BaseContractView {
        void onUploadResult(boolean isSuccess, String imageUrl, String msg);

        void onReportResult(boolean isSuccess, String msg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        /**
         * Sends the file as the multipart field "file" with its own file name, for example "a.jpg"
         * from "/sdcard/a.jpg", labelled with the image/jpg media type.
         */
        public void uploadPhoto(String filePath) {
            File file = new File(filePath);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part =
                    MultipartBody.Part.createFormData("file", file.getName(), fileBody);

            RequestManager.getInstance().uploadPhoto(part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<UploadResult>() {
                        @Override
                        public void success(UploadResult result) {
                            // On success the message is empty. On error the URL is empty, so the
                            // view should check isSuccess first.
                            mView.onUploadResult(true, result.url, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onUploadResult(false, "", msg);
                        }
                    });
        }

        /**
         * The detail screen passes violatorId, itemType, itemId, the reason code (for example
         * "B005"), the trimmed text and the uploaded URLs without the add slot.
         */
        public void report(String userId, String objType, String objId,
                           String type, String content, List<String> images) {

            RequestManager.getInstance().report(ReqBodyGenerator.genReportReq(userId, objType, objId, type, content, images))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void success(Object obj) {
                            // The response body is ignored; only whether the call succeeded
                            // reaches the view.
                            mView.onReportResult(true, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onReportResult(false, msg);
                        }
                    });
        }
    }
}
