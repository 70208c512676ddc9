/*
 * Defines the view callback and the presenter that turn captured photo paths into a face check.
 * The presenter builds a thumbnail for each path on a pool thread, then uploads the thumbnails one
 * at a time. Once every upload has settled, it sends the collected urls in a check request. Each
 * outcome, including a missing url, reaches the view through onCheckImagesResult. Network chains
 * observe on the main thread and stop when the activity is destroyed.
 */
package com.altarel.android.kyc.pages.face

import android.text.TextUtils
import com.altarel.android.kyc.http.KycReqBodyGen
import com.altarel.android.kyc.http.KycReqMgr
import com.altarel.android.kyc.model.KycCheckFaceResult
import com.altarel.base.net.RequestManager
import com.altarel.base.net.common.BaseObserver
import com.altarel.base.pages.base.BaseContractView
import com.altarel.base.pages.base.BasePresenter
import com.altarel.base.pojo.resp.UploadResult
import com.altarel.base.utils.ImageUtils
import com.altarel.base.utils.ThreadPool
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class KycFaceRecognitionContract {

    /**
     * Per-photo record: the original path, its thumbnail path, and the uploaded url, which stays
     * empty until its upload succeeds.
     */
    class PreparedData {
        var path = ""
        var thumb = ""
        var url = ""
    }

    interface IView : BaseContractView {
        fun onCheckImagesResult(success: Boolean, errCode: Int, errMsg: String)
    }

    class Presenter(view: KycFaceRecognitionContract.IView) :
        BasePresenter<KycFaceRecognitionContract.IView>(view) {

        fun uploadAndCheckImages(images: List<String>) {
            // Thumbnails are made on a pool thread, passing 800 to createThumbnail. The prepared
            // list keeps the input order, so entry n matches images[n].
            ThreadPool.getInstance().execute {
                val prepared = mutableListOf<PreparedData>()
                images.forEach {
                    prepared.add(PreparedData().apply {
                        path = it
                        thumb = ImageUtils.createThumbnail(it, 800)
                    })
                }
                uploadImageQueue(prepared)
            }
        }

        private fun checkKyc(images: MutableList<String>) {
            // The check reports success only when succeeded is 1, and a null result counts as
            // failure. The success path always passes errCode 200.
            val req = KycReqBodyGen.genCheckKycBody(images)
            KycReqMgr.getInstance().checkKyc(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<KycCheckFaceResult>() {
                    override fun success(t: KycCheckFaceResult?) {
                        mView.onCheckImagesResult(t?.succeeded == 1, 200, "")
                    }

                    override fun error(errCode: Int, msg: String?) {
                        // A null message becomes Unknown error.
                        mView.onCheckImagesResult(false, errCode, msg ?: "Unknown error")
                    }
                })
        }

        private fun uploadImageQueue(prepared: List<PreparedData>) {
            uploadImage(prepared, 0)
        }

        private fun onUploadFinished(prepared: List<PreparedData>) {
            val urls = mutableListOf<String>()
            prepared.forEach {
                // The first photo without a url ends the walk with errCode -1, and no check
                // request is sent.
                if (TextUtils.isEmpty(it.url)) {
                    mView.onCheckImagesResult(false, -1, "Check face failed,code 200002")
                    return
                }
                urls.add(it.url)
            }
            checkKyc(urls)
        }

        // Uploads the thumbnails one after another; a failed upload leaves its url empty
        fun uploadImage(data: List<PreparedData>, index: Int) {
            // An index past the last item means every upload has settled. Example: three items
            // upload at indexes 0, 1 and 2, and index 3 calls onUploadFinished. An empty list
            // finishes at once and sends an empty url list to checkKyc.
            if (index > data.size - 1) {
                onUploadFinished(data)
                return
            }
            val item = data[index]
            val file = File(item.thumb)
            // The thumbnail file goes as multipart field file under its own file name, labelled
            // image/png.
            val reqBody = file.asRequestBody("image/png".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("file", file.name, reqBody)
            RequestManager.getInstance().uploadPhoto(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(mView.lifeCycleSubject, ActivityEvent.DESTROY))
                .subscribe(object : BaseObserver<UploadResult>() {
                    // The next upload starts only from this callback or from error, so uploads
                    // never overlap; the lifecycle binding stops the chain when the activity is
                    // destroyed.
                    override fun success(result: UploadResult) {
                        data[index].url = result.url
                        uploadImage(data, index + 1)
                    }

                    override fun error(code: Int, msg: String) {
                        uploadImage(data, index + 1)
                    }
                })
        }
    }
}
