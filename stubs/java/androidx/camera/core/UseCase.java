// Stand-in for CameraX's UseCase (the camera is a device, see ProcessCameraProvider): what a use case is bound to.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.util.function.Supplier;

public abstract class UseCase {
    /** What the bound camera sees now; null while the use case is bound to no camera. */
    protected Supplier<Bitmap> camera;

    /** Binds the use case to a camera's view, or unbinds it (null). */
    public void bindTo(Supplier<Bitmap> camera) {
        this.camera = camera;
    }
}
