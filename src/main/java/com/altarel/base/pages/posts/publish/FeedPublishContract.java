/*
 * Declares the view callbacks and the presenter for publishing a feed post: a photo upload, a
 * video upload with a cover, a GIF upload with a first-frame cover, and the final publish request.
 * Each request goes through RequestManager: it subscribes on the io scheduler, delivers on the
 * main thread, is bound to the view lifecycle until DESTROY, and shows and hides loading around
 * itself. Video and GIF flows chain requests: the cover goes up first through doUploadPhoto, and
 * the media file is only sent after the cover succeeds, so loading shows twice in sequence.
 * doPublishFeed sends the assembled body and, on success, also posts OnFeedPublishedEvent.
 */
package com.altarel.base.pages.posts.publish;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.altarel.base.log.RLog;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseObserver;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pages.base.BaseContractView;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;
import com.altarel.base.pojo.Location;
import com.altarel.base.pojo.eventbus.OnFeedPublishedEvent;
import com.altarel.base.pojo.feed.FeedAssetSize;
import com.altarel.base.pojo.feed.FeedContent;
import com.altarel.base.pojo.nft.WalletNft;
import com.altarel.base.pojo.resp.UploadResult;
import com.altarel.base.utils.GifUtils;
import com.altarel.base.utils.ImageUtils;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class FeedPublishContract {

    private final static String TAG = "FeedPublishContract";

    /**
     * On failure, every upload result passes empty strings for the URLs along with a message.
     */
    public interface IView extends BaseContractView {

        void onUploadPhotoResult(boolean success, String photoUrl, String msg);

        void onUploadVideoResult(boolean success, String coverUrl, String videoUrl, String msg);

        void onUploadGifResult(boolean success, String coverUrl, String videoUrl, String msg);

        void onPublishResult(boolean success, FeedContent data, String msg);
    }

    public static class Presenter extends BasePresenter<IView> {

        public Presenter(IView view) {
            super(view);
        }

        /**
         * A direct wrapper that forwards doUploadPhoto's result to the view unchanged.
         */
        public void uploadPhoto(String photoPath) {
            doUploadPhoto(photoPath, new OnPhotoUploadCallback() {
                @Override
                public void onUploadPhotoResult(boolean success, String photoUrl, String msg) {
                    mView.onUploadPhotoResult(success, photoUrl, msg);
                }
            });
        }

        /**
         * An empty or null coverPath means no cover was chosen. A MINI_KIND thumbnail is then made
         * from the video and saved as a temp JPEG that serves as the cover.
         */
        public void uploadVideo(String videoPath, String coverPath) {
            if (TextUtils.isEmpty(coverPath)) {
                // 代表使用内部默认的，需要截取视频封面
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap == null || bitmap.isRecycled()) {
                    mView.onUploadVideoResult(false, "", "", "Failed to create video thumb");
                    return;
                }
                // The timestamp in the name keeps repeated uploads from sharing one thumbnail
                // file.
                File coverFile = StickerFsConfig.getTempFile("thumb-" + System.currentTimeMillis() + ".jpg");
                RLog.d(TAG, "thumbFile " + coverFile);
                if (!ImageUtils.bitmap2File(bitmap, coverFile)) {
                    mView.onUploadVideoResult(false, "", "", "Failed save video thumb file");
                    return;
                }
                coverPath = coverFile.getAbsolutePath();
            }
            // The cover is uploaded first so that the video result can report both the cover URL
            // and the video URL.
            doUploadPhoto(coverPath, new OnPhotoUploadCallback() {
                @Override
                public void onUploadPhotoResult(boolean success, String thumbUrl, String msg) {
                    if (success) {
                        doUploadVideo(videoPath, thumbUrl);
                    } else {
                        mView.onUploadVideoResult(false, "", "", "Failed to upload video thumb.");
                    }
                }
            });
        }


        /**
         * Sends the file as a video/mp4 part named "file". On success, the cover URL from the
         * earlier step is passed back beside the video URL; on error, the server message is
         * replaced with fixed text.
         */
        private void doUploadVideo(String path, String coverUrl) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            RequestManager.getInstance()
                    .uploadVideo(part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<UploadResult>() {
                        @Override
                        public void success(UploadResult data) {
                            mView.onUploadVideoResult(true, coverUrl, data.url, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onUploadVideoResult(false, "", "", "Failed to upload video.");
                        }
                    });
        }


        /**
         * If no first frame can be taken, the GIF is uploaded with no cover, and doUploadGif then
         * uses the GIF's own URL as the cover. If the frame was taken but could not be saved, the
         * flow reports failure instead.
         */
        public void uploadGif(String path) {
            Bitmap bitmap = GifUtils.getGifFirstFrame(path);
            if (bitmap == null || bitmap.isRecycled()) {
                doUploadGif(path, "");
                return;
            }
            File coverFile = StickerFsConfig.getTempFile("thumb-" + System.currentTimeMillis() + ".jpg");
            RLog.d(TAG, "thumbFile " + coverFile);
            if (!ImageUtils.bitmap2File(bitmap, coverFile)) {
                mView.onUploadGifResult(false, "", "", "Failed save gif thumb file");
                return;
            }
            doUploadPhoto(coverFile.getAbsolutePath(), new OnPhotoUploadCallback() {
                @Override
                public void onUploadPhotoResult(boolean success, String thumbUrl, String msg) {
                    if (success) {
                        doUploadGif(path, thumbUrl);
                    } else {
                        mView.onUploadGifResult(false, "", "", "Failed to upload gif thumb.");
                    }
                }
            });
        }

        private void doUploadGif(String path, String coverUrl) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/gif"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            // The GIF goes through uploadPhoto with an image/gif type, not through the feed photo
            // endpoint used for covers.
            RequestManager.getInstance()
                    .uploadPhoto(part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<UploadResult>() {
                        @Override
                        public void success(UploadResult data) {
                            // Example: for a GIF with no first frame, coverUrl is "", so both URL
                            // arguments are data.url.
                            mView.onUploadGifResult(true, TextUtils.isEmpty(coverUrl) ? data.url : coverUrl, data.url, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onUploadGifResult(false, "", "", "Failed to upload video.");
                        }
                    });
        }

        /**
         * Sends the file as an image/jpg part named "file" to uploadFeedPhoto. Unlike the other
         * uploads, the server message is passed through on error. A null callback simply drops the
         * result.
         */
        private void doUploadPhoto(String path, OnPhotoUploadCallback callback) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            RequestManager.getInstance()
                    .uploadFeedPhoto("1", part)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<UploadResult>() {
                        @Override
                        public void success(UploadResult data) {
                            if (callback != null) {
                                callback.onUploadPhotoResult(true, data.url, "");
                            }
                        }

                        @Override
                        public void error(int code, String msg) {
                            if (callback != null) {
                                callback.onUploadPhotoResult(false, "", msg);
                            }
                        }
                    });
        }

        /**
         * The values are passed to genPublishFeedBody in the order it declares, with assetSize
         * ahead of content, unlike this method's own parameter order.
         */
        public void doPublishFeed(String description,
                                  String indexImage,
                                  int feedType,
                                  String content,
                                  FeedAssetSize assetSize,
                                  List<WalletNft> wnfts,
                                  Location location) {
            RequestManager.getInstance()
                    .addFeed(ReqBodyGenerator.genPublishFeedBody(description, indexImage, feedType, assetSize, content, wnfts, location))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(mView.getLifeCycleSubject(), ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> mView.showLoading())
                    .doFinally(() -> mView.hideLoading())
                    .subscribe(new BaseObserver<FeedContent>() {
                        @Override
                        public void success(FeedContent data) {
                            // The event is posted before the view is notified. The error path
                            // posts nothing and gives the view null data with the server message.
                            EventBus.getDefault().post(new OnFeedPublishedEvent(data));
                            mView.onPublishResult(true, data, "");
                        }

                        @Override
                        public void error(int code, String msg) {
                            mView.onPublishResult(false, null, msg);
                        }
                    });
        }

        /**
         * Used internally to chain the cover upload into the video and GIF uploads, and to forward
         * plain photo results.
         */
        public interface OnPhotoUploadCallback {
            void onUploadPhotoResult(boolean success, String photoUrl, String msg);
        }
    }
}
