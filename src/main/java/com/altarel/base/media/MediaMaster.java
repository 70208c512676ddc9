package com.altarel.base.media;

import Jni.FFmpegCmd;

import VideoHandle.CmdList;
import VideoHandle.OnEditorListener;

import android.util.Log;

import com.altarel.base.media.pojo.GifMedia;
import com.altarel.base.media.pojo.PhotoMedia;
import com.altarel.base.media.pojo.VideoMedia;

import java.util.List;

/**
 * ffmpeg commands for drawing pictures over a video or gif, and for cutting a video into frames.
 */
public class MediaMaster {
    private static final String TAG = MediaMaster.class.getSimpleName();

    public static class OutputOption {
        String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void exec(VideoMedia videoMedia, OutputOption outputOption, OnEditorListener listener) {
        // "-map 0:a?" keeps the source audio when there is any.
        exec(videoMedia.getVideoPath(), videoMedia.getDraws(), outputOption, listener, "-map", "0:a?", "-preset", "superfast");
    }

    public static void exec(GifMedia gifMedia, OutputOption outputOption, OnEditorListener listener) {
        exec(gifMedia.getGifPath(), gifMedia.getDraws(), outputOption, listener);
    }

    /**
     * Overlays each picture in order: scaled to its size, rotated about its centre onto a square
     * of its diagonal (the callers move x/y back by that growth), animated ones looped until the
     * source ends.
     */
    private static void exec(String src, List<PhotoMedia> draws, OutputOption outputOption, OnEditorListener listener, String... extra) {
        CmdList cmdList = new CmdList();
        cmdList.append("ffmpeg").append("-y").append("-i").append(src);
        StringBuilder filter = new StringBuilder();
        String last = "0:v";
        for (int i = 0; i < draws.size(); i++) {
            PhotoMedia p = draws.get(i);
            if (p.isAnimation()) {
                cmdList.append("-ignore_loop").append("0");
            }
            cmdList.append("-i").append(p.getPicPath());
            filter.append("[").append(i + 1).append(":v]").append(p.getPicFilter())
                    .append("scale=").append((int) p.getPicWidth()).append(":").append((int) p.getPicHeight());
            if (p.getRotate() != 0) {
                filter.append(",rotate=").append(p.getRotate()).append("*PI/180:ow=hypot(iw\\,ih):oh=ow:c=none");
            }
            filter.append("[p").append(i).append("];[").append(last).append("][p").append(i).append("]overlay=")
                    .append(p.getPicX()).append(":").append(p.getPicY()).append(p.isAnimation() ? ":shortest=1" : "")
                    .append("[v").append(i).append("];");
            last = "v" + i;
        }
        if (draws.isEmpty()) {
            cmdList.append("-map").append("0:v");
        } else {
            filter.setLength(filter.length() - 1);
            cmdList.append("-filter_complex").append(filter.toString()).append("-map").append("[" + last + "]");
        }
        for (String e : extra) {
            cmdList.append(e);
        }
        cmdList.append(outputOption.outPath);
        run(cmdList, listener);
    }

    /**
     * Cuts a video into w×h frames at rate frames per second; outPattern is a printf-style file
     * pattern such as "/dir/f%6d.jpg".
     */
    public static void video2pic(String videoPath, String outPattern, int w, int h, float rate, OnEditorListener listener) {
        CmdList cmdList = new CmdList();
        cmdList.append("ffmpeg").append("-y").append("-i").append(videoPath)
                .append("-r").append(String.valueOf(rate))
                .append("-s").append(w + "x" + h)
                .append("-q:v").append("2")
                .append("-f").append("image2")
                .append(outPattern);
        run(cmdList, listener);
    }

    /**
     * Re-encodes durationMs of the video from startMs on into outPath.
     */
    public static void clip(String videoPath, long startMs, long durationMs, String outPath, OnEditorListener listener) {
        CmdList cmdList = new CmdList();
        cmdList.append("ffmpeg").append("-y")
                .append("-ss").append(String.valueOf(startMs / 1000f))
                .append("-t").append(String.valueOf(durationMs / 1000f))
                .append("-i").append(videoPath)
                .append("-vcodec").append("libx264")
                .append("-preset").append("superfast")
                .append(outPath);
        run(cmdList, listener);
    }

    private static void run(CmdList cmdList, OnEditorListener listener) {
        Log.v(TAG, "cmd:" + cmdList);
        FFmpegCmd.exec(cmdList.toArray(new String[cmdList.size()]), 0, listener);
    }
}
