// Stand-in for EpMedia's EpVideo (library not served): a source video; the crop asked for is not applied (no codec here).
package VideoHandle;

public class EpVideo {
    final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public EpVideo crop(float width, float height, float x, float y) {
        return this;
    }
}
