// Stand-in for android-gif-drawable's GifDrawable (native decoder can't load on the JVM): frames, sizes and delays come from Glide's pure-Java GIF decoder.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GifDrawable {
    private final StandardGifDecoder decoder;

    public GifDrawable(String filePath) throws IOException {
        byte[] data = Files.readAllBytes(Paths.get(filePath));
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() <= 0) {
            throw new IOException("Not a readable GIF: " + filePath);
        }
        decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()), header, ByteBuffer.wrap(data));
    }

    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    public int getNumberOfFrames() {
        return decoder.getFrameCount();
    }

    /** In milliseconds. */
    public int getFrameDuration(int index) {
        return decoder.getDelay(index);
    }

    /** One loop, in milliseconds. */
    public int getDuration() {
        int sum = 0;
        for (int i = 0; i < getNumberOfFrames(); i++) sum += getFrameDuration(i);
        return sum;
    }

    /** Frames build on the ones before them, so decoding runs on from the start or the current frame. */
    public Bitmap seekToFrameAndGet(int index) {
        if (index < 0 || index >= getNumberOfFrames()) throw new IndexOutOfBoundsException("frame " + index);
        if (index <= decoder.getCurrentFrameIndex()) decoder.resetFrameIndex();
        Bitmap frame = null;
        while (decoder.getCurrentFrameIndex() < index) {
            decoder.advance();
            frame = decoder.getNextFrame();
        }
        return frame;
    }

    /** Frees the decoder's frames. */
    public void recycle() {
        decoder.clear();
    }
}
