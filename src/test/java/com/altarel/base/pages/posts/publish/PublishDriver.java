package com.altarel.base.pages.posts.publish;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitSnack;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.latestDialog;
import static com.altarel.AppDriver.next;
import static com.altarel.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pojo.feed.FeedContent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/** The publish screens' steps the job tests share, and the device's camera and media framework as they answer. */
public final class PublishDriver {
    private PublishDriver() {
    }

    /** The caption typed and posted: "Posted!", then the share screen a second later. */
    public static Activity post(Activity publish, String caption) {
        type(publish, R.id.edit, caption);
        click(publish, R.id.send);
        assertEquals("Posted!", awaitSnack(publish));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(publish);
    }

    /** Home -> publish -> the dialog's button (R.id.photo or R.id.video), with the camera and storage granted: the capture intent. */
    public static Intent capture(Activity main, int button) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a phone, the public folders (Pictures) are in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        click(main, R.id.radio_home);
        click(main, R.id.iv_publish);
        click(latestDialog().findViewById(button));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The file the capture intent asks the camera app to write. */
    public static File captureFile(Intent capture) {
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
    }

    /** The camera app writes what it took to the intent's output (through its uri) and answers OK. */
    public static void answerCapture(Activity main, Intent capture, byte[] taken) {
        try (OutputStream o = main.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            o.write(taken);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the device's media framework reads from a video file: its length, size and frames (one a second). */
    public static void video(String path, long durationMs, int width, int height, Bitmap... frames) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, String.valueOf(frames.length));
        for (int i = 0; i < frames.length; i++) ShadowMediaMetadataRetriever.addFrame(path, i * 1_000_000L, frames[i]);
    }

    /** The signed-in account's newest post, as the server holds it. */
    public static FeedContent latestPost() {
        return RequestManager.getInstance().getSelfFeeds(0).blockingFirst().data.items.get(0).content;
    }

    /** A file of the device's media store (Images or Video), as the album reads it, with the storage permission granted. */
    public static String deviceMedia(android.net.Uri store, String name, String mime, byte[] bytes, long durationMs) {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try {
            java.nio.file.Files.write(f.toPath(), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AppDriver.provide(store, java.util.Map.of("_data", f.getPath(), "bucket_display_name", "Camera", "mime_type", mime, "_size", f.length(), "duration", durationMs));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return f.getPath();
    }

    /** Home -> publish -> Album: the first item of the album tapped; the screen it opens. */
    public static Activity pickFromAlbum(Activity main) {
        click(main, R.id.radio_home);
        click(main, R.id.iv_publish);
        click(latestDialog().findViewById(R.id.album));
        Activity album = AppDriver.awaitNext(main);
        AppDriver.pickFirst(album);
        return AppDriver.awaitNext(album);
    }

    /** A frame of one colour. */
    public static Bitmap frame(int color) {
        Bitmap b = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** The bytes of a picture of one colour, as a camera hands over a JPEG. */
    public static byte[] jpeg(int color) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        frame(color).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The activity the screen started next, once started, without building it (its "path" extra read first). */
    public static Intent awaitStarted(Activity from) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null);
        return started[0];
    }
}
