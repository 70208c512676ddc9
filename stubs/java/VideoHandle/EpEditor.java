// Stand-in for EpMedia's EpEditor (ffmpeg native code, not served): no codec runs; every edit completes at once,
// its output a copy of its input as it is (Jni.FFmpegCmd), and reports.
package VideoHandle;

import Jni.FFmpegCmd;

public class EpEditor {

    public enum PTS {
        VIDEO
    }

    public static class OutputOption {
        public String outPath;
        public String outFormat;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        FFmpegCmd.exec(cmd.trim().split("\\s+"), duration, listener);
    }

    public static void changePTS(String videoin, String out, float times, PTS pts, OnEditorListener listener) {
        report(FFmpegCmd.copy(videoin, out), listener);
    }

    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener listener) {
        report(FFmpegCmd.copy(epVideo.videoPath, outputOption.outPath), listener);
    }

    private static void report(boolean ok, OnEditorListener listener) {
        if (ok) listener.onSuccess();
        else listener.onFailure();
    }
}
