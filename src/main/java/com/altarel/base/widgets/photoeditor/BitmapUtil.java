/*
 * Helpers for the photo editor. One crops the transparent margins from a bitmap; the other copies
 * the current frame of a GLSurfaceView into an ARGB_8888 bitmap, flipping rows and swapping color
 * channels along the way.
 */
package com.altarel.base.widgets.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

class BitmapUtil {

    /**
     * Four scans find the first non-transparent column from the left, then the top row, the right
     * column and the bottom row. Each later scan starts from the bounds already found. Only pixels
     * exactly equal to Color.TRANSPARENT (0) count as empty.
     */
    static Bitmap removeTransparency(Bitmap sourceBitmap) {
        // For a fully transparent bitmap no scan finds content, so these defaults stand and a
        // full-size bitmap is returned.
        int yStart = 0, xStart = 0, finalHeight = sourceBitmap.getHeight() - 1, finalWidth = sourceBitmap.getWidth() - 1;


        int[] pixelsValues = new int[sourceBitmap.getWidth() * sourceBitmap.getHeight()];
        sourceBitmap.getPixels(pixelsValues, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        Label:
        for (int i = 0; i < sourceBitmap.getWidth(); i++) {
            for (int j = 0; j < sourceBitmap.getHeight(); j++) {
                if (pixelsValues[sourceBitmap.getWidth() * j + i] != Color.TRANSPARENT) {
                    xStart = i;
                    break Label;
                }
            }
        }
        Label:
        for (int i = 0; i < sourceBitmap.getHeight(); i++) {
            for (int j = xStart; j < sourceBitmap.getWidth(); j++) {
                if (pixelsValues[sourceBitmap.getWidth() * i + j] != Color.TRANSPARENT) {
                    yStart = i;
                    break Label;
                }
            }
        }
        Label:
        for (int i = sourceBitmap.getWidth() - 1; i >= xStart; i--) {
            for (int j = sourceBitmap.getHeight() - 1; j >= yStart; j--) {
                if (pixelsValues[sourceBitmap.getWidth() * j + i] != Color.TRANSPARENT) {
                    // finalWidth and finalHeight end up as indices, not sizes. With content in
                    // columns 2..7 of a 10px bitmap, xStart is 2, finalWidth is 7, and the crop
                    // width is 6.
                    finalWidth = i;
                    break Label;
                }
            }
        }
        Label:
        for (int i = sourceBitmap.getHeight() - 1; i >= yStart; i--) {
            for (int j = sourceBitmap.getWidth() - 1; j >= xStart; j--) {
                if (pixelsValues[sourceBitmap.getWidth() * i + j] != Color.TRANSPARENT) {
                    finalHeight = i;
                    break Label;
                }
            }
        }
        // The +1 turns the inclusive index range into a size.
        return Bitmap.createBitmap(sourceBitmap, xStart, yStart, finalWidth - xStart + 1, finalHeight - yStart + 1);
    }

    /**
     * Must run with the GL context current, for example inside the renderer, because glReadPixels
     * reads from the bound framebuffer. It allocates two full-frame int arrays.
     */
    static Bitmap createBitmapFromGLSurface(GLSurfaceView glView, GL10 gl)
            throws OutOfMemoryError {
        int bitmapBuffer[] = new int[glView.getWidth() * glView.getHeight()];
        int bitmapSource[] = new int[glView.getWidth()
                * glView.getHeight()];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);

        try {
            gl.glReadPixels(0, 0, glView.getWidth(), glView.getHeight(),
                    GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
            int offset1, offset2;
            for (int i = 0; i < glView.getHeight(); i++) {
                offset1 = i * glView.getWidth();
                // GL rows start at the bottom, so source row i is written to row height - 1 - i,
                // which flips the image vertically.
                offset2 = (glView.getHeight() - i - 1) * glView.getWidth();
                for (int j = 0; j < glView.getWidth(); j++) {
                    int texturePixel = bitmapBuffer[offset1 + j];
                    int blue = (texturePixel >> 16) & 0xff;
                    int red = (texturePixel << 16) & 0x00ff0000;
                    // Bits 16-23 and 0-7 are swapped while alpha and green stay in place, changing
                    // GL's RGBA byte order into Bitmap's ARGB. For example, 0xFF112233 becomes
                    // 0xFF332211.
                    int pixel = (texturePixel & 0xff00ff00) | red | blue;
                    bitmapSource[offset2 + j] = pixel;
                }
            }
        } catch (GLException e) {
            // Callers get null when the read fails.
            return null;
        }
        return Bitmap.createBitmap(bitmapSource, glView.getWidth(), glView.getHeight(),
                Bitmap.Config.ARGB_8888);
    }
}
