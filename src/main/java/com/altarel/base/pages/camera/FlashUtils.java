/*
 * Switches the device torch on and off and reports the outcome as one of three result codes. On
 * Android P and later it calls CameraManager.setTorchMode for camera id "0". On older versions it
 * opens the legacy Camera, sets torch flash mode and starts a preview, and keeps that Camera in a
 * field until close stops and releases it. isFlashOn is the only record of state, so open and
 * close return success without doing anything when it already matches the request.
 */
package com.altarel.base.pages.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class FlashUtils {
    private static final String TAG = "FlashUtils";

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_NOT_SUPPORT = -1;
    public static final int RESULT_ERROR = 2;

    private Context context;
    private Camera camera;
    /**
     * Changed only by open and close, never read back from the system, so a torch switched from
     * elsewhere is not reflected here.
     */
    private boolean isFlashOn = false;
    private CameraManager cameraManager;


    public FlashUtils(Context context) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public boolean isFlashOn() {
        return isFlashOn;
    }

    /**
     * 设备是否有闪光灯
     */
    public boolean hasFlash() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public int open() {
        if (!hasFlash()) {
            return RESULT_NOT_SUPPORT;
        }
        // Repeated open calls return success without calling Camera.open again, so the held
        // instance is never replaced or leaked by a second open.
        if (isFlashOn) {
            return RESULT_SUCCESS;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    // Id "0" is passed directly rather than looked up from the camera list, so the
                    // torch used is whichever camera the system reports as "0".
                    cameraManager.setTorchMode("0", true);
                    isFlashOn = true;
                    return RESULT_SUCCESS;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    return RESULT_ERROR;
                }
            } else {
                //获取实例
                camera = Camera.open();
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                // The Camera stays open with its preview running while the torch is on. close is
                // the only place that stops the preview and releases it.
                camera.startPreview();
                isFlashOn = true;
                return RESULT_SUCCESS;
            }
        } catch (Exception e) {
            // If anything fails after Camera.open, the opened Camera is released and cleared so a
            // later open can acquire it again. isFlashOn stays false.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return RESULT_ERROR;
        }
    }

    /**
     * 关闭闪光灯
     */
    public int close() {
        try {
            if (!hasFlash()) {
                return RESULT_NOT_SUPPORT;
            }

            // When isFlashOn is false, close touches nothing, even a torch that was switched on by
            // some other means.
            if (!isFlashOn) {
                return RESULT_SUCCESS;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    cameraManager.setTorchMode("0", false);
                    isFlashOn = false;
                    return RESULT_SUCCESS;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    return RESULT_ERROR;
                }
            } else {
                //开启了闪关灯
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }

                isFlashOn = false;
                return RESULT_SUCCESS;
            }
        } catch (Exception e) {
            return RESULT_ERROR;
        }
    }

}
