/*
 * Turns a local image into uploaded image and thumbnail URLs in three chained asynchronous steps.
 * MsgImageProcessor first prepares a thumbnail and a compressed copy. The thumbnail is then
 * uploaded, and only after that succeeds is the compressed image uploaded. On failure the
 * callback, which may be null, gets empty URLs and a message naming the upload that failed.
 */
package com.altarel.base.im.utils;

import com.altarel.base.pojo.resp.UploadResult;

public class IMMediaProcessor {
    public interface OnImageProcessCallback{
        void onImageProcessResult(boolean success, String errorMsg, String url, String thumbUrl, int width, int height);
    }

    public static void processAndUploadImage(String origin, OnImageProcessCallback callback){
        MsgImageProcessor.processMessageImageAsync(origin, new MsgImageProcessor.OnProcessMessageImageCallback() {
            @Override
            public void OnMessageImageProcessed(MsgImageProcessor.ProcessImageResult processResult) {
                // thumbResult is kept in this closure until the main upload finishes, because both
                // URLs are reported together in one call.
                IMUploadService.uploadImage(processResult.thumb, new IMUploadService.OnUploadCallback() {
                    @Override
                    public void onUploadResult(boolean isSuccess, String errMsg, UploadResult thumbResult) {
                        if (!isSuccess) {
                            if (callback != null){
                                callback.onImageProcessResult(false, "failed to upload thumb", "", "",processResult.thumbWidth, processResult.thumbHeight);
                            }
                            return;
                        }
                        IMUploadService.uploadImage(processResult.compressed, new IMUploadService.OnUploadCallback() {
                            @Override
                            public void onUploadResult(boolean isSuccess, String errMsg, UploadResult result) {
                                if (!isSuccess) {
                                    if (callback!= null) {
                                        callback.onImageProcessResult(false, "failed to upload image", "", "", processResult.thumbWidth, processResult.thumbHeight);
                                    }
                                    return;
                                }
                                if (callback != null) {
                                    // The width and height reported are the thumbnail's in every
                                    // outcome, not the compressed image's.
                                    callback.onImageProcessResult(true, "", result.url, thumbResult.url, processResult.thumbWidth, processResult.thumbHeight);
                                }
                            }
                        });
                    }
                });
            }
        });

    }
}
