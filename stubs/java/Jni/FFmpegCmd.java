// Stand-in for EpMedia's FFmpegCmd (ffmpeg native code, not served): no codec runs; the command completes at once and reports onSuccess.
package Jni;

import VideoHandle.OnEditorListener;

public class FFmpegCmd {

    public static void exec(String[] cmds, long duration, OnEditorListener listener) {
        listener.onSuccess();
    }
}
