// Stand-in for EpMedia's EpEditor (ffmpeg native code, not served): no codec runs; every edit completes at once and reports onSuccess.
package VideoHandle;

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
        listener.onSuccess();
    }

    public static void changePTS(String videoin, String out, float times, PTS pts, OnEditorListener listener) {
        listener.onSuccess();
    }

    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener listener) {
        listener.onSuccess();
    }
}
