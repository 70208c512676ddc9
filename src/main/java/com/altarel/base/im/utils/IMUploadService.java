/*
 * Uploads a local image or video file through the shared RequestManager as a single multipart part
 * named "file", then reports the outcome to an OnUploadCallback. Each method builds the request
 * body from the path, runs the request on the io scheduler and observes on the Android main
 * thread, so the callback runs on the main thread. On success the callback gets an empty message
 * and the UploadResult. On error it gets the message and a null result. With a null callback the
 * upload still runs, but nothing is reported.
 */
package com.altarel.base.im.utils;

import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.pojo.resp.UploadResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 即时聊天消息图片、视频上传
 */
public class IMUploadService {
    public static void uploadImage(String filePath, OnUploadCallback callback) {

        File file = new File(filePath);
        // The media type is fixed at "image/jpg" and is not read from the file, so any image path
        // is sent with this type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestManager.getInstance().uploadPhoto(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadResult>() {
                    @Override
                    public void success(UploadResult uploadResult) {
                        if (callback != null) {
                            callback.onUploadResult(true, "", uploadResult);
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        if (callback != null) {
                            // Only the message is passed on; the numeric error code is dropped
                            // here.
                            callback.onUploadResult(false, msg, null);
                        }
                    }
                });
    }

    public static void doUploadVideo(String filePath, final OnUploadCallback callback) {

        File file = new File(filePath);
        // The media type is fixed at "video/mp4", as the image path fixes "image/jpg".
        RequestBody requestFile = RequestBody.create(MediaType.parse("video/mp4"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestManager.getInstance().uploadVideo(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadResult>() {
                    @Override
                    public void success(UploadResult uploadResult) {
                        if (callback != null) {
                            callback.onUploadResult(true, "", uploadResult);
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        if (callback != null) {
                            callback.onUploadResult(false, msg, null);
                        }
                    }
                });
    }


    public interface OnUploadCallback {
        /**
         * done is true only from success, where msg is "" and result is set; on error, msg carries
         * the text and result is null.
         */
        void onUploadResult(boolean done, String msg, UploadResult result);
    }
}
