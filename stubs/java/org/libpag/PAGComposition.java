// Stand-in for libpag's PAGComposition (native renderer, can't load on the JVM): a size; it plays as long as its longest layer.
package org.libpag;

public class PAGComposition {
    private final int width;
    private final int height;
    long durationMicros;

    PAGComposition(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static PAGComposition Make(int width, int height) {
        return new PAGComposition(width, height);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public void addLayer(PAGComposition layer) {
        durationMicros = Math.max(durationMicros, layer.durationMicros);
    }
}
