// Stand-in for EpMedia's FFmpegCmd (ffmpeg native code, not served): no codec runs. A command's output is its
// first input, copied as it is; a video cut into frames ("-f image2" to a %d pattern) gets the frames the
// device's MediaMetadataRetriever gives at the asked rate and size. The command completes at once and reports.
package Jni;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import VideoHandle.OnEditorListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

public class FFmpegCmd {

    public static void exec(String[] cmds, long duration, OnEditorListener listener) {
        List<String> args = Arrays.asList(cmds);
        String in = args.get(args.indexOf("-i") + 1), out = args.get(args.size() - 1);
        boolean ok = out.contains("%") ? frames(in, out, args) : copy(in, out);
        if (ok) listener.onSuccess();
        else listener.onFailure();
    }

    /** The output as the input: the file copied. */
    public static boolean copy(String in, String out) {
        try {
            Files.copy(new File(in).toPath(), new File(out).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** "-r rate -s WxH ... pattern": frame n (from 1) is the picture at (n - 1) / rate seconds, scaled to WxH. */
    private static boolean frames(String in, String pattern, List<String> args) {
        float rate = Float.parseFloat(args.get(args.indexOf("-r") + 1));
        String[] size = args.get(args.indexOf("-s") + 1).split("x");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(in);
        long durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        for (int n = 1; (n - 1) * 1000 / rate < durationMs; n++) {
            Bitmap frame = retriever.getFrameAtTime((long) ((n - 1) * 1_000_000L / rate), MediaMetadataRetriever.OPTION_CLOSEST);
            if (frame == null) continue;
            Bitmap scaled = Bitmap.createScaledBitmap(frame, Integer.parseInt(size[0]), Integer.parseInt(size[1]), true);
            try (FileOutputStream o = new FileOutputStream(String.format(zeroPadded(pattern), n))) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, o);
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /** ffmpeg numbers "%6d" as "%06d". */
    private static String zeroPadded(String pattern) {
        return pattern.replaceAll("%0?(\\d+)d", "%0$1d");
    }
}
