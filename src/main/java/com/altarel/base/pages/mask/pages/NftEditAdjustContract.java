/*
 * Adds a mask to the server in two network steps driven by Presenter.addMaterial. First the PNG at
 * the given path is uploaded as a multipart file. Then the URL the server returns is sent,
 * together with wallet, contract and token id, as a one-item material list. Both requests run on
 * the RxJava io scheduler, deliver on the main thread, show and hide the view's loading state
 * around themselves, and end when the view's lifecycle subject emits DESTROY. The outcome reaches
 * the view only through IView.onAddMaterialResult.
 */
package com.altarel.base.pages.mask.pages;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pojo.req.AddNftMaterial;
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

/**
 * Related contract for adjust nft photo
 */
public class NftEditAdjustContract {
    private static final String TAG = "NftEditAdjustContract";

    public interface IView extends BaseContractView {
        /**
         * On result for adding material
         * @param success {@code true} for success
         * @param o Extra result data
         * @param err Error
         */
        void onAddMaterialResult(boolean success, Object o, String err);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        /**
         * The second request starts only from the upload callback, so it always follows a
         * successful upload. An upload failure reports a fixed message and drops the server's
         * error text.
         */
        public void addMaterial(String path, String walletAddr, String contractAddress, String tokenId) {
            doUploadPhoto(path, (success, url, errMsg) -> {
                if (success) {
                    doAddMaterial(url, walletAddr, contractAddress, tokenId);
                } else {
                    mView.onAddMaterialResult(false, null, "Upload file failed.");
                }
            });
        }

        private void doUploadPhoto(String path, OnPhotoUploadCallback callback) {
            File file = new File(path);

            // RequestBody.create with a File reads the file when the request is written, so the
            // file must still exist at that point. The part is named "file" and carries the file's
            // own name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);

            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // bindUntilEvent ends the stream when the lifecycle subject emits DESTROY, so neither
            // success nor error runs after that point. doFinally still hides loading, whether the
            // stream completes, fails or is cut off.
            RequestManager.getInstance()
                    .uploadPhoto(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((disposable) -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<UploadResult>(){
                        @Override
                        public void success(UploadResult result) {
                            if (callback != null) {
                                // The URL in UploadResult is what doAddMaterial later sends; the
                                // error text is empty on success.
                                callback.onUploadPhotoResult(true, result.url, "");
                            }
                        }

                        @Override
                        public void error(int errCode, String errMsg) {
                            if (callback != null) {
                                callback.onUploadPhotoResult(false, "", errMsg);
                            }
                        }
                    });
        }

        private void doAddMaterial(String url, String walletAddr, String contractAddress, String tokenId) {
            // The request body takes a list, which here always holds exactly one material.
            List<AddNftMaterial> materialList = new ArrayList<>();
            AddNftMaterial material = new AddNftMaterial(walletAddr, contractAddress, tokenId, url);
            materialList.add(material);
            // Uses the same threading and lifecycle binding as the upload. Because this request
            // shows and hides loading on its own, the loading state toggles twice during one
            // addMaterial.
            RequestManager.getInstance()
                    .addWalletMaterial(ReqBodyGenerator.genAddNftMaterialBody(materialList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe((disposable) -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<Object>(){
                        @Override
                        public void success(Object o) {
                            // The response body is not passed on; the view receives null as its
                            // extra data.
                            mView.onAddMaterialResult(true, null, "");
                        }

                        @Override
                        public void error(int errCode, String errMsg) {
                            mView.onAddMaterialResult(false, null, errMsg);
                        }
                    });
        }

        /**
         * Lets doUploadPhoto hand its outcome to addMaterial. url is empty on failure, and err is
         * empty on success.
         */
        public interface OnPhotoUploadCallback {
            /**
             * Callback for photo uploading
             * @param isSuccess {@code true} if the upload succeeded
             * @param url The url of uploading photo
             * @param err Error
             */
            void onUploadPhotoResult(boolean isSuccess, String url, String err);
        }
    }
}
