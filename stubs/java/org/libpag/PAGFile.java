// Stand-in for libpag's PAGFile (native renderer, can't load on the JVM): an asset that exists loads; its contents are not read, so it has no size and lasts only as long as setDuration says.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {

    private PAGFile() {
        super(0, 0);
    }

    /** Null when the asset can't be opened. */
    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream ignored = manager.open(path)) {
            return new PAGFile();
        } catch (IOException e) {
            return null;
        }
    }

    /** In microseconds. */
    public void setDuration(long duration) {
        durationMicros = duration;
    }
}
