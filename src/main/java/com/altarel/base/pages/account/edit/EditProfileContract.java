/*
 * Handles the profile screen's network edits: uploading an avatar image, saving an avatar URL and
 * changing the gender. Each request runs on the io scheduler, reports on the main thread, is cut
 * off when the view's lifecycle emits DESTROY, and wraps the view's loading indicator around the
 * call. An avatar change takes two calls in order: uploadPhoto returns the stored image URL
 * through onUploadResult, and only updateAvatar writes it into the profile.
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
import com.altarel.base.pojo.eventbus.OnProfileChangedEvent;
import com.altarel.base.pojo.resp.UploadResult;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class EditProfileContract {

    private static final String TAG = EditProfileContract.class.getSimpleName();

    /**
     * Successful calls pass an empty error message; failures pass the server's message.
     */
    public interface IView extends BaseContractView {
        void onUploadResult(boolean isSuccess, String imgUrl, String errMsg);
        void onUpdateProfileResult(boolean isSuccess, String errMsg);
        void onUpdateGenderResult(boolean isSuccess, int code, String errMsg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        /**
         * Sends the file as a multipart part named "file", labelled image/jpg and carrying the
         * file's own name. Nothing in the profile changes until the returned URL is passed to
         * updateAvatar.
         */
        public void uploadPhoto(String path) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part uploadBody = MultipartBody.Part.createFormData(
                    "file", file.getName(), requestBody);
            // hideLoading in doFinally also runs when the stream ends early at DESTROY, not only
            // after success or error.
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
                            // A failure reports an empty URL, so the view must check isSuccess
                            // before using it.
                            mView.onUploadResult(false, "", errMsg);
                        }
                    });
        }

        public void updateAvatar(String url) {
            RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateAvatarBody(url))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<User>() {
                        @Override
                        public void success(User user) {
                            // Unlike the gender and name updates, this replaces the whole cached
                            // user with the server's copy, then persists it.
                            AppMgr.getInstance().getUser().user = user;
                            AppMgr.getInstance().syncUserPrefs();
                            mView.onUpdateProfileResult(true, "");
                        }

                        @Override
                        public void error(int errCode, String errMsg) {
                            RLog.e(TAG, "updateAvatar fail " + errCode + " " + errMsg);
                            mView.onUpdateProfileResult(false, errMsg);
                        }
                    });
        }

        /**
         * After the server accepts the change, the gender is patched locally from the requested
         * code, not from the returned user.
         */
        public void updateGender(int code) {
            RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateGenderBody(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.hideLoading())
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void success(User user) {
                        AppMgr.getInstance().getUser().user.gender = code;
                        AppMgr.getInstance().syncUserPrefs();
                        // Posted after persisting, so any subscriber that reads the cached user
                        // sees the new gender.
                        EventBus.getDefault().post(new OnProfileChangedEvent());

                        mView.onUpdateGenderResult(true, code, "");
                    }

                    @Override
                    public void error(int errCode, String errMsg) {
                        RLog.e(TAG, "updateGender fail " + errCode + " " + errMsg);
                        mView.onUpdateGenderResult(false, 0, errMsg);
                    }
                });
        }
    }
}
