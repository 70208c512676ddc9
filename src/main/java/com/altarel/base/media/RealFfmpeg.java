/*
 * Static helpers that run video and GIF edits asynchronously and report through OnEditorListener
 * or OnCombineListener. gif2Mp4 and convertSingleImageToVideo build raw ffmpeg argument lists with
 * CmdList and pass them to FFmpegCmd. The speed-up, crop and conversion helpers delegate to
 * EpEditor. The combine methods overlay PhotoMedia onto a video or GIF through MediaMaster and
 * write a timestamped output file next to the source. No state is shared between calls except TAG.
 */
package com.altarel.base.media;

import Jni.FFmpegCmd;

import VideoHandle.CmdList;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import com.altarel.base.media.pojo.GifMedia;
import com.altarel.base.media.pojo.PhotoMedia;
import com.altarel.base.media.pojo.VideoMedia;
import com.altarel.base.utils.BitmapUtils;

import java.io.File;
import java.util.List;

/*
  gif 转mp4、mp4转gif、图片合成mp4、gif加速、视频中间部分截取
 */

public class RealFfmpeg {
    private static final String TAG = RealFfmpeg.class.getSimpleName();

    /**
     * gif 转mp4
     *
     * @param srcGif gif路径
     * @param dest   mp4路径
     */
    public static void gif2Mp4(String srcGif, String dest, final OnEditorListener listener) {
        // Builds "ffmpeg -i <gif> -pix_fmt yuv420p <dest>"; the output container is chosen from
        // dest's extension.
        CmdList cmdList = new CmdList();
        cmdList.append("ffmpeg").append("-i").append(srcGif).append("-pix_fmt").append("yuv420p").append(dest);
        // The wrapper forwards each event unchanged and does not check listener, so a null
        // listener throws NullPointerException when the first event arrives.
        FFmpegCmd.exec(cmdList.toArray(new String[cmdList.size()]), 0, new OnEditorListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure() {
                listener.onFailure();

            }

            @Override
            public void onProgress(float progress) {
                listener.onProgress(progress);
            }
        });
    }


    /**
     * gif 加速 2倍
     */
    public static void speedUpGif2x(String srcGif, String dest, final OnEditorListener listener) {
        // The factor 2.0f is passed to changePTS with EpEditor.PTS.VIDEO, so only video timestamps
        // are changed. Events are forwarded to listener without a null check.
        EpEditor.changePTS(srcGif, dest, 2.0f, EpEditor.PTS.VIDEO, new OnEditorListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure() {
                listener.onFailure();

            }

            @Override
            public void onProgress(float progress) {
                listener.onProgress(progress);
            }
        });
    }

    /**
     * gif 加速 3x
     */
    public static void speedUpGif3x(String srcGif, String dest, final OnEditorListener listener) {
        // Same as speedUpGif2x, but with the factor 3.0f.
        EpEditor.changePTS(srcGif, dest, 3.0f, EpEditor.PTS.VIDEO, new OnEditorListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure() {
                listener.onFailure();

            }

            @Override
            public void onProgress(float progress) {
                listener.onProgress(progress);
            }
        });
    }


    /**
     * Crops the video to a centred square whose side is the shorter dimension, then encodes it
     * with outputOption.
     */
    public static void cropVideoSize(String srcVideoPath, EpEditor.OutputOption outputOption, final OnEditorListener listener) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String videoWidthStr;
        String videoHeightStr;
        // The finally block releases the retriever even when setDataSource throws. A release
        // failure is only logged, so it cannot hide the original exception.
        try {
            retriever.setDataSource(srcVideoPath);
            videoWidthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            videoHeightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Log.w(TAG, "retriever release failed", e);
            }
        }
        // extractMetadata yields null when a key is missing, and parseInt then throws
        // NumberFormatException before any editing starts.
        int videoWidth = Integer.parseInt(videoWidthStr);
        int videoHeight = Integer.parseInt(videoHeightStr);

        Log.d(TAG, "videoWidth: " + videoWidth + " videoHeight: " + videoHeight);
        EpVideo epVideo = new EpVideo(srcVideoPath);
        //videoWidth <videoHeight 上下切
        if (videoWidth > videoHeight) {
            // Landscape input trims both sides equally. For 1920×1080 this is crop(1080, 1080,
            // 420, 0).
            epVideo.crop(videoHeight, videoHeight, (videoWidth - videoHeight) / 2, 0);
        } else {
            // Portrait or square input trims top and bottom. For 720×1280 this is crop(720, 720,
            // 0, 280); for a square, both offsets are 0.
            epVideo.crop(videoWidth, videoWidth, 0, (videoHeight - videoWidth) / 2);
        }

        EpEditor.exec(epVideo, outputOption, listener);

    }


    /**
     * 视频转gif
     */
    public static void convertVideoToGif(String srcPath, EpEditor.OutputOption outputOption, final OnEditorListener listener) {
        // The EpVideo carries no edits, so the result is decided only by outputOption, such as a
        // .gif output path.
        EpEditor.exec(new EpVideo(srcPath), outputOption, listener);
    }

    /**
     * 将图片放入视频中
     */

    public static void combineVideoAndPictures(String srcVideo, List<PhotoMedia> pictures, final OnCombineListener listener) {
        // Rejects an empty path or an empty or null picture list before any work starts. In that
        // case, listener gets a failure with an empty path and never gets progress.
        if (TextUtils.isEmpty(srcVideo) || pictures == null || pictures.isEmpty()) {
            if (listener != null) {
                listener.onResult(false, "", "Source video path or picture task is empty");
            }
            return;
        }
        VideoMedia videoMedia = new VideoMedia(srcVideo);
        for (PhotoMedia photoMedia : pictures) {
            videoMedia.addDraw(photoMedia);
        }

        // Writes "<currentTimeMillis>_out.mp4" in the source video's directory, so repeated runs
        // do not overwrite each other unless they start in the same millisecond.
        final String opath = new File(new File(srcVideo).getParent(), System.currentTimeMillis() + "_out.mp4").getAbsolutePath();
        MediaMaster.OutputOption outputOption = new MediaMaster.OutputOption(opath);

        // startTime is captured before exec, so the success message reports wall time for the
        // whole combine in milliseconds.
        final long startTime = System.currentTimeMillis();
        MediaMaster.exec(videoMedia, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                long endTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onResult(true, opath, "Combine success," + "time used in millis seconds: " + (endTime - startTime));
                }
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onResult(false, "", "Combine failed");
                }
            }

            @Override
            public void onProgress(float progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });

    }

    /**
     * Renders one still image as an H.264 video lasting duration seconds, scaled to at most 720
     * pixels wide.
     */
    public static void convertSingleImageToVideo(String imgPath, float duration, String desVideoPath, final OnEditorListener listener) {
        Size srcSize = BitmapUtils.getImageFileSize(imgPath);
        int desWidth = srcSize.getWidth();
        int desHeight = srcSize.getHeight();
        if (srcSize.getWidth() > 720) {
            desWidth = 720;
            // The height keeps the aspect ratio with integer math. For 1000×1333 it gives 720 ×
            // 1333 / 1000 = 959.
            desHeight = 720 * srcSize.getHeight() / srcSize.getWidth();
        }
        // 宽高取偶数
        int width = (int) (Math.ceil(desWidth / 2) * 2);
        // desHeight / 2 is integer division before Math.ceil, so an odd value rounds down. For
        // example, 959 becomes 958. The width is handled the same way.
        int height = (int) (Math.ceil(desHeight / 2) * 2);

        CmdList cmdList = new CmdList();
        // -y overwrites desVideoPath, -loop 1 repeats the single input frame, and -t limits the
        // output to duration. libx264 at crf 25 with yuv420p encodes the frames, and -vf scale
        // resizes them to the even size computed above.
        cmdList.append("ffmpeg")
                .append("-y")
                .append("-loop").append("1")
                .append("-i").append(imgPath)
                .append("-vcodec").append("libx264")
                .append("-crf").append("25")
                .append("-pix_fmt").append("yuv420p")
                .append("-t").append(duration)
                .append("-vf").append("scale=" + width + ":" + height)
                .append(desVideoPath);
        String[] mCmds = cmdList.toArray(new String[cmdList.size()]);

        String cmd = "";

        for (String cs : mCmds) {
            cmd += cs;
        }

        Log.v("EpMediaF", "cmd:" + cmdList.toString());

        // listener is handed to FFmpegCmd directly, without the null checks that the combine
        // methods make.
        FFmpegCmd.exec(mCmds, 0, listener);
    }


    /**
     * Like the list overload, but the caller supplies a prepared VideoMedia, and nothing is
     * validated first. A null videoMedia or video path fails while the output path is built.
     */
    public static void combineVideoAndPictures(VideoMedia videoMedia, final OnCombineListener listener) {
        final String opath = new File(new File(videoMedia.getVideoPath()).getParent(), System.currentTimeMillis() + "_out.mp4").getAbsolutePath();
        MediaMaster.OutputOption outputOption = new MediaMaster.OutputOption(opath);

        final long startTime = System.currentTimeMillis();
        MediaMaster.exec(videoMedia, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                long endTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onResult(true, opath, "Combine success," + "time used in millis seconds: " + (endTime - startTime));
                }
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onResult(false, "", "Combine failed");
                }
            }

            @Override
            public void onProgress(float progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });

    }

    /**
     * gif 合成图片
     */
    public static void combineGifAndPictures(GifMedia gifMedia, final OnCombineListener listener) {

        // The output is a .gif placed beside the source GIF and named with the current millisecond
        // timestamp.
        final String opath = new File(new File(gifMedia.getGifPath()).getParent(), System.currentTimeMillis() + "_out.gif").getAbsolutePath();
        MediaMaster.OutputOption outputOption = new MediaMaster.OutputOption(opath);

        final long startTime = System.currentTimeMillis();
        MediaMaster.exec(gifMedia, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                long endTime = System.currentTimeMillis();
                if (listener != null) {
                    listener.onResult(true, opath, "Combine success," + "time used in millis seconds: " + (endTime - startTime));
                }
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onResult(false, "", "Combine failed");
                }
            }

            @Override
            public void onProgress(float progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });

    }


    /**
     *  合并 图片或视频回调
     */
    public interface OnCombineListener {
        /**
         * On success videoPath is the generated output path and message includes the elapsed
         * milliseconds. On failure videoPath is "".
         */
        void onResult(boolean success, String videoPath, String message);

        void onProgress(float progress);
    }

}
