/*
 * Submits feedback in two stages. feedback starts one upload per image path and collects the
 * returned URLs in closure state. When every upload has succeeded it calls realFeedback with the
 * text and those URLs; with no images it calls realFeedback at once. The view hears back through
 * onFeedbackResult on success, or toast on any upload or request error. All callbacks are observed
 * on the main thread, so the shared counters are only touched from that thread.
 */
package com.altarel.base.pages.settings.feedback

import com.altarel.base.im.utils.IMUploadService
import com.altarel.base.net.RequestManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.net.requests.ReqBodyGenerator
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.base.pojo.resp.UploadResult
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

object FeedbackContract {

    private const val TAG = "FeedbackContract"

    class Presenter(mView: IView) : BasePresenter<IView>(mView) {

        fun feedback(feedbackMsg: String, imageUrls: ArrayList<String>) {
            // Shared by all upload callbacks for this single submission.
            var uploadSuccessCount = 0
            var uploadFailed = false
            val urls = ArrayList<String>()
            val imageCount = imageUrls.size

            if (imageCount > 0) {
                imageUrls.forEach {
                    uploadImage(it, IMUploadService.OnUploadCallback { success, msg, data ->
                        if(success && data != null) {
                            uploadSuccessCount++
                            urls.add(data.url)

                            // With 3 images, the third successful callback triggers the
                            // submission; URLs are in completion order, not input order.
                            if (uploadSuccessCount == imageCount) {
                                realFeedback(feedbackMsg, urls)
                            }
                        } else if (!uploadFailed) {
                            uploadFailed = true
                            mView.hideLoading()
                            mView.toast(0, msg)
                        }
                    })
                }
            } else {
                realFeedback(feedbackMsg, urls)
            }
        }

        private fun realFeedback(feedbackMsg: String, imageUrls: ArrayList<String>) {

            val observable = RequestManager
                    .getInstance()
                    .accountFeedback(ReqBodyGenerator.genFeedback(feedbackMsg, imageUrls))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            // Loading is shown on subscribe and hidden when the request ends either way.
            observable
                    .doOnSubscribe { mView.showLoading() }
                    .doFinally { mView.hideLoading() }
                    .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                    .subscribe(object : BaseObserver<Any>() {
                        override fun success(data: Any?) {
                            // Success passes the raw response and an empty reason; the activity
                            // then closes itself.
                            mView.onFeedbackResult(true, data, "")
                        }

                        override fun error(code: Int, msg: String) {
                            mView.toast(code, msg)
                        }
                    })
        }

        private fun uploadImage(path: String, callback: IMUploadService.OnUploadCallback) {
            // Called once per image, so the view may get several showLoading calls for one
            // submission.
            mView.showLoading()
            val file = File(path)
            // Every file is sent as image/jpg in a multipart field named "file", using the file's
            // own name.
            val requestFile = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
            val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
            RequestManager.getInstance()
                    .uploadPhoto(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<UploadResult>() {
                        override fun success(result: UploadResult?) {
                            callback.onUploadResult(true, "", result)
                        }

                        // Hides loading here as well as in feedback's failure branch, then reports
                        // the message to the callback.
                        override fun error(code: Int, msg: String) {
                            mView.hideLoading()
                            callback.onUploadResult(false, msg, null)
                        }
                    })
        }
    }

    interface IView : BaseContractView {

        /**
         * Called only with success true by this presenter.
         */
        fun onFeedbackResult(success: Boolean, data: Any?, failReason: String?)

        /**
         * Receives upload and request failures along with their message.
         */
        fun toast(code: Int, failReason: String?)
    }
}
