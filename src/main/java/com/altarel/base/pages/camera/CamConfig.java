/*
 * Shared camera constants: integer codes for the video, photo and GIF modes, and maximum durations
 * for video and GIF.
 */
package com.altarel.base.pages.camera;

public class CamConfig {

    public static final int CAMERA_MODE_VIDEO = 0;
    public static final int CAMERA_MODE_PHOTO = 1;
    public static final int CAMERA_MODE_GIF = 2;


    public static final int VIDEO_MAX_DURATION = 45000;
    public static final int GIF_MAX_DURATION = 8000;

}
