package com.altarel.base.pages.posts.publish;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.awaitSnack;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pages.album.MultiPickAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/** The mistakes publishing checks for: a post without a caption; picking nothing, a picture too large, or too many. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishRulesTest {

    @Test
    public void aPostWithoutACaptionIsNotSent() {
        Activity main = AppDriver.loginToMain("blank" + System.nanoTime() + "@example.com");
        Intent capture = PublishDriver.capture(main, R.id.photo);
        PublishDriver.answerCapture(main, capture, PublishDriver.jpeg(Color.RED));
        Activity edit = awaitNext(main);
        click(edit, R.id.edit_share);
        Activity publish = awaitNext(edit);
        type(publish, R.id.edit, "   ");
        click(publish, R.id.send);
        assertEquals("Content can't be empty.", awaitSnack(publish));
        assertFalse(publish.isFinishing());
        assertTrue(RequestManager.getInstance().getSelfFeeds(0).blockingFirst().data.items.isEmpty());
    }

    @Test
    public void withoutTheCameraPermissionNoCaptureStartsAndTheDialogAsksForIt() {
        Activity main = AppDriver.loginToMain("nocam" + System.nanoTime() + "@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.radio_home);
        click(main, R.id.iv_publish);
        click(AppDriver.latestDialog().findViewById(R.id.video));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(List.of(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // the user denies the camera in the system's prompt
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = AppDriver.dialogTitled("Please grant permissions");
        assertTrue(((TextView) ask.findViewById(R.id.content)).getText().toString().endsWith("need camera permissions to system camera "));
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; )
            assertFalse(MediaStore.ACTION_VIDEO_CAPTURE.equals(started.getAction()));
    }

    @Test
    public void theMultiPickAlbumSendsOnePictureNoLargerThan20MB() {
        Activity main = AppDriver.loginToMain("pick" + System.nanoTime() + "@example.com");
        String small = AppDriver.devicePhoto("small.png");
        AppDriver.provide(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Map.of("_data", small, "bucket_display_name", "Camera", "mime_type", "image/png", "_size", 100L),
                Map.of("_data", AppDriver.devicePhoto("huge.png"), "bucket_display_name", "Camera", "mime_type", "image/png", "_size", 21L * 1024 * 1024));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // as the chat's album button opens it
        MultiPickAlbumActivity.startForResult(main, true);
        Activity album = awaitNext(main);
        RecyclerView grid = album.findViewById(R.id.album_recycle);
        await(() -> grid.getChildCount() == 2);
        assertFalse(album.findViewById(R.id.send).isEnabled());

        click(grid.getChildAt(1));
        assertEquals("The picture is too large.", awaitSnack(album));
        assertFalse(album.findViewById(R.id.send).isEnabled());
        click(grid.getChildAt(0));
        assertEquals("1", ((TextView) grid.getChildAt(0).findViewById(R.id.status)).getText().toString());
        click(grid.getChildAt(1));
        assertEquals("Reached max selection", awaitSnack(album));

        click(album, R.id.send);
        assertTrue(album.isFinishing());
        assertEquals(List.of(small), shadowOf(album).getResultIntent().getStringArrayListExtra(Intent.EXTRA_RETURN_RESULT));
    }
}
