// Stand-in for the device's camera as CameraX's ProcessCameraProvider hands it out (a camera is a device: the JVM host
// has none, and CameraX's camera backends drive real hardware). The device has a front and a back camera; what they
// see is a face in front of a plain wall, drawn here, unless a test's own call to setTestScene puts something else in
// view. Use cases bound to a lifecycle owner are unbound when it is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private static Bitmap testScene;

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /** What the cameras see from now on (null: the face again). For tests only. */
    public static void setTestScene(Bitmap scene) {
        testScene = scene;
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase u : useCases) u.bindTo(ProcessCameraProvider::scene);
        bound.addAll(Arrays.asList(useCases));
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event != Lifecycle.Event.ON_DESTROY) return;
            for (UseCase u : useCases) u.bindTo(null);
            bound.removeAll(Arrays.asList(useCases));
        });
    }

    public void unbindAll() {
        for (UseCase u : bound) u.bindTo(null);
        bound.clear();
    }

    private static Bitmap scene() {
        if (testScene != null) return testScene;
        Bitmap b = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(200, 210, 220));
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(230, 180, 150));
        c.drawOval(120, 140, 360, 480, p);
        p.setColor(Color.rgb(40, 30, 30));
        c.drawCircle(190, 280, 16, p);
        c.drawCircle(290, 280, 16, p);
        c.drawRect(200, 390, 280, 405, p);
        return b;
    }
}
