// Stand-in for CameraX's old VideoCapture use case (the camera is a device, see ProcessCameraProvider): the app only
// declares a field of this type.
package androidx.camera.core;

public final class VideoCapture extends UseCase {
}
