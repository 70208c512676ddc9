/*
 * Offers a choice of recording a video, taking a photo, opening the album or closing. Each capture
 * action first checks permissions through the hosting BaseActivity, creates a target file, stores
 * its path in mediaPath and starts the system camera from the activity with request code 4145
 * (video) or 4146 (photo). Because the camera is started from the activity, the activity gets the
 * result and must pass it to onResult on this same instance, which uses mediaPath to open an
 * editing screen. Permission results have to be passed to onPermissions in the same way, and it
 * offers a way to the system settings when a permission is still denied.
 */
package com.altarel.base.pages.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.altarel.base.R
import com.altarel.base.analystic.RealAnalystic
import com.altarel.base.databinding.DialogCameraBinding
import com.altarel.base.dialogs.CancelConfirmDialog
import com.altarel.base.pages.album.AlbumsActivity
import com.altarel.base.pages.base.BaseActivity
import com.altarel.base.pages.edit.PhotoEditActivity
import com.altarel.base.pages.edit.VideoEditActivity
import com.altarel.base.pages.edit.video.VideoClipActivity
import com.altarel.base.pages.edit.video.VideoUtil
import com.altarel.base.utils.FileUtils
import com.altarel.base.widgets.dialog.BaseDialogFragment

/**
 * 拍照、拍视频弹框
 */
class MediaDialogFragment : BaseDialogFragment<DialogCameraBinding>(), View.OnClickListener {
    /**
     * The album needs only the storage permissions, while video and photo capture also need
     * CAMERA.
     */
    companion object {
        val STORAGE_PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        val ALL_PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }

    /**
     * This is set just before the camera starts and is read in onResult. If onResult is called on
     * a different instance, this path is null.
     */
    var mediaPath: String? = null

    init {
        // Passes WRAP_CONTENT for both width and height, so the dialog takes the size of its
        // layout.
        setDialogSizeRatio(WindowManager.LayoutParams.WRAP_CONTENT.toDouble(), WindowManager.LayoutParams.WRAP_CONTENT.toDouble())
    }

    override fun getLayoutId(): Int = R.layout.dialog_camera

    override fun init() {

    }

    override fun initView() {
        mBinding.video.setOnClickListener(this)
        mBinding.photo.setOnClickListener(this)
        mBinding.album.setOnClickListener(this)
        mBinding.close.setOnClickListener(this)
        mBinding.container.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.video -> {
                takeVideo()
            }
            mBinding.photo -> {
                takePhoto()
            }
            mBinding.album -> {
                takeAlbum()
            }
            // Tapping the surrounding container or the close button both dismiss the dialog.
            mBinding.container, mBinding.close -> {
                dismiss()
            }
        }
    }

    /**
     * If the host is not a BaseActivity, the permission check is skipped and the album opens
     * anyway. When permissions are missing, return leaves takeAlbum and the dialog stays open.
     */
    private fun takeAlbum() {
        (activity as? BaseActivity<*>)?.run {
            if(!hasPermissions(STORAGE_PERMISSIONS)){
                requestPermission(STORAGE_PERMISSIONS)
                return
            }
        }
        AlbumsActivity.start(context)
        RealAnalystic.onAlbumEvent(context)

        dismiss()
    }

    private fun takeVideo() {
        (activity as? BaseActivity<*>)?.run {
            if(!hasPermissions(ALL_PERMISSIONS)){
                requestPermission(ALL_PERMISSIONS)
                return
            }
        }

        // The file name carries a millisecond timestamp. If no file can be created, the method
        // returns with the dialog still open and nothing started.
        val videoFile = FileUtils.createSystemCameraFile("video_" + System.currentTimeMillis() + ".mp4")?:return
        mediaPath = videoFile.absolutePath
        val imageUri = FileUtils.getUriForFile(context, videoFile)
        val intent = Intent()
        intent.action = MediaStore.ACTION_VIDEO_CAPTURE
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // A quality of 1 asks for high quality, and the camera is limited to 15 seconds of
        // recording.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15)
        activity?.run {
            // The result comes back to the activity's onActivityResult with code 4145, not to this
            // fragment.
            startActivityForResult(intent, 4145)
        }

        RealAnalystic.onCameraEvent(context)

        dismiss()
    }

    private fun takePhoto() {
        (activity as? BaseActivity<*>)?.run {
            if(!hasPermissions(ALL_PERMISSIONS)){
                requestPermission(ALL_PERMISSIONS)
                return
            }
        }

        val imageFile = FileUtils.createSystemCameraFile("img_" + System.currentTimeMillis() + ".jpg")?:return
        mediaPath = imageFile.absolutePath
        val imageUri = FileUtils.getUriForFile(context, imageFile)
        val intent = Intent()
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        activity?.run {
            startActivityForResult(intent, 4146)
        }

        RealAnalystic.onCameraEvent(context)

        dismiss()
    }

    /**
     * The dialog is dismissed first, then the request code picks the screen. For video, a duration
     * of zero or less stops here; a duration under 3000, such as 2500, opens the editor directly;
     * 3000 or more, such as 12000, goes to clipping first. Any other code does nothing.
     */
    fun onResult(requestCode: Int, context: Context) {
        dismiss()

        when (requestCode) {
            // video capture
            4145 -> {
                val duration = VideoUtil.getVideoDuration(mediaPath)
                if(duration <= 0){
                    return
                }
                if(duration < 3000){
                    VideoEditActivity.start(context, mediaPath, null)
                } else {
                    VideoClipActivity.startActivity(context, mediaPath)
                }
            }
            // photo capture
            4146 -> {
                PhotoEditActivity.start(context, mediaPath, null)
            }
        }
    }

    fun onPermissions(requestCode: Int, permissions: Array<out String>) {
        val context = context?:return
        // Only request code 4097 is handled, and every other code is ignored.
        if (requestCode != 4097) return

         // This checks the current permission state rather than the result array. At the first
         // denied permission it shows one dialog and stops, so storage and camera never prompt
         // together.
         permissions.forEach {
             when(it){
                 Manifest.permission.READ_EXTERNAL_STORAGE,
                 Manifest.permission.WRITE_EXTERNAL_STORAGE ->{
                     if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, it)) {
                         onPermissionDenied("storage")
                         return
                     }
                 }
                 Manifest.permission.CAMERA ->{
                     if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, it)) {
                         onPermissionDenied("camera")
                         return
                     }
                 }
             }
         }
    }

    /**
     * Grant sends the user to the system permission settings through the host activity, and Cancel
     * does nothing.
     */
    private fun onPermissionDenied(who: String) {
        CancelConfirmDialog().showDialog(context, "Please grant permissions",
                getString(R.string.app_name) + " need $who permissions to system camera ",
                "Grant",
                "Cancel",
                object : CancelConfirmDialog.YesNoCallback {
                    override fun onYes() {
                        (activity as? BaseActivity<*>)?.run {
                            switchToSysPermissionSettings()
                        }
                    }

                    override fun onNo() {

                    }
                })
    }

}
