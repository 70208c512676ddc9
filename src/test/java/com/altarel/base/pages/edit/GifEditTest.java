package com.altarel.base.pages.edit;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.serverLine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.MediaStore;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.pages.posts.publish.PublishDriver;
import com.altarel.base.pojo.feed.FeedContent;
import com.altarel.base.widgets.gifview.GifView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** A GIF from the album in the GIF editor: twice the speed, posted as a GIF with its first frame as the cover. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifEditTest {

    @Test
    public void albumGifAtTwiceTheSpeedIsPosted() throws IOException {
        Activity main = AppDriver.loginToMain("gif" + System.nanoTime() + "@example.com");
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageIO.write(img, "gif", gif);
        String path = PublishDriver.deviceMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "dance.gif", "image/gif", gif.toByteArray(), 0);

        Activity edit = PublishDriver.pickFromAlbum(main);
        assertTrue(edit instanceof GifEditActivity);
        GifView shown = edit.findViewById(R.id.gif_view);
        await(() -> shown.getPath() != null && shown.getPath().endsWith("/cropped_dance.gif"));

        click(edit, R.id.action_speed);
        click(edit, R.id.edit_share);
        Activity publish = awaitNext(edit);
        assertTrue(publish.getIntent().getStringExtra("path").matches(".*/speed_\\d+_out\\.gif"));
        PublishDriver.post(publish, "Dancing");
        FeedContent post = PublishDriver.latestPost();
        assertEquals(1, post.assetType);
        assertEquals(40, (int) post.assetSize.width);
        assertTrue(serverLine("stored upload " + post.assetUri.substring(post.assetUri.lastIndexOf('/') + 1)).endsWith("image/gif)"));
        assertTrue(serverLine("stored upload " + post.assetCover.substring(post.assetCover.lastIndexOf('/') + 1)).endsWith("image/jpg)"));
    }
}
