/*
 * Replaces the profile background image in two steps. uploadPhoto stores an image file and reports
 * its URL through onUploadResult, and updateBackgroundImage saves that URL as the profile's only
 * background. Both requests run on the io scheduler, report on the main thread, stop when the
 * view's lifecycle emits DESTROY, and show loading around the call.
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
import com.altarel.base.pojo.resp.UploadResult;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadBackgroundContract {

    private static final String TAG = UploadBackgroundContract.class.getSimpleName();

    public interface IView extends BaseContractView {
        void onUploadResult(boolean isSuccess, String imgUrl, String errMsg);
        void onUpdateBgImageResult(boolean isSuccess, String errMsg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        /**
         * The same multipart upload as the profile screen's: one part named "file" with type
         * image/jpg and the file's name. The profile itself is not changed here.
         */
        public void uploadPhoto(String path) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part uploadBody = MultipartBody.Part.createFormData(
                    "file", file.getName(), requestBody);
            RequestManager.getInstance().uploadPhoto(uploadBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<UploadResult>() {
                        @Override
                        public void success(UploadResult uploadResult) {
                            mView.onUploadResult(true, uploadResult.url, "");
                        }

                        @Override
                        public void error(int errCode, String errMsg) {
                            // An empty URL comes with a failure, so callers must test isSuccess
                            // first.
                            mView.onUploadResult(false, "", errMsg);
                        }
                    });
        }

        /**
         * The single URL is wrapped in a one-element list, and on success the cached list becomes
         * that list. For example, a cached list of two URLs ends up holding just the new one.
         */
        public void updateBackgroundImage(String url) {
            List<String> urls = new ArrayList<>();
            urls.add(url);
            RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateBgImagesBody(urls))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<User>() {
                        @Override
                        public void success(User user) {
                            // The same list object sent in the request becomes the cached
                            // bgImgUrls, and syncUserPrefs persists it. EditProfileActivity shows
                            // its first entry the next time it rebinds.
                            AppMgr.getInstance().getUser().user.bgImgUrls = urls;
                            AppMgr.getInstance().syncUserPrefs();
                            mView.onUpdateBgImageResult(true, "");
                        }

                        @Override
                        public void error(int errCode, String errMsg) {
                            RLog.e(TAG, "onUpdateBioResult fail " + errCode + " " + errMsg);
                            mView.onUpdateBgImageResult(false, errMsg);
                        }
                    });
        }
    }
}
