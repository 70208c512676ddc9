package com.altarel.base.pages.posts.publish;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static com.altarel.AppDriver.returnResult;
import static com.altarel.AppDriver.serverLine;
import static com.altarel.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.pages.stickers.StickerDriver;
import com.altarel.base.pojo.TextEditStatus;
import com.altarel.base.pojo.feed.FeedContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Photos posted: from the album with a text in a chosen font, or taken with the camera; the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPublishTest {

    @Test
    public void albumPhotoWithTextIsPostedShownInTheFeedAndShared() {
        Activity main = AppDriver.loginToMain("photo" + System.nanoTime() + "@example.com");
        Activity edit = StickerDriver.editor(main);

        click(edit, R.id.action_text);
        Activity text = awaitNext(edit);
        type(text, R.id.editor, "Hello");
        click(((RecyclerView) text.findViewById(R.id.font_recycleview)).getChildAt(3));
        click(text, R.id.text_save);
        returnResult(edit, text);
        View onPhoto = edit.findViewById(R.id.front_text);
        assertEquals("Hello", ((TextView) onPhoto).getText().toString());
        assertEquals(R.font.bebasneue_regular, ((TextEditStatus) ((View) onPhoto.getParent()).getTag(R.id.text_tag_style)).fontResId);

        click(edit, R.id.edit_share);
        Activity publish = awaitNext(edit);
        Activity share = PublishDriver.post(publish, "My first post");
        assertTrue(publish.isFinishing());
        // the edited picture went to the upload host; the post names the file it serves
        FeedContent post = PublishDriver.latestPost();
        assertEquals("My first post", post.content);
        assertTrue(post.assetUri.endsWith("/files/" + serverLine("stored upload ").split(" ")[2]));
        assertEquals(0, post.assetType);

        click(share, R.id.share);
        Intent chooser = PublishDriver.awaitStarted(share);
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(chooser.getExtras()), sent.getStringExtra(Intent.EXTRA_TEXT).matches("Come and see this: http://.*/s/\\w+"));

        // Home: the editors close, the main screen's feed shows the post first
        click(share, R.id.title_home);
        assertTrue(edit.isFinishing());
        AppDriver.resume(main);
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        feed.scrollBy(0, feed.getHeight());
        await(() -> rowText(feed, "My first post"));
    }

    @Test
    public void cameraPhotoIsEditedAndPosted() {
        Activity main = AppDriver.loginToMain("camera" + System.nanoTime() + "@example.com");
        Intent capture = PublishDriver.capture(main, R.id.photo);
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        PublishDriver.answerCapture(main, capture, PublishDriver.jpeg(Color.BLUE));
        Activity edit = awaitNext(main);
        assertEquals(PublishDriver.captureFile(capture).getPath(), edit.getIntent().getStringExtra("path"));

        click(edit, R.id.edit_share);
        Activity share = PublishDriver.post(awaitNext(edit), "Taken just now");
        assertEquals("Taken just now", PublishDriver.latestPost().content);
        assertEquals(View.VISIBLE, share.findViewById(R.id.image_view).getVisibility());
    }

    private static boolean rowText(View v, String text) {
        if (v instanceof TextView && v.getId() == R.id.text && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (rowText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
