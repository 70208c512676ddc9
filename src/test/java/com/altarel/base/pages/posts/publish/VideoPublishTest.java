package com.altarel.base.pages.posts.publish;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.next;
import static com.altarel.AppDriver.returnResult;
import static com.altarel.AppDriver.serverLine;
import static com.altarel.base.pages.posts.publish.PublishDriver.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.pojo.feed.FeedContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A video recorded with the camera, clipped, edited, its cover chosen from its frames, posted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPublishTest {

    @Test
    public void recordedVideoIsClippedGivenACoverAndPosted() throws IOException {
        Activity main = AppDriver.loginToMain("video" + System.nanoTime() + "@example.com");
        Intent capture = PublishDriver.capture(main, R.id.video);
        assertEquals("android.media.action.VIDEO_CAPTURE", capture.getAction());
        PublishDriver.video(PublishDriver.captureFile(capture).getPath(), 6000, 32, 24);
        PublishDriver.answerCapture(main, capture, "recorded video".getBytes(StandardCharsets.UTF_8));

        // six seconds: the clip screen first; the part from 1 s to 5 s
        Activity clip = awaitNext(main);
        TextView range = clip.findViewById(R.id.clip_range);
        assertEquals("0.0s - 6.0s", range.getText().toString());
        // a part is at least 3 s long: the start stops 3 s before the end
        drag(clip.findViewById(R.id.clip_start), 40);
        assertEquals("3.0s - 6.0s", range.getText().toString());
        drag(clip.findViewById(R.id.clip_start), 10);
        drag(clip.findViewById(R.id.clip_end), 50);
        assertEquals("1.0s - 5.0s", range.getText().toString());
        click(clip, R.id.next);
        Activity edit = awaitNext(clip);
        assertTrue(clip.isFinishing());

        // the edited video (the watermark burnt in) as the device reads it: four seconds, a frame a second
        click(edit, R.id.edit_share);
        String edited = PublishDriver.awaitStarted(edit).getStringExtra("path");
        PublishDriver.video(edited, 4000, 32, 24, frame(Color.RED), frame(Color.GREEN), frame(Color.BLUE), frame(Color.YELLOW));
        Activity publish = next(edit);
        click(publish, R.id.choose_cover);
        Activity cover = awaitNext(publish);
        RecyclerView frames = cover.findViewById(R.id.frame_recycler);
        await(() -> frames.getAdapter().getItemCount() == 4 && frames.getChildCount() > 1);
        click(frames.getChildAt(1).findViewById(R.id.cover_image));
        await(() -> ((ImageView) cover.findViewById(R.id.small_image)).getDrawable() != null);
        click(cover, R.id.title_ok);
        returnResult(publish, cover);

        Activity share = PublishDriver.post(publish, "My clip");
        assertEquals(View.VISIBLE, share.findViewById(R.id.video_view).getVisibility());
        FeedContent post = PublishDriver.latestPost();
        assertEquals(2, post.assetType);
        assertTrue(serverLine("stored upload " + post.assetUri.substring(post.assetUri.lastIndexOf('/') + 1)).endsWith("video/mp4)"));
        try (InputStream in = new URL(post.assetCover).openStream()) {
            // the tapped frame, the second (1 s): green, as the JPEG keeps it
            int picked = BitmapFactory.decodeStream(in).getPixel(1, 1);
            assertTrue(Color.green(picked) > 240 && Color.red(picked) < 16 && Color.blue(picked) < 16);
        }
    }

    @Test
    public void shortAlbumVideoGoesStraightToTheEditorAndIsPostedWithAFrameAsItsCover() {
        Activity main = AppDriver.loginToMain("albumvideo" + System.nanoTime() + "@example.com");
        String path = PublishDriver.deviceMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "short.mp4", "video/mp4", "short video".getBytes(StandardCharsets.UTF_8), 2500);
        PublishDriver.video(path, 2500, 32, 24);

        Activity edit = PublishDriver.pickFromAlbum(main);
        assertEquals(path, edit.getIntent().getStringExtra("path"));
        click(edit, R.id.edit_share);
        String edited = PublishDriver.awaitStarted(edit).getStringExtra("path");
        // no cover chosen: the device's thumbnail, the frame at half its length
        PublishDriver.video(edited, 2500, 32, 24);
        ShadowMediaMetadataRetriever.addFrame(edited, 1_250_000L, frame(Color.MAGENTA));
        Activity publish = next(edit);
        PublishDriver.post(publish, "Short one");
        FeedContent post = PublishDriver.latestPost();
        assertEquals(2, post.assetType);
        assertEquals(32, (int) post.assetSize.width);
        assertTrue(serverLine("stored upload " + post.assetCover.substring(post.assetCover.lastIndexOf('/') + 1)).endsWith("image/jpg)"));
    }

    /** The user drags the bar to the step. */
    private static void drag(SeekBar bar, int progress) {
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal", ClassParameter.from(int.class, progress),
                ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
    }
}
