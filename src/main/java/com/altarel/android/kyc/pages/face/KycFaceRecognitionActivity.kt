/*
 * Runs the face-capture step of KYC. It binds the front camera's preview and still-capture use
 * cases, then takes three timed photos into files after the user confirms a tips sheet. Saved
 * paths collect in capturedFile, and the third one hands the list to the presenter, which uploads
 * and checks them and then calls back onCheckImagesResult. That callback opens the verification
 * result route with the source and coupon extras read at startup, then closes this screen. The
 * camera must be bound before the timed captures fire; a capture that finds no bound camera, or
 * that reports an error, closes the screen through onCaptureFailed.
 */
package com.altarel.android.kyc.pages.face

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recording
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.altarel.android.kyc.databinding.KycFaceRecognitionActivityBinding
import com.altarel.android.kyc.dialogs.KycFaceTipsSheet
import com.altarel.android.kyc.model.KycBizCode
import com.altarel.android.kyc.model.KycSource
import com.altarel.android.kyc.utils.KycFileUtils
import com.altarel.base.R
import com.altarel.base.log.RLog
import com.altarel.base.pages.base.BaseDBActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class KycFaceRecognitionActivity : BaseDBActivity<KycFaceRecognitionActivityBinding, KycFaceRecognitionContract.Presenter>(), KycFaceRecognitionContract.IView {

    /**
     * Source code from the launching intent, or -1 when the extra is absent; it is forwarded
     * unchanged to the result screen.
     */
    var source = 0

    /**
     * Coupon extras default to empty strings when missing and are forwarded to the result screen
     * as they are.
     */
    var couponId = ""

    var couponNum= ""

    lateinit var cameraExecutor: ExecutorService

    private var imageCapture: ImageCapture? = null

    private var videoCapture: VideoCapture? = null
    private var recording: Recording? = null

    /**
     * Absolute paths of the photos saved so far, in save order; the size reaching 3 starts the
     * upload.
     */
    private val capturedFile = mutableListOf<String>()

    /**
     * Set by the first failed capture, so later failures from the same queue neither toast nor
     * finish again.
     */
    private var captureFailed = false

    override fun getLayoutDBId(): Int {
        return com.altarel.android.kyc.R.layout.kyc_face_recognition_activity
    }

    override fun createPresenter(): KycFaceRecognitionContract.Presenter {
        return KycFaceRecognitionContract.Presenter(this)
    }

    override fun initDB() {
        super.initDB()
    }

    override fun initConfig() {
        super.initConfig()
        source = intent.getIntExtra(KycSource.extraName, -1)
        couponId = intent.getStringExtra(KycSource.extraCouponId) ?: ""
        couponNum = intent.getStringExtra(KycSource.extraCouponNum) ?: ""
    }

    override fun initDBView() {
        super.initDBView()
        mBinding.title.baseTitle.setTitle("Face Recognition")
        mBinding.title.baseTitle.setLeftImage(R.drawable.icon_back_black)
        // If the permissions are already held, the camera binds right away; otherwise binding
        // waits for onRequestPermissionsResult.
        if (allPermissionsGranted()) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
        }

        cameraExecutor = Executors.newSingleThreadExecutor()

        // The tips sheet is shown whatever the permission state is. The capture queue starts only
        // from its confirm callback, so the capture timing runs from the user's tap.
        KycFaceTipsSheet().showSheet(this, object : KycFaceTipsSheet.Callback {
            override fun onConfirmed() {
                startCaptureQueue()
            }
        })
    }

    private fun takePhoto() {

        if (isFinishing) {
            return
        }

        RLog.d(TAG, "takePhoto")

        // imageCapture stays null until startCamera's listener binds the camera. A capture before
        // then, or without permission, counts as a failed capture.
        val ic = this.imageCapture ?: run {
            onCaptureFailed()
            return
        }

        // Each photo gets a file from KycFileUtils, named by the current millisecond time with a
        // .jpg suffix.
        val file = KycFileUtils.getOutputFile(this, "${System.currentTimeMillis()}.jpg")

        RLog.d(TAG, "file:${file.absolutePath}")

        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()

        // The saved and error callbacks run on the main executor, so capturedFile and
        // captureFailed are only touched from the main thread here.
        ic.takePicture(
            outputOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {

                override fun onError(exc: ImageCaptureException) {
                    RLog.e(TAG, "Photo capture failed: ${exc.message}")
                    onCaptureFailed()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val msg = "Photo capture succeeded: ${output.savedUri} file:${file.absolutePath}"
                    RLog.d(TAG, msg)
                    capturedFile.add(file.absolutePath)
                    // The upload starts only at the third saved photo. A failed or skipped capture
                    // shows a message and closes the screen instead.
                    if (capturedFile.size == 3) {
                        onPicturesReady()
                    }
                }
            })
    }

    private fun onCaptureFailed() {
        if (captureFailed) {
            return
        }
        captureFailed = true
        Toast.makeText(this, "Photo capture failed. Please try again.", Toast.LENGTH_SHORT).show()
        finish()
    }

    fun onPicturesReady() {
        // The loading indicator stays up until onCheckImagesResult hides it.
        showLoading()
        mPresenter.uploadAndCheckImages(capturedFile)
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main thread once the provider future completes, and only then
        // does imageCapture become non-null.
        cameraProviderFuture.addListener({
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(mBinding.previewView.surfaceProvider)
            }

            imageCapture = ImageCapture.Builder().build()

            val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

            try {
                // Earlier bindings are cleared first, so only this preview and capture pair stays
                // bound to the activity's lifecycle.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            } catch (exc: Exception) {

                RLog.e(TAG, "Use case binding failed")
            }
        }, ContextCompat.getMainExecutor(this))
    }


    // Takes three photos at staggered delays
    private fun startCaptureQueue() {
        RLog.d(TAG, "startCaptureQueue")
        // Delays are measured from the confirm tap: captures fire at 1000, 1500 and 2500 ms, all
        // posted on the title view's handler.
        mBinding.title.baseTitle.postDelayed({
            takePhoto()
        }, 1000)

        mBinding.title.baseTitle.postDelayed({
            takePhoto()
        }, 1500)

        mBinding.title.baseTitle.postDelayed({
            takePhoto()
        }, 2500)
    }

    private fun allPermissionsGranted(): Boolean {
        // Returns false at the first permission that is not granted, and true only when every
        // listed permission is granted.
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(baseContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCamera()
            } else {
                // On denial the screen stays open; a capture then fails and closes it.
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCheckImagesResult(success: Boolean, errCode: Int, errMsg: String) {
        // A result that arrives after the screen has begun finishing is dropped, so no result
        // screen opens while this one is closing.
        if (isFinishing) {
            return
        }
        runOnUiThread {
            hideLoading()
            // A failure with CODE_ALREADY_VERIFIED is still passed on as verified.
            val isVerified = if (!success && errCode == KycBizCode.CODE_ALREADY_VERIFIED) {
                true
            } else {
                success
            }
            // Example: success false with CODE_ALREADY_VERIFIED sends is_verified true. is_limit
            // is true only when errCode equals CODE_FACE_LIMIT_VERIFIED, whatever success is.
            ARouter.getInstance()
                .build("/kyc/verifyResultActivity")
                .withInt(KycSource.extraName, source)
                .withString(KycSource.extraCouponId, couponId)
                .withString(KycSource.extraCouponNum, couponNum)
                .withBoolean("is_limit", errCode == KycBizCode.CODE_FACE_LIMIT_VERIFIED)
                .withBoolean("is_verified", isVerified)
                .navigation()
            // Finishing after navigation removes this screen from the back stack, so going back
            // from the result screen does not return to capture.
            finish()
        }
    }

    companion object {
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val REQUEST_CODE_PERMISSIONS = 10
        /**
         * CAMERA is always requested; WRITE_EXTERNAL_STORAGE is added only on API 28 (Android P)
         * and below.
         */
        private val REQUIRED_PERMISSIONS = mutableListOf(
            Manifest.permission.CAMERA
        ).apply {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.toTypedArray()
    }
}
