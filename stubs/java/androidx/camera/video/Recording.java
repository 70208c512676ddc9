// Stand-in for CameraX's Recording (the camera is a device, see androidx.camera.lifecycle.ProcessCameraProvider): the
// app only declares a field of this type.
package androidx.camera.video;

public final class Recording {
}
