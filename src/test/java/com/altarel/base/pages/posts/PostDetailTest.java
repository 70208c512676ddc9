package com.altarel.base.pages.posts;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.R;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pages.SocialDriver;
import com.altarel.base.pojo.feed.Feed;
import com.altarel.base.pojo.resp.Comment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A post opened from the Home tab: like and unlike, the comment sheet (write, list, reply), share. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    /** Signs in, opens the Home tab and the post with the text; returns the post's screen. */
    static Activity openFromHome(String email, String text) {
        Activity main = AppDriver.loginToMain(email);
        click(main, R.id.radio_home);
        click(SocialDriver.row(main.findViewById(R.id.recycler_view), R.id.text, text));
        Activity detail = awaitNext(main);
        assertTrue(detail instanceof PostDetailActivity);
        return detail;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<Comment> comments(String feedId) {
        return RequestManager.getInstance().getFeedComments(feedId, 0).blockingFirst().data.comments;
    }

    /** Types into the box and presses the keyboard's Send. */
    private static void send(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void likeAndUnlike() {
        String text = "like me " + System.nanoTime();
        String feedId = SocialDriver.post("author" + System.nanoTime() + "@example.com", text);
        Activity detail = openFromHome("liker" + System.nanoTime() + "@example.com", text);
        View page = SocialDriver.fragment(detail, PostFragment.class).requireView();
        assertEquals("0", text(page, R.id.like_count));

        click(page.findViewById(R.id.like_icon));
        await(() -> "1".equals(text(page, R.id.like_count)));
        assertEquals(1, RequestManager.getInstance().getFeedDetail(feedId).blockingFirst().data.relation.thumbUp);

        click(page.findViewById(R.id.like_icon));
        await(() -> "0".equals(text(page, R.id.like_count)));
        assertEquals(0, RequestManager.getInstance().getFeedDetail(feedId).blockingFirst().data.content.likeCount);
    }

    @Test
    public void commentReplyAndList() {
        String text = "talk to me " + System.nanoTime();
        String author = "author" + System.nanoTime() + "@example.com";
        String feedId = SocialDriver.post(author, text);
        Activity detail = openFromHome("talker" + System.nanoTime() + "@example.com", text);
        PostFragment post = SocialDriver.fragment(detail, PostFragment.class);
        click(post.requireView().findViewById(R.id.comment_icon));
        CommentSheetFragment sheet = (CommentSheetFragment) post.getChildFragmentManager().findFragmentByTag("CommentSheetFragment");
        await(sheet::isShow);
        View root = sheet.requireView();
        EditText box = root.findViewById(R.id.comment_edit);

        send(box, "   ");
        assertEquals(0, comments(feedId).size());

        send(box, "first!");
        RecyclerView list = root.findViewById(R.id.recycle_view);
        View row = SocialDriver.row(list, R.id.parent_content, "first!");
        assertEquals("first!", comments(feedId).get(0).content);

        click(row.findViewById(R.id.parent_container));
        assertTrue(box.getHint().toString().startsWith("reply to "));
        send(box, "second");
        String parent = comments(feedId).get(0).id;
        await(() -> !RequestManager.getInstance().getSubComments(parent, 0).blockingFirst().data.comments.isEmpty());
        assertEquals("second", RequestManager.getInstance().getSubComments(parent, 0).blockingFirst().data.comments.get(0).content);
        View withReply = SocialDriver.row(list, v -> SocialDriver.withText(v, "first!") != null && SocialDriver.withText(v, "second") != null);
        assertEquals("Hide", ((TextView) withReply.findViewById(R.id.action_desc)).getText().toString());
    }

    @Test
    public void shareAPost() {
        String text = "share me " + System.nanoTime();
        String feedId = SocialDriver.post("author" + System.nanoTime() + "@example.com", text);
        Activity detail = openFromHome("sharer" + System.nanoTime() + "@example.com", text);
        click(SocialDriver.fragment(detail, PostFragment.class).requireView().findViewById(R.id.more_icon));
        click(AppDriver.latestDialog().findViewById(R.id.share));
        Intent chooser = awaitIntent(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("http"));
    }

    /** Blocking the author from their post's sheet: their posts leave the Home feed. */
    @Test
    public void blockTheAuthor() {
        String text = "annoying " + System.nanoTime();
        SocialDriver.post("author" + System.nanoTime() + "@example.com", text);
        Activity detail = openFromHome("blocker" + System.nanoTime() + "@example.com", text);
        click(SocialDriver.fragment(detail, PostFragment.class).requireView().findViewById(R.id.more_icon));
        click(AppDriver.latestDialog().findViewById(R.id.block));
        click(AppDriver.latestDialog().findViewById(R.id.confirm));
        assertEquals("Blocked", AppDriver.awaitSnack(detail));
        assertEquals(1, RequestManager.getInstance().getBlackList().blockingFirst().data.items.size());
        for (Feed f : RequestManager.getInstance().getFeeds(0, null).blockingFirst().data.items) assertNotEquals(text, f.content.content);
    }

    /** One's own post opened alone, as its link opens it: a comment from the screen's bar, then deleted; gone, it can't be opened. */
    @Test
    public void singlePostCommentAndDelete() {
        String email = "single" + System.nanoTime() + "@example.com";
        AppDriver.finishedAccount(email);
        String feedId = SocialDriver.post(email, "all mine");
        Activity main = AppDriver.next(AppDriver.login(email));
        SinglePostActivity.start(main, feedId);
        Activity single = awaitNext(main);
        await(() -> SocialDriver.fragment(single, PostFragment.class) != null);
        send(single.findViewById(R.id.comment_edit), "note to self");
        await(() -> comments(feedId).size() == 1);
        assertEquals("note to self", comments(feedId).get(0).content);

        click(SocialDriver.fragment(single, PostFragment.class).requireView().findViewById(R.id.more_icon));
        click(AppDriver.latestDialog().findViewById(R.id.delete));
        await(single::isFinishing);

        SinglePostActivity.start(main, feedId);
        Activity gone = awaitNext(main);
        assertEquals("post not found", AppDriver.awaitSnack(gone));
        assertTrue(gone.isFinishing());
    }

    static Intent awaitIntent(Activity a) {
        Intent[] got = new Intent[1];
        await(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }
}
