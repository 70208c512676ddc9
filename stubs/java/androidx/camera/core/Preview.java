// Stand-in for CameraX's Preview (the camera is a device, see ProcessCameraProvider): hands what the bound camera
// sees to the surface provider (a PreviewView) as one frame.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.util.function.Supplier;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
        void onFrame(Bitmap frame);
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        showFrame();
    }

    @Override
    public void bindTo(Supplier<Bitmap> camera) {
        super.bindTo(camera);
        showFrame();
    }

    private void showFrame() {
        if (surfaceProvider != null && camera != null) surfaceProvider.onFrame(camera.get());
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
